/*
 * Collects an hours and minutes duration in a popup and hands it back as zero-padded strings.
 * DisplayDialog builds a separate TimeDialog from the dialog_time layout, fills its labels from
 * the language preferences, and wires text watchers and buttons that all lead into validateFields.
 * Typing revalidates with no listener, so it only updates the error line; pressing save
 * revalidates with the listener and, when the input passes, reports it and closes the dialog.
 */
package com.zalmenex.panchang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.utils.UtilsKt;

public class TimeDialog extends Dialog {
    /**
     * Kept so DisplayDialog can build the dialog it shows and validateFields can read string
     * resources; DisplayDialog does not show this instance itself.
     */
    private Context context;

    public TimeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public TimeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public TimeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * The instance this is called on only supplies the context; hours and minutes are the initial
     * field texts, and timeListener is held by the save button's click handler.
     */
    public void DisplayDialog(String hours, String minutes, final TimeListener timeListener) {
        final TimeDialog timeDialog = new TimeDialog(context, R.style.DateTimeDialog);
        timeDialog.setTitle("");
        timeDialog.setContentView(R.layout.dialog_time);

        TextView tv_enter_time = timeDialog.findViewById(R.id.tv_enter_time);
        tv_enter_time.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_enter_time());

        final TextView ErrorTextView = timeDialog.findViewById(R.id.errorTextView);
        ErrorTextView.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_error());
        ErrorTextView.setVisibility(View.GONE);

        final EditText editTextHour = timeDialog.findViewById(R.id.editTextHours);
        editTextHour.setHint(UtilsKt.getPrefs().getLanguagePrefs().getStr_short_hours());
        final EditText editTextMinutes = timeDialog.findViewById(R.id.editTextMinutes);
        editTextMinutes.setHint(UtilsKt.getPrefs().getLanguagePrefs().getStr_short_minutes());
        Button btnSure = timeDialog.findViewById(R.id.ButtonSet);
        btnSure.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_save());
        TextView btnCancel = timeDialog.findViewById(R.id.ButtonCancel);
        btnCancel.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_cancel());

        editTextHour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Passing null makes this a live check: the error line updates, but nothing is
                // reported or dismissed.
                validateFields(ErrorTextView, editTextHour, editTextMinutes, null, timeDialog);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        editTextMinutes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                validateFields(ErrorTextView, editTextHour, editTextMinutes, null, timeDialog);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this path passes the listener, so a valid entry is reported and the dialog
                // closed only on save.
                validateFields(ErrorTextView, editTextHour, editTextMinutes, timeListener, timeDialog);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeDialog.dismiss();
            }
        });

        // Set after the watchers are attached, so each setText runs validation; minutes are set
        // last, so the error line shown on open reflects both initial values.
        editTextHour.setText(hours);
        editTextMinutes.setText(minutes);

        // The back key and outside taps no longer close it; only Cancel or a valid save dismisses
        // it.
        timeDialog.setCancelable(false);

        // Gravity is written into the window attributes, then setAttributes applies them together
        // with a light 0.2 dim on the 0 to 1 scale.
        timeDialog.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        WindowManager.LayoutParams wlp = timeDialog.getWindow().getAttributes();
        wlp.dimAmount = 0.2f;
        timeDialog.getWindow().setAttributes(wlp);
        timeDialog.show();
    }

    /**
     * Checks run in order and the first failure wins: hours present, hours at most 23, minutes
     * present, minutes at most 59, and not both zero. Hiding the error first clears any message
     * left from the previous call. For example, hours 24 shows the max-hours text, while 0 and 0
     * shows the at-least-a-minute text.
     */
    private void validateFields(TextView errorTextView, EditText editTextHour, EditText editTextMinutes, TimeListener timeListener, TimeDialog timeDialog) {
        errorTextView.setVisibility(View.GONE);
        String hour = editTextHour.getText().toString();

        String minute = editTextMinutes.getText().toString();

        if (hour.length() == 0) {
            errorTextView.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_enter_hours());
            errorTextView.setVisibility(View.VISIBLE);
        } else if ((Integer.parseInt(hour) > 23)) {
            errorTextView.setText(context.getString(R.string.str_max_hours));
            errorTextView.setVisibility(View.VISIBLE);
        } else if (minute.length() == 0) {
            errorTextView.setText(context.getString(R.string.str_enter_min));
            errorTextView.setVisibility(View.VISIBLE);
        } else if (Integer.parseInt(minute) > 59) {
            errorTextView.setText(context.getString(R.string.str_max_min));
            errorTextView.setVisibility(View.VISIBLE);
        } else if (Integer.parseInt(hour) == 0 && Integer.parseInt(minute) == 0) {
            errorTextView.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_add_atleast_minute());
            errorTextView.setVisibility(View.VISIBLE);
        } else {
            if (timeListener != null) {
                // A single digit gets a leading zero, so 7 and 5 reach the listener as 07 and 05;
                // longer entries pass unchanged.
                if (hour.length() == 1) {
                    hour = "0" + hour;
                }
                if (minute.length() == 1) {
                    minute = "0" + minute;
                }
                timeListener.onTimeSet(hour, minute);
                timeDialog.dismiss();
            }
        }
    }

    /**
     * Callback for a saved entry; it receives the hour and minute strings after padding.
     */
    public static abstract class TimeListener {
        abstract public void onTimeSet(String hour, String minutes);
    }
}

/*
 * Collects an hours, minutes and seconds duration in a popup and returns it as zero-padded
 * strings. DisplayDialog builds a TimeDialog from the same dialog_time layout used for hours and
 * minutes, reveals its seconds field, and localizes the labels from the language preferences. The
 * watchers on all three fields and the save button call this class's validateFields. The watchers
 * pass no listener, so they only refresh the error line, while save reports a valid entry through
 * TimeListener and dismisses the dialog.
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

public class TimeWithSecondsDialog extends Dialog {
    /**
     * Used to build the displayed dialog and to look up string resources during validation.
     */
    private Context context;

    public TimeWithSecondsDialog(Context context) {
        super(context);
        this.context = context;
    }

    public TimeWithSecondsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public TimeWithSecondsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * The dialog shown is a new TimeDialog, not this instance; the three strings seed the fields,
     * and timeListener is reached only from the save button.
     */
    public void DisplayDialog(String hours, String minutes, String seconds, final TimeListener timeListener) {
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
        // TimeDialog, which inflates the same layout, does not touch this field, so it is made
        // visible here explicitly.
        final EditText editTextSeconds = timeDialog.findViewById(R.id.editTextSeconds);
        editTextSeconds.setHint(UtilsKt.getPrefs().getLanguagePrefs().getStr_short_seconds());
        editTextSeconds.setVisibility(View.VISIBLE);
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
                // With a null listener this only validates and shows or hides the error.
                validateFields(ErrorTextView, editTextHour, editTextMinutes, editTextSeconds, null, timeDialog);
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
                validateFields(ErrorTextView, editTextHour, editTextMinutes, editTextSeconds, null, timeDialog);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        editTextSeconds.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Seconds edits revalidate the same way, so after each keystroke the error
                // reflects all three fields.
                validateFields(ErrorTextView, editTextHour, editTextMinutes, editTextSeconds, null, timeDialog);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only call that passes the listener, so reporting and closing happen
                // only on save.
                validateFields(ErrorTextView, editTextHour, editTextMinutes, editTextSeconds, timeListener, timeDialog);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeDialog.dismiss();
            }
        });

        // Filled after the watchers exist, so each setText revalidates. Seconds come last, so the
        // opening error state reflects all three values, while the earlier calls may briefly flag
        // fields not yet set.
        editTextHour.setText(hours);
        editTextMinutes.setText(minutes);
        editTextSeconds.setText(seconds);

        // The back key and outside taps cannot close it; only Cancel or a valid save does.
        timeDialog.setCancelable(false);

        // Gravity is written into the window attributes, then setAttributes applies them together
        // with a light 0.2 dim.
        timeDialog.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        WindowManager.LayoutParams wlp = timeDialog.getWindow().getAttributes();
        wlp.dimAmount = 0.2f;
        timeDialog.getWindow().setAttributes(wlp);
        timeDialog.show();
    }

    /**
     * The first failing check wins, in this order: hours present and at most 23, minutes present
     * and at most 59, seconds present and at most 59, and not all three zero. For example, 0, 0, 0
     * shows the enter-second text, while 1, 60, 0 stops at the max-minutes text before seconds are
     * checked.
     */
    private void validateFields(TextView errorTextView, EditText editTextHour, EditText editTextMinutes, EditText editTextSeconds, TimeListener timeListener, TimeDialog timeDialog) {
        errorTextView.setVisibility(View.GONE);
        String hour = editTextHour.getText().toString();

        String minute = editTextMinutes.getText().toString();
        String seconds = editTextSeconds.getText().toString();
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
        } else if (seconds.length() == 0) {
            errorTextView.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_enter_sec());
            errorTextView.setVisibility(View.VISIBLE);
        } else if (Integer.parseInt(seconds) > 59) {
            errorTextView.setText(context.getString(R.string.str_max_sec));
            errorTextView.setVisibility(View.VISIBLE);
        } else if (Integer.parseInt(hour) == 0 && Integer.parseInt(minute) == 0 && Integer.parseInt(seconds) == 0) {
            errorTextView.setText(context.getString(R.string.str_enter_second));
            errorTextView.setVisibility(View.VISIBLE);
        } else {
            // Without a listener, a valid entry leaves the error hidden and the dialog open.
            if (timeListener != null) {
                if (hour.length() == 1) {
                    hour = "0" + hour;
                }
                if (minute.length() == 1) {
                    minute = "0" + minute;
                }
                // Each single-digit part gets a leading zero, so 1, 2, 3 is reported as 01, 02,
                // 03.
                if (seconds.length() == 1) {
                    seconds = "0" + seconds;
                }
                timeListener.onTimeSet(hour, minute, seconds);
                // Dismissed after the callback returns, so the listener runs while the dialog is
                // still showing.
                timeDialog.dismiss();
            }
        }
    }

    /**
     * Callback for a saved entry with three padded strings; it is separate from
     * TimeDialog.TimeListener, which takes two.
     */
    public static abstract class TimeListener {
        abstract public void onTimeSet(String hour, String minutes, String seconds);
    }
}

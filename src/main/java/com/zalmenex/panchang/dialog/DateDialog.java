/*
 * A date entry dialog whose labels come from the stored language strings. DisplayDialog builds the
 * view and wires one validator to text changes, month selection and Save, then fills the fields
 * from the caller's values. validateFields shows the error for the first rule that fails. Only on
 * Save with a valid date does it call the DateListener with padded strings and numbers, then
 * dismiss. Back and outside taps cannot close it.
 */
package com.zalmenex.panchang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.databinding.DialogDateBinding;
import com.zalmenex.panchang.utils.NativeUtils;
import com.zalmenex.panchang.utils.UtilsKt;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date entry dialog with day and year fields and a month spinner, checked on every change and
 * again on Save. The date may not lie after today.
 */
public class DateDialog extends Dialog {
    private final Context context;

    public DateDialog(Context context) {
        super(context, R.style.DateTimeDialog);
        this.context = context;
    }

    /**
     * month is 0-based. The dialog closes only through Cancel or a valid Save.
     */
    public void DisplayDialog(String title, int year, int month, int day, final DateListener dateListener) {
        final DialogDateBinding binding = DialogDateBinding.inflate(LayoutInflater.from(context));
        setTitle("");
        setContentView(binding.getRoot());

        binding.txtDay.setText(title);
        binding.errorTextView.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_error());
        binding.errorTextView.setVisibility(View.GONE);
        binding.editTextDate.setHint(UtilsKt.getPrefs().getLanguagePrefs().getStr_day());
        binding.editTextYear.setHint(UtilsKt.getPrefs().getLanguagePrefs().getStr_year());
        binding.ButtonSet.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_save());
        binding.ButtonCancel.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_cancel());

        // getMonths returns 13 entries, the last one empty, so the copy to 12 makes each spinner
        // position equal Calendar's 0-based month.
        ArrayAdapter<String> months = new ArrayAdapter<>(context, R.layout.spinner_text,
                Arrays.copyOf(new DateFormatSymbols(Locale.US).getMonths(), 12));
        months.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        binding.spinnerMonths.setAdapter(months);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Passing null runs every check and shows any error without reporting a date or
                // dismissing.
                validateFields(binding, null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        binding.editTextDate.addTextChangedListener(watcher);
        binding.editTextYear.addTextChangedListener(watcher);
        binding.spinnerMonths.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                validateFields(binding, null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        binding.ButtonSet.setOnClickListener(v -> validateFields(binding, dateListener));
        binding.ButtonCancel.setOnClickListener(v -> dismiss());

        // The fields are filled after the listeners are attached, so setting the text runs
        // validation on the starting values.
        binding.spinnerMonths.setSelection(month);
        binding.editTextDate.setText(String.valueOf(day));
        binding.editTextYear.setText(String.valueOf(year));

        setCancelable(false);

        // The dialog is centred on both axes, and a dim amount of 0.2 keeps the screen behind
        // lightly darkened.
        getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.dimAmount = 0.2f;
        getWindow().setAttributes(wlp);
        show();
    }

    /**
     * Order of checks: day present, at least 1, at most 31; year present and from 1800 to 2100;
     * day within the chosen month; date not after today. Non-numeric text throws from
     * Integer.parseInt.
     */
    private void validateFields(DialogDateBinding binding, DateListener dateListener) {
        // The error view is shown first and hidden again only when every check passes.
        binding.errorTextView.setVisibility(View.VISIBLE);
        String day = binding.editTextDate.getText().toString();
        String year = binding.editTextYear.getText().toString();
        int month = binding.spinnerMonths.getSelectedItemPosition();
        // An empty field is tested before parsing, because Integer.parseInt throws on "".
        if (day.length() == 0) {
            binding.errorTextView.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_enter_day());
        } else if (Integer.parseInt(day) < 1) {
            binding.errorTextView.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_minimum_date() + " 1");
        } else if (Integer.parseInt(day) > 31) {
            binding.errorTextView.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_max_date());
        } else if (year.length() == 0) {
            binding.errorTextView.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_enter_year());
        } else if (Integer.parseInt(year) < 1800 || Integer.parseInt(year) > 2100) {
            binding.errorTextView.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_minmax_year());
        } else {
            // clear() removes the current time, so date ends at midnight of the chosen day.
            Calendar date = Calendar.getInstance();
            date.clear();
            // Setting the 1st first lets getActualMaximum read the chosen month; February of a
            // leap year gives 29, and a day of 30 then fails with " 29" appended.
            date.set(Integer.parseInt(year), month, 1);
            int maxDay = date.getActualMaximum(Calendar.DAY_OF_MONTH);
            // The day is set before the maximum check; an out-of-range day would roll the date
            // forward, but the maximum check on the next lines reports it first.
            date.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
            // today holds the present time while date is at midnight, so today's date passes and
            // tomorrow's fails.
            Calendar today = Calendar.getInstance();
            if (Integer.parseInt(day) > maxDay) {
                binding.errorTextView.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_max_date_sel_month() + " " + maxDay);
            } else if (date.after(today)) {
                binding.errorTextView.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_maximum_date() + " "
                        + NativeUtils.dateFormatter("dd-MM-yyyy").format(today.getTime()));
            } else {
                binding.errorTextView.setVisibility(View.GONE);
                // A null listener means a check while typing, so nothing is reported or dismissed.
                if (dateListener != null) {
                    // Day text "7" with month position 2 gives "07", "03", 7 and 3, with the year
                    // passed as typed.
                    dateListener.onDateSet(year, String.format(Locale.US, "%02d", month + 1),
                            String.format(Locale.US, "%02d", Integer.parseInt(day)),
                            Integer.parseInt(day), month + 1, Integer.parseInt(year));
                    // Dismissal happens only after the listener returns.
                    dismiss();
                }
            }
        }
    }

    /**
     * month is 1-based here; the strings are zero-padded to two digits for day and month.
     */
    public static abstract class DateListener {
        abstract public void onDateSet(String year, String month, String day, int dayOfMonth, int monthOfYear, int yearNumber);
    }
}

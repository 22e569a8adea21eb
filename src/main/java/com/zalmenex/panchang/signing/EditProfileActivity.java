/*
 * Lets the user view and change a stored birth profile: name, gender, date, time and place of
 * birth, and a manual time zone offset. On creation GetProfileDetailsTask fetches the profile and
 * fills the form. Picking a date or a place starts GetUTC lookups that rewrite the offsets in
 * seconds and show them as hours, minutes, seconds and an E/W direction. Saving validates the form
 * and converts the offset fields back to seconds with updateLocationTimezone. It then runs a chain
 * of tasks: EditProfileTask posts the profile, StorePushTokenToServer posts the push token, and
 * StorePrimaryLoc stores the place as the primary location before the screen closes. The fields
 * lat, lon, pob_st, the three offsets, timeZoneId and calendar are state shared by the UI
 * callbacks and these tasks, so the order of updates matters.
 */
package com.zalmenex.panchang.signing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.activity.PanchangCalendarActivity;
import com.zalmenex.panchang.activity.SettingsActivity;
import com.zalmenex.panchang.base.BaseActivity;
import com.zalmenex.panchang.dialog.DateDialog;
import com.zalmenex.panchang.dialog.TimeWithSecondsDialog;
import com.zalmenex.panchang.logging.L;
import com.zalmenex.panchang.utils.GetUTC;
import com.zalmenex.panchang.utils.LocationSearchActivity;
import com.zalmenex.panchang.utils.NativeUtils;
import com.zalmenex.panchang.utils.PostHelper;
import com.zalmenex.panchang.utils.ProgressHUD;
import com.zalmenex.panchang.utils.UtilsKt;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in fields rather than in the views alone, because the background tasks and
 * lookup callbacks read and write the same values that the save request finally posts.
 */
public class EditProfileActivity extends BaseActivity {

    private EditText edtfname, edtlname,edt_email;
    private TextView t_date_of_birth, t_time_of_birth, next,txtMale,txtFeMale,txtNotToSay,pob_value,tv_name;
    private LinearLayout layoutTimeZone;
    private TextView tv_daylight_saving,tv_gender,tv_place_of_birth,tv_hour_format,tv_mins,tv_sec,
            tv_time_zone,tv_edit_profile,tv_date_of_birth,tv_time_of_birth,tv_hrs;
    /**
     * String copies of the values that are posted on save. Offsets are decimal strings of seconds
     * with a leading minus for west, e.g. "-18000" for five hours west. gender_st holds the code
     * sent to the server.
     */
    private String name="",lat = "", lon = "", tob_st = "", locationOffset = "",gender_st,pob_st = "",
            rawOffset = "", dstOffset = "",timeZoneId;

    private SharedPreferences mUserRegPref;
    /**
     * Month is zero-based, as Calendar uses it. onCreate overwrites all six values with the
     * current date and time before any dialog reads them.
     */
    private int Year = 2018, Month = 1, Day = 1, hour = 12, minute = 00,second = 00;
    /**
     * Birth instant handed to the offset lookup in updateLocationOffset; it holds the current time
     * until a date is picked or the profile is loaded.
     */
    private Calendar calendar = Calendar.getInstance();

    private LinearLayout layoiut_pob,layout_dob,layout_tob;
    private RadioGroup gendergp;
    private String goTo;
    private LinearLayoutCompat layoutTZ1;
    private TextView tvCurrentTimeZoneDirection;
    private TextView tvTimeZoneDirection;
    private EditText editTextTimeZoneHours;
    private EditText editTextTimeZoneMinutes;
    private EditText editTextTimeZoneSeconds;
    private EditText editTextTimeZoneDstHours;
    private TextView txtEnterPlaces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        goTo = getIntent().getStringExtra("Goto");

        mUserRegPref = getSharedPreferences("USER_REGISTERATION", MODE_PRIVATE);

        // Dialog defaults start at today and now, with Month zero-based to match Calendar.MONTH.
        Calendar c = Calendar.getInstance();
        Year = c.get(Calendar.YEAR);
        Month = c.get(Calendar.MONTH);
        Day = c.get(Calendar.DAY_OF_MONTH);

        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        second = c.get(Calendar.SECOND);

        tv_name = findViewById(R.id.tv_name);
        edtfname = findViewById(R.id.edtEnterFirstName);
        edtlname = findViewById(R.id.edtEnterLastName);

        t_date_of_birth = findViewById(R.id.txtDatePicker);

        t_time_of_birth = findViewById(R.id.txtTimePicker);

        pob_value = findViewById(R.id.txtEnterPlaces);
        next = findViewById(R.id.txtNext);
        gender_st = "MALE";
        txtMale = findViewById(R.id.txt_male);
        txtFeMale = findViewById(R.id.txt_female);
        txtNotToSay = findViewById(R.id.txt_nottosay);

        tv_gender = findViewById(R.id.tv_gender);
        tv_date_of_birth = findViewById(R.id.tv_date_of_birth);
        tv_time_of_birth = findViewById(R.id.tv_time_of_birth);
        tv_place_of_birth = findViewById(R.id.tv_place_of_birth);
        tv_edit_profile = findViewById(R.id.tv_edit_profile);
        tv_hour_format = findViewById(R.id.tv_hour_format);
        tv_daylight_saving = findViewById(R.id.tv_day_light_saving);
        tv_time_zone = findViewById(R.id.tv_time_zone);
        tv_hrs = findViewById(R.id.tv_hrs);
        tv_mins = findViewById(R.id.tv_mins);
        tv_sec = findViewById(R.id.tv_sec);
        layoutTimeZone = findViewById(R.id.layoutTimeZone);
        // The offset block stays hidden until displayManualOffset makes it visible once an offset
        // is known.
        layoutTimeZone.setVisibility(View.GONE);
        editTextTimeZoneHours = findViewById(R.id.editTextTimeZoneHours);
        editTextTimeZoneMinutes = findViewById(R.id.editTextTimeZoneMinutes);
        editTextTimeZoneSeconds = findViewById(R.id.editTextTimeZoneSeconds);
        tvTimeZoneDirection = findViewById(R.id.tvTimeZoneDirection);
        editTextTimeZoneDstHours = findViewById(R.id.editTextTimeZoneDstHours);

        editTextTimeZoneHours.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {


            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start,
                                      int before, int count) {

                // Checked on every keystroke: an empty field, text that is not a plain integer
                // (including surrounding spaces), or a value above 12 reopens the keyboard and
                // shows the valid-hours message. The text itself is kept, so e.g. "13" warns but
                // stays in the field.
                try {
                    if (text.toString().trim().length() > 0) {
                        if (Integer.parseInt(text.toString()) > 12) {
                            UtilsKt.showKeyboard(editTextTimeZoneHours);
                            L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_valid_hours());

                        }
                    } else {
                        UtilsKt.showKeyboard(editTextTimeZoneHours);
                        L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_valid_hours());
                    }
                } catch (Exception e) {
                    L.error(e);
                    UtilsKt.showKeyboard(editTextTimeZoneHours);
                    L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_valid_hours());
                }
            }
        });

        editTextTimeZoneMinutes.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start,
                                      int before, int count) {

                // Same check as the hours field, with 59 as the upper bound and the valid-minutes
                // message.
                try {

                    if (text.toString().trim().length() > 0) {
                        if (Integer.parseInt(text.toString()) > 59) {
                            UtilsKt.showKeyboard(editTextTimeZoneMinutes);
                            L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_valid_minutes());
                        }
                    } else {
                        UtilsKt.showKeyboard(editTextTimeZoneMinutes);
                        L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_valid_minutes());
                    }
                } catch (Exception e) {
                    L.error(e);
                    UtilsKt.showKeyboard(editTextTimeZoneMinutes);
                    L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_valid_minutes());
                }
            }
        });

        editTextTimeZoneSeconds.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start,
                                      int before, int count) {

                // Same check again for seconds, bounded at 59, with the valid-seconds message.
                try {

                    if (text.toString().trim().length() > 0) {
                        if (Integer.parseInt(text.toString()) > 59) {
                            UtilsKt.showKeyboard(editTextTimeZoneSeconds);
                            L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_valid_seconds());
                        }
                    } else {
                        UtilsKt.showKeyboard(editTextTimeZoneSeconds);
                        L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_valid_seconds());
                    }
                } catch (Exception e) {
                    L.error(e);
                    UtilsKt.showKeyboard(editTextTimeZoneSeconds);
                    L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_valid_seconds());
                }
            }
        });

        // Flips E to W and anything else to E. updateLocationTimezone reads this label to choose
        // the sign of the offsets.
        tvTimeZoneDirection.setOnClickListener(v -> {
            if (tvTimeZoneDirection.getText().toString().equals("E")) {
                tvTimeZoneDirection.setText("W");
            } else {
                tvTimeZoneDirection.setText("E");
            }
        });

        //Tap on Gender Male Female & Not to say
        txtMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each gender tap highlights one option and clears the other two backgrounds, so
                // exactly one option looks selected at a time.
                txtMale.setBackgroundResource(R.drawable.yellow_bt_with_no_border_4);
                txtFeMale.setBackgroundColor(0);
                txtNotToSay.setBackgroundColor(0);
                gender_st = "MALE";
            }
        });

        txtFeMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtMale.setBackgroundColor(0);
                txtFeMale.setBackgroundResource(R.drawable.yellow_bt_with_no_border_4);
                txtNotToSay.setBackgroundColor(0);
                gender_st = "FEMALE";
            }
        });

        txtNotToSay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtMale.setBackgroundColor(0);
                txtFeMale.setBackgroundColor(0);
                txtNotToSay.setBackgroundResource(R.drawable.yellow_bt_with_no_border_4);
                gender_st = "NON_BINARY";
            }
        });

        findViewById(R.id.llDatePicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c1 = Calendar.getInstance();
                int day = 0, month = 0, year = 0;
                String[] dob = null;
                // Seeds the dialog from the shown dd-MM-yyyy text. For example "05-03-1990" gives
                // day 5, month 2 (converted to zero-based) and year 1990. Text of any other shape,
                // or a part that fails to parse, leaves zeros that the fallback below replaces.
                if (t_date_of_birth.getText().toString().contains("-")) {
                    dob = t_date_of_birth.getText().toString().split("-");

                    if (dob.length == 3) {

                        try {
                            day = Integer.parseInt(dob[0]);
                            month = Integer.parseInt(dob[1]) - 1;
                            year = Integer.parseInt(dob[2]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            day = 0;
                            month = 0;
                            year = 0;
                        }
                    }
                }

                // Fall back to the current date for any part that could not be read
                if (day == 0)
                    day = Day;
                if (month == 0)
                    month = Month;
                if (year == 0)
                    year = Year;

                DateDialog dateDialog = new DateDialog(EditProfileActivity.this);
                dateDialog.DisplayDialog(UtilsKt.getPrefs().getLanguagePrefs().getStr_plsEnterDOB(), year, month, day, new DateDialog.DateListener() {
                    @Override
                    public void onDateSet(String checkYear, String checkMonth, String checkDay, int checkDayn, int checkMonthn, int checkYearn) {
                        try {
                            // The dialog reports a one-based month, so Month and calendar get
                            // checkMonthn - 1.
                            Day = checkDayn;
                            Month = checkMonthn - 1;
                            Year = checkYearn;
                            calendar.set(checkYearn, checkMonthn - 1, checkDayn);
                            DateFormat dateFormat = NativeUtils.dateFormatter("dd-MM-yyyy");
                            // The parse and format round trip pads the parts, e.g. 5, 3, 1990 is
                            // shown as "05-03-1990", the form that the save request and the
                            // seeding above split on "-".
                            Date birthDate = dateFormat.parse(checkDayn + "-" + checkMonthn + "-" + checkYearn);
                            t_date_of_birth.setText(dateFormat.format(birthDate));
                            // Reruns the offset lookup with the new date in calendar, because the
                            // lookup result depends on the date passed. It does nothing until
                            // coordinates are known.
                            updateLocationOffset();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });

        findViewById(R.id.llTimeOfBirth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TimeWithSecondsDialog timeDialog = new TimeWithSecondsDialog(EditProfileActivity.this);
                // The dialog opens on the last chosen or loaded time.
                timeDialog.DisplayDialog("" + hour, "" + minute, "" + second, new TimeWithSecondsDialog.TimeListener() {
                    @Override
                    public void onTimeSet(String iHour, String iMinutes, String iSeconds) {
                        try {
                            hour = Integer.parseInt(iHour);
                            minute = Integer.parseInt(iMinutes);
                            second = Integer.parseInt(iSeconds);

                            tob_st = iHour + ":" + iMinutes + ":" + iSeconds;

                            SimpleDateFormat dateFormat1 = NativeUtils.dateFormatter("HH:mm:ss");
                            SimpleDateFormat dateFormat2 = NativeUtils.dateFormatter("HH:mm:ss");

                            // Parsing and re-formatting with HH:mm:ss pads single digits, e.g.
                            // "7:5:9" becomes "07:05:09". A non-empty tob_st is what the save
                            // check treats as a set time.
                            tob_st = dateFormat1.format(dateFormat2.parse(tob_st));
                            t_time_of_birth.setText(tob_st);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        findViewById(R.id.llPlacePicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent locationactivity = new Intent(EditProfileActivity.this, LocationSearchActivity.class);
                    // Request code 1 is what onActivityResult matches to accept the chosen place.
                    startActivityForResult(locationactivity, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs in this order and shows only the first failure: name, then date
                // (placeholder text starting with "DD"), then time, then place (empty or still the
                // "Add location" placeholder).
                name = edtfname.getText().toString();

                if (name.trim().isEmpty()) {
                    L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_please_enter_your_name());
                } else {
                    if (gender_st.length() > 0) {

                        if (t_date_of_birth.getText().toString().startsWith("DD")) {
                            L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_plsEnterDOB());
                        } else if (tob_st.isEmpty()) {
                            L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_plsEnterTOB());
                        } else if (pob_value.getText().toString().trim().isEmpty() || pob_value.getText().toString().startsWith("Add location")) {
                            L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_plsEnterPOB());
                        }
                        else {
                            // The edited offset fields are turned into locationOffset, rawOffset
                            // and dstOffset here, so manual edits replace any looked-up values.
                            // The save only starts if all of them parse.
                            if (updateLocationTimezone()) {
                                new EditProfileTask().execute();
                            }
                        }
                    }
                }
            }
        });

        // Loads the stored profile; its result overwrites the current-time defaults set above.
        new GetProfileDetailsTask().execute();
    }

    /**
     * Returns false for null; otherwise the whole text must match Android's e-mail address
     * pattern.
     */
    private boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Keeps a start view and an end view, but all three callbacks are empty, so attaching it has
     * no visible effect.
     */
    private class MyAnimationListener implements Animation.AnimationListener {
        TextView animStartView, animEndView;

        public MyAnimationListener(TextView animStartView, TextView animEndView) {
            this.animStartView = animStartView;
            this.animEndView = animEndView;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the result lacks the PLACE extra, pob_st, lat and lon keep their previous values and
        // are shown again.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data.hasExtra("PLACE")) {
                pob_st = data.getStringExtra("PLACE");

                lat = data.getStringExtra("LATITUDE");
                lon = data.getStringExtra("LONGITUDE");

            }

            pob_value.setText(pob_st);
            try {
                // Uses the shown birth date, or today's date while the field still holds the DD
                // placeholder, for this first lookup.
                Date dob = new Date();
                String str_dob = t_date_of_birth.getText().toString();
                if (str_dob != null && !str_dob.isEmpty() && !str_dob.startsWith("DD")) {
                    DateFormat dateFormat = NativeUtils.dateFormatter("dd-MM-yyyy");
                    dob = dateFormat.parse(str_dob);
                }
                new GetUTC(this, dob, lat, lon, pob_st, new GetUTC.CompletionHandler() {
                    @Override
                    public void Success(String latitude, String longitude, String place, String locationOffset, String timeZoneIdD) {
                        // This callback stores locationOffset and timeZoneId, then calls
                        // updateLocationOffset. That runs a second lookup with calendar's date and
                        // rewrites all three offsets and the displayed fields.
                        EditProfileActivity.this.locationOffset = locationOffset;
                        timeZoneId = timeZoneIdD;
                        updateLocationOffset();
                    }
                }).execute();

            } catch (Exception e) {
                L.error(e);
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Fetches the profile by master profile id and user token. doInBackground returns true only
     * when the task was not cancelled and the post returned a non-null response.
     */
    private class GetProfileDetailsTask extends AsyncTask<Void, Void, Boolean> {

        String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the request; onPostExecute dismisses it whatever the result.
            ProgressHUD.show(EditProfileActivity.this);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                HashMap<String, String> postInfo = new HashMap<>();
                postInfo.put("ProfileId", UtilsKt.getPrefs().getMasterProfileId());
                postInfo.put("UserToken", NativeUtils.getUserToken());

                response = new PostHelper().performPostCall("https://api.example/public/profile/profiledetails", postInfo, getApplicationContext());
                return (!isCancelled()) && (response != null);
            } catch (Exception e) {
                L.error(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ProgressHUD.dismissHUD();
            if (result) {
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    if (jsonResponse.getString("SuccessFlag").equals("Y")) {
                        // Only the first item of Details.Items is read, and nothing changes unless
                        // SuccessFlag is "Y".
                        JSONArray jsonArray = jsonResponse.getJSONObject("Details").getJSONArray("Items");
                        name = jsonArray.getJSONObject(0).getString("ProfileName");
                        String dob = jsonArray.getJSONObject(0).getString("DateOfBirth");
                        timeZoneId = jsonArray.getJSONObject(0).getString("TimezoneId");
                        // DateOfBirth is read as yyyy-MM-dd HH:mm:ss. For example, "1990-03-05
                        // 07:05:09" splits into year, month and day from the first ten characters,
                        // and the tail from index 11 gives the time "07:05:09".
                        String[] date = dob.substring(0, 10).split("-");

                        tob_st = dob.substring(11);

                        SimpleDateFormat dateFormat1 = NativeUtils.dateFormatter("yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat dateFormat2 = NativeUtils.dateFormatter("HH");
                        SimpleDateFormat dateFormat3 = NativeUtils.dateFormatter("mm");
                        SimpleDateFormat dateFormat4 = NativeUtils.dateFormatter("ss");
                        String hour_s = dateFormat2.format(dateFormat1.parse(jsonArray.getJSONObject(0).getString("DateOfBirth")));
                        String minute_s = dateFormat3.format(dateFormat1.parse(jsonArray.getJSONObject(0).getString("DateOfBirth")));
                        String second_s = dateFormat4.format(dateFormat1.parse(jsonArray.getJSONObject(0).getString("DateOfBirth")));
                        // calendar must hold the birth instant before the offset code below runs,
                        // so that updateLocationOffset looks up the offset for the birth date
                        // rather than today.
                        calendar.setTime(dateFormat1.parse(dob));

                        hour = Integer.valueOf(hour_s);
                        minute = Integer.valueOf(minute_s);
                        second = Integer.valueOf(second_s);

                        pob_st = jsonArray.getJSONObject(0).getString("Place");
                        lat = jsonArray.getJSONObject(0).getString("Latitude");
                        lon = jsonArray.getJSONObject(0).getString("Longitude");
                        locationOffset = jsonArray.getJSONObject(0).getString("LocationOffset");
                        rawOffset = jsonArray.getJSONObject(0).getString("RawOffset");
                        dstOffset = jsonArray.getJSONObject(0).getString("DstOffset");

                        // An empty RawOffset means no stored manual offset, so one is looked up
                        // from the coordinates. Otherwise the stored rawOffset and dstOffset are
                        // shown unchanged.
                        if (rawOffset.isEmpty()) {
                            updateLocationOffset();
                        } else {
                            displayManualOffset();
                        }

                        try {
                            DateFormat dateFormat = NativeUtils.dateFormatter("dd-MM-yyyy");
                            // Reassembles day-month-year from the split parts, e.g. "05-03-1990",
                            // the form the date picker and the save request expect.
                            Date birthDate = dateFormat.parse(date[2] + "-" + date[1] + "-" + date[0]);

                            t_date_of_birth.setText(dateFormat.format(birthDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        t_time_of_birth.setText(tob_st);

                        edtfname.setText(name);
                        if (pob_st.length() > 0) {
                            pob_value.setText(pob_st);
                        }
                        // Gender is taken from the response only when a place was present;
                        // otherwise gender_st keeps the MALE default from onCreate.
                        if (pob_st.length() > 0) {
                            gender_st = jsonArray.getJSONObject(0).optString("Gender");
                        }
                        // Any value other than MALE or FEMALE (ignoring case), including an empty
                        // one, is shown and stored as NON_BINARY.
                        if (gender_st != null && gender_st.equalsIgnoreCase("MALE")) {
                            txtMale.setBackgroundResource(R.drawable.yellow_bt_with_no_border_4);
                            txtFeMale.setBackgroundColor(0);
                            txtNotToSay.setBackgroundColor(0);

                        } else if (gender_st != null && gender_st.equalsIgnoreCase("FEMALE")) {
                            txtMale.setBackgroundColor(0);
                            txtFeMale.setBackgroundResource(R.drawable.yellow_bt_with_no_border_4);
                            txtNotToSay.setBackgroundColor(0);
                        } else {
                            gender_st = "NON_BINARY";
                            txtMale.setBackgroundColor(0);
                            txtFeMale.setBackgroundColor(0);
                            txtNotToSay.setBackgroundResource(R.drawable.yellow_bt_with_no_border_4);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Labels are reapplied from the language preferences on every resume, so a language change
        // made on another screen shows on return.
        super.onResume();

        edtfname.setHint(UtilsKt.getPrefs().getLanguagePrefs().getStr_first_name());
        next.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_save());
        tv_name.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_name());
        tv_gender.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_gender());
        txtMale.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_male());
        txtFeMale.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_female());
        txtNotToSay.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_not_to_say());
        tv_date_of_birth.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_date_of_birth());
        tv_time_of_birth.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_time_of_birth());
        tv_place_of_birth.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_place_of_birth());
        tv_edit_profile.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_edit_profile());
        tv_hour_format.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_24_hr_format());
        tv_time_zone.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_time_zone());
        tv_daylight_saving.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_daylight_saving());
        tv_hrs.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_hrs());
        tv_mins.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_min());
        tv_sec.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_sec());
    }

    /**
     * First step of the save chain. It keeps the progress HUD open on success so that the later
     * tasks can close it.
     */
    private class EditProfileTask extends AsyncTask<String, Void, Boolean> {

        String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(EditProfileActivity.this);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                final HashMap<String, String> postInfo = new HashMap<>();
                postInfo.put("UserToken", NativeUtils.getUserToken());
                postInfo.put("ProfileId", UtilsKt.getPrefs().getMasterProfileId());
                // name comes from the first-name field, as read by the save handler just before
                // this task started.
                postInfo.put("ProfileName", name);

                // Turns the shown dd-MM-yyyy back into yyyy-MM-dd and appends tob_st. For example,
                // "05-03-1990" and "07:05:09" give "1990-03-05 07:05:09", the same form
                // GetProfileDetailsTask reads.
                String[] date = t_date_of_birth.getText().toString().split("-");
                postInfo.put("DateOfBirth", date[2] + "-" + date[1] + "-" + date[0] + " " + tob_st);
                postInfo.put("Latitude", lat);
                postInfo.put("Longitude", lon);
                postInfo.put("Place", pob_st);
                postInfo.put("Gender", gender_st);
                postInfo.put("LocationOffset", locationOffset);
                postInfo.put("TimezoneId", timeZoneId);
                postInfo.put("RawOffset", rawOffset);
                postInfo.put("DstOffset", dstOffset);
                postInfo.put("Email", UtilsKt.getPrefs().getEmailId());
                response = new PostHelper().performPostCall("https://api.example/public/app/editprofile", postInfo, EditProfileActivity.this);
                // True only for a non-null response from a task that was not cancelled; any
                // exception while building or sending gives false.
                return (!isCancelled()) && (response != null);
            } catch (Exception e) {
                L.error(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // A network check also runs at this point; without a network the reply is ignored and
            // only the HUD is dismissed.
            if (result && UtilsKt.isNetworkAvailable(EditProfileActivity.this)) {
                try {
                    L.m("Response", response);
                    JSONObject jsonResponse = new JSONObject(response);
                    String successFlag = jsonResponse.getString("SuccessFlag");
                    // On success the progress HUD stays visible; the last task of the chain
                    // dismisses it. On the other paths here it is dismissed at once.
                    if ("Y".equals(successFlag)) {
                        L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_add_profile_success());
                        // A missing Details object makes getJSONObject throw JSONException, which
                        // the catch below handles by dismissing the HUD.
                        if (jsonResponse.getJSONObject("Details") != null && NativeUtils.isDeveiceConnected(EditProfileActivity.this)) {
                            new StorePushTokenToServer().execute();
                        }
                    } else {
                        L.t(jsonResponse.getJSONObject("Details").getString("Message"));
                        ProgressHUD.dismissHUD();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ProgressHUD.dismissHUD();
                }
            } else {
                ProgressHUD.dismissHUD();
            }
        }

        /**
         * Posts the device push token with the user token. The reply is parsed but not inspected,
         * and doInBackground returns null, so onPostExecute does not depend on the outcome.
         */
        private class StorePushTokenToServer extends AsyncTask<String, Void, Boolean> {

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(String... strings) {
                try {
                    final HashMap<String, String> postInfo = new HashMap<>();
                    postInfo.put("PushToken", UtilsKt.getPrefs().getDeviceToken());
                    postInfo.put("UserToken", NativeUtils.getUserToken());
                    String response = new PostHelper().performPostCall("https://api.example/public/app/addpushtoken", postInfo, EditProfileActivity.this);
                    if (response != null) {
                        JSONObject jsonResponse = new JSONObject(response);
                    }
                } catch (Exception e) {
                    L.error(e);
                    ProgressHUD.dismissHUD();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // Continues to StorePrimaryLoc when the device is connected and getZLatitude() is
                // non-empty. Otherwise it ends the chain by closing the HUD and the screen.
                if (NativeUtils.isDeveiceConnected(EditProfileActivity.this) && !getZLatitude().isEmpty()) {
                    new StorePrimaryLoc().execute();
                } else {
                    ProgressHUD.dismissHUD();
                    finish();
                }
            }
        }

        private class StorePrimaryLoc extends AsyncTask<String, Void, Boolean> {
            String plocOff, plat, plon, pplace;

            /**
             * Runs on the UI thread before the request. It writes the birth place into the
             * location preferences and copies lat, lon, locationOffset and pob_st, so the
             * background post uses the values as they were at this moment.
             */
            @Override
            public void onPreExecute() {
                UtilsKt.getLocationPref().setLatitude(lat);
                UtilsKt.getLocationPref().setLongitude(lon);
                UtilsKt.getLocationPref().setLocationName(pob_st);
                plat = lat;
                plon = lon;
                plocOff = locationOffset;
                pplace = pob_st;
            }

            @Override
            protected Boolean doInBackground(String... strings) {
                try {
                    final HashMap<String, String> postInfo = new HashMap<>();
                    postInfo.put("LocationOffset", plocOff);
                    postInfo.put("Latitude", plat);
                    postInfo.put("Longitude", plon);
                    postInfo.put("Place", pplace);
                    postInfo.put("UserToken", NativeUtils.getUserToken());
                    String response = new PostHelper().performPostCall("https://api.example/public/profile/updateprimarylocation", postInfo, EditProfileActivity.this);
                    if (response != null) {
                        JSONObject jsonResponse = new JSONObject(response);
                        // Success means the nested response object has success equal to "Y". Any
                        // other reply, a null response or an exception returns false.
                        jsonResponse = jsonResponse.getJSONObject("response");
                        if (jsonResponse != null) {
                            String success = jsonResponse.getString("success");
                            if (success.equals("Y")) {

                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    L.error(e);
                    ProgressHUD.dismissHUD();
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // Ends the chain whatever the result: it closes the HUD and this screen, then sets
                // isRefresh on the calendar and settings screens.
                ProgressHUD.dismissHUD();
                finish();
                PanchangCalendarActivity.isRefresh = true;
                SettingsActivity.isRefresh = true;

            }
        }

    }

    // Builds the offsets (in seconds) from the manually entered time zone fields
    private boolean updateLocationTimezone() {
        // Returns true only when all four fields are filled, each parses as an integer, and the
        // direction reads E or W. The first empty field gets the keyboard and a message. Math.abs
        // drops any typed sign, so the direction alone sets it. For example, W with 5 h 30 m 0 s
        // and DST 1 gives rawOffset "-19800", dstOffset "3600" and locationOffset "-23400".
        try {
            if (editTextTimeZoneHours.getText().toString().trim().length() > 0) {
                if (editTextTimeZoneMinutes.getText().toString().trim().length() > 0) {
                    if (editTextTimeZoneSeconds.getText().toString().trim().length() > 0) {
                        if (editTextTimeZoneDstHours.getText().toString().trim().length() > 0) {

                            int hours = Math.abs(Integer.parseInt(editTextTimeZoneHours.getText().toString()));
                            int minutes = Math.abs(Integer.parseInt(editTextTimeZoneMinutes.getText().toString()));
                            int seconds = Math.abs(Integer.parseInt(editTextTimeZoneSeconds.getText().toString()));
                            int dstHours = Math.abs(Integer.parseInt(editTextTimeZoneDstHours.getText().toString()));

                            int totalSeconds = hours * 60 * 60;
                            totalSeconds = totalSeconds + minutes * 60;
                            totalSeconds = totalSeconds + seconds;

                            int dstSeconds = dstHours * 60 * 60;

                            if (tvTimeZoneDirection.getText().toString().equalsIgnoreCase("E")) {
                                locationOffset = (totalSeconds + dstSeconds) + "";
                                rawOffset = totalSeconds + "";
                                dstOffset = dstSeconds + "";
                                return true;
                            } else if (tvTimeZoneDirection.getText().toString().equalsIgnoreCase("W")) {
                                // West negates the raw and total offsets, but dstOffset stays
                                // positive in both directions.
                                locationOffset = "-" + (totalSeconds + dstSeconds);
                                rawOffset = "-" + totalSeconds;
                                dstOffset = dstSeconds + "";
                                return true;
                            }

                        } else {
                            UtilsKt.showKeyboard(editTextTimeZoneDstHours);
                            L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_valid_hours());
                        }
                    } else {
                        UtilsKt.showKeyboard(editTextTimeZoneSeconds);
                        L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_valid_seconds());
                    }
                } else {
                    UtilsKt.showKeyboard(editTextTimeZoneMinutes);
                    L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_valid_minutes());
                }
            } else {
                UtilsKt.showKeyboard(editTextTimeZoneHours);
                L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_valid_hours());
            }
        } catch (Exception e) {
            // Text that is not an integer lands here; it is logged without a message to the user
            // and the method returns false.
            L.error(e);
        }
        return false;
    }

    /**
     * The lookup runs only when both coordinates are non-empty; otherwise the current offsets are
     * left as they are. It uses the birth date held in calendar, which is the current time until a
     * date of birth is picked or loaded.
     */
    private void updateLocationOffset() {
        try {
            if (lat != null && !lat.isEmpty() && lon != null && !lon.isEmpty()) {
                // The callback reports raw and DST offsets as numeric strings of seconds.
                // locationOffset is their sum, e.g. 19800 and 0 give "19800". A non-numeric value
                // is logged and leaves all three offsets unchanged.
                new GetUTC(EditProfileActivity.this, calendar.getTime(), lat, lon, pob_st,
                        (latitude, longitude, place, raw_offset, daylightSavingTimeOffset, timeZoneId) -> {
                    try {
                        EditProfileActivity.this.timeZoneId = String.valueOf(timeZoneId);
                        locationOffset=String.valueOf(Integer.parseInt(raw_offset) + Integer.parseInt(daylightSavingTimeOffset));
                        rawOffset = raw_offset;
                        dstOffset = daylightSavingTimeOffset;
                        // Refreshes the editable fields so that a later save posts the looked-up
                        // values unless the user edits them.
                        displayManualOffset();
                    } catch (Exception e) {
                        L.error(e);
                    }
                }).execute();
            }
        } catch (Exception e) {
            L.error(e);
        }
    }

    // Shows the stored offsets split into hours, minutes, seconds and direction
    private void displayManualOffset() {
        try {
            // Made visible first, so the block shows even if a parse below fails and leaves the
            // fields partly filled.
            layoutTimeZone.setVisibility(View.VISIBLE);

            int offsetSeconds;
            int hours;
            int minutes;

            offsetSeconds = Integer.parseInt(rawOffset);
            // Truncating division keeps each part on the sign of rawOffset, and only absolute
            // values are shown. For example, -19800 gives hours -5, remainder -1800, minutes -30
            // and seconds 0, shown as 5, 30, 0 with direction W.
            hours = offsetSeconds / 3600;
            offsetSeconds = offsetSeconds - hours * 3600;
            minutes = offsetSeconds / 60;
            editTextTimeZoneHours.setText(Math.abs(hours) + "");
            editTextTimeZoneMinutes.setText(Math.abs(minutes) + "");
            offsetSeconds = offsetSeconds - minutes * 60;
            editTextTimeZoneSeconds.setText(Math.abs(offsetSeconds) + "");
            if (Integer.parseInt(rawOffset) < 0) {
                tvTimeZoneDirection.setText("W");
            } else {
                tvTimeZoneDirection.setText("E");
            }
            offsetSeconds = Integer.parseInt(dstOffset);
            // DST is shown in whole hours only, so 5400 seconds appears as 1. The save then posts
            // 3600, not 5400.
            hours = offsetSeconds / 3600;
            editTextTimeZoneDstHours.setText(Math.abs(hours) + "");

        } catch (Exception e) {
            L.error(e);
        }
    }

}

/*
 * Lets a user request a password reset by email. The reset button checks the trimmed address
 * against the platform email pattern, then checks the connection, then runs ForgotPasswordTask.
 * That task posts the address off the main thread and reads the JSON answer back on it: success
 * shows a message and returns to LoginActivity, and failure shows the server's reason. Labels come
 * from the language prefs, and each exit control (back key, cancel, back icon, description text)
 * starts LoginActivity and finishes this screen.
 */
package com.zalmenex.panchang.signing;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.base.BaseActivity;
import com.zalmenex.panchang.logging.L;
import com.zalmenex.panchang.utils.NativeUtils;
import com.zalmenex.panchang.utils.PostHelper;
import com.zalmenex.panchang.utils.ProgressHUD;
import com.zalmenex.panchang.utils.UtilsKt;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ForgetPassword extends BaseActivity {
    EditText user_email_input;
    TextView login;
    TextView tv_email;
    TextView tvcancel;
    TextView title;
    TextView tv_forgot_desc;

    /**
     * Null gives false without reaching the matcher, and an empty string fails the pattern.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        user_email_input = findViewById(R.id.oldpass);
        // An Email extra, when present, prefills the address field.
        if (getIntent().getStringExtra("Email") != null) {
            user_email_input.setText(getIntent().getStringExtra("Email"));
        }
        login = findViewById(R.id.login);
        tv_email = findViewById(R.id.tv_email);
        tvcancel = findViewById(R.id.tvcancel);
        title = findViewById(R.id.name);
        tv_forgot_desc= findViewById(R.id.tv_forgot_desc);

        title.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_forgot_pwd());
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the connectivity check, so an invalid address is reported
                // even when offline. The same trimmed text is what gets sent to the task.
                if (!isValidEmail(user_email_input.getText().toString().trim())) {
                    L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_valid_email());
                } else if (NativeUtils.isDeveiceConnected(Activity_ForgetPassword.this)) {
                    new ForgotPasswordTask().execute(user_email_input.getText().toString().trim());
                } else {
                    L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_make_sure_device());
                }
            }
        });

        tvcancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tv_forgot_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_ForgetPassword.this, LoginActivity.class));
                finish();
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Activity_ForgetPassword.this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The hint and labels are re-read from the language prefs on every resume, while the title
        // is set only once, in onCreate.
        user_email_input.setHint(UtilsKt.getPrefs().getLanguagePrefs().getStr_hint_mail());
        tv_email.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_email());
        tvcancel.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_cancel());
        login.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_reset_pass());
        tv_forgot_desc.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_forgot_desc());

        // Opens the keyboard on the email field and lets the window resize around it.
        UtilsKt.showKeyboard(user_email_input);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Takes the email as its single parameter. The response field is written in doInBackground and
     * read in onPostExecute, which AsyncTask runs afterwards on the main thread.
     */
    public class ForgotPasswordTask extends AsyncTask<String, Void, Boolean> {
        String response;
        @Override
        protected void onPreExecute() {
            // Shown before the request and dismissed first thing in onPostExecute, whatever the
            // result.
            ProgressHUD.show(Activity_ForgetPassword.this);
        }

        @Override
        protected Boolean doInBackground(String... parts) {
            try {
                HashMap<String, String> postInfo = new HashMap<>();
                postInfo.put("Email", parts[0]);
                // Any exception, including a network failure, makes the result false, and
                // onPostExecute then asks the user to check the connection.
                response = new PostHelper().performPostCall("https://api.app.example/public/app/forgotpassword"
                        , postInfo, getApplicationContext());
                Log.v("res", "Forget password " + response);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            ProgressHUD.dismissHUD();
            // A null response or a false result, like an unreadable answer, asks the user to
            // check the connection.
            if (result && response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject details;
                    String reason;
                    // Only a SuccessFlag of exactly "Y" counts as success; onBackPressed then
                    // opens LoginActivity and finishes this screen.
                    if ("Y".equals(jsonObject.getString("SuccessFlag"))) {
                        //show success message and move to login page
                        L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_pasword_sent());
                        onBackPressed();
                    } else {
                        // Any other flag expects Details.Message. If either is absent, the
                        // JSONException below shows the connection message instead of a reason.
                        details = jsonObject.getJSONObject("Details");
                        reason = details.getString(TAG_REASON);
                        L.t(reason);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_make_sure_device());
                }
            } else {
                L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_make_sure_device());
            }
        }

    }

    /**
     * Key of the failure text inside the Details object of the reset answer.
     */
    public static final String TAG_REASON = "Message";
}

/*
 * Runs the sign-in screen. The submit button checks the email, the password and the network, then
 * starts a chain of background tasks. UserLoginTask posts the credentials, stores the returned
 * token and profile fields, and starts StorePushTokenToServer. That task posts the push token,
 * then either starts StorePrimaryLoc, opens the location setup screen, or stops with a toast.
 * StorePrimaryLoc posts the saved location and opens the calendar, saving a stored purchase first
 * if one exists. The progress HUD shown when login starts stays up across the chain, and whichever
 * step ends the chain dismisses it.
 */
package com.zalmenex.panchang.signing;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.activity.PanchangCalendarActivity;
import com.zalmenex.panchang.activity.SetPrimaryLocationHelper;
import com.zalmenex.panchang.base.BaseActivity;
import com.zalmenex.panchang.logging.L;
import com.zalmenex.panchang.utils.Constants;
import com.zalmenex.panchang.utils.NativeUtils;
import com.zalmenex.panchang.utils.PostHelper;
import com.zalmenex.panchang.utils.ProgressHUD;
import com.zalmenex.panchang.utils.SavePurchase;
import com.zalmenex.panchang.utils.UtilsKt;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity{

    private TextView forgetpassword,login,tv_login,tv_cancel,tv_email,tv_pwd;
    private EditText login_mail_id,login_password;
    private boolean GoToTransit;

    private LinearLayout lay_img_pwd;
    private ImageView img_pwd;
    /**
     * False while the password field is masked; the eye icon's click handler flips it together
     * with the transformation and the icon.
     */
    private boolean isShowPwd = false;

    private boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;
        else
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    private String goTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_updated);

        GoToTransit = getIntent().getBooleanExtra("GoToTransit",false);
        goTo=getIntent().getStringExtra("Goto");
        login_mail_id = findViewById(R.id.email);
        login_password = findViewById(R.id.pass);
        lay_img_pwd = findViewById(R.id.lay_img_pwd);
        img_pwd = findViewById(R.id.img_pwd);

        login = findViewById(R.id.login);
        tv_login = findViewById(R.id.name);
        tv_cancel=findViewById(R.id.tvcancel);
        forgetpassword=findViewById(R.id.forgetpassword);
        tv_email=findViewById(R.id.tv_email);
        tv_pwd=findViewById(R.id.tv_pwd);


        // Focusing the email field here lets the window open with the keyboard shown; onResume
        // later switches the soft input mode to resize.
        login_mail_id.requestFocus();
        if(login_mail_id.isFocused())
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        lay_img_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting a null transformation shows the password as plain text, and a new
                // PasswordTransformationMethod masks it again.
                if (isShowPwd){
                    //when password show
                    isShowPwd = false;
                    login_password.setTransformationMethod(new PasswordTransformationMethod());
                    img_pwd.setImageResource(R.drawable.ic_signup_password_hidden);
                }else {
                    //when password hide;
                    isShowPwd = true;
                    login_password.setTransformationMethod(null);
                    img_pwd.setImageResource(R.drawable.ic_signup_password_visible);
                }
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: email pattern, then a non-empty password, then
                // connectivity. Each failure shows a localized toast and sends nothing. Because
                // the password is trimmed, one made only of spaces counts as empty.
                if(isValidEmail(login_mail_id.getText().toString().trim())) {
                    if (login_password.getText().toString().trim().isEmpty()) {
                        UtilsKt.toast(LoginActivity.this, UtilsKt.getPrefs().getLanguagePrefs().getStr_enter_password());
                    } else {
                        if (NativeUtils.isDeveiceConnected(LoginActivity.this)) {
                            // The fields are read and trimmed again so the task receives the same
                            // strings that passed the checks; a new task object is made per click,
                            // as an AsyncTask runs only once.
                            new UserLoginTask(login_mail_id.getText().toString().trim(), login_password.getText().toString().trim()).execute();
                        } else {
                            UtilsKt.toast(LoginActivity.this, UtilsKt.getPrefs().getLanguagePrefs().getStr_make_sure_device());
                        }
                    }
                }
                else{
                    UtilsKt.toast(LoginActivity.this, UtilsKt.getPrefs().getLanguagePrefs().getStr_valid_email());
                }
            }
        });

        forgetpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here means backing out of the forgot-password screen does not return
                // to this one.
                Intent intent = new Intent(LoginActivity.this, Activity_ForgetPassword.class);
                startActivity(intent);
                finish();
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Labels and hints are reloaded from the language preferences on every resume, so a language
     * change made on another screen shows when the user comes back. Resize mode keeps the form
     * above the keyboard.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tv_login.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_log_in());
        tv_email.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_email());
        tv_pwd.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_password());
        tv_cancel.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_cancel());
        forgetpassword.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_forgot_password_());
        login.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_submit());
        login_mail_id.setHint(UtilsKt.getPrefs().getLanguagePrefs().getStr_hint_mail());
        login_password.setHint(UtilsKt.getPrefs().getLanguagePrefs().getStr_signup_enter_pwd());

        UtilsKt.showKeyboard(login_mail_id);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * Reads the saved location on the UI thread in onPreExecute and posts it with the user token
     * in the background. The server reply is only logged, and the task always returns null.
     * Because of this, onPostExecute navigates onward whether or not the post succeeded.
     */
    private class StorePrimaryLoc extends AsyncTask<String, Void, Boolean> {
        String plocOff,plat,plon,pplace;
        @Override
        public void onPreExecute(){
            plat = getZLatitude();
            plon = getZLongitude();
            plocOff = getZLocationOffset();
            pplace = getZLocationName();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try{
                HashMap<String,String> postInfo = new HashMap<>();
                postInfo.put("LocationOffset",plocOff);
                postInfo.put("Latitude",plat);
                postInfo.put("Longitude",plon);
                postInfo.put("Place",pplace);
                postInfo.put("UserToken", NativeUtils.getUserToken());


                PostHelper postHelper = new PostHelper();
                String addPrimary = postHelper.performPostCall(Constants.Add_Primary_loc,postInfo, LoginActivity.this);

                L.m("res", "response from Add Primary "+addPrimary);

            }catch (Exception e) {
                ProgressHUD.dismissHUD();
                L.error(e);
            }

            return null;
        }
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ProgressHUD.dismissHUD();

            // All three stored purchase values must be non-empty to take the purchase path. If any
            // one is empty, the calendar opens directly as the root of a fresh task, which clears
            // the back stack.
            if(UtilsKt.getPrefs().getProductId().length() > 0 & UtilsKt.getPrefs().getOrderId().length() > 0 & UtilsKt.getPrefs().getPurchaseToken().length() > 0) {

                // The calendar opens only from the save callback, after finishAffinity closes this
                // screen and those below it.
                new SavePurchase(LoginActivity.this, true, UtilsKt.getPrefs().getProductId(), UtilsKt.getPrefs().getOrderId(), UtilsKt.getPrefs().getPurchaseToken(), new SavePurchase.CallBack() {
                    @Override
                    public void saved() {
                        finishAffinity();
                        Intent intent = new Intent(LoginActivity.this, PanchangCalendarActivity.class);
                        startActivity(intent);
                    }
                });
            }
            else {
                Intent intent = new Intent(LoginActivity.this, PanchangCalendarActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Posts the stored device push token with the user token. The reply is only logged and
     * exceptions are swallowed, so the flow always goes on to the location step.
     */
    private class StorePushTokenToServer extends AsyncTask<Void, Void, Boolean> {

        @Override
        public void onPreExecute(){
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try{
                HashMap<String,String> postInfo = new HashMap<>();
                postInfo.put("PushToken",UtilsKt.getPrefs().getDeviceToken());
                postInfo.put("UserToken", NativeUtils.getUserToken());

                PostHelper postHelper = new PostHelper();
                String addPush = postHelper.performPostCall(Constants.ADD_PUSH,postInfo, getApplicationContext());

                L.m("push", "response from Add Push at Login"+addPush);

            }catch (Exception e) {
                L.error(e);
            }

            return null;
        }
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Without a saved latitude no location is sent and the user goes on to set one; without
            // a network the user stays on this screen with the HUD dismissed.
            if(NativeUtils.isDeveiceConnected(LoginActivity.this) && !getZLatitude().isEmpty()) {
                // The HUD stays up here; StorePrimaryLoc dismisses it when it finishes.
                new StorePrimaryLoc().execute();

            }else if(getZLatitude().isEmpty()){
                ProgressHUD.dismissHUD();
                startActivity(new Intent(LoginActivity.this, SetPrimaryLocationHelper.class));
                finish();
            }else{
                ProgressHUD.dismissHUD();
                UtilsKt.toast(LoginActivity.this, UtilsKt.getPrefs().getLanguagePrefs().getStr_make_sure_device());
            }

        }
    }



    /**
     * Holds the trimmed credentials and shows the HUD before posting. doInBackground returns true
     * whenever the post call did not throw, even if the response is null.
     */
    private class UserLoginTask extends AsyncTask<String, Void, Boolean> {

        String password,emailID;
        String loginResponse;

        UserLoginTask(String emailID,String password) {
            this.emailID = emailID;
            this.password = password;
        }
        @Override
        public void onPreExecute(){
            ProgressHUD.show(LoginActivity.this);
        }
        @Override
        protected Boolean doInBackground(String... params){
            try{
                HashMap<String,String> postInfo = new HashMap<>();
                postInfo.put("Email", emailID);
                postInfo.put("Password",password);
                PostHelper postHelper = new PostHelper();
                loginResponse = postHelper.performPostCall(Constants.USER_LOGIN,postInfo,getApplicationContext());

                // the response carries the user token, so only its size is logged
                L.m("res", "login res length "+(loginResponse == null ? 0 : loginResponse.length()));

            }catch (Exception e) {
                L.error(e);
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // There are four outcomes. A thrown post gives a connectivity toast. A null response
            // is only logged, with no toast. A flag other than "Y" shows the server's message. "Y"
            // stores the profile and hands off to the push task with the HUD still shown.
            if(success) {
                if (loginResponse != null) {
                    try {
                        JSONObject resObj = new JSONObject(loginResponse);
                        // Only the exact string "Y" counts as success, so "N" or "y" both take the
                        // message branch; a missing key throws into the catch below.
                        if ("Y".equals(resObj.getString("SuccessFlag"))) {

                            JSONObject details = resObj.getJSONObject("Details");

                            if (details != null) {
                                // The token must be stored before the push task starts, because
                                // that task reads NativeUtils.getUserToken() on its background
                                // thread.
                                NativeUtils.setUserToken(details.getString("UserToken"));
                                UtilsKt.getPrefs().setMasterProfileId(details.getString("MasterProfileId"));
                                UtilsKt.getPrefs().setEmailId(details.getString("Email"));
                                UtilsKt.getPrefs().setProfileCount(details.getString("ProfileCount"));


                                new StorePushTokenToServer().execute();

                                JSONArray reminderArray = details.getJSONArray("Reminders");
                                for (int i = 0; i < reminderArray.length(); i++) {

                                    if (reminderArray.getJSONObject(i).getString("EnableFlag").equals("Y")) {
                                        if (reminderArray.getJSONObject(i).getString("RepeatStatus").trim().length() == 0) {
                                            // empty repeat status: nothing to do
                                        } else if (reminderArray.getJSONObject(i).getString("RepeatStatus").trim().length() > 4) {
                                        } else {
                                        }
                                    }
                                }

                            }


                        } else {
                            ProgressHUD.dismissHUD();
                            // The failure branch also expects Details.Message; if it is absent,
                            // the catch below shows the generic connectivity toast instead.
                            JSONObject details = resObj.getJSONObject("Details");
                            String message = details.getString("Message");
                            UtilsKt.toast(LoginActivity.this,message);
                        }
                    }catch (Exception e){
                        // A missing key or malformed JSON, or the empty answer of a failed post,
                        // ends here with the HUD dismissed and nothing stored past the failing key.
                        ProgressHUD.dismissHUD();
                        UtilsKt.toast(LoginActivity.this, UtilsKt.getPrefs().getLanguagePrefs().getStr_make_sure_device());
                        L.error(e);
                    }
                } else {
                    ProgressHUD.dismissHUD();
                    // This path dismisses the HUD but shows the user no message; the email is
                    // included only in the logged exception.
                    L.error(new Exception("No response from server While Login for "+ emailID));
                }
            } else {
                ProgressHUD.dismissHUD();
                UtilsKt.toast(LoginActivity.this, UtilsKt.getPrefs().getLanguagePrefs().getStr_make_sure_device());
            }

        }
    }
}

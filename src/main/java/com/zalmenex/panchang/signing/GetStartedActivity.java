/*
 * Entry screen offering sign-up or login, each forwarding the Goto extra it was started with to
 * WizardActivity or LoginActivity. The login line is built from two language-pref strings and
 * becomes a plain part plus a clickable part when it splits into exactly two pieces on "?". On
 * create it also binds the in-app billing service in the com.android.vending package and, once
 * connected, starts GetPurcableItems. When a purchase list is present, that task's onPostExecute
 * stores the purchase token, product id and order id of item "108".
 */
package com.zalmenex.panchang.signing;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.base.BaseActivity;
import com.zalmenex.panchang.logging.L;
import com.zalmenex.panchang.utils.UtilsKt;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetStartedActivity extends BaseActivity {
    TextView tv_signup;
    TextView tv_login;
    TextView tv_kindly;
    ImageView close;
    /**
     * Goto extra from the starting intent, null if absent, passed on unchanged to whichever screen
     * the user picks.
     */
    String goTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_started_menu);
        goTo = getIntent().getStringExtra("Goto");
        tv_signup = findViewById(R.id.signup);
        tv_login = findViewById(R.id.txt_login);
        tv_kindly = findViewById(R.id.tv_kindly);
        close = findViewById(R.id.close);

        tv_kindly.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_kindly_update());
        // This unsplit text stays in tv_login when the split below does not give exactly two
        // parts.
        tv_login.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_already_have_an_account());
        tv_signup.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_get_started());

        // bindService needs an explicit intent, so the package is set along with the action.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
        String mainString = UtilsKt.getPrefs().getLanguagePrefs().getStr_already_have_an_account()+UtilsKt.getPrefs().getLanguagePrefs().getStr_login();
        // The "?" is escaped because split takes a regex. For "Account?Login" the parts are
        // "Account" and "Login". A text without "?" gives one part, and so does one ending in "?",
        // because split drops trailing empty strings.
        String[] elements = mainString.split("\\?");
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        if (elements.length == 2) {
            SpannableString ss1 = new SpannableString(elements[0]);
            ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_txt_black)), 0, ss1.length(), 0);
            // The split removed the "?", so it is added back here with a space before the link.
            ssb.append(ss1).append("? ");

            SpannableString ss2 = new SpannableString(elements[1]);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Colors and underlines the link text itself, overriding the default link
                    // style.
                    ds.setColor(getResources().getColor(R.color.color_txt_orange_app));
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View textView) {
                    Intent goToLogin = new Intent(GetStartedActivity.this, LoginActivity.class);
                    goToLogin.putExtra("Goto", goTo);
                    startActivity(goToLogin);
                }
            };
            ss2.setSpan(clickableSpan, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss2);
            // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
            tv_login.setMovementMethod(LinkMovementMethod.getInstance());
            tv_login.setText(ssb, TextView.BufferType.SPANNABLE);
        }

        tv_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToWizard = new Intent(GetStartedActivity.this, WizardActivity.class);
                goToWizard.putExtra("Goto", goTo);
                startActivity(goToWizard);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Callback for the billing bind. Each connect starts a new GetPurcableItems task, and any
     * exception there is only printed and logged.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            L.m("my", "DIS Connected from service");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                L.m("my", "Connected to service");
                new GetPurcableItems().execute();

            } catch (Exception e) {
                e.printStackTrace();
                L.m("my", "error" + e.getMessage());
            }


        }
    };

    public Bundle getBudleWithSkuList() {
        ArrayList<String> skulist = new ArrayList<String>();
        skulist.add("108");
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skulist);
        return querySkus;
    }


    private class GetPurcableItems extends AsyncTask<String, Void, Boolean> implements DialogInterface.OnCancelListener {
        Bundle skuPurchases;

        @Override
        protected void onPreExecute() {
            L.m("pur", "Start tyask  $$$$$$$$$$$$$$ ");

        }

        @Override
        protected Boolean doInBackground(String... parts) {
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // With no bundle the task only logs. Otherwise, only a RESPONSE_CODE of 0 leads to
                // reading INAPP_PURCHASE_DATA_LIST, with each entry parsed as JSON.
                if (skuPurchases != null) {
                    L.m("pur", "SKUSUBS " + skuPurchases);

                    if (skuPurchases.getInt("RESPONSE_CODE") == 0) {
                        ArrayList<String> responseList
                                = skuPurchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                        L.m("pur", "responseList " + responseList);
                        for (String tmp : responseList) {
                            JSONObject obj = new JSONObject(tmp);
                            // Every entry for product "108" overwrites the stored values, so the
                            // last such entry in the list wins.
                            if (obj.getString("productId").equals("108")) {
                                UtilsKt.getPrefs().setPurchaseToken(obj.getString("purchaseToken"));
                                UtilsKt.getPrefs().setProductId(obj.getString("productId"));
                                UtilsKt.getPrefs().setOrderId(obj.getString("orderId"));
                            }
                        }

                    }
                } else {
                    L.m("pur", "empty");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel(DialogInterface arg0) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

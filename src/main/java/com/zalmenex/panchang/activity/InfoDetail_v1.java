/*
 * Shows one information entry fetched from the server for the kind named by the "Type" extra.
 * onCreate binds the views and starts LoadData, which posts the kind as InfoType off the main
 * thread. On success, onPostExecute fills the image, title, subtitle and description from the
 * first entry of the reply. The close button only finishes the activity.
 */
package com.zalmenex.panchang.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.logging.L;
import com.zalmenex.panchang.utils.PostHelper;
import com.zalmenex.panchang.utils.ProgressHUD;
import com.zalmenex.panchang.utils.UtilsKt;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class InfoDetail_v1 extends Activity {

    private AppCompatTextView des_1,subtitle,name_1;

    private AppCompatImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_detail_v1);

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The kind must be read before the task starts, because doInBackground reads this field
        // from the worker thread.
        forWhatType = getIntent().getStringExtra("Type");
        subtitle = findViewById(R.id.subtitle);
        name_1 = findViewById(R.id.name_1);
        des_1 = findViewById(R.id.des_1);
        image = findViewById(R.id.image);

        new LoadData().execute();
    }

    private String forWhatType;

    private class LoadData extends AsyncTask<String, Void, Boolean> {
        private String responseText = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The HUD opened here is dismissed first thing in onPostExecute, whatever the outcome.
            ProgressHUD.show(InfoDetail_v1.this);
        }

        @Override
        protected Boolean doInBackground(String... para) {
            try {
                HashMap<String, String> post_data = new HashMap<>();
                post_data.put("InfoType",forWhatType);
                PostHelper helper = new PostHelper();
                responseText = helper.performPostCall("https://api.example/public/dashboard/getinfotxt", post_data,InfoDetail_v1.this);
                L.m("res", "res wogsign res " + responseText);
                // A cancelled task or a null reply reports false, so onPostExecute leaves the
                // views as the layout set them.
                if (!isCancelled() && responseText != null)
                    return true;
                else {
                    return false;
                }
            } catch (Exception e) {
                L.error(e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean res) {
            try {
                JSONObject jsonObject;
                ProgressHUD.dismissHUD();
                if (res) {
                    JSONObject s = new JSONObject(responseText);
                    // Any SuccessFlag other than "Y" leaves the views untouched, with no message
                    // shown.
                    if (s.getString("SuccessFlag").equals("Y")) {

                        jsonObject = s.getJSONObject("Details");
                        JSONArray array=jsonObject.getJSONArray("Items");

                        // Only the first entry of Items is shown; an empty array throws here, the
                        // catch below logs it, and the views stay unfilled.
                        if (array.getJSONObject(0).getString("Image").isEmpty()) {
                            image.setVisibility(View.GONE);
                        } else {
                            image.setVisibility(View.VISIBLE);
                            UtilsKt.load(image,array.getJSONObject(0).getString("Image"));
                        }

                        name_1.setText(array.getJSONObject(0).getString("Title"));

                        // An empty subtitle keeps whatever text the layout gives that view.
                        if (!array.getJSONObject(0).getString("SubTitle").isEmpty()) {
                            subtitle.setText(array.getJSONObject(0).getString("SubTitle"));
                        }

                        des_1.setText(array.getJSONObject(0).getString("Description"));

                    }
                }

            } catch (Exception e) {
                // Parse errors and missing keys are only logged, and the HUD is already gone by
                // then.
                L.error(e);
            }
        }
    }


}

/*
 * Plays the mantra audio of one hora from a list and lets the user step through that list. The
 * list reaches the activity in one of two ways: it is passed in the intent, or LoadData fetches it
 * from the server. Either way, loadData then binds the item at index Cpos. playthis builds a fresh
 * MediaPlayer for the bound URL, and a phone state listener pauses and resumes it around calls.
 * Cpos, mp and isPaused are shared by the buttons, the player callbacks and the call listener, so
 * horalist must hold an item at Cpos before loadData runs.
 */
package com.zalmenex.panchang.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.logging.L;
import com.zalmenex.panchang.models.HoraModel;
import com.zalmenex.panchang.utils.NativeUtils;
import com.zalmenex.panchang.utils.PostHelper;
import com.zalmenex.panchang.utils.ProgressHUD;
import com.zalmenex.panchang.utils.UtilsKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayHora extends Activity {

    /**
     * Each read in loadData uses index Cpos, so it must stay within 0 and size minus 1.
     */
    private ArrayList<HoraModel.Item> horalist = new ArrayList<>();
    private final int PERMISSIONS_REQUEST_PHONE_STATE = 5101;
    private ImageView close, imag;
    private int Cpos = 0;

    private MediaPlayer mp;
    private AppCompatImageView play, pause, back, forward;

    private String lat = "";
    private String lon = "";
    private String locationOffset = "";
    private String dateformatted = "";
    private String timeformatted = "";
    private String Url = "";
    private String Significance = "";
    private String YantraImage = "";
    private String horaTimeRange = "";
    private String HoraName = "";
    private String MantraName = "";

    /**
     * These defaults have no leading '#', unlike the values loadData builds from an item.
     */
    private String topColor = "5049bc";
    private String BotColor = "5a73e5";

    private LinearLayout bottom_holder;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped and released, and mp is set to null, so the call listener's null
        // checks skip it from here on. The listener is also unregistered with LISTEN_NONE.
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
        }
        mp = null;
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && phoneStateListener != null) {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playhora);

        close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imag = findViewById(R.id.hora_image);
        forward = findViewById(R.id.forward);
        play = findViewById(R.id.play);
        pause = findViewById(R.id.pause);
        back = findViewById(R.id.back);
        bottom_holder = findViewById(R.id.bottom_holder);
        // Seconds are appended, so a clock of 09:30 becomes "09:30:00" for DeviceTime. These
        // values are only defaults, and the fromHora path overwrites them from the intent.
        timeformatted = NativeUtils.dateFormatter("HH:mm").format(Calendar.getInstance().getTime());
        timeformatted = timeformatted + ":00";
        dateformatted = NativeUtils.dateFormatter("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        lat = UtilsKt.getLocationPref().getLatitude();
        lon = UtilsKt.getLocationPref().getLongitude();
        locationOffset = UtilsKt.getLocationPref().getLocationOffset();

        if (getIntent() != null) {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            // The fromHora path fetches the list and starts at index 1 unless "pos" is given. The
            // fromList path receives the serialized list, starts at 0 and binds at once. With
            // neither flag, nothing is bound and the buttons have no item behind them.
            if (intent.getBooleanExtra("fromHora", false)) {
                isFromPush = true;
                Cpos = intent.getIntExtra("pos", 1);
                dateformatted = intent.getStringExtra("dateformatted");
                timeformatted = intent.getStringExtra("timeformatted");
                new LoadData().execute();
            } else if (intent.getBooleanExtra("fromList", false)) {
                horalist = (ArrayList<HoraModel.Item>) intent.getSerializableExtra("horalist");
                Cpos = intent.getIntExtra("pos", 0);
                loadData();
            }
        }

        // Ringing or off-hook pauses a playing player and sets isPaused, which is what lets
        // CALL_STATE_IDLE resume it.
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        L.m("call", "CALL_STATE_IDLE play again  ---------- ");
                        // Resumes only when the pause came from a call, not after the pause
                        // button or a completed playback.
                        if (isPaused && mp != null) {
                            mp.start();
                            isPaused = false;
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        L.m("call", "CALL_STATE_RINGING   ---------- ");
                        if (mp != null && mp.isPlaying()) {
                            mp.pause();
                            isPaused = true;
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        L.m("call", " call dialing ---------- ");
                        if (mp != null && mp.isPlaying()) {
                            mp.pause();
                            isPaused = true;
                        }
                        break;
                }
            }
        };

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        if (tm != null) {
            // Both checks test the same permission. The listener is registered now when it is
            // already granted, else once the request is granted.
            if (ContextCompat.checkSelfPermission(PlayHora.this, Manifest.permission.READ_PHONE_STATE) == 0 && ContextCompat.checkSelfPermission(PlayHora.this, Manifest.permission.READ_PHONE_STATE) == 0) {
                if (tm != null) {
                    tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            } else {
                this.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSIONS_REQUEST_PHONE_STATE);
            }
        }

        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding pause matters beyond looks, because onPrepared checks its visibility
                // before starting a player that is still preparing.
                pause.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                ProgressHUD.dismissHUD();
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                    isPaused = false;
                }
            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Url starts as "" and turns null only when the bound item's mantra has no URL. In
                // that case a toast is shown instead.
                if (Url != null) {
                    NativeUtils.event("HoraMantra", false);
                    playthis();
                } else {
                    L.t(R.string.str_make_sure_device);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no bound check here. Cpos stays in range only because loadData and
                // onPrepared hide back at index 0 and forward at the last index.
                Cpos--;
                loadData();
            }
        });

        forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cpos++;
                loadData();
            }
        });
    }

    private boolean isPaused = false;
    private PhoneStateListener phoneStateListener;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // A value of 0 is PackageManager.PERMISSION_GRANTED. The listener is registered only for
        // this request code and only when the first result is a grant.
        if (requestCode == PERMISSIONS_REQUEST_PHONE_STATE && grantResults.length > 0 && grantResults[0] == 0 && tm != null) {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void playthis() {
        // Back and forward stay hidden while the player prepares, so Cpos cannot change mid-load.
        // onPrepared shows them again.
        back.setVisibility(View.GONE);
        forward.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        pause.setVisibility(View.VISIBLE);
        ProgressHUD.show(PlayHora.this);
        if (mp != null) {
            L.m("sss", "mp is playing  " + mp.isPlaying());
        }
        try {
            // Any earlier player is stopped and released before the new one is built, so at most
            // one player is held.
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
                mp.release();
            }
            mp = null;
            mp = new MediaPlayer();
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ProgressHUD.dismissHUD();
                    L.m("wid", "onComplete");
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    // Clearing isPaused means a call that ends after playback has finished does
                    // not restart the audio.
                    isPaused = false;
                }
            });

            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ProgressHUD.dismissHUD();
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    isPaused = false;
                    // Returning false makes MediaPlayer also invoke the completion listener after
                    // this one.
                    return false;
                }
            });

            // An IOException from setDataSource reaches the catch below. prepareAsync returns at
            // once, and playback begins in onPrepared.
            mp.setDataSource(Url);
            mp.prepareAsync();
            mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    L.m("wid", "indo " + what);
                    return false;
                }
            });

            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    L.m("sss", "On Prepared Listnere");

                    back.setVisibility(View.VISIBLE);
                    forward.setVisibility(View.VISIBLE);

                    if (Cpos == 0) {
                        back.setVisibility(View.GONE);
                        forward.setVisibility(View.VISIBLE);
                    }
                    // This check runs after the one for index 0, so with a single item (Cpos 0,
                    // size 1) back ends up visible and forward hidden.
                    if (Cpos == horalist.size() - 1) {
                        back.setVisibility(View.VISIBLE);
                        forward.setVisibility(View.GONE);
                    }

                    // only start if the activity still holds a player and pause was not tapped
                    // while it was preparing
                    if (PlayHora.this.mp != null && pause.getVisibility() == View.VISIBLE) {
                        ProgressHUD.dismissHUD();
                        mp.start();
                        isPaused = false;
                    }
                }
            });

        } catch (IOException ex) {
            ex.printStackTrace();
            L.m("sss", "play error" + ex.getMessage());
            ProgressHUD.dismissHUD();
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the screen back in a stopped state, releases any player, and binds the item at Cpos to
     * the views and the Url field.
     */
    private void loadData() {
        back.setVisibility(View.VISIBLE);
        forward.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);
        play.setVisibility(View.VISIBLE);
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
        }
        mp = null;

        try {
            // If reading the colours throws, the error is logged and the previous colour strings
            // stay in use.
            if (horalist.size() > 0) {
                topColor = "#" + horalist.get(Cpos).getTopColorCode();
                BotColor = "#" + horalist.get(Cpos).getBottomColorCode();
            }
        } catch (Exception e) {
            Log.e("Error", e.toString());
        }

        back.setColorFilter(Color.parseColor(topColor));
        forward.setColorFilter(Color.parseColor(topColor));
        pause.setColorFilter(Color.parseColor(topColor));
        play.setColorFilter(Color.parseColor(topColor));
        close.setColorFilter(Color.parseColor(topColor));

        // Only the first mantra of the item is used, so every item needs at least one mantra.
        Url = horalist.get(Cpos).getMantra().get(0).getUrl();
        Significance = horalist.get(Cpos).getSignificance();
        YantraImage = horalist.get(Cpos).getYantraImage();
        horaTimeRange = horalist.get(Cpos).getStartTime() + " - " + horalist.get(Cpos).getEndTime();
        HoraName = horalist.get(Cpos).getHoraName();
        MantraName = horalist.get(Cpos).getMantra().get(0).getName();
        ((TextView) findViewById(R.id.hora_des)).setText(Significance);
        ((TextView) findViewById(R.id.hora_name)).setText(HoraName);
        ((TextView) findViewById(R.id.hora_time)).setText(horaTimeRange);
        ((TextView) findViewById(R.id.mantra)).setText(horalist.get(Cpos).getMantra().get(0).getTitle().toLowerCase());
        ((TextView) findViewById(R.id.mantra_name)).setText(MantraName);

        UtilsKt.load(imag, YantraImage);

        // The "playNow" extra stays on the intent, so playback starts automatically on every call
        // here, including after back and forward.
        if (getIntent().getBooleanExtra("playNow", false)) {
            if (Url != null) {
                playthis();
            } else {
                L.t(R.string.str_make_sure_device);
            }

        }

        // This is the same end-of-list logic as in onPrepared, applied before any playback.
        if (Cpos == 0) {
            back.setVisibility(View.GONE);
            forward.setVisibility(View.VISIBLE);
        }
        if (Cpos == horalist.size() - 1) {
            back.setVisibility(View.VISIBLE);
            forward.setVisibility(View.GONE);
        }

    }

    private final boolean fromWidget = false;
    private final boolean isAnotherHora = false;
    private boolean isFromPush = false;

    @Override
    public void onBackPressed() {
        // When the screen was opened from a notification (fromHora), back clears the task and
        // opens PanchangCalendarActivity in a new one instead of returning.
        if (isFromPush) {
            Intent i = new Intent(PlayHora.this, PanchangCalendarActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void setTintColor(AppCompatImageView imagView, String ColorCode) {
        ImageViewCompat.setImageTintList(imagView, ColorStateList.valueOf(Color.parseColor("#80000000")));
    }


    private class LoadData extends AsyncTask<String, Void, Boolean> {
        String responseText = "";

        @Override
        protected void onPreExecute() {
            // The list is cleared before the fetch, so a failed or empty reply leaves it empty and
            // loadData never runs.
            horalist.clear();
            ProgressHUD.show(PlayHora.this);
        }

        @Override
        protected Boolean doInBackground(String... param) {
            try {
                HashMap<String, String> post_data = new HashMap<>();
                // The location comes from the stored preference read in onCreate. The date and
                // time are either today's values or those passed with the intent.
                post_data.put("DeviceLatitude", lat);
                post_data.put("DeviceLongitude", lon);
                post_data.put("LocationOffset", locationOffset);
                post_data.put("Date", dateformatted);
                post_data.put("DeviceTime", timeformatted);

                PostHelper helper = new PostHelper();
                responseText = helper.performPostCall("https://api.example/public/dashboard/getcombinednotifications", post_data, PlayHora.this);

                if (!isCancelled() && responseText != null) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean res) {
            try {
                ProgressHUD.dismissHUD();
                if (res) {
                    JSONObject s = new JSONObject(responseText);
                    if (s.getString("SuccessFlag").equals("Y")) {
                        JSONObject jsonObject = s.getJSONObject("Details");
                        JSONArray array = jsonObject.getJSONArray("Items");

                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<HoraModel.Item>>(){}.getType();
                        // Gson replaces the list with a new one built from Items. The Cpos taken
                        // from the intent (default 1) must still be below its size when loadData
                        // runs.
                        horalist = gson.fromJson(array.toString(), listType);
                        L.m("listSize", "" + horalist.size());
                        if (horalist.size() != 0) {
                            loadData();
                        }
                    }
                }

            } catch (Exception e) {
                // JSON and parse errors are only logged, so the screen stays unbound with the HUD
                // dismissed.
                L.error(e);
            }
        }

    }

}

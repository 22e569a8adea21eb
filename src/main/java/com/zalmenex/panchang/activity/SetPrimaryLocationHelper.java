/*
 * Lets the user pick a primary location, either the device's current fix or a place chosen in
 * LocationSearchActivity, and saves it. The candidate lat, lon, placeName, locationOffset and
 * timeZoneId fields start from the stored location prefs and are replaced by whichever source
 * reports last. onCreate checks the providers; if one is on, setCurrentLocation either requests
 * permission or goes straight to afterPermission. onActivityResult handles the return from the
 * location settings screen and from the search screen. Confirming writes the candidate to the
 * location prefs, then either restarts at SplashActivity when there is no user token or posts it
 * through StorePrimaryLoc and opens the calendar.
 */
package com.zalmenex.panchang.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.base.BaseActivity;
import com.zalmenex.panchang.logging.L;
import com.zalmenex.panchang.utils.GetUTC;
import com.zalmenex.panchang.utils.LocationSearchActivity;
import com.zalmenex.panchang.utils.MyLocation;
import com.zalmenex.panchang.utils.NativeUtils;
import com.zalmenex.panchang.utils.PostHelper;
import com.zalmenex.panchang.utils.ProgressHUD;
import com.zalmenex.panchang.utils.UtilsKt;

import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class SetPrimaryLocationHelper extends BaseActivity {


    /**
     * Prefs file in which FLAG_HELPER_SCREENS is set to true whenever the user presses the confirm
     * button.
     */
    private SharedPreferences mUserRegPref;
    /**
     * Request code for the runtime permission prompt; onRequestPermissionsResult only acts on this
     * value.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 5101;
    /**
     * Two panels that are never both visible: enable_location shows while both location providers
     * are off, and setlocation shows otherwise or after "not now".
     */
    private FrameLayout enable_location, setlocation;
    private TextView tv_turn_location, loc_not_now, tv_current_city, city_name, set_primary_loc;
    private MyLocation myLocation;
    /**
     * Candidate location shared by every callback; it is what the confirm button saves.
     */
    private String lat, lon, locationOffset, placeName, timeZoneId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setprimary_location);

        enable_location = findViewById(R.id.enable_location);
        setlocation = findViewById(R.id.setlocation);

        mUserRegPref = getSharedPreferences("USER_REGISTERATION", Context.MODE_PRIVATE);

        city_name = findViewById(R.id.city_name);
        set_primary_loc = findViewById(R.id.set_primary_loc);
        TextView change_loc = findViewById(R.id.ch_loc);
        change_loc.setText(Html.fromHtml(UtilsKt.getPrefs().getLanguagePrefs().getStr_change_underline()));
        TextView tv_set_primary = findViewById(R.id.tv_set_primary);
        tv_set_primary.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_enable_loc());

        // Seeding from the stored prefs means that confirming without picking anything saves the
        // current location again, and an empty stored latitude blocks confirming.
        placeName = UtilsKt.getLocationPref().getLocationName();
        lat = UtilsKt.getLocationPref().getLatitude();
        lon = UtilsKt.getLocationPref().getLongitude();
        locationOffset = UtilsKt.getLocationPref().getLocationOffset();
        timeZoneId  = UtilsKt.getLocationPref().getTimeZone();

        // Must run after enable_location, setlocation and city_name are bound, because it toggles
        // the panels and may start a fix whose callback writes city_name.
        checkLocationIsTurnedOn();

        tv_turn_location = findViewById(R.id.turn_location);
        loc_not_now = findViewById(R.id.loc_not_now);
        tv_current_city = findViewById(R.id.tv_current_city);

        tv_turn_location.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_turn_on_location_service());
        loc_not_now.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_not_now());
        tv_current_city.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_current_location());
        set_primary_loc.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_set_primary_location());

        findViewById(R.id.turn_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1010 makes onActivityResult check the providers again when the user
                // comes back from the settings screen.
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1010);
            }
        });
        findViewById(R.id.loc_not_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only swaps the panels; no fix is requested, and the user can still change the
                // place by search.
                enable_location.setVisibility(View.GONE);
                setlocation.setVisibility(View.VISIBLE);
            }
        });

        change_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(SetPrimaryLocationHelper.this, LocationSearchActivity.class);
                    // Request code 1 is the one onActivityResult treats as a search result.
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    L.m("res", "error:2 " + e.getMessage());
                }
            }
        });

        set_primary_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before validation, so it is true even when the empty-latitude
                // check below rejects the confirm.
                mUserRegPref.edit().putBoolean("FLAG_HELPER_SCREENS", true).apply();

                // Only lat is validated; for a null or blank lat a toast is shown and nothing is
                // saved.
                if (lat != null && !lat.trim().isEmpty()) {

                        // Saves a chosen location with enabled false, unlike afterPermission,
                        // which sets it true; timeZoneId is not written here but by the GetUTC
                        // callback.
                        UtilsKt.getLocationPref().setUpdateTimeStamp(0L);
                        UtilsKt.getLocationPref().setEnabled(false);
                        UtilsKt.getLocationPref().setLatitude(lat);
                        UtilsKt.getLocationPref().setLongitude(lon);
                        UtilsKt.getLocationPref().setLocationOffset(locationOffset);
                        UtilsKt.getLocationPref().setLocationName(placeName);
                    
                        // With an empty token, no server call is made; otherwise StorePrimaryLoc
                        // reads back the prefs just written above and sends them.
                        if (NativeUtils.getUserToken().trim().length() == 0) {
                            Intent intent = new Intent(getBaseContext(), SplashActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            new StorePrimaryLoc().execute();
                        }

                }
                else {
                    L.t(getResources().getString(R.string.str_must_choose_place));
                }
            }
        });
    }

    /**
     * Decides from the live permission state rather than grantResults; if either fine or coarse
     * access is held, the fix starts. If neither is held, a dialog that cannot be dismissed and
     * has only an OK button sends the user to the place search.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION:
                if (ContextCompat.checkSelfPermission(SetPrimaryLocationHelper.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(SetPrimaryLocationHelper.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(SetPrimaryLocationHelper.this);

                        builder.setTitle(UtilsKt.getPrefs().getLanguagePrefs().getStr_set_location());

                        builder.setMessage(UtilsKt.getPrefs().getLanguagePrefs().getStr_choose_your_location())
                                .setCancelable(false)
                                .setNeutralButton(UtilsKt.getPrefs().getLanguagePrefs().getStr_ok(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        try {
                                            Intent intent = new Intent(SetPrimaryLocationHelper.this, LocationSearchActivity.class);
                                            startActivityForResult(intent, 1);
                                        } catch (Exception e) {
                                            L.m("Error", e.getMessage());
                                        }
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {

                        afterPermission();
                    }


                } else {

                    afterPermission();
                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Checked before the result code because the settings screen is started for a result
            // but the return from it is not RESULT_OK.
            if (requestCode == 1010) {
                checkLocationIsTurnedOn();
            }

            if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                // Offline no time-zone lookup can give a searched place its offset, so the place
                // is not taken and the previous one stays with its own offset.
                if (!NativeUtils.isDeveiceConnected(SetPrimaryLocationHelper.this)) {
                    L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_make_sure_device());
                    return;
                }
                // Without a PLACE extra the earlier candidate stays, and city_name below shows the
                // earlier name again.
                if (data.hasExtra("PLACE")) {
                    placeName = data.getStringExtra("PLACE");
                    lat = data.getStringExtra("LATITUDE");
                    lon = data.getStringExtra("LONGITUDE");
                }
                city_name.setText(placeName);
                if (NativeUtils.isDeveiceConnected(SetPrimaryLocationHelper.this)) {
                    // An empty lat skips the lookup, leaving the shown name with no offset or time
                    // zone saved for it.
                    if (lat.length() != 0) {

                        // GetUTC works out the offset and zone for the current date; Success
                        // writes the fields lat, lon and placeName, not its own latitude,
                        // longitude and place arguments.
                        new GetUTC(SetPrimaryLocationHelper.this, new Date(),lat, lon, placeName, new GetUTC.CompletionHandler() {
                            @Override
                            public void Success(String latitude, String longitude, String place, String locOffset, String timeZoneId) {
                                try {

                                    // Kept in the fields as well, so a later confirm saves the
                                    // offset matching this searched place.
                                    SetPrimaryLocationHelper.this.locationOffset = locOffset;
                                    SetPrimaryLocationHelper.this.timeZoneId = timeZoneId;
                                        UtilsKt.getLocationPref().setUpdateTimeStamp(0L);
                                        UtilsKt.getLocationPref().setEnabled(false);
                                        UtilsKt.getLocationPref().setLatitude(lat);
                                        UtilsKt.getLocationPref().setLongitude(lon);
                                        UtilsKt.getLocationPref().setLocationOffset(locOffset);
                                        UtilsKt.getLocationPref().setLocationName(placeName);
                                        UtilsKt.getLocationPref().setTimeZone(timeZoneId);

                                } catch (Exception e) {
                                    L.error(e);
                                }
                            }
                        }).execute();

                    }
                }
            }
        } catch (Exception e) {
            L.error(e);
        }

    }

    /**
     * Each provider is queried on its own, and an exception while querying counts as that provider
     * being off.
     */
    private void checkLocationIsTurnedOn() {
        boolean gps, network = false;
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            gps = false;
            L.error(e);
        }
        try {
            network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            network = false;
            L.error(e);
        }

        // For example, with GPS off and network on, the condition is false, so setlocation is
        // shown and a fix is attempted.
        if (!gps && !network) {
            // notify user
            enable_location.setVisibility(View.VISIBLE);
            setlocation.setVisibility(View.GONE);
        } else {
            enable_location.setVisibility(View.GONE);
            setlocation.setVisibility(View.VISIBLE);

            setCurrentLocation();
        }
    }

    private void setCurrentLocation() {
        // Either permission is enough to go on; both are requested only when neither is held.
        if (ContextCompat.checkSelfPermission(SetPrimaryLocationHelper.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(SetPrimaryLocationHelper.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(SetPrimaryLocationHelper.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);


            } else {
                afterPermission();
            }


        } else {

            afterPermission();
        }
    }

    /**
     * Shows a progress HUD, asks MyLocation for a fix and, on success, geocodes it and stores it
     * as an enabled device location.
     */
    private void afterPermission() {
        ProgressHUD.show(SetPrimaryLocationHelper.this);
        MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
            @Override
            public void gotLocation(Location location) {
                //Got the location!
                ProgressHUD.dismissHUD();

                // A null fix, or a finishing activity, ends the lookup here; the user can still
                // search for a place.
                if ((location == null) || isFinishing()) {
                    // A null fix, or a finishing activity, ends the lookup here; the user can
                    // still search for a place.
                    return;
                } else {
                    // Coordinates replace the candidate before the geocode returns, so a confirm
                    // in between saves the new coordinates with the older place name.
                    lat = String.valueOf(location.getLatitude());
                    lon = String.valueOf(location.getLongitude());

                    new NativeUtils.GetGeoPlaceName(SetPrimaryLocationHelper.this, lat, lon, new NativeUtils.OnTaskCompleted() {
                        @Override
                        public void onTaskCompleted(String address) {
                            placeName = address;
                            // The name is saved here, before the rest of the fields, which are
                            // written in the runOnUiThread block below.
                            UtilsKt.getLocationPref().setLocationName(placeName);

                            runOnUiThread(() -> {
                                // A device fix takes the device's own offset and default zone
                                // instead of a GetUTC lookup, as the user is at that place.
                                locationOffset = NativeUtils.getDeviceOffset();
                                System.out.println(":// afterPermission lat " + lat);
                                System.out.println(":// afterPermission lon " + lon);
                                System.out.println(":// afterPermission placeName " + placeName);

                                    // enabled is true only on this path; the search and confirm
                                    // paths store false.
                                    UtilsKt.getLocationPref().setEnabled(true);
                                    UtilsKt.getLocationPref().setLatitude(lat);
                                    UtilsKt.getLocationPref().setLongitude(lon);
                                    UtilsKt.getLocationPref().setLocationName(placeName);
                                    UtilsKt.getLocationPref().setLocationOffset(locationOffset);
                                    UtilsKt.getLocationPref().setTimeZone(TimeZone.getDefault().getID());
                                city_name.setText(placeName);
                            });
                        }
                    });
                }
            }
        };

        myLocation = new MyLocation();
        // A false return means no fix will be delivered through locationResult, so the HUD is
        // dismissed here. If GPS is off, the user is offered the settings screen with request
        // 1010; otherwise only a toast is shown.
        if (!myLocation.getLocation(SetPrimaryLocationHelper.this, locationResult)) {
            ProgressHUD.dismissHUD();
            LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
            boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (!enabled) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SetPrimaryLocationHelper.this);
                builder.setMessage(UtilsKt.getPrefs().getLanguagePrefs().getStr_please_enable_gps())
                        .setCancelable(false)
                        .setPositiveButton(UtilsKt.getPrefs().getLanguagePrefs().getStr_yes(), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1010);
                            }
                        })
                        .setNegativeButton(UtilsKt.getPrefs().getLanguagePrefs().getStr_no(), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
                // Declining just cancels the dialog, which leaves the screen on the place search.
                final AlertDialog alert = builder.create();
                alert.show();
            } else {
                L.t(UtilsKt.getPrefs().getLanguagePrefs().getStr_please_enable_gps());
            }
        }

    }

    @Override
    protected void onStop() {
        // Cancels the pending fix timer and drops the reference, so a late fix does not start
        // geocoding on a stopped screen; onDestroy repeats this, and the null check makes the
        // second call do nothing.
        if (myLocation != null) {
            myLocation.cancelTimer();
            myLocation = null;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (myLocation != null) {
            myLocation.cancelTimer();
            myLocation = null;
        }
        super.onDestroy();
    }

    /**
     * Sends the saved primary location to the server in the background, then opens the calendar as
     * a new task.
     */
    private class StorePrimaryLoc extends AsyncTask<String, Void, Boolean> {

        private String plat,pplace,plon,plocOff;

        @Override
        public void onPreExecute() {

            // Read on the UI thread from the prefs the confirm handler has just written, so the
            // post sends the saved values rather than the activity's fields.
            plat = UtilsKt.getLocationPref().getLatitude();
            plon = UtilsKt.getLocationPref().getLongitude();
            plocOff = UtilsKt.getLocationPref().getLocationOffset();
            pplace = UtilsKt.getLocationPref().getLocationName();

            ProgressHUD.show(SetPrimaryLocationHelper.this);
        }

        @Override
        protected Boolean doInBackground(String... param) {

            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("LocationOffset", plocOff);
                map.put("Latitude", plat);
                map.put("Longitude", plon);
                map.put("Place", pplace);
                // The user token goes with the form; this task only starts when the token is
                // non-empty.
                map.put("UserToken", NativeUtils.getUserToken());

                PostHelper requestHandler = new PostHelper();
                // The response is not read; any exception from the call is logged and ignored.
                requestHandler.performPostCall("https://api.calendar-app.example/public/profile/updateprimarylocation", map, SetPrimaryLocationHelper.this);

            } catch (Exception e) {
                L.error(e);
            }
            // Always null, and onPostExecute does not look at it, so the calendar opens whether or
            // not the post succeeded.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean response) {
            super.onPostExecute(response);
            ProgressHUD.dismissHUD();

                // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the calendar does
                // not return to this screen; finish() ends this screen as well.
                Intent intent = new Intent(SetPrimaryLocationHelper.this, PanchangCalendarActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();

        }
    }

}

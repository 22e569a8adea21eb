/*
 * Gathers the app's shared static helpers: a referral share sheet, preference-backed getters and
 * setters, connectivity and device checks, fonts, gradient backgrounds, JSON list conversion,
 * analytics events, reverse geocoding and local notification scheduling. Most preference helpers
 * read and write one SharedPreferences file, "USER_REGISTERATION", through the application
 * instance from App.Companion, so a value set by any caller is seen by every later reader. The
 * referral and analytics helpers combine the user token from that file with the email from UtilsKt
 * prefs. setLocalNotifications is the main flow: it fetches the current notification slots over
 * Retrofit at most once per six hours, stores them, then shows or schedules an alarm for each slot
 * plus one final alarm flagged to fetch data again.
 */
package com.zalmenex.panchang.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.activity.HoraListActivity;
import com.zalmenex.panchang.activity.PanchangCalendarActivity;
import com.zalmenex.panchang.activity.SplashActivity;
import com.zalmenex.panchang.logging.L;
import com.zalmenex.panchang.models.Models;
import com.zalmenex.panchang.retrofit.PostRetrofit;
import com.zalmenex.panchang.service.AlarmReceiver;
import com.briravik.android.Heap;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.SharingHelper;
import io.branch.referral.util.LinkProperties;
import io.branch.referral.util.ShareSheetStyle;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Silences deprecation warnings for the older platform APIs used below, such as
 * Resources.getDrawable, View.setBackgroundDrawable, NetworkInfo and AsyncTask.
 */
@SuppressWarnings("deprecation")
public class NativeUtils {

    /**
     * Process-wide mutable value that starts empty; nothing in this class assigns it, so readers
     * see "" until some other caller sets it.
     */
    public static String GOOGLE_ADID = "";


    /**
     * Opens the Branch share sheet for a referral link that carries the current user's name, email
     * and token as metadata. Any exception from building or showing the sheet is logged and
     * swallowed, so callers get no signal of failure.
     */
    public static void genLink(Activity activity){
        try{
            // The metadata is read from prefs on every call, so the link always reflects the
            // profile name, email and token stored at the moment of sharing.
            BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                    .setTitle("Check out the Astro Compass app")
                    .setContentDescription("Hi, l’ve been using this amazing app called Astro Compass which is the most comprehensive Jyotish (Vedic Astrology) platform - I think you’d like it, try it out and see for yourself.")
                    .setContentImageUrl("https://astrocompass.example/images/content/landing/logo.png")
                    .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                    .addContentMetadata("referredByName",UtilsKt.getPrefs().getMasterProfileName() )
                    .addContentMetadata("referredByEmail",UtilsKt.getPrefs().getEmailId() )
                    .addContentMetadata("referredByUserToken", getUserToken());

            // The campaign name embeds the sharer's email, which lets referral links be grouped
            // per user; the desktop URL is where the link leads on a desktop browser.
            LinkProperties linkProperties=new LinkProperties()
                    .setCampaign("Referrals - Email = "+UtilsKt.getPrefs().getEmailId())
                    .addControlParameter("$desktop_url", "https://astrocompass.example/");

            // The title and message here fill the sheet itself, while the IChannelProperties below
            // supply the text sent through each chosen channel; both currently hold the same
            // wording.
            ShareSheetStyle shareSheetStyle =
            new ShareSheetStyle(activity, "Check out the Astro Compass app",
                    "Hi, l’ve been using this amazing app called Astro Compass which is the most comprehensive Jyotish (Vedic Astrology) platform - I think you’d like it, try it out and see for yourself. ")
                    .setCopyUrlStyle(activity.getResources().getDrawable(android.R.drawable.ic_menu_send), "Copy",
                            "Added to clipboard")
                    .setMoreOptionStyle(activity.getResources().getDrawable(android.R.drawable.ic_menu_more), "Show more")
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.WHATS_APP)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK_MESSENGER)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.INSTAGRAM)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.TWITTER)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.EMAIL)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.MESSAGE)
                    .setAsFullWidthStyle(true)
                    .setSharingTitle("Refer");

            // All four listener callbacks are empty, so nothing is recorded when the sheet opens,
            // closes or a link is shared.
            branchUniversalObject.showShareSheet(activity,
                    linkProperties,
                    shareSheetStyle
                    ,new Branch.BranchLinkShareListener() {
                        @Override
                        public void onShareLinkDialogLaunched() {
                        }
                        @Override
                        public void onShareLinkDialogDismissed() {
                        }
                        @Override
                        public void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError error) {
                        }

                        @Override
                        public void onChannelSelected(String channelName) {
                        }
                    }, new Branch.IChannelProperties() {
                @Override
                public String getSharingTitleForChannel(String channel) {
                    // Returns the same title and message for every channel, so the channel
                    // argument is ignored.
                    return "Check out the Astro Compass app";
                }
                @Override
                public String getSharingMessageForChannel(String channel) {
                    return "Hi, l’ve been using this amazing app called Astro Compass which is the most comprehensive Jyotish (Vedic Astrology) platform - I think you’d like it, try it out and see for yourself.";
                }
            }
            );

        } catch (Exception e){
            // Errors go to the app logger rather than the caller.
            L.error(e);
        }
    }

    /**
     * Reads the device's Settings.Secure ANDROID_ID through the application's content resolver.
     */
    public static String getAndroidID() {
        String androidId = Settings.Secure.getString(App.Companion.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Maps a null result to "" so callers can concatenate or compare without a null check.
        if (androidId == null) {
            return "";
        }
        return androidId;
    }

    /**
     * Every token and flag accessor below shares the "USER_REGISTERATION" file opened with mode 0,
     * which is MODE_PRIVATE; each getter returns its default when the key was never written.
     */
    public static String getPushToken(){
        return App.Companion.getApp().getSharedPreferences("USER_REGISTERATION", 0).getString("pushtoken", "");
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously, so a
     * getter called right after sees the new value even before the write finishes.
     */
    public static void setPushToken(String pushToke){
        App.Companion.getApp().getSharedPreferences("USER_REGISTERATION", 0)
                .edit().putString("pushtoken", pushToke).apply();
    }

    /**
     * Returns "" until setUserToken has run; genLink, event and heapEventForBranchEvent all send
     * this value, so they send an empty token before registration.
     */
    public static String getUserToken() {
        return App.Companion.getApp().getSharedPreferences("USER_REGISTERATION", 0).getString("UserToken", "");
    }

    public static void setUserToken(String token) {
        App.Companion.getApp().getSharedPreferences("USER_REGISTERATION", 0)
                .edit().putString("UserToken", token).apply();
    }

    /**
     * Defaults to "north" when nothing was stored; setNorthOrSouth accepts any string, so readers
     * must handle values other than "north" or "south".
     */
    public static String getNorthOrSouth() {
        return App.Companion.getApp().getSharedPreferences("USER_REGISTERATION", 0).getString("NorthOrSouth", "north");
    }

    public static void setNorthOrSouth(String northOrSouth) {
        App.Companion.getApp().getSharedPreferences("USER_REGISTERATION", 0)
                .edit().putString("NorthOrSouth", northOrSouth).apply();
    }


    /**
     * Defaults to true, so outer planets count as enabled until setOuterPlanets(false) is stored.
     */
    public static boolean getOuterPlanets() {
        return App.Companion.getApp().getSharedPreferences("USER_REGISTERATION", 0).getBoolean("setOuterPlanets", true);
    }

    public static void setOuterPlanets(boolean isEnabled) {
        App.Companion.getApp().getSharedPreferences("USER_REGISTERATION", 0)
                .edit().putBoolean("setOuterPlanets", isEnabled).apply();
    }



    /**
     * Defaults to true, so the true-node option counts as enabled until it is turned off
     * explicitly.
     */
    public static boolean getTrueNode() {
        return App.Companion.getApp().getSharedPreferences("USER_REGISTERATION", 0).getBoolean("setTrueNode", true);
    }


    public static void setTrueNode(boolean isEnabled) {
        App.Companion.getApp().getSharedPreferences("USER_REGISTERATION", 0)
                .edit().putBoolean("setTrueNode", isEnabled).apply();
    }


    /**
     * Returns "" when no channel id has been saved.
     */
    public static String getChannelId() {
        return App.Companion.getApp().getSharedPreferences("USER_REGISTERATION", 0).getString("ChannelId", "");
    }

    public static void setChannelId(String channelId) {
        App.Companion.getApp().getSharedPreferences("USER_REGISTERATION", 0)
                .edit().putString("ChannelId", channelId).apply();
    }

    /**
     * Stored under the literal key "getLocalPushToken"; renaming that key would make previously
     * saved tokens unreadable.
     */
    public static String getLocalPushToken() {
        return App.Companion.getApp().getSharedPreferences("USER_REGISTERATION", 0).getString("getLocalPushToken", "");
    }

    public static void setLocalPushToken(String token) {
        App.Companion.getApp().getSharedPreferences("USER_REGISTERATION", 0)
                .edit().putString("getLocalPushToken", token).apply();
    }


    /**
     * Returns the device's UTC offset in whole seconds as a string, for the current instant, so
     * daylight saving in effect now is included.
     */
    public static String getDeviceOffset(){
        TimeZone tz =TimeZone.getDefault();
        // getOffset returns milliseconds, divided here by 1000; for example UTC+5:30 gives
        // 19800000 ms, which becomes "19800", and UTC-5 gives "-18000".
        return tz.getOffset(new Date().getTime()) / 1000 + "";
    }


    /**
     * Reports whether the active network is connected or still connecting; a missing
     * ConnectivityManager, no active network or any exception all yield false.
     */
    public static boolean isDeveiceConnected(Context context){
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // isConnectedOrConnecting is also true while a link is still being set up, so a
                // true result does not guarantee that data can flow yet.
                return (activeNetwork != null) && activeNetwork.isConnectedOrConnecting();
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    /**
     * Same check as the Context overload, using the application context so callers without an
     * Activity or Context can use it.
     */
    public static boolean isDeveiceConnected(){
        try {
            ConnectivityManager cm = (ConnectivityManager) App.Companion.getApp()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                return (activeNetwork != null) && activeNetwork.isConnectedOrConnecting();
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Formats the current time with a 12-hour "hh" pattern and no AM/PM marker, so 15:04:05 and
     * 03:04:05 both come out as "03:04:05".
     */
    public  static String getDeviceTime(){
        SimpleDateFormat sdf = NativeUtils.dateFormatter("hh:mm:ss");
        return sdf.format(new Date());
    }


    /**
     * Builds a one-line device summary from the Build constants, each part prefixed by a label and
     * a leading space.
     */
    public static String getDeviceInfo(){
        StringBuilder builder = new StringBuilder();
        String buildId = Build.ID;
        // An empty build ID is left out entirely, with no label.
        if (buildId.length() > 0) {
            builder.append(" Build ID: ");
            builder.append(buildId);
        }

        String buildVersion = Build.VERSION.RELEASE;
        // When the release string is empty, "1.0" is appended with no label or space before it.
        if (buildVersion.length() > 0) {
            builder.append(" Build VERSION: ");
            builder.append(buildVersion);
        } else {
            builder.append("1.0");
        }

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // startsWith is case-sensitive: manufacturer "acme" with model "acme X1" gives " MODEL :
        // Acme X1", while model "Z5" gives " MODEL : Acme Z5" with the manufacturer prepended.
        if (model.startsWith(manufacturer)) {
            builder.append(" MODEL : ");
            builder.append(capitalize(model));
        } else {
            builder.append(" MODEL : ");
            builder.append(capitalize(manufacturer) + " " + model);
        }

        return builder.toString();
    }

    /**
     * Upper-cases only the first character and leaves the rest as is, so "acme corp" becomes "Acme
     * corp"; null or empty input returns "".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    /**
     * Each font helper loads a bundled font resource through ResourcesCompat.getFont with the
     * application context, on every call.
     */
    public static Typeface helvaticaLight() {
        return ResourcesCompat.getFont(App.Companion.getApp(), R.font.hel_light);
    }

    public static Typeface helvaticaRegular() {
        return ResourcesCompat.getFont(App.Companion.getApp(), R.font.hel_regular);
    }

    public static Typeface helvaticaMedium() {
        return ResourcesCompat.getFont(App.Companion.getApp(), R.font.hel_medium);
    }

    public static Typeface helvaticaBold() {
        return ResourcesCompat.getFont(App.Companion.getApp(), R.font.hel_bold);
    }



    /**
     * Callback through which the geocoding helpers deliver either a place name or the fallback
     * text "Location Name Not Available".
     */
    public interface OnTaskCompleted{
        void onTaskCompleted(String title);
    }

    /**
     * Fills the view's background with a top-to-bottom two-color gradient and square corners.
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as a
     * color without its leading '#'.
     */
    public static void TopcustomGradientView(View view, String startColor, String endColor){
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {Color.parseColor(startColor),Color.parseColor(endColor)});
        gd.setShape(GradientDrawable.RECTANGLE);
        float radii = 0;
        // setCornerRadii takes eight values, an x and y radius for each of the four corners, in
        // pixels; all zero keeps the corners square.
        gd.setCornerRadii(new float[]{radii,radii,radii,radii,radii,radii,radii,radii});

        // A null view is ignored here, though the gradient is still built first.
        if(view!=null)
            view.setBackgroundDrawable(gd);
    }

    /**
     * Same as TopcustomGradientView but horizontal, with startColor on the right fading to
     * endColor on the left, and 20-pixel rounded corners; a null view throws here.
     */
    public static void RightToLeftcustomGradientView(View view, String startColor, String endColor){
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                new int[] {Color.parseColor(startColor),Color.parseColor(endColor)});
        gd.setShape(GradientDrawable.RECTANGLE);
        // 20 is in raw pixels, not dp, so the rounding looks smaller on denser screens.
        float radii = 20;
        gd.setCornerRadii(new float[]{radii,radii,radii,radii,radii,radii,radii,radii});
        view.setBackgroundDrawable(gd);
    }


    /**
     * The right-to-left gradient again, with square corners, as the zero radius shows.
     */
    public static void RightToLeftcustomGradientViewWOC(View view, String startColor, String endColor){
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                new int[] {Color.parseColor(startColor),Color.parseColor(endColor)});
        gd.setShape(GradientDrawable.RECTANGLE);
        float radii = 0;
        gd.setCornerRadii(new float[]{radii,radii,radii,radii,radii,radii,radii,radii});
        view.setBackgroundDrawable(gd);
    }


    /**
     * Wraps a list of string maps as {"items": [ {...}, ... ]}, the layout convertToArrayList
     * reads back. An empty list gives {"items": []}; errors are printed and whatever was built so
     * far is returned.
     */
    public static JSONObject convertToJson(ArrayList<HashMap<String, String>> listdata) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jArray = new JSONArray();
            for (int i = 0; i < listdata.size(); i++) {
                // Each map becomes its own JSONObject, so keys map one to one onto JSON fields.
                JSONObject json_obj = new JSONObject(listdata.get(i));
                jArray.put(json_obj);
            }
            jsonObject.put("items", jArray);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Reverses convertToJson: parses strData, reads the "items" array and turns each object into a
     * HashMap of string values. On malformed input, a missing "items" key or any parse error, the
     * stack trace is printed and the items parsed so far are returned, possibly none.
     */
    public static ArrayList<HashMap<String, String>> convertToArrayList(String strData) {

        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        try {
            JSONObject jsonObj = new JSONObject(strData);
            JSONArray jArray = jsonObj.getJSONArray("items");
            HashMap<String, String> map = null;
            if (jArray != null) {
                // getJSONArray throws rather than returning null, so this branch runs whenever
                // parsing got this far.
                map = new HashMap<String, String>();
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject oneObject = jArray.getJSONObject(i);
                    for (int j = 0; j < oneObject.names().length(); j++) {
                        // getString turns non-string values into text, so a number 5 is stored as
                        // "5" and a boolean as "true".
                        map.put(oneObject.names().getString(j), oneObject.getString(oneObject.names().getString(j)));
                    }
                    list.add(map);
                    // A fresh map for each item keeps list entries independent; reusing one map
                    // would make every entry alias the same object holding the last item's values.
                    map = new HashMap<String, String>();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Opens the Play Store page for packageName using the market: scheme, which the store app
     * handles.
     */
    public static void redirectToPlayStore(Context context, String packageName){
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException ex) {
            // When no app handles market: links, startActivity throws ActivityNotFoundException
            // and the web URL for the same listing is opened in a browser instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }



    /**
     * Sends a Heap analytics event tagged with platform, user token, email and a PAID/FREE
     * purchase marker; any failure is logged and not rethrown.
     */
    public static void event(String eventname, boolean isPaid){
        try {
            Map<String, String> properties = new HashMap<String, String>();
            properties.put("PLATFORM", "Android");
            properties.put("USER_TOKEN",  getUserToken());
            properties.put("EMAIL",  UtilsKt.getPrefs().getEmailId());
            // isPaid only selects the PURCHASED value: true sends "PAID", false sends "FREE".
            if(isPaid)
                properties.put("PURCHASED",  "PAID");
            else
                properties.put("PURCHASED",  "FREE");

            Heap.track(eventname, properties);
        } catch (Exception e){
            L.error(e);
        }
    }




    /**
     * Sends a Heap event with the same identity properties as event, plus REFERRED_BY carrying
     * whatever referrer string the caller passes, with no purchase marker.
     */
    public static void heapEventForBranchEvent(String eventname, String referredby){
        try {
            Map<String, String> properties = new HashMap<String, String>();
            properties.put("PLATFORM", "Android");
            properties.put("USER_TOKEN",  getUserToken());
            properties.put("EMAIL",  UtilsKt.getPrefs().getEmailId());
            properties.put("REFERRED_BY",  referredby);

            Heap.track(eventname, properties);
        } catch (Exception e){
            L.error(e);
        }
    }



    /**
     * Returns chart codes in a fixed order: "D1" first, then "SUN", "MOON" and "BHAVACHALIT" only
     * when isParasharan is true, then fifteen "D" codes from D2 to D60. That gives 16 entries when
     * the flag is false and 19 when it is true; a new list is built on each call.
     */
    public static ArrayList<String> getChartTypes(boolean isParasharan){
        ArrayList<String> chartTypes=new ArrayList<>();
        chartTypes.add("D1");
        if(isParasharan) {
            chartTypes.add("SUN");
            chartTypes.add("MOON");
            chartTypes.add("BHAVACHALIT");
        }
        chartTypes.add("D2");
        chartTypes.add("D3");
        chartTypes.add("D4");
        chartTypes.add("D7");
        chartTypes.add("D9");
        chartTypes.add("D10");
        chartTypes.add("D12");
        chartTypes.add("D16");
        chartTypes.add("D20");
        chartTypes.add("D24");
        chartTypes.add("D27");
        chartTypes.add("D30");
        chartTypes.add("D40");
        chartTypes.add("D45");
        chartTypes.add("D60");
        return chartTypes;
    }



    /**
     * True only for the two listed ids, compared exactly and case-sensitively; a null profileId
     * throws NullPointerException.
     */
    public static boolean isDefaultProfileId(String profileId){
        return profileId.equals("KM3GTIV") || profileId.equals("I4HUYO1");
    }


    /**
     * Fixes Locale.US so digits and month or day names do not change with the device language. A
     * new formatter is returned each time because SimpleDateFormat is not thread-safe.
     */
    public static SimpleDateFormat dateFormatter(String pattern){
        return new SimpleDateFormat(pattern, Locale.US);
    }


    /**
     * Reverse-geocodes a latitude and longitude given as strings, taking the first address and
     * reporting its place name through OnTaskCompleted on the main thread. Call execute() once;
     * AsyncTask runs doInBackground on a worker thread and then onPostExecute on the UI thread.
     */
    public static class GetGeoCode extends AsyncTask<Void, Void, Void> {
        Context context;
        List<Address> addresses;
        private String name, Latitude, Longitude;
        Geocoder geocoder;
        Exception failure;
        private OnTaskCompleted listener;

        /**
         * Only stores the inputs; the lookup starts when the task is executed.
         */
        public GetGeoCode(Context context, String latitude, String longitude, OnTaskCompleted listener) {
            this.context = context;
            Latitude = latitude;
            Longitude = longitude;
            this.listener = listener;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The lookup runs off the main thread; a failure is kept for onPostExecute to report.
            geocoder = new Geocoder(context, Locale.getDefault());
            try {
                // Double.valueOf throws NumberFormatException for non-numeric strings; that is
                // stored in failure along with Geocoder errors such as IOException when the
                // service is unavailable.
                addresses = geocoder.getFromLocation(Double.valueOf(Latitude), Double.valueOf(Longitude), 1);
            } catch (Exception e) {
                failure = e;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            try {
                // Rethrowing the stored exception on the UI thread sends a background failure into
                // the catch blocks below, so the listener gets the fallback text there.
                if (failure != null) throw failure;
                // The name is chosen in order: locality (city), then sub-locality, then admin area
                // (state). For an address with locality null, sub-locality "Bandra" and admin area
                // "Maharashtra", the listener receives "Bandra".
                if (addresses != null && addresses.size() > 0) {
                    String subLocality= addresses.get(0).getSubLocality();
                    String cityName = addresses.get(0).getLocality();
                    String state = addresses.get(0).getAdminArea();
                    System.out.println(":// address list cityName " + cityName);
                    // When the address list is empty or all three fields are blank, no branch
                    // matches and the listener is never called, so callers must not wait on it.
                    if (cityName != null && cityName.length() != 0) {
                        listener.onTaskCompleted(cityName);
                    } else if (subLocality != null && subLocality.length() != 0) {
                        listener.onTaskCompleted(subLocality);
                    } else if (state != null && state.length() != 0) {
                        listener.onTaskCompleted(state);
                    }
                }
            } catch (IOException e) {
                // Both catch blocks give the same fallback text, so the listener is told of a
                // failure on every thrown path.
                listener.onTaskCompleted("Location Name Not Available");
                e.printStackTrace();
            } catch (Exception e){
                listener.onTaskCompleted("Location Name Not Available");
                e.printStackTrace();
            }
        }
    }



    /**
     * Performs the same lookup and name choice as GetGeoCode, but inside the constructor on the
     * caller's thread. The listener is called before the constructor returns, and
     * Geocoder.getFromLocation may block while it queries.
     */
    public static class GetGeoPlaceName {
        Context context;
        List<Address> addresses;
        private String name, Latitude, Longitude;
        Geocoder geocoder;
        private OnTaskCompleted listener;

        /**
         * All work happens here, so creating an instance is enough to trigger the lookup; the
         * fields are not read afterwards.
         */
        public GetGeoPlaceName(Context context, String latitude, String longitude, OnTaskCompleted listener) {
            this.context = context;
            Latitude = latitude;
            Longitude = longitude;
            this.listener = listener;

            // Parse errors, geocoder failures and any other exception all lead to "Location Name
            // Not Available", as in GetGeoCode.
            try {
                geocoder = new Geocoder(context, Locale.getDefault());
                addresses = geocoder.getFromLocation(Double.valueOf(latitude), Double.valueOf(longitude), 1);
                if (addresses != null && addresses.size() > 0) {
                    String subLocality= addresses.get(0).getSubLocality();
                    String cityName = addresses.get(0).getLocality();
                    String state = addresses.get(0).getAdminArea();
                    System.out.println(":// address list cityName " + cityName);
                    if (cityName != null && cityName.length() != 0) {
                        listener.onTaskCompleted(cityName);
                    } else if (subLocality != null && subLocality.length() != 0) {
                        listener.onTaskCompleted(subLocality);
                    } else if (state != null && state.length() != 0) {
                        listener.onTaskCompleted(state);
                    }
                }
            } catch (IOException e) {
                listener.onTaskCompleted("Location Name Not Available");
                e.printStackTrace();
            } catch (Exception e){
                listener.onTaskCompleted("Location Name Not Available");
                e.printStackTrace();
            }
        }

    }




    private static void getLocationList(Context context, String latitude, String longitude){
    }

    /**
     * Refreshes local notifications from the server when they are enabled and the last refresh is
     * over six hours old. On a successful response it shows a notification for the slot in
     * progress, sets an alarm for each future slot and one last alarm at the end of the final
     * slot. Without a context, with no types enabled, within six hours of the last refresh, or
     * offline, it does nothing.
     */
    public static void setLocalNotifications() {
        try {
            Context mContext = App.Companion.getAPP_CONTEXT();
            Date startDate = new Date();
            // Without the application context no alarms or notifications can be created, so the
            // method returns before building a request.
            if(mContext == null )
                return;
            String type = "";
            // The type string lists the enabled kinds separated by commas: "Hora", "Panchang" or
            // "Hora,Panchang", and stays empty when both are off.
            if(UtilsKt.getPrefs().isHoraEnabled())
                type = "Hora";

            if(UtilsKt.getPrefs().isPanchangEnabled()) {
                if(type.length() > 0)
                    type += ",Panchang";
                else type += "Panchang";
            }


            try {
                // 60 * 60 * 1000 * 6 is 21,600,000 ms, six hours; the product fits in an int, so
                // there is no overflow before the subtraction.
                long sixHoursAgo = System.currentTimeMillis() - (60 * 60 * 1000 * 6);
                // The fetch runs only when the stored timestamp is older than six hours. A
                // timestamp of 0 meets that at once, so the first call fetches whenever a type is
                // enabled.
                if ((UtilsKt.getPrefs().getLocalNotificationLastUpdateTimeStamp() < sixHoursAgo) && !type.isEmpty()) {
                    if(UtilsKt.isNetworkAvailable(mContext)) {
                        // The date and current date-time use the device's default time zone and
                        // US-formatted digits.
                        String chartDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(startDate);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                        String currentDateTime = sdf.format(startDate);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("NotificationsType", type);
                        map.put("Date", chartDate);
                        map.put("CurrentDateTime", currentDateTime);
                        // The request is sent asynchronously; this method returns at once, and
                        // scheduling happens later in onResponse.
                        PostRetrofit.getService().getLocalNotifications(PostRetrofit.fieldsWithPrimaryLocation(map))
                                .enqueue(new Callback<Models.LocalNotificationModel>() {
                                             @Override
                                             public void onResponse(Call<Models.LocalNotificationModel> call, Response<Models.LocalNotificationModel> response) {

                                                     try {

                                                         // An unsuccessful HTTP response, or a body whose
                                                         // success flag is not "Y", skips scheduling but
                                                         // still reaches the timestamp update below.
                                                         if (response.isSuccessful()) {
                                                             Models.LocalNotificationModel localNotificationModel = response.body();
                                                             // getSuccessFlag().equals would throw on a null
                                                             // flag; the outer catch would then log it and skip
                                                             // the timestamp update.
                                                             if (localNotificationModel != null && localNotificationModel.getSuccessFlag().equals("Y")) {
                                                                 // The model is saved first and read back just below,
                                                                 // so scheduling uses the same copy other screens see
                                                                 // in prefs.
                                                                 UtilsKt.getPrefs().setLocalNotificationModel(localNotificationModel);
                                                                 /******** schedule notifications logic *************/
                                                                 scheduling:
                                                                 try {
                                                                     Models.LocalNotificationModel notificationModel = UtilsKt.getPrefs().getLocalNotificationModel();
                                                                     // A missing model, details or item list, or an empty
                                                                     // list, jumps out of the labeled block through break
                                                                     // scheduling, so no alarms are set.
                                                                     if(notificationModel == null || notificationModel.getDetails() == null || notificationModel.getDetails().getItems() == null || notificationModel.getDetails().getItems().size() <= 0) {
                                                                         break scheduling;
                                                                     }
                                                                     // One timestamp is taken for the whole loop, so
                                                                     // every slot is compared against the same moment.
                                                                     Date date = new Date();
                                                                     AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                                                                     // Slot times are parsed in the device's default time
                                                                     // zone, so the server must send them in that local
                                                                     // form.
                                                                     SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

                                                                     // The loop runs one step past the last index (<=
                                                                     // size): the first size passes handle the slots, and
                                                                     // the extra pass sets the final alarm and breaks.
                                                                     for (int i = 0; i <= notificationModel.getDetails().getItems().size(); i++) {
                                                                         try {
                                                                             // one step past the last item: schedule a refetch at the end of the final slot
                                                                             if(i == notificationModel.getDetails().getItems().size()) {
                                                                                 // With three items, i reaches 3 here and get(i - 1)
                                                                                 // reads the third item's end time; that alarm is
                                                                                 // flagged isFetchData true and carries the
                                                                                 // language-pref warning text instead of a slot
                                                                                 // title.
                                                                                 Date endDate = sdf.parse(notificationModel.getDetails().getItems().get(i - 1).getEndTime());
                                                                                 Intent intent = new Intent(mContext, AlarmReceiver.class);
                                                                                 intent.putExtra("Hora", true);
                                                                                 intent.putExtra("isFetchData", true);
                                                                                 intent.putExtra("Type", "HORA");
                                                                                 String desc = UtilsKt.getPrefs().getLanguagePrefs().getStr_app_may_stop_local_notifications();
                                                                                 L.m("Notification last text", UtilsKt.getPrefs().getLanguagePrefs().getStr_app_may_stop_local_notifications());
                                                                                 intent.putExtra("text", desc);
                                                                                 // Request codes are PUSH_ID_HORA plus the index, so
                                                                                 // with three items the slots use +0..+2 and the
                                                                                 // final alarm +3. FLAG_UPDATE_CURRENT makes a later
                                                                                 // refresh replace the PendingIntent at the same
                                                                                 // index rather than add another.
                                                                                 int requestId = NotificationHelper.PUSH_ID_HORA + i;
                                                                                 intent.putExtra("IsFromLocalNotification", "true");
                                                                                 // FLAG_IMMUTABLE is required for PendingIntents on
                                                                                 // Android 12 and later.
                                                                                 PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                                                                 if (alarmManager != null) {
                                                                                     // AlarmManager.set is inexact on API 19 and later,
                                                                                     // so the system may deliver the alarm somewhat after
                                                                                     // endDate.
                                                                                     alarmManager.set(AlarmManager.RTC_WAKEUP, endDate.getTime(), pendingIntent);
                                                                                 }
                                                                                 // Leaves the loop after the final alarm, so the
                                                                                 // index past the list is never read as a slot.
                                                                                 break;
                                                                             }
                                                                             // A parse error or null time on one slot throws into
                                                                             // the per-slot catch below, skipping only that slot;
                                                                             // the rest are still scheduled.
                                                                             Date startDate = sdf.parse(notificationModel.getDetails().getItems().get(i).getStartTime());
                                                                             Date endDate = sdf.parse(notificationModel.getDetails().getItems().get(i).getEndTime());
                                                                             // A slot in progress (strictly after start and
                                                                             // before end) is shown at once instead of scheduled.
                                                                             // For 10:00–11:00 with now 10:30 this branch runs; a
                                                                             // slot that ended earlier matches neither branch and
                                                                             // is skipped.
                                                                             if (date.getTime() > startDate.getTime() && date.getTime() < endDate.getTime()) {
                                                                                 try {
                                                                                     // The Splash intent is the default target; the type
                                                                                     // checks below replace it for known types and keep
                                                                                     // it for any other.
                                                                                     Intent intent = new Intent(mContext, SplashActivity.class);
                                                                                     intent.putExtra("Hora", true);
                                                                                     intent.putExtra("isFetchData", false);
                                                                                     intent.putExtra("Type", notificationModel.getDetails().getItems().get(i).getType());
                                                                                     String desc = notificationModel.getDetails().getItems().get(i).getTitle();

                                                                                     // getType() returning null throws here; the
                                                                                     // surrounding catch logs it and drops only this
                                                                                     // slot's notification.
                                                                                     if (notificationModel.getDetails().getItems().get(i).getType().equalsIgnoreCase("HORA")) {
                                                                                         intent = new Intent(mContext, HoraListActivity.class);
                                                                                         intent.putExtra("fromHora", true);
                                                                                         intent.putExtra("PageName", "Hora");
                                                                                     } else if (notificationModel.getDetails().getItems().get(i).getType().equalsIgnoreCase("PANCHANG")) {
                                                                                         intent = new Intent(mContext, PanchangCalendarActivity.class);
                                                                                         intent.putExtra("PageName", "Panchapakshi");
                                                                                     } else {
                                                                                         desc = notificationModel.getDetails().getItems().get(i).getTitle();
                                                                                     }

                                                                                     // Uses the same request id as this slot's alarm, so
                                                                                     // a shown notification and an alarm for the same
                                                                                     // index share an id.
                                                                                     int requestId = NotificationHelper.PUSH_ID_HORA + i;
                                                                                     intent.putExtra("IsFromLocalNotification", "true");
                                                                                     // NotificationHelper.showNotification posts the
                                                                                     // notification with the chosen intent and the slot
                                                                                     // title.
                                                                                     NotificationHelper.showNotification(requestId, mContext, desc, intent);
                                                                                 } catch (Exception e) {
                                                                                     L.error(e);
                                                                                 }
                                                                             }
                                                                             // A future slot gets an alarm at its start time;
                                                                             // since start comes before end, checking start alone
                                                                             // would select the same slots.
                                                                             if (date.getTime() < startDate.getTime() && date.getTime() < endDate.getTime()) {
                                                                                 try {
                                                                                     Intent intent = new Intent(mContext, AlarmReceiver.class);
                                                                                     intent.putExtra("Hora", true);
                                                                                     intent.putExtra("Type", notificationModel.getDetails().getItems().get(i).getType());
                                                                                     intent.putExtra("isFetchData", false);
                                                                                     intent.putExtra("text", notificationModel.getDetails().getItems().get(i).getTitle());
                                                                                     int requestId = NotificationHelper.PUSH_ID_HORA + i;
                                                                                     intent.putExtra("IsFromLocalNotification", "true");
                                                                                     PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                                                                     if (alarmManager != null) {
                                                                                         // The alarm fires AlarmReceiver at the slot's start,
                                                                                         // carrying the slot type and title in the intent
                                                                                         // extras.
                                                                                         alarmManager.set(AlarmManager.RTC_WAKEUP, startDate.getTime(), pendingIntent);
                                                                                     }
                                                                                 } catch (Exception e) {
                                                                                     L.error(e);
                                                                                 }
                                                                             }
                                                                         } catch (Exception e) {
                                                                             // Catching per slot keeps one bad entry from
                                                                             // stopping the rest of the loop, including the final
                                                                             // alarm.
                                                                             L.error(e);
                                                                         }
                                                                     }

                                                                 } catch (Exception e) {
                                                                     L.error(e);
                                                                 }

                                                             }
                                                         }
                                                         // The timestamp is updated after any received
                                                         // response, successful or not, so the next fetch
                                                         // waits six hours; a thrown exception or onFailure
                                                         // skips it, so a later call tries again.
                                                         UtilsKt.getPrefs().setLocalNotificationLastUpdateTimeStamp(System.currentTimeMillis());
                                                     } catch (Exception e) {
                                                         L.error(e);
                                                     }

                                             }

                                             @Override
                                             public void onFailure(Call<Models.LocalNotificationModel> call, Throwable t) {
                                                 // On a network failure the timestamp is left
                                                 // unchanged, so the next call retries the fetch
                                                 // without waiting six hours.
                                                 L.error(t);
                                             }
                         });
                    }
                }
            } catch (Exception e) {
                L.error(e);
            }
        } catch (Exception e){
            L.error(e);
        }
    }
}

/*
 * Fetches time zone data for a coordinate pair at a given moment from the server's offset
 * endpoint. It sends a GET with latitude, longitude, a timestamp in seconds, the platform and the
 * user token, and collects the reply body. On the main thread it parses status, rawOffset,
 * dstOffset and timeZoneId. When saving is requested it writes the result to the location
 * preferences, then calls whichever handler the constructor supplied. The constructors differ in
 * the moment used, the handler type, and whether saving is on.
 */
package com.zalmenex.panchang.utils;

import android.app.Activity;
import android.os.AsyncTask;

import com.zalmenex.panchang.logging.L;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.json.JSONObject;

public class GetUTC extends AsyncTask<Void, Void, Boolean> {

    /**
     * Defaults to the moment the object is built, which the first constructor keeps; the others
     * replace it.
     */
    private Date forDateTime = new Date();
    /**
     * Only Response starts as an empty string, because doInBackground appends lines to it.
     */
    private String Latitude,Longitude,PlaceName,Response = "";
    private WeakReference<Activity> activity;
    private CompletionHandler completionHandler;
    private TimeZoneCompletionHandler timeZoneCompletionHandler;
    /**
     * Only the constructor taking a leading boolean can set this, and it is the only path that
     * writes location preferences.
     */
    private boolean SAVE = false;

    public GetUTC (Activity activity,String Latitude,String Longitude,String PlaceName, CompletionHandler completionHandler){
        this.activity = new WeakReference<>(activity);
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.PlaceName = PlaceName;
        this.completionHandler = completionHandler;
    }

    public GetUTC (Activity activity, Date forDateTime, String Latitude,String Longitude,String PlaceName, CompletionHandler completionHandler){
        this.activity = new WeakReference<>(activity);
        this.forDateTime = forDateTime;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.PlaceName = PlaceName;
        this.completionHandler = completionHandler;
    }

    /**
     * The only constructor that takes a TimeZoneCompletionHandler, which receives raw and daylight
     * offsets separately rather than their sum.
     */
    public GetUTC (Activity activity, Date forDateTime, String Latitude,String Longitude,String PlaceName, TimeZoneCompletionHandler timeZoneCompletionHandler){
        this.activity = new WeakReference<>(activity);
        this.forDateTime = forDateTime;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.PlaceName = PlaceName;
        this.timeZoneCompletionHandler = timeZoneCompletionHandler;
    }

    public GetUTC (boolean save, Activity activity, Date forDateTime, String Latitude,String Longitude,String PlaceName, CompletionHandler completionHandler){
        this.SAVE = save;
        this.forDateTime = forDateTime;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.PlaceName = PlaceName;
        this.completionHandler = completionHandler;
    }

    @Override
    protected void onPreExecute() {

    }
    @Override
    protected Boolean doInBackground(Void... params) {
        try{

            // Integer division turns milliseconds into whole seconds; for example, 1700000000999
            // ms becomes "1700000000".
            String timeStamp = String.valueOf(this.forDateTime.getTime()/1000);
            String url = Constants.GET_UTC_OFFSET+"?Latitude="+Latitude+"&Longitude="+Longitude+"&TimeStamp="+timeStamp+"&Platform=Android&UserToken="+ NativeUtils.getUserToken();
            // the user token is left out of the log
            L.m("url",url.substring(0, url.indexOf("&UserToken=")));
            URL requestUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();
            conn.setReadTimeout(1000 * 15);
            conn.setConnectTimeout(1000 * 15);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.getOutputStream().close();

            // Any status other than 200 leaves Response empty. Parsing that empty string in
            // onPostExecute throws and is logged, so no handler is called.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = in.readLine()) != null) {
                    // Lines are joined without separators, which leaves a JSON body intact.
                    Response += line;
                }
                in.close();
            } else {
                Response = "";
            }
            conn.disconnect();
            Response = Response.trim();
            // Response is never null at this point, so the result depends only on whether the task
            // was cancelled.
            return !isCancelled() && Response != null;
        }catch(Exception e){
            L.error(e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        try {
            if (success) {
                JSONObject jsonObject = new JSONObject(Response);
                // Any status other than "OK" ends silently, with no handler call and no saved
                // preferences.
                if(jsonObject.getString("status").equals("OK")){
                    int rawOffset =  (jsonObject.getInt("rawOffset")) ;
                    int dstOffset = (jsonObject.getInt("dstOffset")) ;
                    // The offset passed on is the sum of the two fields; for example, rawOffset
                    // 19800 and dstOffset 0 give "19800".
                    String offset = String.valueOf(jsonObject.getInt("dstOffset") + jsonObject.getInt("rawOffset")) ;
                    String timezoneid = jsonObject.get("timeZoneId").toString();

                    // The preferences are written before the handlers run, so a handler reading
                    // them sees the new location. The update timestamp is reset to 0 and the
                    // enabled flag is cleared.
                    if(SAVE) {
                        UtilsKt.getLocationPref().setUpdateTimeStamp(0L);
                        UtilsKt.getLocationPref().setEnabled(false);
                        UtilsKt.getLocationPref().setLatitude(Latitude);
                        UtilsKt.getLocationPref().setLongitude(Longitude);
                        UtilsKt.getLocationPref().setLocationOffset(offset);
                        UtilsKt.getLocationPref().setLocationName(PlaceName);
                        UtilsKt.getLocationPref().setTimeZone(timezoneid);
                    }

                    // Each handler is checked on its own; every constructor sets at most one of
                    // them.
                    if(completionHandler != null) {
                        completionHandler.Success(Latitude, Longitude, PlaceName, offset,timezoneid);
                    }

                    if(timeZoneCompletionHandler != null) {
                        timeZoneCompletionHandler.onSuccess(Latitude, Longitude, PlaceName, ""+rawOffset, ""+dstOffset, timezoneid);
                    }
                }
            }
        }catch(Exception e){
            L.error(e);
        }
    }

    /**
     * Receives the summed raw and daylight offset as LocationOffset, in the units the server
     * returns.
     */
    public interface CompletionHandler{
        void Success(String Latitude,String Longitude,String PlaceName,String LocationOffset, String timezoneid);
    }
    public interface TimeZoneCompletionHandler{
        void onSuccess(String Latitude,String Longitude,String PlaceName,String RawOffset, String DstOffset, String timezoneid);
    }

}

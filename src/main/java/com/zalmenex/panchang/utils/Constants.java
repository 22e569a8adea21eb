/*
 * App-wide constant values kept in one interface, whose fields are implicitly public, static and
 * final. It holds feature flags, small integer codes for background styles, and server endpoints
 * built by appending paths to one base domain. It also holds date format patterns, preference key
 * names and outbound link addresses.
 */
package com.zalmenex.panchang.utils;

public interface Constants {

    boolean isDebugMode = false;
    Float scaleValue=.85f;
    /**
     * Background style codes are plain distinct ints from 0 to 4, with NO_BG as 0.
     */
    int RED_BG = 1;
    int OPACITY_BG=2;
    int NO_BG=0;
    int BLUE_BG=3;
    int YELLOW_BG=4;
    String GOTO="Goto";


    /**
     * The base ends with a slash, so each endpoint appends its path without one; USER_LOGIN, for
     * example, is the base followed by "app/userlogin".
     */
    String APP_DOMAIN ="https://api.calendar-app.example/public/";

    String APP_WEB_URL_TYPE = "weburl";

    String SHOW_DATA = "DATA";

    String USER_REGISTERATION = APP_DOMAIN + "app/userregister";

    String USER_LOGIN = APP_DOMAIN + "app/userlogin";

    String SETTINGS = APP_DOMAIN + "app/getsettings";

    String FORGOT_PASS = APP_DOMAIN + "app/forgotpassword";

    String EDIT_PROFILE = APP_DOMAIN + "app/editprofile";

    String CHANGE_PASSWORD = APP_DOMAIN + "app/changepassword";
    String ADD_PUSH = APP_DOMAIN + "app/addpushtoken";

    String logout = APP_DOMAIN + "app/logout";

    String PROFILE_DETAIL =APP_DOMAIN + "profile/profiledetails";

    String ADVANCED_PANCHANG = APP_DOMAIN + "me/getvariousmuhurat";

    String Add_Primary_loc = APP_DOMAIN + "profile/updateprimarylocation";

    String PROFILE_PANCHANG = APP_DOMAIN + "profile/getprofilepanchang";

    String Gettarabalachandrabala = APP_DOMAIN + "profile/gettarabalachandrabala";

    String DASH_CALENDAR_PANCHANG = APP_DOMAIN + "dashboard/getcalendarpanchang";

    String GET_INFO = APP_DOMAIN + "dashboard/getinfotxt";

    String GET_HORA_NOTIFICATIONS = APP_DOMAIN + "dashboard/getcombinednotifications";

    String GetAnotherHoraList = APP_DOMAIN + "dashboard/getanotherhoralist";

    /**
     * GetUTC appends its query string directly to this endpoint, starting with "?".
     */
    String GET_UTC_OFFSET = APP_DOMAIN + "me/getexternaltimezone";

    String ADVANCEDPANCHANG = "108";

    /**
     * Patterns in java.text.SimpleDateFormat syntax: MM is month, mm is minute and HH is the
     * 24-hour clock.
     */
    String DATE_yyyyMMddHHmmss = "yyyy-MM-dd HH:mm:ss";

    String DATE_yyyyMMdd = "yyyy-MM-dd";

    String DATE_HHmm = "HH:mm";

    /**
     * The string values, not the constant names, are the stored preference keys, so changing a
     * value orphans anything saved under the old key.
     */
    String USER_REGISTERATION_PREF = "USER_REGISTERATION";

    String HORA_CALL_START = "HORA_CALL_START";

    String FLAG_ENABLE_LOCAL_PUSH_HORA = "FLAG_ENABLE_LOCAL_PUSH_HORA";

    String FLAG_HELPER_SCREENS_V10 = "FLAG_HELPER_SCREENS";

    String HORA_CALL_END = "HORA_CALL_END";

    String HORA_FIRST_TIME_LOADING_FLAG = "HORA_FIRST_TIME_LOADING_FLAG";

    String HORA_CALL_LOADED_AT_ENDDATE = "HORA_CALL_LOADED_AT_ENDDATE";

    /**
     * All six link constants currently hold the same address.
     */
    String FBLink="https://blog.astro-site.example/legal-disclaimer";
    String YoutubeLink="https://blog.astro-site.example/legal-disclaimer";
    String InstagramLink="https://blog.astro-site.example/legal-disclaimer";
    String BlogLink="https://blog.astro-site.example/legal-disclaimer";
    String TermsLink="https://blog.astro-site.example/legal-disclaimer";
    String PrivacyLink="https://blog.astro-site.example/legal-disclaimer";
}

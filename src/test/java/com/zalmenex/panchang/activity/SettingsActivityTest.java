/*
 * Exercises the settings screen against the Settle backend. It covers the account rows for
 * signed-out and signed-in users, the page, mail, share and language rows, logout, the two
 * notification toggles and both ways of changing location. setUp stores a Mumbai location and
 * blanks the master profile and the delete-account setting. loaded() then builds the screen and
 * waits until that setting is filled, which marks the screen's load as done. logIn and loaded are
 * static and package-visible so other test classes reuse them, and tearDown turns both
 * notification toggles back on.
 */
package com.zalmenex.panchang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.Settle;
import com.zalmenex.panchang.models.Models;
import com.zalmenex.panchang.signing.EditProfileActivity;
import com.zalmenex.panchang.utils.LocationPref;
import com.zalmenex.panchang.utils.LocationSearchActivity;
import com.zalmenex.panchang.utils.NativeUtils;
import com.zalmenex.panchang.utils.PostHelper;
import com.zalmenex.panchang.utils.Prefs;
import com.zalmenex.panchang.utils.UtilsKt;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Base of every page link the screen opens; each page row's Url extra is this base followed by
     * the page's name.
     */
    private static final String PAGES = "https://api.example/public/pages/";
    private final Application app = RuntimeEnvironment.getApplication();
    private final Prefs prefs = UtilsKt.getPrefs();

    @Before
    public void setUp() throws Exception {
        Settle.backend();
        LocationPref place = UtilsKt.getLocationPref();
        // A disabled location with a fixed Mumbai place gives the screen known starting values,
        // which the pick test then sees replaced.
        place.setEnabled(false);
        place.setLocationName("Mumbai");
        place.setLatitude("19.076");
        place.setLongitude("72.8777");
        place.setLocationOffset("19800");
        prefs.setMasterProfileId("");
        // Blanked so that loaded() cannot be satisfied by a value left from an earlier test.
        prefs.setDeleteAccountSet("");
    }

    @After
    public void tearDown() {
        prefs.setHoraEnabled(true);
        prefs.setPanchangEnabled(true);
        prefs.setMasterProfileId("");
    }

    /** What LoginActivity stores from a successful app/userlogin. */
    static void logIn(Application app, String email) throws Exception {
        // The call returns the response body as a string; its Details object holds the token,
        // master profile id and email copied below.
        JSONObject details = new JSONObject(new PostHelper().performPostCall("https://api.example/public/app/userlogin",
                Map.of("Email", email, "Password", "secret1"), app)).getJSONObject("Details");
        NativeUtils.setUserToken(details.getString("UserToken"));
        UtilsKt.getPrefs().setMasterProfileId(details.getString("MasterProfileId"));
        UtilsKt.getPrefs().setEmailId(details.getString("Email"));
    }

    static SettingsActivity loaded() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The assertion turns a timeout into a test failure instead of handing back a half-loaded
        // screen.
        assertTrue(Settle.until(() -> !UtilsKt.getPrefs().getDeleteAccountSet().isEmpty(), 20));
        return settings;
    }

    /**
     * Taps a view and returns the next intent started through the application, or null if none.
     * Reading an intent removes it from the queue, so each tap is paired with exactly one read.
     */
    private Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void withoutProfileTheAccountRowsAreHiddenAndTheRowsOpenTheirPages() throws Exception {
        SettingsActivity settings = loaded();
        // Without a master profile, the edit-profile, change-password, logout and delete rows are
        // all hidden.
        for (int id : new int[] {R.id.lay_edit_profile, R.id.lay_change_password, R.id.txt_logout, R.id.lldelete}) {
            assertEquals(View.GONE, settings.findViewById(id).getVisibility());
        }
        // Each page row, social icons included, must send its own page name. It must also open
        // WebPageActivity, which loads that exact link and shows the app name as its heading.
        Map<Integer, String> pages = Map.of(R.id.lay_privacy_policy, "privacy", R.id.lay_terms_condition, "terms",
                R.id.lay_disclaimr, "disclaimer", R.id.img_fb, "facebook", R.id.img_insta, "instagram",
                R.id.img_youtube, "youtube", R.id.img_blog, "blog");
        for (Map.Entry<Integer, String> row : pages.entrySet()) {
            Intent page = tap(settings, row.getKey());
            assertEquals(PAGES + row.getValue(), page.getStringExtra("Url"));
            WebPageActivity web = Robolectric.buildActivity(WebPageActivity.class, page).setup().get();
            assertEquals(PAGES + row.getValue(), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
            assertEquals(settings.getString(R.string.app_name), ((TextView) web.findViewById(R.id.heading)).getText().toString());
        }
        // Report and share wrap their real intents in EXTRA_INTENT. The mail is addressed to the
        // support address, and the share text ends with the blog page link.
        Intent mail = tap(settings, R.id.lay_report_problem).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@api.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Intent share = tap(settings, R.id.lay_share_app).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(PAGES + "blog"));
        // The language row passes the language list on as a JSON string that includes an entry
        // keyed hi.
        assertTrue(tap(settings, R.id.lay_language).getStringExtra("languageListString").contains("\"LanguageKey\":\"hi\""));
    }

    @Test
    public void withProfileTheAccountRowsOpenTheirScreensAndLogoutEndsTheSession() throws Exception {
        logIn(app, "settings.logout@home.example");
        SettingsActivity settings = loaded();
        // The logged-in email is shown, and each account row opens its own screen. Delete passes a
        // JSON step list whose second step asks the user to type DELETE.
        assertEquals("settings.logout@home.example", ((TextView) settings.findViewById(R.id.tv_user_logged_in)).getText().toString());
        assertEquals(EditProfileActivity.class.getName(), tap(settings, R.id.lay_edit_profile).getComponent().getClassName());
        assertEquals(ChangePasswordActivity.class.getName(), tap(settings, R.id.lay_change_password).getComponent().getClassName());
        assertEquals("DELETE", new JSONObject(tap(settings, R.id.lldelete).getStringExtra("json"))
                .getJSONObject("Step2").getString("MatchingText"));

        // Logout finishes the screen, starts the calendar with FLAG_ACTIVITY_CLEAR_TASK, and
        // empties both the token and the master profile id.
        settings.findViewById(R.id.txt_logout).performClick();
        assertTrue(Settle.until(settings::isFinishing, 20));
        Intent calendar = shadowOf(app).getNextStartedActivity();
        assertEquals(PanchangCalendarActivity.class.getName(), calendar.getComponent().getClassName());
        assertTrue((calendar.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", NativeUtils.getUserToken());
        assertEquals("", prefs.getMasterProfileId());
    }

    @Test
    public void notificationTogglesRescheduleTheReminders() throws Exception {
        SettingsActivity settings = loaded();
        // The stored reminders are cleared, so the wait below can only pass once the toggle has
        // stored a new model.
        prefs.setLocalNotificationModel(null);
        prefs.setLocalNotificationLastUpdateTimeStamp(System.currentTimeMillis());
        settings.findViewById(R.id.lay_hora_notifications).performClick();
        // Turning hora off must leave only PANCHANG items. The next two taps swap the toggles, so
        // with panchang off every item must become HORA.
        assertFalse(prefs.isHoraEnabled());
        assertTrue(Settle.until(() -> prefs.getLocalNotificationModel() != null, 20));
        for (Models.LocalNotificationModel.DetailsModel.Item item : prefs.getLocalNotificationModel().getDetails().getItems()) {
            assertEquals("PANCHANG", item.getType());
        }
        settings.findViewById(R.id.lay_panchang_notifications).performClick();
        settings.findViewById(R.id.lay_hora_notifications).performClick();
        assertTrue(Settle.until(() -> prefs.getLocalNotificationModel().getDetails().getItems().stream()
                .allMatch(item -> item.getType().equals("HORA")), 20));
        assertTrue(prefs.isHoraEnabled() && !prefs.isPanchangEnabled());
    }

    @Test
    public void setLocationSavesThePickedPlace() throws Exception {
        SettingsActivity settings = loaded();
        // A place returned from LocationSearchActivity is shown and stored, and it sets
        // PanchangCalendarActivity.isRefresh.
        settings.findViewById(R.id.tv_location_change).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(LocationSearchActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(settings).receiveResult(search, Activity.RESULT_OK, new Intent()
                .putExtra("PLACE", "Pune").putExtra("LATITUDE", "18.52").putExtra("LONGITUDE", "73.85"));
        assertEquals("Pune", ((TextView) settings.findViewById(R.id.tv_location_name)).getText().toString());
        assertEquals("18.52", UtilsKt.getLocationPref().getLatitude());
        assertTrue(PanchangCalendarActivity.isRefresh);
    }

    @Test
    public void phoneLocationAllowedInThePermissionDialogIsFetched() throws Exception {
        SettingsActivity settings = loaded();
        // The stored update stamp is zeroed before the tap. After Settle.allow answers the
        // permission dialog, the injected fix must be stored as latitude "40.71".
        UtilsKt.getLocationPref().setUpdateTimeStamp(0);
        Settle.providers(true);
        settings.findViewById(R.id.lay_use_phone_location).performClick();
        Settle.allow(settings);
        Settle.fix(40.71, -74.0);
        assertEquals("40.71", UtilsKt.getLocationPref().getLatitude());
    }
}

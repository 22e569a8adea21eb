/*
 * Drives the primary-location screen through Robolectric and checks each way it can end: providers
 * off, a GPS fix, a searched place for a logged-in user, a fix that never comes, and a search made
 * offline. The tests share one ShadowLocationManager, switched by providers(), and the global
 * token and location values reached through NativeUtils and UtilsKt, which tearDown resets. Settle
 * supplies the backend, the injected fixes and the waits. MumbaiGeocoder replaces Geocoder
 * wherever a test needs a named place for any coordinates.
 */
package com.zalmenex.panchang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.Settle;
import com.zalmenex.panchang.utils.LocationSearchActivity;
import com.zalmenex.panchang.utils.NativeUtils;
import com.zalmenex.panchang.utils.ProgressHUD;
import com.zalmenex.panchang.utils.UtilsKt;

import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetPrimaryLocationHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the application's LocationManager; the activity reads provider state from the same
     * service, so switching providers here changes what the screen shows at setup.
     */
    private final ShadowLocationManager location = shadowOf(app.getSystemService(LocationManager.class));

    @After
    public void tearDown() {
        // Resets the token and the stored location so values saved by one test do not carry into
        // the next.
        NativeUtils.setUserToken("");
        UtilsKt.getLocationPref().setLatitude("");
        UtilsKt.getLocationPref().setLocationOffset("");
    }

    @Test
    public void providersOffAskToTurnOnOrChooseAPlace() {
        // With no stored latitude and both providers off, the screen must show the enable-location
        // panel and hide the place panel.
        UtilsKt.getLocationPref().setLatitude("");
        providers(false);
        SetPrimaryLocationHelper screen = Robolectric.buildActivity(SetPrimaryLocationHelper.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.enable_location).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.setlocation).getVisibility());
        // Turn-on opens the system location-source settings; not-now reveals the place panel; and
        // set, with no place chosen, must toast and start nothing.
        screen.findViewById(R.id.turn_location).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        screen.findViewById(R.id.loc_not_now).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.setlocation).getVisibility());
        screen.findViewById(R.id.set_primary_loc).performClick();
        assertEquals(app.getString(R.string.str_must_choose_place), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Implements(Geocoder.class)
    public static class MumbaiGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address mumbai = new Address(Locale.US);
            mumbai.setLocality("Mumbai");
            return List.of(mumbai);
        }
    }

    @Test
    @Config(shadows = MumbaiGeocoder.class)
    public void gpsFixIsNamedAndSetOpensTheCalendar() throws Exception {
        // Providers on and fine location granted, so setup starts a live lookup that Settle.fix
        // then answers.
        providers(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SetPrimaryLocationHelper screen = Robolectric.buildActivity(SetPrimaryLocationHelper.class).setup().get();
        Settle.fix(19.07, 72.88);
        // The fix is both named through the shadow geocoder and stored, with latitude 19.07 kept
        // as the string "19.07".
        assertEquals("Mumbai", ((TextView) screen.findViewById(R.id.city_name)).getText().toString());
        assertEquals("19.07", UtilsKt.getLocationPref().getLatitude());
        // Setting the place marks the helper screens as seen in the USER_REGISTERATION preferences
        // and moves on to the splash screen.
        screen.findViewById(R.id.set_primary_loc).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.getSharedPreferences("USER_REGISTERATION", 0).getBoolean("FLAG_HELPER_SCREENS", false));
    }

    @Test
    public void searchedPlaceIsSentForALoggedInUser() throws Exception {
        // A logged-in user with providers off picks a place through LocationSearchActivity; the
        // result is built here with the PLACE, LATITUDE and LONGITUDE extras the screen reads.
        Settle.backend();
        providers(false);
        NativeUtils.setUserToken("token-primary-location");
        SetPrimaryLocationHelper screen = Robolectric.buildActivity(SetPrimaryLocationHelper.class).setup().get();
        screen.findViewById(R.id.ch_loc).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(LocationSearchActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("PLACE", "New York").putExtra("LATITUDE", "40.71").putExtra("LONGITUDE", "-74.01"));
        assertEquals("New York", ((TextView) screen.findViewById(R.id.city_name)).getText().toString());
        // Set is tapped only once the place's offset has been stored. The next screen is started
        // from the application, so the wait uses peek, which leaves the intent in place for the
        // read below.
        Settle.until(() -> !UtilsKt.getLocationPref().getLocationOffset().isEmpty(), 15);
        screen.findViewById(R.id.set_primary_loc).performClick();
        Settle.until(() -> shadowOf(app).peekNextStartedActivity() != null, 15);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PanchangCalendarActivity.class.getName(), next.getComponent().getClassName());
        // Timezone and longitude are joined so one assertion checks both, giving "America/New_York
        // -74.01".
        assertEquals("America/New_York -74.01", UtilsKt.getLocationPref().getTimeZone() + " " + UtilsKt.getLocationPref().getLongitude());
    }

    @Test
    public void noFixEndsTheLookup() throws Exception {
        providers(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SetPrimaryLocationHelper screen = Robolectric.buildActivity(SetPrimaryLocationHelper.class).setup().get();
        // The HUD shows while the lookup waits; no fix is ever injected, so after Settle.run(21)
        // the lookup must have given up and hidden it.
        assertTrue(ProgressHUD.isShowing(screen));
        Settle.run(21);
        assertFalse(ProgressHUD.isShowing(screen));
    }

    @Test
    public void aPlaceSearchedOfflineIsNotTakenWithTheOldOffset() {
        // Latitude 28.61 and offset 19800 are already stored. With no active network, the searched
        // place cannot get its offset, so the screen toasts the device-check message and set must
        // keep the old pair, "28.61 19800".
        UtilsKt.getLocationPref().setLatitude("28.61");
        UtilsKt.getLocationPref().setLocationOffset("19800");
        providers(false);
        SetPrimaryLocationHelper screen = Robolectric.buildActivity(SetPrimaryLocationHelper.class).setup().get();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        screen.findViewById(R.id.ch_loc).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("PLACE", "New York").putExtra("LATITUDE", "40.71").putExtra("LONGITUDE", "-74.01"));
        assertEquals(UtilsKt.getPrefs().getLanguagePrefs().getStr_make_sure_device(), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.set_primary_loc).performClick();
        assertEquals("28.61 19800", UtilsKt.getLocationPref().getLatitude() + " " + UtilsKt.getLocationPref().getLocationOffset());
    }

    /**
     * Switches the GPS and network providers together, so the screen sees location as wholly on or
     * wholly off.
     */
    private void providers(boolean on) {
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }
}

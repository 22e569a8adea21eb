/*
 * Checks the tarabala and chandrabala screen against the Settle backend. It covers the taras and
 * moon-sign house for a profile born on the shown day, moving to the next day, reloading after a
 * phone location fix, and the purchase and profile checks on a deep-link launch. bornInMumbai
 * signs in a fresh account, stores its birth details through the editprofile call and returns the
 * launch intent. The Before and After methods clear purchases and the master profile, and After
 * also clears the token, so each test starts unpaid with no profile.
 */
package com.zalmenex.panchang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.TextView;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.Settle;
import com.zalmenex.panchang.signing.GetStartedActivity;
import com.zalmenex.panchang.utils.NativeUtils;
import com.zalmenex.panchang.utils.PostHelper;
import com.zalmenex.panchang.utils.Pricing;
import com.zalmenex.panchang.utils.ProgressHUD;
import com.zalmenex.panchang.utils.UtilsKt;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class TarabalaChandraBalaTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void backend() throws Exception {
        Settle.backend();
        // Purchases are cleared before and after each test, so only tests that call
        // Pricing.setAdvancedPanchang see the paid state.
        Pricing.clearAll();
        UtilsKt.getPrefs().setMasterProfileId("");
    }

    @After
    public void unpaid() {
        Pricing.clearAll();
        UtilsKt.getPrefs().setMasterProfileId("");
        NativeUtils.setUserToken("");
    }

    /** A logged-in profile born in Mumbai at the sunrise of 12 Dec 2026, and the screen's intent for that day there, place name aside. */
    private Intent bornInMumbai() throws Exception {
        // The nanoTime suffix gives each call its own account email, so a profile saved by an
        // earlier call is not reused.
        SettingsActivityTest.logIn(app, "tara-" + System.nanoTime() + "@example.com");
        // The birth date, time, offset and coordinates match the intent's day and place, so the
        // day's star is the birth star.
        new PostHelper().performPostCall("https://api.example/public/app/editprofile", Map.of("UserToken", NativeUtils.getUserToken(),
                "ProfileId", UtilsKt.getPrefs().getMasterProfileId(), "DateOfBirth", "2026-12-12 07:10:00", "LocationOffset", "19800",
                "Place", "Mumbai", "Latitude", "19.076", "Longitude", "72.8777"), app);
        // The intent carries no place extra; a caller either adds one or leaves the screen to name
        // the place itself.
        return new Intent(app, TarabalaChandraBala.class).putExtra("ProfileId", UtilsKt.getPrefs().getMasterProfileId())
                .putExtra("firstDate", "2026-12-12").putExtra("lat", "19.076").putExtra("lon", "72.8777").putExtra("locationOffset", "19800");
    }

    @Test
    public void profileBornUnderTheDaysStarHasJanmaTaraAndTheNextStarSampat() throws Exception {
        // Being born under the day's star gives Janma tara and puts the birth moon sign in house
        // 1. One day forward gives Sampat tara, with Shravana as the day's star.
        Pricing.setAdvancedPanchang(true);
        Intent intent = bornInMumbai().putExtra("place", "Mumbai");
        TarabalaChandraBala screen = Robolectric.buildActivity(TarabalaChandraBala.class, intent).setup().get();
        TextView tara = screen.findViewById(R.id.your_tarabala);
        assertTrue(Settle.until(() -> tara.getText().toString().equals("Janma tara"), 30));
        assertTrue(text(screen, R.id.nak_details).endsWith("Your birth nakshatra: Uttara Ashadha."));
        assertTrue(text(screen, R.id.chandra_des).contains("house 1 from your birth moon sign"));
        screen.findViewById(R.id.img_calc_forward).performClick();
        assertTrue(Settle.until(() -> tara.getText().toString().equals("Sampat tara"), 30));
        assertEquals("Sun, 13 Dec 2026", text(screen, R.id.updated_date));
        assertTrue(text(screen, R.id.nak_details).startsWith("Nakshatra of the day: Shravana"));
    }

    @Test
    @Config(shadows = SetPrimaryLocationHelperTest.MumbaiGeocoder.class)
    public void locationAllowedInThePermissionDialogIsNamedAndLoaded() throws Exception {
        // No place extra is given, and the shadow geocoder names every fix Mumbai. After a New
        // York fix, the day's text must change while the place label still reads Mumbai.
        TarabalaChandraBala screen = Robolectric.buildActivity(TarabalaChandraBala.class, bornInMumbai()).setup().get();
        TextView star = screen.findViewById(R.id.nak_details);
        assertTrue(Settle.until(() -> star.getText().toString().startsWith("Nakshatra of the day"), 30));
        String mumbai = star.getText().toString();
        ShadowLocationManager location = Settle.providers(true);
        screen.findViewById(R.id.updated_place_change).performClick();
        Settle.allow(screen);
        Settle.fix(40.71, -74.0);
        assertTrue(Settle.until(() -> !star.getText().toString().equals(mumbai), 30));
        assertEquals("Mumbai", text(screen, R.id.updated_place));
        // With GPS off, a second tap on change place must not leave the progress HUD showing.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        screen.findViewById(R.id.updated_place_change).performClick();
        assertFalse(ProgressHUD.isShowing(screen));
    }

    @Test
    public void viewLaunchChecksThePurchaseThenTheProfile() throws Exception {
        // A deep link with full place extras but no purchase goes to the purchase screen. After
        // buying, with no master profile, it goes to GetStartedActivity instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("panchang://tarabala"), app, TarabalaChandraBala.class)
                .putExtra("firstDate", "2026-12-12").putExtra("place", "Mumbai").putExtra("lat", "19.076").putExtra("lon", "72.8777")
                .putExtra("locationOffset", "19800");
        Robolectric.buildActivity(TarabalaChandraBala.class, intent).setup();
        assertEquals(AddtionalToolsPurchaseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Pricing.setAdvancedPanchang(true);
        Robolectric.buildActivity(TarabalaChandraBala.class, intent).setup();
        assertEquals(GetStartedActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(TarabalaChandraBala screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

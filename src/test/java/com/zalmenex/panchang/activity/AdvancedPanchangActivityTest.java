/*
 * Robolectric tests of the advanced panchang screen against the local backend, with Pricing
 * cleared before and after each test. The first test loads one day from intent extras and checks
 * three sections and chosen rows, then steps to the next day. The second shows that an unpaid VIEW
 * launch sends the user to purchase, while a paid one falls back to the saved location. The third
 * drives the place-change lookup through a declined GPS prompt and then through a lookup that gets
 * no fix. Both must clear the progress overlay.
 */
package com.zalmenex.panchang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.Settle;
import com.zalmenex.panchang.utils.App;
import com.zalmenex.panchang.utils.LocationPref;
import com.zalmenex.panchang.utils.Pricing;
import com.zalmenex.panchang.utils.ProgressHUD;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class AdvancedPanchangActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void backend() throws Exception {
        Settle.backend();
        Pricing.clearAll();
    }

    @After
    public void unpaid() {
        Pricing.clearAll();
    }

    @Test
    public void calendarTileShowsTheSectionsWithRahuKalamAtTheWeekdaysPart() throws Exception {
        Pricing.setAdvancedPanchang(true);
        // Coordinates and offset are passed as strings. An offset of 19800 seconds is 19800/3600 =
        // 5.5 hours.
        Intent intent = new Intent(app, AdvancedPanchangActivity.class).putExtra("firstDate", "2026-12-13").putExtra("place", "Mumbai")
                .putExtra("lat", "19.076").putExtra("lon", "72.8777").putExtra("locationOffset", "19800");
        AdvancedPanchangActivity screen = Robolectric.buildActivity(AdvancedPanchangActivity.class, intent).setup().get();
        ViewGroup sections = screen.findViewById(R.id.container);
        // The three sections are filled only after the backend replies, so the test polls for up
        // to 30 seconds.
        assertTrue(Settle.until(() -> sections.getChildCount() == 3, 30));
        // The extra half second lets each section's RecyclerView lay out its rows; row() sees only
        // rows that have been laid out.
        Settle.run(0.5);
        assertEquals("Sunday, 13 Dec 2026", ((TextView) screen.findViewById(R.id.updated_date)).getText().toString());
        assertEquals("Ritu and ayana", title(sections, 0));
        assertEquals("Inauspicious timings", title(sections, 1));
        assertEquals("Auspicious timings", title(sections, 2));
        assertEquals("Hemanta", row(sections, 0, 0, R.id.subTitle));
        // Index 4 of the first section is expected to be the Madhyahna row.
        assertEquals("Madhyahna 12:32 PM", row(sections, 0, 4, R.id.title) + " " + row(sections, 0, 4, R.id.subTitle));
        // Rahu Kalam is the first row of the inauspicious section. Its time window depends on the
        // weekday.
        assertEquals("Rahu Kalam 04:40 PM to 06:02 PM", row(sections, 1, 0, R.id.title) + " " + row(sections, 1, 0, R.id.subTitle));
        assertEquals("Brahma muhurta", row(sections, 2, 1, R.id.title));
        screen.findViewById(R.id.img_calc_forward).performClick();
        TextView date = screen.findViewById(R.id.updated_date);
        // Waits for the Monday label, three sections and a new Rahu Kalam time. The regex "|04:40
        // PM to 06:02 PM" matches either an empty string (a row not yet laid out) or Sunday's old
        // value, so the wait ends only when fresh Monday data is shown.
        assertTrue(Settle.until(() -> date.getText().toString().startsWith("Monday") && sections.getChildCount() == 3
                && !row(sections, 1, 0, R.id.subTitle).matches("|04:40 PM to 06:02 PM"), 30));
        assertEquals("08:25 AM to 09:48 AM", row(sections, 1, 0, R.id.subTitle));
    }

    @Test
    public void viewLaunchChecksThePurchaseAndBackGoesToTheCalendar() throws Exception {
        // A VIEW launch with no extras, so the screen has to use the saved location.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("panchang://advanced"), app, AdvancedPanchangActivity.class);
        Robolectric.buildActivity(AdvancedPanchangActivity.class, intent).setup();
        // Without the purchase flag, launching is expected to start the purchase screen first.
        assertEquals(AddtionalToolsPurchaseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Pricing.setAdvancedPanchang(true);
        LocationPref place = App.Companion.getLocationPref();
        place.setLatitude("28.6139");
        place.setLongitude("77.209");
        // The same 19800-second (5.5-hour) offset as above, now stored in the saved location.
        place.setLocationOffset("19800");
        place.setLocationName("Delhi");
        AdvancedPanchangActivity screen = Robolectric.buildActivity(AdvancedPanchangActivity.class, intent).setup().get();
        ViewGroup sections = screen.findViewById(R.id.container);
        assertTrue(Settle.until(() -> sections.getChildCount() == 3, 30));
        assertEquals("Delhi", ((TextView) screen.findViewById(R.id.updated_place)).getText().toString());
        screen.findViewById(R.id.back).performClick();
        // The back control is expected to start the calendar screen, not just close this one.
        assertEquals(PanchangCalendarActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLocationLookupThatGetsNoPlaceClosesTheOverlay() throws Exception {
        Pricing.setAdvancedPanchang(true);
        App.Companion.getLocationPref().setLatitude("");
        Intent intent = new Intent(app, AdvancedPanchangActivity.class).putExtra("firstDate", "2026-12-13").putExtra("place", "Mumbai")
                .putExtra("lat", "19.076").putExtra("lon", "72.8777").putExtra("locationOffset", "19800");
        AdvancedPanchangActivity screen = Robolectric.buildActivity(AdvancedPanchangActivity.class, intent).setup().get();
        ViewGroup sections = screen.findViewById(R.id.container);
        assertTrue(Settle.until(() -> sections.getChildCount() == 3, 30));
        // Location permission is denied and both providers are off. The returned shadow is kept so
        // GPS can be switched on later.
        ShadowLocationManager location = Settle.providers(false);
        screen.findViewById(R.id.updated_place_change).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // 5101 must be the request code the screen uses for its location request. The permission
        // is granted before the result is delivered, so a permission check passes.
        screen.onRequestPermissionsResult(5101, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(ProgressHUD.isShowing(screen));
        // With GPS off, the screen is expected to show a dialog. Declining it must also close the
        // progress overlay.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Settle.run(0.5);
        assertFalse(ProgressHUD.isShowing(screen));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        screen.findViewById(R.id.updated_place_change).performClick();
        assertTrue(ProgressHUD.isShowing(screen));
        // GPS is on, but no fix is ever simulated. The overlay must close on its own after 21
        // seconds of looper time.
        Settle.run(21);
        assertFalse(ProgressHUD.isShowing(screen));
    }

    private static String title(ViewGroup sections, int i) {
        return ((TextView) sections.getChildAt(i).findViewById(R.id.mainTitle)).getText().toString();
    }

    private static String row(ViewGroup sections, int section, int i, int id) {
        RecyclerView rows = sections.getChildAt(section).findViewById(R.id.recyclerView);
        // findViewByPosition returns null for a row that is not laid out, which row() reports as
        // "".
        View row = rows.getLayoutManager().findViewByPosition(i);
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }
}

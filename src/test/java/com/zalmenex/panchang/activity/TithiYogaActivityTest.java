/*
 * Checks the tithi and yoga screen. It covers four rows for a paid launch and for the next day,
 * the purchase screen for an unpaid deep link, the stored place used when the intent carries none,
 * and a reload after a phone location fix. Each row is read as its title, subtitle and description
 * joined by spaces. Purchases are cleared around every test, so only tests that buy see paid
 * content.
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
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class TithiYogaActivityTest {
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
    public void calendarTileShowsTheDaysTithisAndYogasAndTheNextDay() throws Exception {
        Pricing.setAdvancedPanchang(true);
        Intent intent = new Intent(app, TithiYogaActivity.class).putExtra("firstDate", "2026-12-12").putExtra("place", "Mumbai")
                .putExtra("lat", "19.076").putExtra("lon", "72.8777").putExtra("locationOffset", "19800");
        TithiYogaActivity screen = Robolectric.buildActivity(TithiYogaActivity.class, intent).setup().get();
        ViewGroup rows = screen.findViewById(R.id.container);
        // Waits for all four rows, then checks the first and last rows for the requested day.
        assertTrue(Settle.until(() -> rows.getChildCount() == 4, 30));
        assertEquals("Mumbai", ((TextView) screen.findViewById(R.id.updated_place)).getText().toString());
        assertEquals("Vriddhi Yoga 10:16 AM, 11 Dec to 11:15 AM", row(rows, 0));
        assertEquals("Shukla Paksha Chaturthi Tithi 02:06 PM to 04:48 PM, 13 Dec", row(rows, 3));
        // Forward moves to the next day. The wait also needs the first row to have left Vriddhi,
        // so the check below reads the rebuilt rows rather than the old day's.
        screen.findViewById(R.id.img_calc_forward).performClick();
        TextView date = screen.findViewById(R.id.updated_date);
        assertTrue(Settle.until(() -> date.getText().toString().equals("Sun, 13 Dec 2026") && rows.getChildCount() == 4
                && !row(rows, 0).startsWith("Vriddhi"), 30));
        assertEquals("Dhruva Yoga 11:15 AM, 12 Dec to 12:13 PM", row(rows, 0));
    }

    @Test
    public void unpaidViewLaunchOpensThePurchaseScreen() throws Exception {
        // An unpaid deep link opens the purchase screen and must leave the row list empty even
        // after Settle.run(2).
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("panchang://tithiyoga"), app, TithiYogaActivity.class);
        TithiYogaActivity screen = Robolectric.buildActivity(TithiYogaActivity.class, intent).setup().get();
        assertEquals(AddtionalToolsPurchaseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Settle.run(2);
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void launchWithoutPlaceUsesTheStoredPlaceForItsNextDay() throws Exception {
        // Only firstDate is passed, so the next day must be computed for the Mumbai place stored
        // in LocationPref.
        LocationPref place = App.Companion.getLocationPref();
        place.setLocationName("Mumbai");
        place.setLatitude("19.076");
        place.setLongitude("72.8777");
        place.setLocationOffset("19800");
        TithiYogaActivity screen = Robolectric.buildActivity(TithiYogaActivity.class,
                new Intent(app, TithiYogaActivity.class).putExtra("firstDate", "2026-12-12")).setup().get();
        screen.findViewById(R.id.img_calc_forward).performClick();
        ViewGroup rows = screen.findViewById(R.id.container);
        assertTrue(Settle.until(() -> rows.getChildCount() == 4 && row(rows, 0).startsWith("Dhruva"), 30));
        assertEquals("Sun, 13 Dec 2026", ((TextView) screen.findViewById(R.id.updated_date)).getText().toString());
    }

    @Test
    @Config(shadows = SetPrimaryLocationHelperTest.MumbaiGeocoder.class)
    public void locationAllowedInThePermissionDialogIsNamedAndLoaded() throws Exception {
        // The stored place name is blanked, and the intent carries coordinates but no place name.
        App.Companion.getLocationPref().setLocationName("");
        TithiYogaActivity screen = Robolectric.buildActivity(TithiYogaActivity.class, new Intent(app, TithiYogaActivity.class)
                .putExtra("firstDate", "2026-12-12").putExtra("lat", "19.076").putExtra("lon", "72.8777")
                .putExtra("locationOffset", "19800")).setup().get();
        ViewGroup rows = screen.findViewById(R.id.container);
        assertTrue(Settle.until(() -> rows.getChildCount() == 4, 30));
        String mumbai = row(rows, 0);
        // After a New York fix the first row must change; then, with GPS off, a second tap must
        // leave no progress HUD showing.
        ShadowLocationManager location = Settle.providers(true);
        screen.findViewById(R.id.updated_place_change).performClick();
        Settle.allow(screen);
        Settle.fix(40.71, -74.0);
        assertTrue(Settle.until(() -> rows.getChildCount() == 4 && !row(rows, 0).equals(mumbai), 30));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        screen.findViewById(R.id.updated_place_change).performClick();
        assertFalse(ProgressHUD.isShowing(screen));
    }

    /**
     * Joins the title, subtitle and description of row i with single spaces. A space is added only
     * once the builder holds text, so an empty title yields no leading space.
     */
    private static String row(ViewGroup rows, int i) {
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{R.id.title, R.id.subTitle, R.id.description}) {
            text.append(text.length() > 0 ? " " : "").append(((TextView) rows.getChildAt(i).findViewById(id)).getText());
        }
        return text.toString();
    }
}

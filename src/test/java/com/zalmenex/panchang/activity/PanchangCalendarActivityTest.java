/*
 * Robolectric tests of the main calendar screen. They cover the notification and location
 * permission requests, the six day cards and six tool tiles, tool locking by purchase state,
 * navigation to the hora list, tools and settings, and reloading for a new day, date or place.
 * Helpers read each card as subtitle, title and description joined by newlines, and loaded waits
 * for the tool list to fill before reading them. setUp places the user in Delhi at +5:30 and
 * clears Pricing; tearDown clears Pricing again and resets the location-enabled flag that the last
 * test turns on.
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
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.zalmenex.panchang.R;
import com.zalmenex.panchang.Settle;
import com.zalmenex.panchang.utils.App;
import com.zalmenex.panchang.utils.LocationPref;
import com.zalmenex.panchang.utils.Pricing;
import com.zalmenex.panchang.utils.ProgressHUD;
import com.zalmenex.panchang.utils.UtilsKt;

import java.util.ArrayList;
import java.util.List;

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
public class PanchangCalendarActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Settle.backend();
        Robolectric.setupContentProvider(PicassoProvider.class);
        LocationPref place = App.Companion.getLocationPref();
        place.setLatitude("28.61");
        place.setLongitude("77.21");
        place.setLocationOffset("19800");
        place.setLocationName("Delhi");
        Pricing.clearAll();
    }

    @After
    public void tearDown() {
        Pricing.clearAll();
        UtilsKt.getPrefs().getLocationPref().setEnabled(false);
    }

    @Test
    public void asksForNotificationsThenShowsTheDaysCardsAndLockedTools() throws Exception {
        PanchangCalendarActivity calendar = Robolectric.buildActivity(PanchangCalendarActivity.class).setup().get();
        // Without a prior grant, the first request is for POST_NOTIFICATIONS; the test answers it
        // with a grant before the cards load.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(calendar).getLastRequestedPermission().requestedPermissions[0]);
        calendar.onRequestPermissionsResult(101, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_GRANTED});
        List<String> cards = loaded(calendar);
        // titles keeps each card's subtitle, the part before the first newline, so this checks all
        // six cards in order.
        assertEquals("Sunrise and sunset Tithi Nakshatra Yoga Karana Hora", String.join(" ", titles(cards)));
        // The Tithi card names one or more Shukla or Krishna Paksha tithis, each on its own line,
        // followed by an upto line.
        assertTrue(cards.get(1), cards.get(1).matches("Tithi\n(Shukla|Krishna) Paksha \\w+(\n(Shukla|Krishna) Paksha \\w+)*\nupto (?s).*"));
        // The Karana card, index 4, must have no line beginning with a space.
        assertFalse(cards.get(4), cards.get(4).contains("\n "));
        RecyclerView tools = calendar.findViewById(R.id.additional_recycler);
        // With Pricing cleared, all six tool tiles show their lock.
        assertEquals(6, tools.getChildCount());
        for (int i = 0; i < tools.getChildCount(); i++) {
            assertEquals(View.VISIBLE, tools.getChildAt(i).findViewById(R.id.img_lock).getVisibility());
        }
    }

    @Test
    public void horaCardToolsAndSettingsOpenTheirScreens() throws Exception {
        PanchangCalendarActivity calendar = open();
        RecyclerView cards = calendar.findViewById(R.id.container_recycler);
        RecyclerView tools = calendar.findViewById(R.id.additional_recycler);
        // Card 5 is the Hora card.
        cards.getChildAt(5).findViewById(R.id.layoutParent).performClick();
        assertEquals(HoraListActivity.class.getName(), next(calendar).getComponent().getClassName());
        // A locked tool leads to the purchase screen. After setAdvancedPanchang(true), a newly
        // built calendar opens tool 0 as Choghadiya with Type CHOGHADIYA and tool 3 as
        // AdvancedPanchangActivity.
        tools.getChildAt(0).findViewById(R.id.lay_outline).performClick();
        assertEquals(AddtionalToolsPurchaseActivity.class.getName(), next(calendar).getComponent().getClassName());
        calendar.findViewById(R.id.img_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), next(calendar).getComponent().getClassName());

        Pricing.setAdvancedPanchang(true);
        calendar = open();
        tools = calendar.findViewById(R.id.additional_recycler);
        assertEquals(View.GONE, tools.getChildAt(0).findViewById(R.id.img_lock).getVisibility());
        tools.getChildAt(0).findViewById(R.id.lay_outline).performClick();
        Intent tool = next(calendar);
        assertEquals(ChoghadiyaMuhuratActivity.class.getName() + " CHOGHADIYA", tool.getComponent().getClassName() + " " + tool.getStringExtra("Type"));
        tools.getChildAt(3).findViewById(R.id.lay_outline).performClick();
        assertEquals(AdvancedPanchangActivity.class.getName(), next(calendar).getComponent().getClassName());
    }

    @Test
    public void nextDayAndAnotherPlaceReload() throws Exception {
        PanchangCalendarActivity calendar = open();
        String today = text(calendar, R.id.updated_date);
        List<String> before = loaded(calendar);
        calendar.findViewById(R.id.img_calc_forward).performClick();
        // Waits for both the date label and the card texts to change; the date assertion after it
        // fails if the wait ran out.
        Settle.until(() -> !text(calendar, R.id.updated_date).equals(today) && !cards(calendar).equals(before), 20);
        assertFalse(text(calendar, R.id.updated_date).equals(today));
        List<String> tomorrow = cards(calendar);
        // At least one of the Tithi and Nakshatra cards must differ from the previous day's.
        assertFalse(tomorrow.get(1).equals(before.get(1)) && tomorrow.get(2).equals(before.get(2)));

        calendar.findViewById(R.id.updated_place).performClick();
        // The place button starts a search for a result; receiveResult delivers New York with its
        // coordinates, as a search result would.
        Intent search = shadowOf(calendar).getNextStartedActivityForResult().intent;
        shadowOf(calendar).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("PLACE", "New York").putExtra("LATITUDE", "40.71").putExtra("LONGITUDE", "-74.01"));
        assertEquals("New York", text(calendar, R.id.updated_place));
        Settle.until(() -> !cards(calendar).get(0).equals(tomorrow.get(0)), 20);
        // The New York sunrise and sunset card must end with a 06 or 07 AM time followed by a 04
        // PM time.
        assertTrue(cards(calendar).get(0), cards(calendar).get(0).matches("(?s).*0[67]:\\d\\d AM\n04:\\d\\d PM"));
    }

    @Test
    public void aGivenDateIsTheDayLoadedAndABackedOutSearchKeepsThePlace() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // 2026-12-25 is a Friday. A cancelled search returns no data, and the place label stays
        // Delhi.
        Intent intent = new Intent(app, PanchangCalendarActivity.class).putExtra("firstDate", "2026-12-25");
        PanchangCalendarActivity calendar = Robolectric.buildActivity(PanchangCalendarActivity.class, intent).setup().get();
        loaded(calendar);
        assertEquals("Fri, 25 Dec 2026", text(calendar, R.id.updated_date));
        calendar.findViewById(R.id.updated_place).performClick();
        Intent search = shadowOf(calendar).getNextStartedActivityForResult().intent;
        shadowOf(calendar).receiveResult(search, Activity.RESULT_CANCELED, null);
        assertEquals("Delhi", text(calendar, R.id.updated_place));
    }

    @Test
    @Config(shadows = SetPrimaryLocationHelperTest.MumbaiGeocoder.class)
    public void grantedLocationLoadsTheFixAndNoFixClosesTheOverlay() throws Exception {
        // With location turned on in the preferences, the first permission requested is fine
        // location; both requested permissions are then granted and reported as granted.
        UtilsKt.getPrefs().getLocationPref().setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowLocationManager location = shadowOf(app.getSystemService(LocationManager.class));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        PanchangCalendarActivity calendar = Robolectric.buildActivity(PanchangCalendarActivity.class).setup().get();
        String[] asked = shadowOf(calendar).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        shadowOf(app).grantPermissions(asked);
        calendar.onRequestPermissionsResult(5101, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The overlay shows while waiting for a fix; none arrives, and after Settle.run(21) it
        // must be gone.
        assertTrue(ProgressHUD.isShowing(calendar));
        Settle.run(21);
        assertFalse(ProgressHUD.isShowing(calendar));
        // Under the geocoder shadow named in @Config, the fix at 19.07, 72.88 must reload all six
        // cards and show the place as Mumbai.
        calendar.findViewById(R.id.updated_place_change).performClick();
        Settle.fix(19.07, 72.88);
        assertEquals(6, loaded(calendar).size());
        assertEquals("Mumbai", text(calendar, R.id.updated_place));
    }

    /**
     * Grants the notification permission before the screen starts, so there is no request to
     * answer, then waits for the day to load.
     */
    private PanchangCalendarActivity open() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        PanchangCalendarActivity calendar = Robolectric.buildActivity(PanchangCalendarActivity.class).setup().get();
        loaded(calendar);
        return calendar;
    }

    private static List<String> loaded(Activity calendar) throws Exception {
        // The tool list filling is taken as the sign that the day has loaded; the wait's result is
        // not asserted, so callers check the cards themselves.
        Settle.until(() -> ((RecyclerView) calendar.findViewById(R.id.additional_recycler)).getChildCount() > 0, 20);
        return cards(calendar);
    }

    /**
     * Only cards attached as RecyclerView children are read, so a card scrolled out of view would
     * be missing from the list.
     */
    private static List<String> cards(Activity calendar) {
        RecyclerView cards = calendar.findViewById(R.id.container_recycler);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            ViewGroup card = (ViewGroup) cards.getChildAt(i);
            texts.add(text(card, R.id.subtitle) + "\n" + text(card, R.id.title) + "\n" + text(card, R.id.desc));
        }
        return texts;
    }

    private static List<String> titles(List<String> cards) {
        List<String> titles = new ArrayList<>();
        for (String card : cards) {
            // cards always joins three parts with newlines, so indexOf never returns -1 here and
            // substring cannot throw.
            titles.add(card.substring(0, card.indexOf('\n')));
        }
        return titles;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}

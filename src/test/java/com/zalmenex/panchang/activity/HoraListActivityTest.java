/*
 * Robolectric tests of the hora list screen in its two entry modes. Opened from a reminder with
 * fromHora, it scrolls to today's current hora and labels it. Opened from the calendar with a date
 * and place, it starts at the top with no labels, and its arrow, place button and info link reload
 * or navigate. Every check of the list content goes through tiled, which taps the first visible
 * row and reads the 24 horas the screen hands to PlayHora. The default time zone is saved when the
 * test object is built and restored after each test, because the first test replaces it.
 */
package com.zalmenex.panchang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.Settle;
import com.zalmenex.panchang.models.HoraModel;
import com.zalmenex.panchang.utils.App;
import com.zalmenex.panchang.utils.LocationPref;
import com.zalmenex.panchang.utils.ProgressHUD;
import com.squareup.picasso.PicassoProvider;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HoraListActivityTest {
    /**
     * Matches the date plus 12-hour time strings that hora items carry; Locale.US fixes the AM/PM
     * markers.
     */
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a", Locale.US);
    private final Application app = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void backend() throws Exception {
        Settle.backend();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void reminderOpensTodaysHorasWithTheCurrentOneMarkedAndBackGoesToTheCalendar() throws Exception {
        // Picks a whole-hour offset that puts the local clock at 12:xx. At 03:xx UTC, hours is 9,
        // the zone becomes +09:00, the longitude 135.0 (15 degrees per hour) and the location
        // offset 32400 seconds. Across the day, hours runs from 12 down to -11.
        int hours = 12 - Instant.now().atOffset(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(hours)));
        LocationPref place = App.Companion.getLocationPref();
        place.setLatitude("20.0");
        place.setLongitude(String.valueOf(hours * 15.0));
        place.setLocationOffset(String.valueOf(hours * 3600));
        place.setLocationName("Noon");
        HoraListActivity screen = Robolectric.buildActivity(HoraListActivity.class,
                new Intent(app, HoraListActivity.class).putExtra("fromHora", true)).setup().get();
        RecyclerView rows = loaded(screen);
        List<HoraModel.Item> horas = tiled(rows, ZoneOffset.ofHours(hours));
        // The screen is expected to scroll so the current hora is the first visible row; its start
        // and end, read in the same offset, must bracket the present instant.
        int current = ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition();
        HoraModel.Item hora = horas.get(current);
        Instant now = Instant.now();
        assertTrue(!now.isBefore(instant(hora.getStartDate(), hora.getStartTime(), ZoneOffset.ofHours(hours)))
                && now.isBefore(instant(hora.getEndDate(), hora.getEndTime(), ZoneOffset.ofHours(hours))));
        assertEquals("Current Hora", label(rows, current));
        // Boundary rows are skipped: the last hora has no next row, and the previous-hora checks
        // need at least two rows above the current one.
        if (current < 23) assertEquals("Next Hora", label(rows, current + 1));
        if (current > 1) {
            rows.scrollToPosition(0);
            // Lets the list bind the rows brought into view before their holders are read.
            Settle.run(0.5);
            assertEquals("Previous Hora", label(rows, 0));
            assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.hora_type).getVisibility());
        }
        screen.findViewById(R.id.back).performClick();
        assertEquals(PanchangCalendarActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void calendarOpensAnotherDayUnmarkedAndStepsDaysPlacesAndInfo() throws Exception {
        // 2026-06-21 is a Sunday, so the first hora is the Sun's; the tiled calls below read times
        // in +5:30 to match the 19800-second offset.
        Intent intent = new Intent(app, HoraListActivity.class).putExtra("formatedDate", "2026-06-21")
                .putExtra("lat", "19.07").putExtra("lon", "72.87").putExtra("locationOffset", "19800").putExtra("lName", "Mumbai");
        HoraListActivity screen = Robolectric.buildActivity(HoraListActivity.class, intent).setup().get();
        RecyclerView rows = loaded(screen);
        List<HoraModel.Item> sunday = tiled(rows, ZoneOffset.ofHoursMinutes(5, 30));
        assertEquals("Sun", sunday.get(0).getHoraName());
        // A day other than today opens at the top with the first row unlabelled.
        assertEquals(0, ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.hora_type).getVisibility());
        assertEquals(sunday.get(0).getStartTime() + " to " + sunday.get(0).getEndTime(),
                ((TextView) rows.getChildAt(0).findViewById(R.id.horaTime)).getText().toString());
        assertEquals(sunday.get(0).getMantra().get(0).getName(), ((TextView) rows.getChildAt(0).findViewById(R.id.horaMantra)).getText().toString());

        screen.findViewById(R.id.img_calc_forward).performClick();
        // Monday's first hora is the Moon's, so waiting for the first name to stop being Sun waits
        // for the reload.
        Settle.until(() -> !tiled(rows, ZoneOffset.ofHoursMinutes(5, 30)).get(0).getHoraName().equals("Sun"), 20);
        assertEquals("Mon, 22 Jun 2026", ((TextView) screen.findViewById(R.id.updated_date)).getText().toString());
        assertEquals("Moon", tiled(rows, ZoneOffset.ofHoursMinutes(5, 30)).get(0).getHoraName());

        // Kept so the wait below can tell when the place change has replaced Mumbai's first start
        // time.
        String mumbai = tiled(rows, ZoneOffset.ofHoursMinutes(5, 30)).get(0).getStartTime();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        screen.findViewById(R.id.updated_place_change).performClick();
        // Settle.fix supplies a location at 40.71, -74.0 once the place button has asked for one
        // with permission granted and GPS enabled. Times are then read at -4:00, and the day still
        // begins with the Moon's hora at some time from 05:00 to 05:59 AM.
        Settle.fix(40.71, -74.0);
        Settle.until(() -> !tiled(rows, ZoneOffset.ofHours(-4)).get(0).getStartTime().equals(mumbai), 20);
        List<HoraModel.Item> newYork = tiled(rows, ZoneOffset.ofHours(-4));
        assertEquals("Moon", newYork.get(0).getHoraName());
        assertTrue(newYork.get(0).getStartTime(), newYork.get(0).getStartTime().matches("05:\\d\\d AM"));

        // The info link starts InfoDetail_v1 with Type HORA; building that screen from the
        // captured intent checks the text it loads.
        screen.findViewById(R.id.lay_whats_popup).performClick();
        Intent info = shadowOf(app).getNextStartedActivity();
        assertEquals(InfoDetail_v1.class.getName(), info.getComponent().getClassName());
        assertEquals("HORA", info.getStringExtra("Type"));
        InfoDetail_v1 about = Robolectric.buildActivity(InfoDetail_v1.class, info).setup().get();
        assertTrue(Settle.until(() -> ((TextView) about.findViewById(R.id.name_1)).getText().toString().equals("Hora"), 20));
        assertTrue(((TextView) about.findViewById(R.id.des_1)).getText().toString().contains("12 equal horas"));
    }

    @Test
    public void changePlaceWithNoProviderLeavesNoProgressOverTheList() throws Exception {
        HoraListActivity screen = Robolectric.buildActivity(HoraListActivity.class, new Intent(app, HoraListActivity.class)
                .putExtra("lat", "19.07").putExtra("lon", "72.87").putExtra("locationOffset", "19800").putExtra("lName", "Mumbai")).setup().get();
        loaded(screen);
        // Providers are switched off only after the list has loaded, so just the place change
        // meets no provider; the overlay check runs at once, with no wait.
        Settle.providers(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        screen.findViewById(R.id.updated_place_change).performClick();
        assertFalse(ProgressHUD.isShowing(screen));
    }

    /**
     * Waits, bounded by 30, until the list has an adapter and at least one child, and fails the
     * test otherwise.
     */
    private static RecyclerView loaded(HoraListActivity screen) throws Exception {
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        assertTrue(Settle.until(() -> rows.getAdapter() != null && rows.getChildCount() > 0, 30));
        return rows;
    }

    /** The list the screen hands to PlayHora, checked to be 24 horas that follow each other over a day. */
    @SuppressWarnings("unchecked")
    private List<HoraModel.Item> tiled(RecyclerView rows, ZoneOffset offset) {
        // Tapping the first visible row works wherever the list is scrolled.
        // getNextStartedActivity consumes the PlayHora intent, so a later read of the next started
        // activity sees what follows it. The span check allows under 300 seconds either way around
        // 86400.
        rows.findViewHolderForAdapterPosition(((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition())
                .itemView.findViewById(R.id.lay_hora_item).performClick();
        List<HoraModel.Item> horas = (List<HoraModel.Item>) shadowOf(app).getNextStartedActivity().getSerializableExtra("horalist");
        assertEquals(24, horas.size());
        for (int i = 1; i < 24; i++) {
            assertEquals(horas.get(i - 1).getEndTime(), horas.get(i).getStartTime());
        }
        long day = instant(horas.get(23).getEndDate(), horas.get(23).getEndTime(), offset).getEpochSecond()
                - instant(horas.get(0).getStartDate(), horas.get(0).getStartTime(), offset).getEpochSecond();
        assertTrue(Math.abs(day - 86400) < 300);
        return horas;
    }

    /**
     * Reads a date and time as local time in the given offset, since the item strings carry no
     * zone of their own.
     */
    private static Instant instant(String date, String time, ZoneOffset offset) {
        return LocalDateTime.parse(date + " " + time, STAMP).toInstant(offset);
    }

    /**
     * Returns the label text only while it is visible and null when hidden, so an assertion can
     * tell a hidden label from an empty one.
     */
    private static String label(RecyclerView rows, int position) {
        TextView label = rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.hora_type);
        return label.getVisibility() == View.VISIBLE ? label.getText().toString() : null;
    }
}

/*
 * Robolectric tests of the screen shared by three tools, chosen by the "Type" extra. The first
 * test checks each tool's part count, first part and the lack of a "now" marker on a fixed date,
 * then steps Gowri Panchang forward one day. The second sets the time zone so local time is near
 * noon and checks that exactly one part is marked, the one whose start and end enclose the current
 * time. The last two cover an unpaid launch and the permission flow when GPS is off.
 */
package com.zalmenex.panchang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.Settle;
import com.zalmenex.panchang.utils.Pricing;
import com.zalmenex.panchang.utils.ProgressHUD;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChoghadiyaMuhuratActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The default zone is saved because todayMarksThePartRunningNow changes it. It is put back in
     * restore().
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void backend() throws Exception {
        Settle.backend();
        Pricing.clearAll();
    }

    @After
    public void restore() {
        Pricing.clearAll();
        TimeZone.setDefault(zone);
    }

    @Test
    public void eachTileShowsItsDayAndNightPartsAndTheNextDay() throws Exception {
        Pricing.setAdvancedPanchang(true);
        ChoghadiyaMuhuratActivity screen = null;
        // Each entry gives the type, the expected number of parts and the first part's name for
        // that date.
        for (String[] tool : new String[][]{{"CHOGHADIYA", "16", "Udveg"}, {"MUHURTA_DIVISIONS", "30", "Rudra"}, {"GOWRI_PANCHANG", "16", "Uthi"}}) {
            screen = open(tool[0], "2026-12-06", "19.076", "72.8777", "19800");
            RecyclerView rows = loaded(screen, Integer.parseInt(tool[1]));
            assertEquals(tool[0], ((TextView) screen.findViewById(R.id.title)).getText().toString());
            assertEquals(tool[2], text(rows, 0, R.id.activity));
            assertTrue(text(rows, 0, R.id.tvBulletPoints).startsWith("\u2022 Day"));
            // The fixed date is not today, so no row may show the running-part marker.
            assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_now).getVisibility());
        }
        // After the loop, screen holds the last one opened, Gowri Panchang. Only that one is
        // stepped forward.
        screen.findViewById(R.id.img_calc_forward).performClick();
        ChoghadiyaMuhuratActivity gowri = screen;
        // Waits for the next day's label and a fresh set of 16 parts, then separately for the new
        // first name below.
        assertTrue(Settle.until(() -> ((TextView) gowri.findViewById(R.id.updated_date)).getText().toString().equals("Mon, 07 Dec 2026")
                && ((RecyclerView) gowri.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 16, 30));
        RecyclerView monday = gowri.findViewById(R.id.recyclerView);
        assertTrue(Settle.until(() -> monday.findViewHolderForAdapterPosition(0) != null && text(monday, 0, R.id.activity).equals("Amirdha"), 30));
    }

    @Test
    public void todayMarksThePartRunningNow() throws Exception {
        Pricing.setAdvancedPanchang(true);
        // Picks an offset that puts local time at about 12:00. For example, a UTC hour of 15 gives
        // -3 and local 12:xx, and a UTC hour of 2 gives +10 and local 12:xx. The values range from
        // +12 to -11, within ZoneOffset's limits.
        int hours = 12 - Instant.now().atOffset(ZoneOffset.UTC).getHour();
        ZoneOffset offset = ZoneOffset.ofHours(hours);
        TimeZone.setDefault(TimeZone.getTimeZone(offset));
        RecyclerView rows = loaded(open("CHOGHADIYA", Instant.now().atOffset(offset).toLocalDate().toString(), "20.0",
                String.valueOf(hours * 15.0), String.valueOf(hours * 3600)), 16);
        int marked = -1;
        for (int i = 0; i < 16; i++) {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            if (row != null && row.itemView.findViewById(R.id.img_now).getVisibility() == View.VISIBLE) {
                // A second marked row fails here, so at most one part is marked.
                assertEquals(-1, marked);
                marked = i;
            }
        }
        // The row times are parsed as 12-hour US times. If no row was marked, marked stays -1, the
        // view holder is null and the test fails.
        DateTimeFormatter time = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
        LocalTime now = LocalTime.now(offset);
        // The current time must fall on or after the start and before the end.
        assertTrue(!now.isBefore(LocalTime.parse(text(rows, marked, R.id.start_time), time))
                && now.isBefore(LocalTime.parse(text(rows, marked, R.id.end_time), time)));
    }

    @Test
    public void unpaidViewLaunchOpensThePurchaseScreen() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("panchang://choghadiya"), app, ChoghadiyaMuhuratActivity.class);
        ChoghadiyaMuhuratActivity screen = Robolectric.buildActivity(ChoghadiyaMuhuratActivity.class, intent).setup().get();
        assertEquals(AddtionalToolsPurchaseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Settle.run(2);
        // Two seconds on, the list is still empty, so an unpaid launch is expected to load
        // nothing.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void locationAllowedInThePermissionDialogAsksForGpsWithNoProgressLeft() throws Exception {
        Pricing.setAdvancedPanchang(true);
        ChoghadiyaMuhuratActivity screen = open("CHOGHADIYA", "2026-12-13", "19.076", "72.8777", "19800");
        loaded(screen, 16);
        // Denies location permission and turns both providers off before the place-change tap asks
        // for permission.
        Settle.providers(false);
        screen.findViewById(R.id.updated_place_change).performClick();
        Settle.allow(screen);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // With GPS off after the grant, a dialog is expected and no progress overlay is left
        // showing.
        assertFalse(ProgressHUD.isShowing(screen));
    }

    private ChoghadiyaMuhuratActivity open(String type, String date, String lat, String lon, String offset) {
        // Passes the date, a fixed 10:00:00 time, the coordinates, the offset and the tool type
        // under the extra keys the screen reads.
        Intent intent = new Intent(app, ChoghadiyaMuhuratActivity.class).putExtra("formatedDate", date).putExtra("timeformatted", "10:00:00")
                .putExtra("lat", lat).putExtra("lon", lon).putExtra("locationOffset", offset).putExtra("lName", "Somewhere")
                .putExtra("Title", type).putExtra("Type", type);
        return Robolectric.buildActivity(ChoghadiyaMuhuratActivity.class, intent).setup().get();
    }

    private static RecyclerView loaded(ChoghadiyaMuhuratActivity screen, int parts) throws Exception {
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        assertTrue(Settle.until(() -> rows.getAdapter().getItemCount() == parts, 30));
        // Half a second more lets the rows lay out, so findViewHolderForAdapterPosition can return
        // them.
        Settle.run(0.5);
        return rows;
    }

    private static String text(RecyclerView rows, int i, int id) {
        // Throws NullPointerException if row i is not laid out. Callers wait for layout first.
        return ((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString();
    }
}

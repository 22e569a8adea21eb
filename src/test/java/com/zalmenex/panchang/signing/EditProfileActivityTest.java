/*
 * Robolectric tests for the profile editor. Helpers open EditProfileActivity, type into views by
 * id on the activity or a dialog, drive the date and time dialogs and answer the place picker with
 * a result intent. After the place is set, the screen fills the time zone fields, and the tests
 * wait for that before saving with txtNext. Save checks the fields in a fixed order and reports
 * each failure by toast; a good save closes the screen, and reopening it must show the stored
 * values. tearDown signs out and clears the latitude that several tests store.
 */
package com.zalmenex.panchang.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.NetworkOnMainThreadException;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.Settle;
import com.zalmenex.panchang.utils.App;
import com.zalmenex.panchang.utils.LanguagePrefs;
import com.zalmenex.panchang.utils.UtilsKt;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {
    private final LanguagePrefs words = UtilsKt.getPrefs().getLanguagePrefs();

    @Before
    public void setUp() throws Exception {
        Settle.backend();
    }

    @After
    public void tearDown() {
        Settle.signOut();
        // Clearing the latitude makes each test start with no stored place unless it sets one
        // itself.
        App.Companion.getLocationPref().setLatitude("");
    }

    private static EditProfileActivity open() throws Exception {
        // Clearing started activities lets fill take the place picker as the next started
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // Settle.run(2) lets the screen's startup work run before the form is read, so stored
        // profile values are in place.
        Settle.run(2);
        return edit;
    }

    private static String text(Object screen, int id) {
        // Both a Dialog and an Activity can look up a view by id, so one helper serves the form
        // and its pickers.
        TextView view = screen instanceof Dialog d ? d.findViewById(id) : ((Activity) screen).findViewById(id);
        return view.getText().toString();
    }

    private static void type(Object screen, int id, String value) {
        TextView view = screen instanceof Dialog d ? d.findViewById(id) : ((Activity) screen).findViewById(id);
        view.setText(value);
    }

    private static void pickDate(EditProfileActivity edit, String day, int month, String year) {
        edit.findViewById(R.id.llDatePicker).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        type(date, R.id.editTextDate, day);
        ((Spinner) date.findViewById(R.id.spinnerMonths)).setSelection(month);
        type(date, R.id.editTextYear, year);
        date.findViewById(R.id.ButtonSet).performClick();
    }

    private static void pickTime(EditProfileActivity edit, String hours) {
        edit.findViewById(R.id.llTimeOfBirth).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        type(time, R.id.editTextHours, hours);
        // Minutes and seconds are fixed at 5 and 3, so hours 7 shows as 07:05:03.
        type(time, R.id.editTextMinutes, "5");
        type(time, R.id.editTextSeconds, "3");
        time.findViewById(R.id.ButtonSet).performClick();
    }

    private static void fill(EditProfileActivity edit, int month, String place, String latitude, String longitude) {
        type(edit, R.id.edtEnterFirstName, "Asha");
        pickDate(edit, "5", month, "1990");
        pickTime(edit, "7");
        edit.findViewById(R.id.llPlacePicker).performClick();
        // Clicking the place row starts the picker, and the test answers it directly with
        // RESULT_OK and the PLACE, LATITUDE and LONGITUDE extras.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("PLACE", place).putExtra("LATITUDE", latitude).putExtra("LONGITUDE", longitude));
    }

    private static void save(EditProfileActivity edit, String message) {
        edit.findViewById(R.id.txtNext).performClick();
        // Save reports through a toast, so the latest toast must be the expected message.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSavedProfileFillsTheFormNextTime() throws Exception {
        LoginActivityTest.logIn("profile.job@mail.example", "secret1");
        App.Companion.getLocationPref().setLatitude("19.076");
        EditProfileActivity edit = open();
        type(edit, R.id.edtEnterFirstName, "Asha");
        // Choosing female must later show as the yellow background when the screen is reopened.
        edit.findViewById(R.id.txt_female).performClick();
        pickDate(edit, "5", 2, "1990");
        pickTime(edit, "7");
        edit.findViewById(R.id.llPlacePicker).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("PLACE", "Pune, India").putExtra("LATITUDE", "18.5204").putExtra("LONGITUDE", "73.8567"));
        // Waits for the zone lookup for Pune to fill the minutes field with 30, from its +5:30
        // offset.
        assertTrue(Settle.until(() -> text(edit, R.id.editTextTimeZoneMinutes).equals("30"), 20));
        type(edit, R.id.editTextTimeZoneDstHours, "");
        // An empty DST hours field blocks the save with the valid-hours message. Setting it to 0
        // below lets the save go through.
        save(edit, words.getStr_valid_hours());
        type(edit, R.id.editTextTimeZoneDstHours, "0");
        edit.findViewById(R.id.txtNext).performClick();
        assertTrue(Settle.until(edit::isFinishing, 20));

        EditProfileActivity again = open();
        assertEquals("Asha", text(again, R.id.edtEnterFirstName));
        assertEquals("05-03-1990", text(again, R.id.txtDatePicker));
        assertEquals("07:05:03", text(again, R.id.txtTimePicker));
        assertEquals("Pune, India", text(again, R.id.txtEnterPlaces));
        // Pune's +5:30 must come back as hours 5, minutes 30, seconds 0, direction E and 0 DST
        // hours.
        assertEquals("5 30 0 E 0", String.join(" ", text(again, R.id.editTextTimeZoneHours), text(again, R.id.editTextTimeZoneMinutes),
                text(again, R.id.editTextTimeZoneSeconds), text(again, R.id.tvTimeZoneDirection), text(again, R.id.editTextTimeZoneDstHours)));
        assertEquals(R.drawable.yellow_bt_with_no_border_4,
                shadowOf(again.findViewById(R.id.txt_female).getBackground()).getCreatedFromResId());
    }

    @Test
    public void saveChecksEachFieldInTurnAndTheDialogsCheckTheirValues() throws Exception {
        EditProfileActivity edit = open();
        // An empty form fails on the name first, then on the date of birth, before any later field
        // is checked.
        save(edit, words.getStr_please_enter_your_name());
        type(edit, R.id.edtEnterFirstName, "Asha");
        save(edit, words.getStr_plsEnterDOB());

        Calendar today = Calendar.getInstance();
        edit.findViewById(R.id.llDatePicker).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        // With no date set, the date dialog opens on today's day and year.
        assertEquals(today.get(Calendar.DAY_OF_MONTH) + " " + today.get(Calendar.YEAR),
                text(date, R.id.editTextDate) + " " + text(date, R.id.editTextYear));
        // Next year is past the maximum, so Set leaves the dialog open with an error that starts
        // with the maximum-date text.
        type(date, R.id.editTextYear, String.valueOf(today.get(Calendar.YEAR) + 1));
        date.findViewById(R.id.ButtonSet).performClick();
        assertTrue(date.isShowing());
        assertTrue(text(date, R.id.errorTextView).startsWith(words.getStr_maximum_date()));
        // The failed Set left the dialog open, so it is dismissed here before the next pick.
        date.dismiss();
        pickDate(edit, "5", 2, "1990");
        assertEquals("05-03-1990", text(edit, R.id.txtDatePicker));
        save(edit, words.getStr_plsEnterTOB());

        // Hour 24 is out of range, so the time dialog stays open and is dismissed by hand.
        pickTime(edit, "24");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        pickTime(edit, "7");
        assertEquals("07:05:03", text(edit, R.id.txtTimePicker));
        // With name, date and time set, the place is the next missing field.
        save(edit, words.getStr_plsEnterPOB());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void theSaveIsSentInTheBackgroundThenTheScreenCloses() throws Exception {
        LoginActivityTest.logIn("profile.save@mail.example", "secret1");
        App.Companion.getLocationPref().setLatitude("19.076");
        EditProfileActivity edit = open();
        fill(edit, 2, "Pune, India", "18.5204", "73.8567");
        assertTrue(Settle.until(() -> text(edit, R.id.editTextTimeZoneMinutes).equals("30"), 20));
        // As on a phone, a request made on the main thread fails.
        ProxySelector direct = ProxySelector.getDefault();
        Thread main = Thread.currentThread();
        // Each request that picks its proxy through the default selector fails if it runs on the
        // test's main thread, while other threads get the usual choice. The save therefore only
        // closes the screen if its request runs off the main thread.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (Thread.currentThread() == main) throw new NetworkOnMainThreadException();
                return direct.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            edit.findViewById(R.id.txtNext).performClick();
            assertTrue(Settle.until(edit::isFinishing, 20));
        } finally {
            // Restoring the selector in finally keeps later tests connecting normally even if the
            // wait fails.
            ProxySelector.setDefault(direct);
        }
        assertEquals(words.getStr_add_profile_success(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOffsetIsTheBirthDatesAndASaveWithNoStoredPlaceCloses() throws Exception {
        LoginActivityTest.logIn("profile.dst@mail.example", "secret1");
        EditProfileActivity edit = open();
        // New York keeps daylight saving in July, not in January: the birth month is in the other period than today.
        boolean summer = TimeZone.getTimeZone("America/New_York").inDaylightTime(new Date());
        fill(edit, summer ? 0 : 6, "New York", "40.7128", "-74.0060");
        assertTrue(Settle.until(() -> text(edit, R.id.editTextTimeZoneHours).equals("5"), 20));
        // A January birth gives 0 DST hours and a July birth 1, whatever today's period, so the
        // DST value follows the birth date. New York's 5 zone hours are the same in both cases.
        assertEquals(summer ? "0" : "1", text(edit, R.id.editTextTimeZoneDstHours));
        // No latitude is stored in this test, yet the save must still close the screen.
        edit.findViewById(R.id.txtNext).performClick();
        assertTrue(Settle.until(edit::isFinishing, 20));
    }

    @Test
    public void theDatePickerOpensOnTheDateShown() throws Exception {
        EditProfileActivity edit = open();
        pickDate(edit, "5", 0, "1990");
        edit.findViewById(R.id.llDatePicker).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        // After 5 January 1990 is picked, reopening the dialog must show day 5, month position 0
        // and year 1990 rather than today.
        assertEquals("5 0 1990", text(date, R.id.editTextDate) + " "
                + ((Spinner) date.findViewById(R.id.spinnerMonths)).getSelectedItemPosition() + " " + text(date, R.id.editTextYear));
    }
}

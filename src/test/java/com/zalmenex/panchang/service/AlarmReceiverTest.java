/*
 * Robolectric tests for local notification alarms. Each test sets a place in preferences, asks
 * NativeUtils to schedule alarms, then reads the scheduled alarms back from the shadow
 * AlarmManager. Firing an alarm's saved intent through AlarmReceiver posts notification 20000, and
 * the tests check which screen its content intent opens. A second fetch for another place must
 * give each matching alarm the title of its own item. Two notifications with different ids must
 * keep separate extras.
 */
package com.zalmenex.panchang.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.zalmenex.panchang.Settle;
import com.zalmenex.panchang.activity.HoraListActivity;
import com.zalmenex.panchang.activity.PanchangCalendarActivity;
import com.zalmenex.panchang.models.Models;
import com.zalmenex.panchang.utils.LocationPref;
import com.zalmenex.panchang.utils.NativeUtils;
import com.zalmenex.panchang.utils.NotificationHelper;
import com.zalmenex.panchang.utils.UtilsKt;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void comingSlotsGetAlarmsWhoseNotificationOpensTheirScreen() throws Exception {
        Settle.backend();
        LocationPref place = UtilsKt.getLocationPref();
        place.setLatitude("28.61");
        place.setLongitude("77.21");
        // 19800 is the offset in seconds, +5:30, the value GetUTCTest expects for Asia/Kolkata.
        place.setLocationOffset("19800");
        UtilsKt.getPrefs().setLocalNotificationLastUpdateTimeStamp(0L);
        NativeUtils.setLocalNotifications();
        // The result of this wait is not asserted, so too few alarms shows up later as a missing
        // HORA or PANCHANG entry.
        Settle.until(() -> alarms().size() > 2, 20);
        Map<String, Intent> byType = new HashMap<>();
        for (ScheduledAlarm alarm : alarms()) {
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Alarms flagged isFetchData are skipped. Of the rest, only the first alarm of each
            // Type is kept, so later alarms of the same kind do not replace it.
            if (!intent.getBooleanExtra("isFetchData", false)) byType.putIfAbsent(intent.getStringExtra("Type"), intent);
        }
        Intent panchang = byType.get("PANCHANG");
        // Fired first. Both fires are read under id 20000, so the PANCHANG fire below is the one
        // latest() sees at the text check.
        assertEquals(HoraListActivity.class.getName(), fire(byType.get("HORA")));
        assertEquals(PanchangCalendarActivity.class.getName(), fire(panchang));
        assertEquals(panchang.getStringExtra("text"), shadowOf(latest()).getContentText().toString());
    }

    @Test
    public void aLaterFetchGivesPendingAlarmsItsOwnTexts() throws Exception {
        Settle.backend();
        schedule("28.61", "77.21", "19800");
        schedule("40.71", "-74.01", "-18000");
        List<Models.LocalNotificationModel.DetailsModel.Item> items = UtilsKt.getPrefs().getLocalNotificationModel().getDetails().getItems();
        SimpleDateFormat stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        int checked = 0;
        for (ScheduledAlarm alarm : alarms()) {
            // The request code is 20000 plus the item index, so code 20003 ties an alarm to item
            // 3.
            int i = shadowOf(alarm.operation).getRequestCode() - 20000;
            // Only alarms whose index is inside the list and whose trigger time equals that item's
            // start time are checked. The start time is parsed in the default zone.
            if (i >= items.size() || alarm.triggerAtTime != stamp.parse(items.get(i).getStartTime()).getTime()) continue;
            assertEquals(items.get(i).getTitle(), shadowOf(alarm.operation).getSavedIntent().getStringExtra("text"));
            checked++;
        }
        // At least three alarms must have matched, so the test cannot pass on an empty or
        // near-empty set.
        assertTrue(checked > 2);
    }

    @Test
    public void eachNotificationOpensWithItsOwnExtras() {
        // Both intents target the same activity and differ only in extras, which Android ignores
        // when matching PendingIntents, so the first notification must still carry "one".
        NotificationHelper.showNotification(20001, app, "one", new Intent(app, HoraListActivity.class).putExtra("PageName", "one"));
        NotificationHelper.showNotification(20002, app, "two", new Intent(app, HoraListActivity.class).putExtra("PageName", "two"));
        Notification first = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(20001);
        assertEquals("one", shadowOf(first.contentIntent).getSavedIntent().getStringExtra("PageName"));
    }

    private void schedule(String lat, String lon, String offset) throws Exception {
        LocationPref place = UtilsKt.getLocationPref();
        place.setLatitude(lat);
        place.setLongitude(lon);
        place.setLocationOffset(offset);
        UtilsKt.getPrefs().setLocalNotificationLastUpdateTimeStamp(0L);
        NativeUtils.setLocalNotifications();
        // The stamp was reset to 0 just before, so a non-zero stamp shows this call's run has
        // stored its data.
        Settle.until(() -> UtilsKt.getPrefs().getLocalNotificationLastUpdateTimeStamp() > 0, 20);
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    private String fire(Intent alarm) {
        new AlarmReceiver().onReceive(app, alarm);
        // The content intent can hold several intents; the last is the screen that opens on top.
        Intent[] opens = shadowOf(latest().contentIntent).getSavedIntents();
        return opens[opens.length - 1].getComponent().getClassName();
    }

    private Notification latest() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(20000);
    }
}

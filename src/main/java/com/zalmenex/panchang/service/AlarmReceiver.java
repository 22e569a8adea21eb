/*
 * Turns alarm broadcasts into work in one of two modes, chosen by boolean extras. With isFetchData
 * it resets the stored local-notification time stamp and calls NativeUtils.setLocalNotifications.
 * With Hora it builds an activity intent from the Type extra and posts it, with the text extra,
 * through NotificationHelper.showNotification_new. An intent with neither extra does nothing, and
 * any Exception is passed to L.error instead of escaping onReceive.
 */
package com.zalmenex.panchang.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalmenex.panchang.activity.HoraListActivity;
import com.zalmenex.panchang.activity.PanchangCalendarActivity;
import com.zalmenex.panchang.activity.SplashActivity;
import com.zalmenex.panchang.logging.L;
import com.zalmenex.panchang.utils.NativeUtils;
import com.zalmenex.panchang.utils.NotificationHelper;
import com.zalmenex.panchang.utils.UtilsKt;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            L.m("alarm received", "onMessageReceived ");
            // isFetchData wins when both extras are true, because Hora is only checked in the else
            // branch.
            if (intent.getBooleanExtra("isFetchData", false)) {
                try {
                    UtilsKt.getPrefs().setLocalNotificationLastUpdateTimeStamp(0L);
                    NativeUtils.setLocalNotifications();
                } catch (Exception e) {
                    L.error(e);
                }
            } else if (intent.getBooleanExtra("Hora", false)) {
                try {
                    // With no stored notification model the alarm shows nothing. If reading the
                    // prefs throws, the trace is printed and the notification still goes ahead.
                    if (UtilsKt.getPrefs().getLocalNotificationModel() == null)
                        return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent openIntent = new Intent(context, SplashActivity.class);
                // Type is matched case-insensitively, so "hora" also opens the Hora list, and any
                // other value keeps SplashActivity. A missing Type throws here and lands in the
                // outer catch, so no notification is shown.
                if (intent.getStringExtra("Type").equalsIgnoreCase("HORA")) {
                    openIntent = new Intent(context, HoraListActivity.class);
                    openIntent.putExtra("fromHora", true);
                    openIntent.putExtra("PageName", "Hora");

                } else if (intent.getStringExtra("Type").equalsIgnoreCase("PANCHANG")) {
                    openIntent = new Intent(context, PanchangCalendarActivity.class);
                    openIntent.putExtra("PageName", "Panchang");
                }
                // Stored as the string "true", not a boolean, so readers must use getStringExtra.
                openIntent.putExtra("IsFromLocalNotification", "true");
                openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK is required to start an activity from a receiver's context, and
                // together with CLEAR_TASK it makes the target the root of a fresh task.
                openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                NotificationHelper.showNotification_new(context, intent.getStringExtra("text"), openIntent);
            }
        } catch (Exception e) {
            L.error(e);
        }
    }
}

/*
 * Posts the app's notifications on a single high-importance channel. Both methods build the same
 * notification: it is titled with the app name, shows the body, is tinted with the primary colour
 * and is cancelled on tap. A tap opens either the caller's intent or a default activity through a
 * TaskStackBuilder pending intent. showNotification lets the caller choose the id, which is also
 * the pending intent's request code, and defaults to PanchangCalendarActivity.
 * showNotification_new always posts under PUSH_ID_HORA with request code 0 and defaults to
 * SplashActivity. On Android O and later, each call creates the channel before posting.
 */
package com.zalmenex.panchang.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.zalmenex.panchang.R
import com.zalmenex.panchang.activity.PanchangCalendarActivity
import com.zalmenex.panchang.activity.SplashActivity
import kotlin.jvm.JvmStatic

object NotificationHelper {
    /**
     * Both methods use this id for the channel and for the builder. On O and later, a notification
     * posted to a channel id that was never created is not shown.
     */
    private const val channelId_1 = "Panchang-1"
    private const val channelName_1 = "Panchang Notification Channel l"
    const val PUSH_ID_REMINDER = 0
    /**
     * showNotification_new posts every notification under this id, so each new one replaces the
     * one before it.
     */
    const val PUSH_ID_HORA = 20000
    const val PUSH_ID_PANCHAPAKSHI = 30000

    @JvmStatic
    fun showNotification(notificationId: Int, context: Context, body: String?, intent: Intent?) {
        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists keeps the existing channel, and this call
            // does not reset an importance the user has changed.
            val notificationChannel = NotificationChannel(
                channelId_1,
                channelName_1,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val pushBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, channelId_1)
            .setColor(context.resources.getColor(R.color.colorPrimary))
            .setContentTitle(context.resources.getString(R.string.app_name))
            .setContentText(body)
            .setAutoCancel(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pushBuilder.setSmallIcon(R.drawable.ic_notify_launcher)
        } else {
            pushBuilder.setSmallIcon(R.drawable.ic_notify_launcher)
        }
        // The caller's intent is added without any parents, so it is the only screen on the stack
        // that the tap opens.
        if (intent != null) {
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addNextIntent(intent)
            // The notification id is the request code, so with FLAG_UPDATE_CURRENT only a repost
            // under the same id replaces the extras of its pending intent.
            val pendingIntent = stackBuilder.getPendingIntent(
                notificationId,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            pushBuilder.setContentIntent(pendingIntent)
        } else {
            val calendarIntent = Intent(context, PanchangCalendarActivity::class.java)
            // With NEW_TASK and CLEAR_TASK, the tap starts the calendar in a fresh task that
            // replaces whatever the app had open.
            calendarIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            //Stack Builder to manage the back stack
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addNextIntent(calendarIntent)
            val resultPendingIntent = stackBuilder.getPendingIntent(
                notificationId,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            pushBuilder.setContentIntent(resultPendingIntent)
        }
        // Posting with an id that is already shown replaces that notification instead of adding
        // another.
        notificationManager.notify(notificationId, pushBuilder.build())
    }

    @JvmStatic
    fun showNotification_new(context: Context, body: String?, intent: Intent?) {
        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                channelId_1,
                channelName_1,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val pushBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, channelId_1)
            .setColor(context.resources.getColor(R.color.colorPrimary))
            .setContentTitle(context.resources.getString(R.string.app_name))
            .setContentText(body)
            .setAutoCancel(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pushBuilder.setSmallIcon(R.drawable.ic_notify_launcher)
        } else {
            pushBuilder.setSmallIcon(R.drawable.ic_notify_launcher)
        }
        if (intent != null) {
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addNextIntent(intent)
            // Every pending intent from this method uses request code 0, and extras do not make
            // pending intents distinct. Two calls whose intents differ only in extras therefore
            // share one pending intent, and FLAG_UPDATE_CURRENT gives it the latest extras.
            val pendingIntent = stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            pushBuilder.setContentIntent(pendingIntent)
        } else {
            val splashIntent = Intent(context, SplashActivity::class.java)
            // This is the same fresh-task launch as the calendar default, but into SplashActivity.
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            //Stack Builder to manage the back stack
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addNextIntent(splashIntent)
            val resultPendingIntent = stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            pushBuilder.setContentIntent(resultPendingIntent)
        }
        notificationManager.notify(PUSH_ID_HORA, pushBuilder.build())
    }
}

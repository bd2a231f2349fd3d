/*
 * Posts a reminder notification that opens MainMenuRusActivity and keeps a chain of alarms.
 * scheduleReminder sets one alarm nine days ahead at 21:00. When that alarm fires, onReceive
 * clears old notifications and the alarm, posts a new notification, and then schedules the next
 * alarm.
 */
package com.ralvalio.gamesfortwo;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.ralvalio.gamesfortwo.ui.activities.MainMenuRusActivity;

import java.util.Calendar;

public class NotificationCreator extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {

    cancelReminder(context);
    Intent appIntent = new Intent(context, MainMenuRusActivity.class);
    Notification notification = new NotificationCompat.Builder(context)
        .setSmallIcon(R.drawable.ic_launcher)
        .setAutoCancel(true)
        .setTicker(context.getString(R.string.notification_ticker))
        .setContentText(context.getString(R.string.notification_content_text))
        .setContentIntent(PendingIntent.getActivity(context, 0, appIntent, PendingIntent.FLAG_CANCEL_CURRENT))
        .setWhen(System.currentTimeMillis())
        .setContentTitle(context.getString(R.string.app_name))
        .setDefaults(Notification.DEFAULT_LIGHTS)
        .build();

    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // The fixed ID 0 makes a repeat post replace the previous notification instead of stacking.
    notificationManager.notify(0, notification);

    // Scheduling again here keeps the chain going; without this call, reminders stop after the
    // first.
    scheduleReminder(context);
  }

  public static void scheduleReminder(final Context context) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, NotificationCreator.class),
        PendingIntent.FLAG_CANCEL_CURRENT);

    // Clears any earlier alarm for this same intent, so repeated calls leave one pending reminder.
    alarmManager.cancel(alarmIntent);
    Calendar calendar = Calendar.getInstance();
    long currentTime = System.currentTimeMillis();
    // A day is 86,400,000 ms; times 9 this gives 777,600,000, which still fits in an int.
    long nineDaysFromNow = (1000 * 60 * 60 * 24) * 9;
    calendar.setTimeInMillis(currentTime + nineDaysFromNow);
    // Keeps the date nine days ahead but moves the time to 21:00; a call at 10:15 on the 1st sets
    // the alarm for the 10th at 21:00.
    calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH), 21, 0);

    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
  }

  public static void cancelReminder(Context context) {
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Removes every notification this app has posted, not only the one with ID 0.
    notificationManager.cancelAll();

    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, NotificationCreator.class),
        PendingIntent.FLAG_CANCEL_CURRENT);
    alarmManager.cancel(alarmIntent);
  }
}

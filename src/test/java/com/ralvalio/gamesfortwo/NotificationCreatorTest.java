/*
 * Checks the reminder alarm that starting the main menu schedules: a wakeup alarm nine days ahead
 * at 21:00. When the alarm fires, it must post a notification that reopens the main menu and
 * schedule the next alarm.
 */
package com.ralvalio.gamesfortwo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.ralvalio.gamesfortwo.database.FreshDatabase;
import com.ralvalio.gamesfortwo.ui.activities.MainMenuRusActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationCreatorTest {

    @Test
    public void reminderNineDaysOutAt21PostsNotificationAndRearms() throws Exception {
        FreshDatabase.reset();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Robolectric.buildActivity(MainMenuRusActivity.class).setup();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_YEAR, 9);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Only the day of year, hour and minute are compared, so the seconds and milliseconds of
        // the trigger time do not matter.
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));

        // the alarm fires: the receiver posts the notification and arms the next alarm
        alarm.operation.send();
        // Idling the main looper lets the broadcast from send reach its receiver before the checks
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        // The notification's tap intent must target the main menu activity.
        assertEquals(MainMenuRusActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("Time to play together again!", shadowOf(posted).getContentText().toString());
        // getNextScheduledAlarm also removed the first alarm from the shadow's list, so the one
        // alarm counted here is the newly armed one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.getNextScheduledAlarm().getType());
    }
}

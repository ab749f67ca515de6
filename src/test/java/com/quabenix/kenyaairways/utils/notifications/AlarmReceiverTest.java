/*
 * Runs AlarmReceiver by hand twice. The boot broadcast must leave a daily repeating alarm at the
 * time stored under the calendar title key. Replaying that alarm's intent must post the reminder,
 * which opens SplashScreenActivity when tapped.
 */
package com.quabenix.kenyaairways.utils.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import app.util.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bootSchedulesTheDailyReminderAndTheAlarmPostsIt() {
        AppConfig.initializeInstance(app);
        // The key is the localised calendar title string and the value is HH:mm text, so 07:30
        // should give hour 7 and minute 30.
        AppConfig.getInstance().putString(app.getString(R.string.title_calendar), "07:30");

        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // Only hour and minute are checked in local time, since the trigger date depends on when
        // the test runs.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The intent saved in the alarm's PendingIntent is fed back to onReceive instead of
        // waiting for the alarm to fire.
        Intent ring = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("Notification", ring.getAction());

        new AlarmReceiver().onReceive(app, ring);

        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.been_a_while_since_last_saw), reminder.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}

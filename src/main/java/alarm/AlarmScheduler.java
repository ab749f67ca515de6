/*
 * Sets up one repeating daily broadcast and posts the reminder it stands for. scheduleAlarm turns
 * an "HH:mm" text into the next future moment at that time of day and hands a broadcast
 * PendingIntent to AlarmManager. sendNotification makes sure the channel exists and then posts
 * under a fixed id. Both methods use DAILY_REMINDER_REQUEST_CODE, so calling either one again
 * replaces the earlier alarm or notification instead of adding a second one.
 */
package alarm;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.quabenix.kenyaairways.R;

import java.util.Calendar;

/**
 * Schedules the daily reminder that the alarm receiver gets with the action "Notification", and
 * posts the reminder notification.
 */
public class AlarmScheduler {
    /**
     * Used as the request code of both PendingIntents and as the notification id. A broadcast
     * PendingIntent and an activity PendingIntent stay distinct even when they share a code.
     */
    public static final int DAILY_REMINDER_REQUEST_CODE = 100;
    public static final String CHANNEL_ID = "Reminder";

    /**
     * Sets a daily alarm at the given time of day ("HH:mm"); without a readable time the first
     * alarm rings one day from now. An alarm set before replaces this one.
     */
    public static void scheduleAlarm(Context context, Class<?> receiver, String time) {
        Calendar calendar = Calendar.getInstance();
        // A null time gives no parts and "7:30:00" gives three parts. In both cases the calendar
        // keeps the current moment.
        String[] parts = time == null ? new String[0] : time.split(":");
        if (parts.length == 2) {
            try {
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
                calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1].trim()));
                calendar.set(Calendar.SECOND, 0);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Worked case: at 09:00 with "07:30", today's 07:30 is not after now, so the first alarm
        // moves to tomorrow at 07:30. Without a usable time the calendar holds the moment it was
        // made, which is not after the later now, so it also moves one day on.
        if (!calendar.after(Calendar.getInstance())) {
            calendar.add(Calendar.DATE, 1);
        }

        Intent intent = new Intent(context, receiver);
        intent.setAction("Notification");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /** Posts the reminder; a tap opens the given activity. */
    public static void sendNotification(Context context, Class<?> activity, String title, String content) {
        Intent intent = new Intent(context, activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, DAILY_REMINDER_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel takes the notification title as its name. Creating it again with the same id
        // does not add a second channel.
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.icon)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(DAILY_REMINDER_REQUEST_CODE, builder.build());
    }
}

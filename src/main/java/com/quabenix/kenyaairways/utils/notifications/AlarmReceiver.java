/*
 * Handles two broadcast actions. After device boot it initialises AppConfig and reschedules an
 * alarm through AlarmScheduler, using the preference stored under the calendar title string. On
 * the custom Notification action it posts a reminder notification that opens SplashScreenActivity.
 */
package com.quabenix.kenyaairways.utils.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.SplashScreenActivity;

import alarm.AlarmScheduler;

import app.util.AppConfig;

public class AlarmReceiver extends BroadcastReceiver {

	public AppConfig prefs;
	@Override
	public void onReceive(Context context, Intent intent) {
		// Actions are compared case-insensitively, and a null action or context is ignored.
		if(intent.getAction() != null && context!=null){
			if(intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")){
				AppConfig.initializeInstance(context);
				prefs = AppConfig.getInstance();
			    AlarmScheduler.scheduleAlarm(context, AlarmReceiver.class,prefs.getString(context.getString(R.string.title_calendar)));
			}
			else if(intent.getAction().equalsIgnoreCase("Notification")){

				long tMilli = System.currentTimeMillis();
                AlarmScheduler.sendNotification( context, SplashScreenActivity.class, context.getString(R.string.app_name), context.getString(R.string.been_a_while_since_last_saw));

			}
		}
	}
}

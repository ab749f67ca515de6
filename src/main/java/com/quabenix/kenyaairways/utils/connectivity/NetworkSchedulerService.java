/*
 * Keeps a shared connection flag current while a scheduled job runs. Starting the job registers a
 * receiver for the system connectivity-change broadcast, and stopping the job unregisters it. The
 * receiver is built with this service, which implements the receiver's listener interface;
 * onConnectivityChanged writes the state into the AppConfig singleton under "isConnected". Only
 * onCreate assigns the receiver, so registration and removal refer to the same object.
 */
package com.quabenix.kenyaairways.utils.connectivity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import app.data.DatabaseManager;

import app.util.AppConfig;

/**
 * Job service that listens for connectivity changes while the job is running
 * and stores the current connection state.
 **/

public class NetworkSchedulerService extends JobService implements
        ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "NetworkSchedulerService";

    public ConnectivityReceiver connectivityReceiver;

    public DatabaseManager helper;

    @Override
    public void onConnectivityChanged(boolean isConnected) {

        // AppConfig is a process-wide singleton, so the flag written here is visible to any code
        // that reads "isConnected", and each change overwrites the previous value.
        AppConfig appConfig = AppConfig.getInstance();

        appConfig.putBoolean("isConnected", isConnected);

        appConfig.getString("learnerID");
    }

    /**
     * Needs API 26 because NotificationChannel exists only from then. The channel is constructed
     * at IMPORTANCE_HIGH but lowered to IMPORTANCE_NONE before it is registered, and the same id
     * string is returned for building notifications.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    public final String createChannel(NotificationManager notificationManager) {

        String channelName = "My Foreground Service";

        NotificationChannel notificationChannel = new NotificationChannel("my_service_channelid",
                channelName, NotificationManager.IMPORTANCE_HIGH);

        notificationChannel.setImportance(NotificationManager.IMPORTANCE_NONE);

        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        notificationManager.createNotificationChannel(notificationChannel);

        return "my_service_channelid";

    }


    @Override
    public void onCreate() {

        super.onCreate();

        // Created here rather than in onStartJob, so the object registered by onStartJob is the
        // same one onStopJob unregisters.
        connectivityReceiver = new ConnectivityReceiver(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        return START_NOT_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {


        // Returning true tells the scheduler the work is still in progress, so the receiver stays
        // registered until onStopJob.
        this.registerReceiver(this.connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {


        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this depends on onStartJob having run first. Returning true asks the scheduler to
        // reschedule the job.
        this.unregisterReceiver(this.connectivityReceiver);

        return true;
    }

}

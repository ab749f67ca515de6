/*
 * Receives Firebase Cloud Messaging pushes and token updates. onMessageReceived acts only on
 * messages that carry a data payload while the app's own process is in the foreground. It copies
 * either the chat fields or a type and currId pair into a JSON object, then passes the raw data
 * and that object to showNotification. showNotification picks a title and body, builds a
 * notification that opens ActivityHome, adds a downloaded picture when one is given, posts it on a
 * channel named after the app, and broadcasts chat data inside the app package. New tokens are
 * saved in AppConfig preferences and mirrored in AppManager.
 */
package com.quabenix.kenyaairways.utils.firebase;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quabenix.kenyaairways.ActivityHome;
import com.quabenix.kenyaairways.R;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import androidx.core.app.NotificationCompat;

import app.util.AppManager;
import app.util.AppConfig;

public class QuabeNixMessagingService extends FirebaseMessagingService {
    public static final String KEY_BODY = "body";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE = "type";
    public static final String KEY_PICTURE = "picture";
    public final int counter = 0;
    /**
     * Passed as the channel's user-visible name, while the app name string serves as the channel
     * id in showNotification.
     */
    public static final String CHANNEL_ID = "FCM";
    public static final String CHANNEL_DESCRIPTION = "Push Messaging";

    @Override
    public void onCreate() {
        super.onCreate();
        // AppConfig is initialised here because storeFcmToken calls AppConfig.getInstance, and it
        // can run when a new token arrives.
        AppConfig.initializeInstance(getApplicationContext());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // Only data messages that arrive while this app's process is in the foreground reach
        // showNotification; every other case posts nothing from this method.
        if (remoteMessage.getData().size() > 0) {
            if (isAppInForeground(this)) {
                try {
                    JSONObject mJsonObjectFcmData = new JSONObject();
                    // A messageid marks a chat message, and all chat fields are copied. With
                    // org.json, putting a null value removes the key, so absent fields are simply
                    // left out of the object.
                    if (data.containsKey("messageid")) {
                        mJsonObjectFcmData.put("messageid", data
                                .get("messageid"));
                        mJsonObjectFcmData.put("communityid", data
                                .get("communityid"));
                        mJsonObjectFcmData.put("messagetype", data
                                .get("messagetype"));
                        mJsonObjectFcmData.put("photopath", data
                                .get("photopath"));
                        mJsonObjectFcmData.put("name", data
                                .get("name"));
                        mJsonObjectFcmData.put("type", data
                                .get("type"));
                        mJsonObjectFcmData.put("audio", data
                                .get("audio"));
                        mJsonObjectFcmData.put("photo", data
                                .get("photo"));
                        mJsonObjectFcmData.put("video", data
                                .get("video"));
                        mJsonObjectFcmData.put("caption", data
                                .get("caption"));
                        mJsonObjectFcmData.put("clientid", data
                                .get("clientid"));
                        mJsonObjectFcmData.put("replyId", data
                                .get("replyId"));
                        mJsonObjectFcmData.put("message", data
                                .get("message"));
                        mJsonObjectFcmData.put("sentmessagetime", data
                                .get("sentmessagetime"));
                        mJsonObjectFcmData.put("senderid", data
                                .get("senderid"));
                        mJsonObjectFcmData.put("mediaSize", data
                                .get("mediaSize"));
                    } else if (data.containsKey("type") && data.get("type") != null && !data.get("type").isEmpty()) {
                        // Concatenation turns a missing currId into the text "null", so the
                        // getString calls below find both keys instead of throwing.
                        mJsonObjectFcmData.put("type", "" + data.get("type"));
                        mJsonObjectFcmData.put("currId", "" + data.get("currId"));
                        AppManager.getInstance().setType(mJsonObjectFcmData.getString("type"));
                        AppManager.getInstance().setCurrentId(mJsonObjectFcmData.getString("currId"));
                    }
                    // When neither branch matches, the JSON object stays empty and
                    // showNotification sends no broadcast after posting.
                    showNotification(remoteMessage.getNotification(), data, mJsonObjectFcmData);
                } catch (Exception e) {

                }
            }
        } else {
            if (remoteMessage.getNotification().getBody() != null)
                remoteMessage.getNotification().getTitle();
        }
    }

    @Override
    public void onNewToken(String token) {
        storeFcmToken(token);
    }

    /**
     * A process counts only if its name equals the package name and its importance is
     * IMPORTANCE_FOREGROUND; a null process list is treated as background.
     */
    public final boolean isAppInForeground(Context context) {
        List<ActivityManager.RunningAppProcessInfo> appProcesses = ((ActivityManager) context
                .getSystemService(ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public final void showNotification(RemoteMessage.Notification notification, Map<String, String> data, JSONObject mJsonObjectFcmData) {

        Bundle mBundle = new Bundle();
        String mTitle, mBody;
        String mType;
        // A data payload with a body key supplies title, body and type directly, and a missing
        // title key gives a null title.
        if (data.size() > 0 && data.containsKey(KEY_BODY)) {
            mTitle = data.get(KEY_TITLE);
            mBody = data.get(KEY_BODY);
            mType = data.get(KEY_TYPE);
        } else {
            // Chat pushes use the sender name as the title, or the app name when there is none.
            // The body depends on messagetype: TXT uses the message text, IMG gives the photo
            // string, an unrecognised type gives an empty body, and a missing messagetype falls
            // back to the message field.
            mTitle = data.containsKey("name") ? data.get("name") : getString(R.string.app_name);
            if (data.containsKey("messagetype")) {
                if (data.get("messagetype").equalsIgnoreCase("TXT")) {
                    mBody = data.get("message");
                } else if (data.get("messagetype").equalsIgnoreCase("IMG")) {
                    mBody = getResources().getString(R.string.photo);
                } else if (data.get("messagetype").equalsIgnoreCase("AUD")) {

                    mBody = getResources().getString(R.string.audio);
                } else if (data.get("messagetype").equalsIgnoreCase("VID")) {

                    mBody = getResources().getString(R.string.video);
                } else {
                    mBody = "";
                }
            } else {
                mBody = data.get("message");
            }
        }


        Intent mIntent = new Intent(this, ActivityHome.class);
        // The bundle added below is always empty, so isNotification is the only extra ActivityHome
        // receives.
        mIntent.putExtra("isNotification", "true");
        mIntent.putExtras(mBundle);


        PendingIntent mPendingIntent;
        // From API 31 the PendingIntent is created mutable. Below that, FLAG_UPDATE_CURRENT
        // replaces the extras of an existing matching PendingIntent. Request code 0 makes every
        // notification share one PendingIntent identity.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            mPendingIntent = PendingIntent.getActivity(this,
                    0, mIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            mPendingIntent = PendingIntent.getActivity(this,
                    0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }


        // The builder's channel id is the app name string, which matches the id of the
        // NotificationChannel created below.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                .setContentTitle(mTitle)
                .setStyle(new NotificationCompat.BigTextStyle(new NotificationCompat.Builder(this, mBody)))
                .setContentText(mBody)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(mPendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon))
                .setSmallIcon(R.drawable.icon)
                .setWhen(System.currentTimeMillis())
                .setColor(getApplicationContext().getResources().getColor(R.color.ulms_theam_blue_colour))
                .setLights(Color.RED, 1000, 300)
                .setPriority(Notification.PRIORITY_MAX);

        try {
            // The picture is fetched on the calling thread. On success, the big-picture style
            // replaces the big-text style. An IOException leaves the text notification unchanged.
            String picture = data.get(KEY_PICTURE);
            if (picture != null && (!"".equals(picture))) {
                URL url = new URL(picture);
                Bitmap bigPicture = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                // The summary comes from the notification payload, or from the shown body when a
                // data-only message has no notification payload.
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(notification != null ? notification.getBody() : mBody));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // If a channel with this id already exists, createNotificationChannel updates only its
        // name, description and possibly importance, so lights, vibration and badge settings take
        // effect only when the channel is first created.
        NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.app_name), CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setDescription(CHANNEL_DESCRIPTION);
        notificationChannel.setShowBadge(true);
        notificationChannel.canShowBadge();
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.enableVibration(true);
        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
        notificationManager.createNotificationChannel(notificationChannel);

        // The id is the current time in milliseconds cast to int, so successive notifications
        // normally get distinct ids and do not replace each other; the cast keeps only the low 32
        // bits, so the id can be negative.
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());

        // Chat data is sent as a JSON string under the action named by the chat_broadcast
        // resource, and setPackage limits delivery to receivers in this app.
        if (mJsonObjectFcmData.has("messageid")) {
            final Intent intent = new Intent();
            final String action = getResources().getString(R.string.chat_broadcast);
            intent.setAction(action);
            intent.setPackage(getPackageName());
            intent.putExtra("chatdata", mJsonObjectFcmData.toString());
            sendBroadcast(intent);
        } else if (mJsonObjectFcmData.has(KEY_TYPE)) {
        }


    }

    /**
     * Saves the token and a refreshed flag in preferences, and sets the same values on AppManager
     * for in-memory access.
     */
    public final void storeFcmToken(String registrationToken) {

        AppConfig prefs = AppConfig.getInstance();
        prefs.putString("token", registrationToken);
        prefs.putBoolean("refreshedtoken", Boolean.TRUE);
        AppManager.getInstance().setFcmToken(registrationToken);
        AppManager.getInstance().setTokenRefreshed(true);
    }


}

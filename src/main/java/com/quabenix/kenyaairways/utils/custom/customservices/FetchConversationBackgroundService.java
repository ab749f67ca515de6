/*
 * Runs as a foreground service that refreshes the conversation list. onCreate initialises
 * AppConfig and the notification channel; onStartCommand posts the foreground notification and
 * calls fetchConversations. The request carries the decrypted client and learner IDs, encrypted as
 * a whole. The encrypted response is decrypted and parsed into ConversationHome objects held in
 * the conversations field, which are inserted into the database two seconds later. After the
 * insert the service starts FetchConversationChatDataInBackgroundService when at least one
 * conversation arrived, sends the refresh broadcast and stops itself, and every error path in the
 * fetch also ends in stopSelf.
 */
package com.quabenix.kenyaairways.utils.custom.customservices;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.IBinder;

import com.quabenix.kenyaairways.R;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.conversation.ConversationHome;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.core.app.NotificationCompat;

import net.garrobex.ApiClient;

import callback.ApiCallback;
import app.callback.ChatInsertCallback;

import app.data.DatabaseManager;

import crypto.CryptoUtils;

import app.util.AppConfig;

public class FetchConversationBackgroundService extends Service {

    /**
     * FetchConversationChatDataInBackgroundService uses the same value, so both services post
     * their foreground notification under id 1234.
     */
    public static final int FOREGROUND_NOTIFICATION_ID = 1234;

    public ApiClient apiClient = null;

    /**
     * Written by the success callback and read by the delayed insert runnable. It is then replaced
     * with an empty list once the insert has finished.
     */
    public ArrayList<ConversationHome> conversations;

    /**
     * Created inside the success callback with the no-argument constructor, which binds to that
     * thread's Looper. On a thread without one it throws, and the surrounding catch stops the
     * service.
     */
    public Handler handler;


    /**
     * Shared with the other fetch service, and both create a channel under this id in onCreate.
     */
    public static final String CHANNEL_ID = "ForegroundServiceChannel";


    public final void fetchConversations() {

        try {

            apiClient = ApiClient.getInstance();

            JSONObject contentObject;

            try {

                contentObject = new JSONObject();

                // The IDs are stored encrypted in AppConfig and are decrypted here. The whole JSON
                // body is then encrypted again for the request.
                contentObject.put("clientId", CryptoUtils.decrypt(AppConfig.getInstance().getString("clientid")));
                contentObject.put("learnerId", CryptoUtils.decrypt(AppConfig.getInstance().getString("learnerid")));

                // The request is asynchronous: this method returns at once, and the service keeps
                // running until a callback calls stopSelf.
                apiClient.fetchConversationData(String.class,
                        CryptoUtils.encrypt(contentObject.toString()), new ApiCallback() {
                            // A failed request ends the service: there is no retry and no refresh
                            // broadcast.
                            @Override
                            public void onError(Throwable throwable) {

                                stopSelf();

                            }

                            @Override
                            public void onSuccess(Object response, Boolean isRemoteData) {

                                try {

                                    // The response must decrypt to a JSON array; anything else
                                    // throws and falls into the catch that stops the service.
                                    JSONArray conversationArray =
                                            new JSONArray(CryptoUtils.decrypt(response.toString()));

                                    conversations = new ArrayList<>();

                                    for (int a = 0; a < conversationArray.length(); a++) {

                                        JSONObject conversationObject = conversationArray.getJSONObject(a);

                                        ConversationHome conversationHome = new ConversationHome();

                                        // Numeric fields arrive as strings and go through
                                        // Integer.parseInt. One missing key or non-numeric value
                                        // aborts the whole batch, so nothing from this response is
                                        // stored.
                                        conversationHome.setGroupId(Integer.parseInt(conversationObject.getString("groupId")));
                                        conversationHome.setGroupName(conversationObject.getString("groupName"));
                                        conversationHome.setLearnerId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getString("learnerid"))));
                                        conversationHome.setDateLastMessage(conversationObject.getString("lastMsgTime"));
                                        conversationHome.setClientId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getString("clientid"))));
                                        conversationHome.setGroupActiveStatus(conversationObject.getString("status"));
                                        conversationHome.setConversationChatId(Integer.parseInt(conversationObject.getString("lastGroupMessageId")));
                                        conversationHome.setLastMessage(conversationObject.getString("lastMessage"));
                                        conversationHome.setLastMessageType(conversationObject.getString("lastMsgType"));

                                        // senderName is optional and defaults to an empty string.
                                        // The other keys read with getString must be present.
                                        if (conversationObject.has("senderName")) {
                                            conversationHome.setLastMessageFrom(conversationObject.getString("senderName"));
                                        } else {
                                            conversationHome.setLastMessageFrom("");
                                        }
                                        conversationHome.setGroupMembersNames(conversationObject.getString("groupMembers"));
                                        conversationHome.setGroupMembersCount(Integer.parseInt(conversationObject.getString("groupMembersCount")));
                                        conversationHome.setGroupType(conversationObject.getString("groupType"));

                                        // A non-blank logo path has its first character dropped
                                        // and is joined to the stored base URL. With base URL "B"
                                        // and groupLogo "/logos/7.png" the picture becomes
                                        // "B/logos/7.png", and a blank path stores an empty
                                        // string.
                                        if (!conversationObject.getString("groupLogo").trim().isEmpty()) {

                                            conversationHome.setGroupProfilePic(AppConfig.getInstance()
                                                    .getString("baseurl") + "/" + conversationObject.getString("groupLogo").substring(1));

                                        } else {

                                            conversationHome.setGroupProfilePic("");

                                        }

                                        conversationHome.setGroupDescription(conversationObject.getString("description"));
                                        conversationHome.setUnreadMessageCount(Integer.parseInt(conversationObject.getString("unreadMessageCount")));
                                        // Every fetched conversation starts unselected for file
                                        // sending.
                                        conversationHome.setSelectedForSendFile(false);

                                        conversations.add(conversationHome);

                                    }

                                    handler = new Handler();

                                    Runnable runnable = new Runnable() {
                                        @Override
                                        public void run() {


                                            // after processing the json data push to SQLITE DATABASE

                                            DatabaseManager.getInstance().insertConversationListHomes(conversations, new ChatInsertCallback() {
                                                @Override
                                                public void onDataInserted(Class classname) {


                                                    try {

                                                        // The message fetch is chained only when at least
                                                        // one conversation was returned. That service reads
                                                        // its conversation list from the database, which is
                                                        // why it starts only after this insert has
                                                        // completed.
                                                        if (conversations.size() != 0) {

                                                            Intent serviceIntent = new Intent(FetchConversationBackgroundService.this,
                                                                    FetchConversationChatDataInBackgroundService.class);

                                                            // startForegroundService obliges the started service
                                                            // to call startForeground promptly, which it does in
                                                            // its onStartCommand.
                                                            startForegroundService(serviceIntent);

                                                        }

                                                        conversations = new ArrayList<>();

                                                        // The broadcast action is the string resource
                                                        // refresh_conversation_broadcast. It is sent after
                                                        // every finished insert, including an empty one.
                                                        Intent finishRefreshConversation = new Intent(getResources().getString(R.string.refresh_conversation_broadcast));
                                                        sendBroadcast(finishRefreshConversation);

                                                    } catch (Exception e) {

                                                        e.printStackTrace();

                                                    }

                                                    // Placed after the try block, so the service stops
                                                    // even when starting the follow-up service or
                                                    // broadcasting throws.
                                                    stopSelf();

                                                }
                                            });

                                        }
                                    };

                                    // The database insert runs two seconds after parsing, on the
                                    // handler's thread.
                                    handler.postDelayed(runnable, 2000);

                                } catch (Exception e) {

                                    e.printStackTrace();

                                    stopSelf();

                                }
                            }
                        });

            } catch (Exception ignored) {

                // Failures while building the request, such as a decrypt or JSON error, stop the
                // service before any request is sent.
                stopSelf();

            }

        } catch (Exception ignored) {

            stopSelf();

        }

    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must run before fetchConversations, which reads the stored IDs and the base URL from
        // AppConfig.
        AppConfig.initializeInstance(FetchConversationBackgroundService.this);

        // The channel must exist before onStartCommand builds its notification on CHANNEL_ID.
        // Registering an id that already exists does not create a second channel.
        NotificationChannel serviceChannel = new NotificationChannel(
                CHANNEL_ID,
                "Foreground Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT);

        NotificationManager manager = getSystemService(NotificationManager.class);

        manager.createNotificationChannel(serviceChannel);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Low priority, secret lock-screen visibility and no sound or vibration keep the required
        // foreground notification unobtrusive.
        Notification notification =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setContentText("Performing operations")
                        .setSmallIcon(R.drawable.icon)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                        .setSound(null)
                        .setVibrate(null)
                        .build();

        // Declares the work as data sync and puts the service in the foreground before the
        // asynchronous fetch starts, so the service is already in the foreground while the request
        // is pending.
        startForeground(FOREGROUND_NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);

        fetchConversations();

        // START_STICKY lets the system recreate the service if it is killed before the fetch ends;
        // the service stops itself once the fetch has finished or failed.
        return START_STICKY;

    }

    @Override
    public boolean onUnbind(Intent intent) {


        return super.onUnbind(intent);
    }
}

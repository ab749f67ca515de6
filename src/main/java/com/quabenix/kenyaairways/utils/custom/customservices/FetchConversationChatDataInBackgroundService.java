/*
 * Runs as a foreground service that downloads chat messages and stores them in the local database.
 * Each fetchMessages call first checks AppManager for a selected conversation. If there is one, it
 * requests one batch for that conversation, stores it after one second, sends the refresh
 * broadcast and stops. Otherwise it walks the conversations list that onStartCommand loads from
 * the database, one request at a time, tracking its place with currentIndex. Each stored, empty or
 * failed conversation moves the index on and calls fetchMessages(0) again from the callback, until
 * the index reaches the list size. onCreate sets apiClient before any fetch.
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
import java.util.Calendar;
import java.util.TimeZone;

import app.conversation.ConversationHome;
import app.conversation.ConversationMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.core.app.NotificationCompat;

import net.garrobex.ApiClient;

import callback.ApiCallback;
import app.callback.ChatInsertCallback;

import app.data.DatabaseManager;

import crypto.CryptoUtils;

import app.util.AppConfig;
import app.util.AppManager;
import app.util.AppUtils;
import app.util.DateHelper;

public class FetchConversationChatDataInBackgroundService extends Service {

    public ArrayList<ConversationHome> conversations;

    /**
     * Set in onCreate, and fetchMessages uses it without a null check, so onCreate must have run
     * first.
     */
    public ApiClient apiClient;

    /**
     * Replaced with an empty list before each request. That request's success callback fills it,
     * and the delayed runnable hands it to the database insert.
     */
    public ArrayList<ConversationMessage> messages;

    /**
     * Recreated in each success callback that has messages, and the no-argument constructor binds
     * to the calling thread's Looper.
     */
    public Handler handler;

    /**
     * Position in conversations for the sequential walk. It advances after a conversation's
     * messages are stored, when a conversation has no messages, or when a request fails.
     */
    public int currentIndex = 0;


    /**
     * Same id and channel as FetchConversationBackgroundService, so the two services' foreground
     * notifications share id 1234.
     */
    public static final int FOREGROUND_NOTIFICATION_ID = 1234;

    public static final String CHANNEL_ID = "ForegroundServiceChannel";


    /**
     * lastRowNumber goes into the request as lastRowNum, and every call in this class passes 0.
     */
    public final void fetchMessages(final int lastRowNumber) {


        try {

            // Without a network, nothing is sent and the service stops.
            if (!new AppUtils().isNetworkAvailable(FetchConversationChatDataInBackgroundService.this)) {

                stopSelf();

                return;

            }

            try {

                // run the conversation fetching for particular coversation messages

                final ConversationHome conversationMessageParity =
                        AppManager.getInstance().getSelectedConversation();

                // Checked on every call, including each step of the walk, so whenever a
                // conversation is selected the call takes this single-conversation branch instead.
                if (conversationMessageParity != null) {

                    messages = new ArrayList<>();

                    JSONObject conversationChatObject;

                    conversationChatObject = new JSONObject();

                    conversationChatObject.put("TX_SHARED_TYPE", conversationMessageParity.getGroupType());
                    conversationChatObject.put("FK_SHARED_WITH_ID", conversationMessageParity.getGroupId());
                    conversationChatObject.put("FK_CLIENTID", CryptoUtils.decrypt(AppConfig.getInstance().getString("clientid")));
                    conversationChatObject.put("learnerId", CryptoUtils.decrypt(AppConfig.getInstance().getString("learnerid")));
                    conversationChatObject.put("lastRowNum", lastRowNumber);
                    // The device's default time-zone ID, such as "Europe/London", is sent with the
                    // request.
                    conversationChatObject.put("timezone", TimeZone.getDefault().getID());

                    // Asynchronous: fetchMessages returns immediately, and the next step happens
                    // in one of these callbacks.
                    apiClient.updateItem(String.class,
                            CryptoUtils.encrypt(conversationChatObject.toString()), new ApiCallback() {
                                @Override
                                public void onError(Throwable throwable) {

                                    // On failure the index moves on, and the service stops.
                                    currentIndex++;

                                    stopSelf();

                                }

                                @Override
                                public void onSuccess(Object response, Boolean isRemoteData) {

                                    try {

                                        // The response is cast to String and decrypted before
                                        // parsing. A non-String response or a result that is not
                                        // an array throws and reaches the catch below.
                                        JSONArray messagesArray = new JSONArray(CryptoUtils.decrypt((String) response));

                                        if (messagesArray.length() > 0) {

                                            for (int f = 0; f < messagesArray.length(); f++) {

                                                JSONObject contentObject = messagesArray.getJSONObject(f);

                                                // senderDetails and replyDetails must be JSON
                                                // objects on every message, and a missing one aborts
                                                // the whole batch.
                                                JSONObject senderDetails = contentObject.getJSONObject("senderDetails");


                                                ConversationMessage conversationMessage = new ConversationMessage();
                                                conversationMessage.setMedia(contentObject.getString("TX_MEDIA"));
                                                conversationMessage.setLearnerId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getString("learnerid"))));
                                                conversationMessage.setClientId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getString("clientid"))));
                                                conversationMessage.setSenderLearnerId(Integer.parseInt(senderDetails.getString("pk_learnerid")));
                                                conversationMessage.setLearnerName(senderDetails.getString("name"));
                                                conversationMessage.setMessageDate(contentObject.getString("TX_MESSAGE_DATE"));
                                                conversationMessage.setMessageTime(contentObject.getString("TX_MESSAGE_TIME"));
                                                conversationMessage.setCaption(contentObject.getString("TX_CAPTION"));
                                                conversationMessage.setMediaType(contentObject.getString("TX_MEDIA_TYPE"));
                                                conversationMessage.setMediaThumbnail(contentObject.getString("thumbnailPath"));

                                                // An empty mediaSize is stored as "0", and any other
                                                // text is kept as sent.
                                                conversationMessage.setMediaSize(contentObject.getString("mediaSize").isEmpty() ? "0" : contentObject.getString("mediaSize"));

                                                // The reply details are stored as their JSON text,
                                                // e.g. "{}" when the object is empty.
                                                conversationMessage.setReplyDetails(contentObject.getJSONObject("replyDetails").toString());

                                                // New messages start as not downloaded and not
                                                // deleted, with no offline media path.
                                                conversationMessage.setMediaDownloaded(0);
                                                conversationMessage.setMessageDeleted(0);
                                                conversationMessage.setOfflineMedia("");

                                                // The group id and type come from the selected
                                                // conversation, not from the response.
                                                conversationMessage.setGroupId(conversationMessageParity.getGroupId());
                                                conversationMessage.setGroupType(conversationMessageParity.getGroupType());

                                                // Calendar.getInstance().getTime().toString() gives
                                                // the current Date in its default text form, which
                                                // DateHelper.formatDayMonthYear then reformats.
                                                conversationMessage.setUpdatedOn(DateHelper.formatDayMonthYear(Calendar.getInstance().getTime().toString()));

                                                conversationMessage.setMobileConversationId(Integer.parseInt(contentObject.getString("PK_MOBILE_CONV_D_ID")));

                                                messages.add(conversationMessage);

                                            }

                                            handler = new Handler();

                                            Runnable runnable = new Runnable() {
                                                @Override
                                                public void run() {

                                                    // after processing the json data push to SQLITE DATABASE conversation message table

                                                    DatabaseManager.getInstance().insertConversationMessageStrings(messages, new ChatInsertCallback() {
                                                        @Override
                                                        public void onDataInserted(Class classname) {


                                                            try {

                                                                // Only this branch broadcasts the refresh action;
                                                                // the walk stores its batches without broadcasting.
                                                                Intent finishRefreshConversation = new Intent(getResources().getString(R.string.refresh_conversation_broadcast));
                                                                sendBroadcast(finishRefreshConversation);

                                                            } catch (Exception e) {

                                                                e.printStackTrace();

                                                            }

                                                            stopSelf();

                                                        }
                                                    });

                                                }
                                            };

                                            // In single-conversation mode the insert runs one
                                            // second after parsing.
                                            handler.postDelayed(runnable, 1000);

                                        } else {

                                            // An empty result stops the service with no insert and
                                            // no broadcast.
                                            stopSelf();

                                        }

                                    } catch (Exception e) {
                                        // Parse errors are logged inside the callback, the
                                        // batch is not stored and the service stops.
                                        e.printStackTrace();
                                        stopSelf();
                                    }
                                }
                            });

                } else {

                    // current index is not gretaer than the conversation home array length

                    if (currentIndex < conversations.size()) {

                        // The walk reads conversations.get(currentIndex) for the request and again
                        // when tagging each parsed message with its group id and type.
                        messages = new ArrayList<>();

                        JSONObject conversationChatObject;

                        conversationChatObject = new JSONObject();

                        conversationChatObject.put("TX_SHARED_TYPE", conversations.get(currentIndex).getGroupType());
                        conversationChatObject.put("FK_SHARED_WITH_ID", conversations.get(currentIndex).getGroupId());
                        conversationChatObject.put("FK_CLIENTID", CryptoUtils.decrypt(AppConfig.getInstance().getString("clientid")));
                        conversationChatObject.put("learnerId", CryptoUtils.decrypt(AppConfig.getInstance().getString("learnerid")));
                        conversationChatObject.put("lastRowNum", lastRowNumber);
                        conversationChatObject.put("timezone", TimeZone.getDefault().getID());

                        apiClient.updateItem(String.class,
                                CryptoUtils.encrypt(conversationChatObject.toString()), new ApiCallback() {
                                    @Override
                                    public void onError(Throwable throwable) {

                                        // Moves past this conversation and continues the walk.
                                        currentIndex++;

                                        // The next request starts from inside the callback rather
                                        // than from a loop, so the walk proceeds one conversation
                                        // at a time.
                                        fetchMessages(0);


                                    }

                                    @Override
                                    public void onSuccess(Object response, Boolean isRemoteData) {

                                        try {

                                            JSONArray messagesArray = new JSONArray(CryptoUtils.decrypt((String) response));

                                            // If a conversation returns no messages, the walk
                                            // moves on to the next conversation.
                                            if (messagesArray.length() > 0) {

                                                for (int f = 0; f < messagesArray.length(); f++) {

                                                    JSONObject contentObject = messagesArray.getJSONObject(f);

                                                    JSONObject senderDetails = contentObject.getJSONObject("senderDetails");


                                                    ConversationMessage conversationMessage = new ConversationMessage();
                                                    conversationMessage.setMedia(contentObject.getString("TX_MEDIA"));
                                                    conversationMessage.setLearnerId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getString("learnerid"))));
                                                    conversationMessage.setClientId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getString("clientid"))));
                                                    conversationMessage.setSenderLearnerId(Integer.parseInt(senderDetails.getString("pk_learnerid")));
                                                    conversationMessage.setLearnerName(senderDetails.getString("name"));
                                                    conversationMessage.setMessageDate(contentObject.getString("TX_MESSAGE_DATE"));
                                                    conversationMessage.setMessageTime(contentObject.getString("TX_MESSAGE_TIME"));
                                                    conversationMessage.setCaption(contentObject.getString("TX_CAPTION"));
                                                    conversationMessage.setMediaType(contentObject.getString("TX_MEDIA_TYPE"));
                                                    conversationMessage.setMediaThumbnail(contentObject.getString("thumbnailPath"));

                                                    conversationMessage.setMediaSize(contentObject.getString("mediaSize").isEmpty() ? "0" : contentObject.getString("mediaSize"));

                                                    conversationMessage.setReplyDetails(contentObject.getJSONObject("replyDetails").toString());

                                                    conversationMessage.setMediaDownloaded(0);
                                                    conversationMessage.setMessageDeleted(0);
                                                    conversationMessage.setOfflineMedia("");

                                                    // The group id and type are taken from the
                                                    // conversation at currentIndex, the one whose
                                                    // request produced this response.
                                                    conversationMessage.setGroupId(conversations.get(currentIndex).getGroupId());
                                                    conversationMessage.setGroupType(conversations.get(currentIndex).getGroupType());

                                                    conversationMessage.setUpdatedOn(DateHelper.formatDayMonthYear(Calendar.getInstance().getTime().toString()));

                                                    conversationMessage.setMobileConversationId(Integer.parseInt(contentObject.getString("PK_MOBILE_CONV_D_ID")));

                                                    messages.add(conversationMessage);

                                                }

                                                handler = new Handler();

                                                Runnable runnable = new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        // after processing the json data push to SQLITE DATABASE conversation message table

                                                        DatabaseManager.getInstance().insertConversationMessageStrings(messages, new ChatInsertCallback() {
                                                            @Override
                                                            public void onDataInserted(Class classname) {


                                                                try {

                                                                    // The index advances only after the insert
                                                                    // completes, so each conversation's batch is stored
                                                                    // before the next conversation is requested.
                                                                    currentIndex++;

                                                                    fetchMessages(0);

                                                                } catch (Exception e) {

                                                                    e.printStackTrace();

                                                                }

                                                            }
                                                        });

                                                    }
                                                };

                                                // The walk waits two seconds before each insert,
                                                // twice the single-conversation delay.
                                                handler.postDelayed(runnable, 2000);

                                            } else {

                                                // An empty batch skips the insert and the delay and
                                                // requests the next conversation straight away.
                                                currentIndex++;

                                                fetchMessages(0);

                                            }

                                        } catch (Exception e) {
                                            // A parse error ends the whole walk. A request error,
                                            // by contrast, only skips that conversation.
                                            e.printStackTrace();
                                            stopSelf();
                                        }
                                    }
                                });

                    } else {

                        // Reached once currentIndex equals the list size. With three
                        // conversations, indices 0, 1 and 2 are requested, and the call made at
                        // index 3 stops the service.
                        stopSelf();

                    }

                }

            } catch (Exception e) {

                // Errors thrown while building a request stop the service, including a null
                // conversations list failing at the size check.
                e.printStackTrace();

                stopSelf();

            }

        } catch (Exception e) {

            e.printStackTrace();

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
        // Creates the channel before onStartCommand builds its notification. It also takes
        // apiClient from ApiClient.getInstance() for every later request.
        super.onCreate();

        NotificationChannel serviceChannel = new NotificationChannel(
                CHANNEL_ID,
                "Foreground Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT);

        NotificationManager manager = getSystemService(NotificationManager.class);

        manager.createNotificationChannel(serviceChannel);

        // net client

        apiClient = ApiClient.getInstance();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        try {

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

            // The service is started with startForegroundService, so startForeground must be
            // called promptly. It therefore runs before the database read and the first request.
            startForeground(FOREGROUND_NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);

            // Loaded before fetchMessages(0) so that sequential mode has its list. A repeat
            // onStartCommand reloads the list and restarts a walk that has already finished.
            conversations = DatabaseManager.getInstance().getConversationListHomes(Integer.parseInt(
                            CryptoUtils.decrypt(AppConfig.getInstance().getString("learnerid"))),
                    Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getString("clientid"))));

            // An index still inside the list is kept, so a repeat start resumes from that
            // conversation rather than the first.
            if (currentIndex >= conversations.size()) {
                currentIndex = 0;
            }

            // Starts either the single-conversation fetch or the first step of the walk, depending
            // on whether a conversation is selected at this moment.
            fetchMessages(0);

        } catch (Exception e) {

            e.printStackTrace();

        }

        // START_STICKY lets the system recreate the service if it is killed before its fetch ends;
        // the service stops itself once the fetch has finished or failed.
        return START_STICKY;
    }
}

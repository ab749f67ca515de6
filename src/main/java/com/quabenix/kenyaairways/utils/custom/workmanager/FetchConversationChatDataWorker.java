/*
 * Downloads chat messages from the server and stores them in the local database. It fetches either
 * the one conversation currently selected in AppManager or, when none is selected, every stored
 * conversation in turn. startWork reads the stored conversation list and keeps the completer, then
 * calls fetchChatMessages. That method sends an encrypted JSON request, decrypts the JSON array
 * reply into ConversationMessage objects held in the shared messages field, and after a delay
 * inserts them through DatabaseManager. In the walk, an insert, an empty reply or a failure moves
 * index forward and calls fetchChatMessages again, so requests for different conversations never
 * overlap. Results are reported only by setting the stored completer to success or retry.
 */
package com.quabenix.kenyaairways.utils.custom.workmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.quabenix.kenyaairways.R;

import callback.ApiCallback;
import app.callback.ChatInsertCallback;
import app.conversation.ConversationHome;
import app.conversation.ConversationMessage;
import crypto.CryptoUtils;
import app.data.DatabaseManager;
import net.garrobex.ApiClient;
import app.util.AppConfig;
import app.util.AppManager;
import app.util.AppUtils;
import app.util.DateHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import com.google.common.util.concurrent.ListenableFuture;

import org.json.JSONArray;
import org.json.JSONObject;

public class FetchConversationChatDataWorker extends ListenableWorker {
    /**
     * Shared ApiClient instance, taken in the constructor; both request branches send through it.
     */
    public ApiClient apiClient;
    /**
     * The stored conversation list, read in startWork. It is walked when no conversation is
     * selected.
     */
    public ArrayList<ConversationHome> conversations;
    /**
     * Position in conversations for the one-by-one walk. It moves ahead only after a page has been
     * inserted, an empty page has been returned or a request has failed.
     */
    public int index = 0;
    /**
     * Recreated before each delayed insert with the no-argument constructor, so the posted insert
     * runs on the looper of the thread that delivered the API reply.
     */
    public Handler handler;
    public Context context;
    /**
     * Messages parsed from the latest reply. It is replaced at the start of each request and read
     * later by the delayed insert, so in the walk the next request starts only after that insert
     * has finished.
     */
    public ArrayList<ConversationMessage> messages;
    /**
     * Completer of the future returned by startWork; the branches below end the work by setting
     * it.
     */
    private CallbackToFutureAdapter.Completer<Result> fetchDone;
    /**
     * Set when a request of the walk fails; the walk goes on, and the work ends with a retry.
     */
    private boolean fetchFailed;

    /**
     * Only stores the context and the API client; nothing is read or fetched until startWork runs.
     */
    public FetchConversationChatDataWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
        apiClient = ApiClient.getInstance();
        this.context = appContext;
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // The fetch is asynchronous. The work ends when the callbacks and posted handlers, which
        // run on the main thread, have stored the messages; no thread waits for them.
        return CallbackToFutureAdapter.getFuture(completer -> {
            // Stored before fetchChatMessages runs, because its callbacks finish the work through
            // this field long after this lambda has returned.
            fetchDone = completer;
            try {
                // If the ids cannot be decrypted or parsed, the exception is only logged and
                // conversations stays null. The walk branch then ends the work with a retry, while
                // a selected conversation is still fetched.
                conversations = DatabaseManager.getInstance().getConversationListHomes(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))),
                        Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The walk position comes from index, which starts at 0, not from this argument.
            fetchChatMessages(0);
            // The returned string only labels the future for debugging; it has no effect on the
            // result.
            return "fetchChatMessages";
        });
    }

    /**
     * The argument i is sent as lastRowNum. Every call in this class passes 0. With no network, or
     * when any step throws, the work ends with a retry.
     */
    public final void fetchChatMessages(int i) {
        try {
            // Checked on every call, so a connection lost partway through the walk ends the work
            // with a retry at the next conversation.
            if (new AppUtils().isNetworkAvailable(context)) {
                try {
                    ConversationHome conversationHome = AppManager.getInstance().getSelectedConversation();
                    // Only the selected conversation is refreshed when one is open
                    if (conversationHome != null) {
                        // A fresh list per request, so messages from an earlier request are not
                        // inserted a second time.
                        messages = new ArrayList<ConversationMessage>();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("TX_SHARED_TYPE", conversationHome.getGroupType());
                        jsonObject.put("FK_SHARED_WITH_ID", conversationHome.getGroupId());
                        jsonObject.put("FK_CLIENTID", CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid")));
                        jsonObject.put("learnerId", CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid")));
                        jsonObject.put("lastRowNum", i);
                        jsonObject.put("timezone", TimeZone.getDefault().getID());
                        // The whole JSON body is encrypted as one string. The reply is expected to
                        // be an encrypted string holding a JSON array of messages.
                        apiClient.updateItem(String.class, CryptoUtils.encrypt(jsonObject.toString()), new ApiCallback() {
                            @Override
                            public void onSuccess(Object response, Boolean isSuccessful) {
                                try {
                                    // Any parse problem, such as a missing key read with getString
                                    // or a non-numeric id, throws into the catch below, so one bad
                                    // message drops the whole page and the work ends with a retry.
                                    JSONArray jsonArray = new JSONArray(CryptoUtils.decrypt((String) response));
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            JSONObject senderDetails = jsonObject.getJSONObject("senderDetails");
                                            ConversationMessage conversationMessage = new ConversationMessage();
                                            conversationMessage.setMedia(jsonObject.getString("TX_MEDIA"));
                                            // The owner ids come from the local config, not from
                                            // the reply; only the sender's id is taken from
                                            // senderDetails.
                                            conversationMessage.setLearnerId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))));
                                            conversationMessage.setClientId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));
                                            conversationMessage.setSenderLearnerId(Integer.parseInt(senderDetails.getString("pk_learnerid")));
                                            conversationMessage.setLearnerName(senderDetails.getString("name"));
                                            conversationMessage.setMessageDate(jsonObject.getString("TX_MESSAGE_DATE"));
                                            conversationMessage.setMessageTime(jsonObject.getString("TX_MESSAGE_TIME"));
                                            conversationMessage.setCaption(jsonObject.getString("TX_CAPTION"));
                                            conversationMessage.setMediaType(jsonObject.getString("TX_MEDIA_TYPE"));
                                            conversationMessage.setMediaThumbnail(jsonObject.getString("thumbnailPath"));
                                            // An empty mediaSize is stored as "0", so a message
                                            // without media gets size 0 rather than an empty
                                            // string.
                                            String fileSize = jsonObject.getString("mediaSize").isEmpty() ? "0" : jsonObject.getString("mediaSize");
                                            conversationMessage.setMediaSize(fileSize);
                                            // replyDetails must be a JSON object; it is stored as
                                            // its JSON text.
                                            conversationMessage.setReplyDetails(jsonObject.getJSONObject("replyDetails").toString());
                                            conversationMessage.setMediaDownloaded(0);
                                            conversationMessage.setMessageDeleted(0);
                                            conversationMessage.setOfflineMedia("");
                                            // Group id and type are copied from the selected
                                            // conversation, so the rows are filed under it.
                                            conversationMessage.setGroupId(conversationHome.getGroupId());
                                            conversationMessage.setGroupType(conversationHome.getGroupType());
                                            // UpdatedOn is the local time of this fetch, passed to
                                            // DateHelper as Date.toString() text, not the server's
                                            // message date.
                                            conversationMessage.setUpdatedOn(DateHelper.formatDayMonthYear(Calendar.getInstance().getTime().toString()));
                                            conversationMessage.setMobileConversationId(Integer.parseInt(jsonObject.getString("PK_MOBILE_CONV_D_ID")));
                                            messages.add(conversationMessage);
                                        }

                                        // The insert is posted 500 ms later. Success is reported
                                        // only after the database callback fires and the refresh
                                        // broadcast has gone out.
                                        handler = new Handler();
                                        Runnable notifyTask = new Runnable() {
                                            public void run() {
                                                ArrayList<ConversationMessage> convertedObjectd = messages;
                                                DatabaseManager.getInstance().insertConversationMessageStrings(convertedObjectd, new ChatInsertCallback() {
                                                    @Override
                                                    public void onDataInserted(Class classname) {
                                                        try {
                                                            // The action name comes from a string resource, so
                                                            // receivers must register for that same action to
                                                            // refresh.
                                                            Intent intent = new Intent(context.getResources().getString(R.string.refresh_conversation_broadcast));
                                                            context.sendBroadcast(intent);
                                                            fetchDone.set(Result.success());
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            fetchDone.set(Result.retry());
                                                        }
                                                    }
                                                });
                                            }
                                        };
                                        handler.postDelayed(notifyTask, 500);
                                    } else {
                                        // An empty reply means there is nothing new; the work
                                        // succeeds without touching the database or broadcasting.
                                        fetchDone.set(Result.success());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    fetchDone.set(Result.retry());
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // A failed request moves index forward, starts no further fetch
                                // and ends the work with a retry.
                                index++;
                                fetchDone.set(Result.retry());
                            }
                        });
                    } else {
                        // Otherwise walk through the conversation list one entry at a time
                        if (conversations != null) {
                            // Once index reaches the list size, the walk stops, no request is
                            // made and the work ends.
                            if (index < conversations.size()) {
                                // Same request as the selected branch, but for the conversation at
                                // index.
                                messages = new ArrayList<ConversationMessage>();
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("TX_SHARED_TYPE", conversations.get(index).getGroupType());
                                jsonObject.put("FK_SHARED_WITH_ID", conversations.get(index).getGroupId());
                                jsonObject.put("FK_CLIENTID", CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid")));
                                jsonObject.put("learnerId", CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid")));
                                jsonObject.put("lastRowNum", i);
                                jsonObject.put("timezone", TimeZone.getDefault().getID());
                                apiClient.updateItem(String.class, CryptoUtils.encrypt(jsonObject.toString()), new ApiCallback() {
                                    @Override
                                    public void onSuccess(Object response, Boolean isSuccessful) {
                                        try {
                                            JSONArray jsonArray = new JSONArray(CryptoUtils.decrypt((String) response));
                                            if (jsonArray.length() > 0) {
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                    JSONObject senderDetails = jsonObject.getJSONObject("senderDetails");
                                                    ConversationMessage conversationMessage = new ConversationMessage();
                                                    conversationMessage.setMedia(jsonObject.getString("TX_MEDIA"));
                                                    conversationMessage.setLearnerId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))));
                                                    conversationMessage.setClientId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));
                                                    conversationMessage.setSenderLearnerId(Integer.parseInt(senderDetails.getString("pk_learnerid")));
                                                    conversationMessage.setLearnerName(senderDetails.getString("name"));
                                                    conversationMessage.setMessageDate(jsonObject.getString("TX_MESSAGE_DATE"));
                                                    conversationMessage.setMessageTime(jsonObject.getString("TX_MESSAGE_TIME"));
                                                    conversationMessage.setCaption(jsonObject.getString("TX_CAPTION"));
                                                    conversationMessage.setMediaType(jsonObject.getString("TX_MEDIA_TYPE"));
                                                    conversationMessage.setMediaThumbnail(jsonObject.getString("thumbnailPath"));
                                                    String fileSize = jsonObject.getString("mediaSize").isEmpty() ? "0" : jsonObject.getString("mediaSize");
                                                    conversationMessage.setMediaSize(fileSize);
                                                    conversationMessage.setReplyDetails(jsonObject.getJSONObject("replyDetails").toString());
                                                    conversationMessage.setMediaDownloaded(0);
                                                    conversationMessage.setMessageDeleted(0);
                                                    conversationMessage.setOfflineMedia("");
                                                    // index still points at the conversation this
                                                    // request was for, because it moves only after the
                                                    // insert, an empty page or an error.
                                                    conversationMessage.setGroupId(conversations.get(index).getGroupId());
                                                    conversationMessage.setGroupType(conversations.get(index).getGroupType());
                                                    conversationMessage.setUpdatedOn(DateHelper.formatDayMonthYear(Calendar.getInstance().getTime().toString()));
                                                    conversationMessage.setMobileConversationId(Integer.parseInt(jsonObject.getString("PK_MOBILE_CONV_D_ID")));
                                                    messages.add(conversationMessage);
                                                }

                                                // The walk waits 2000 ms before each insert, so a
                                                // list of n conversations that all return messages
                                                // takes at least 2n seconds.
                                                handler = new Handler();
                                                Runnable notifyTask = new Runnable() {
                                                    public void run() {
                                                        ArrayList<ConversationMessage> convertedObjectd = messages;
                                                        DatabaseManager.getInstance().insertConversationMessageStrings(convertedObjectd, new ChatInsertCallback() {
                                                            @Override
                                                            public void onDataInserted(Class classname) {
                                                                try {
                                                                    // Advance only once the insert is done, so messages
                                                                    // is not replaced while the insert still reads it;
                                                                    // the call then requests the next conversation.
                                                                    index++;
                                                                    fetchChatMessages(0);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    fetchDone.set(Result.retry());
                                                                }
                                                            }
                                                        });
                                                    }
                                                };
                                                handler.postDelayed(notifyTask, 2000);
                                            } else {
                                                // Empty page: go straight to the next conversation,
                                                // with no delay and no insert.
                                                index++;
                                                fetchChatMessages(0);
                                            }
                                        } catch (Exception e) {
                                            // As in the selected-conversation branch, a parse
                                            // error here is logged and ends the work with a retry.
                                            e.printStackTrace();
                                            fetchDone.set(Result.retry());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        // Recorded so the final result becomes retry, while the
                                        // later conversations are still fetched.
                                        fetchFailed = true;
                                        index++;
                                        fetchChatMessages(0);
                                    }
                                });
                            } else {
                                // Example: with three conversations, where page 0 is stored,
                                // request 1 fails and page 2 is empty, index ends at 3 with
                                // fetchFailed set, so the result is retry; without the failure it
                                // would be success. An empty list comes straight here with
                                // success, and the walk sends no refresh broadcast of its own.
                                fetchDone.set(fetchFailed ? Result.retry() : Result.success());
                            }
                        } else {
                            // Reached when the stored list could not be read in startWork and no
                            // conversation is selected.
                            fetchDone.set(Result.retry());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    fetchDone.set(Result.retry());
                }
            } else {
                // No network: nothing is fetched and WorkManager is asked to run the work again
                // later.
                fetchDone.set(Result.retry());
            }
        } catch (Exception e) {
            e.printStackTrace();
            fetchDone.set(Result.retry());
        }
    }
}

/*
 * Downloads the user's conversation list from the server, stores it locally and then schedules
 * FetchConversationChatDataWorker to fetch the messages. startWork keeps the completer and calls
 * fetchGroups, which sends an encrypted request with the client and learner ids. The reply
 * callback decrypts a JSON array into ConversationHome objects kept in groups. After a 2000 ms
 * delay the list is inserted through DatabaseManager. The insert callback queues the chat worker
 * when the list was not empty, broadcasts a refresh and completes the work with success; request,
 * parse and insert failures complete it with retry.
 */
package com.quabenix.kenyaairways.utils.custom.workmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.quabenix.kenyaairways.R;

import callback.ApiCallback;
import app.callback.ChatInsertCallback;
import app.conversation.ConversationHome;
import crypto.CryptoUtils;
import app.data.DatabaseManager;
import net.garrobex.ApiClient;
import app.util.AppConfig;

import java.util.ArrayList;

import com.google.common.util.concurrent.ListenableFuture;

import org.json.JSONArray;
import org.json.JSONObject;

public class FetchConversationHomeDataWorker extends ListenableWorker {
    public ApiClient apiClient;
    /**
     * Conversations parsed from the latest reply; read by the delayed insert and emptied after it.
     */
    public ArrayList<ConversationHome> groups;
    public Context context;
    public Handler handler;
    public int position = 0;
    /**
     * Completer of the future from startWork; the callbacks in fetchGroups end the work by setting
     * it.
     */
    private CallbackToFutureAdapter.Completer<Result> fetchDone;

    public FetchConversationHomeDataWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        apiClient = ApiClient.getInstance();
        this.context = context;
        // Runs before any AppConfig.getInstance() call, which fetchGroups and its callbacks make.
        AppConfig.initializeInstance(context);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // fetchGroups only starts the request. The work ends when the callbacks, which arrive on
        // the main thread, have handled the result; no thread waits for them.
        return CallbackToFutureAdapter.getFuture(completer -> {
            // Stored first, because fetchGroups only sends the request and its callbacks complete
            // the work through this field.
            fetchDone = completer;
            fetchGroups();
            return "fetchGroups";
        });
    }

    public final void fetchGroups() {
        try {
            apiClient = ApiClient.getInstance();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("clientId", CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid")));
            jsonObject.put("learnerId", CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid")));
            apiClient.fetchConversationData(String.class, CryptoUtils.encrypt(jsonObject.toString()), new ApiCallback() {
                @Override
                public void onSuccess(Object response, Boolean ifSuccessful) {
                    try {
                        // response.toString() is decrypted, so the reply is expected as an
                        // encrypted string holding a JSON array of groups.
                        JSONArray jsonArray = new JSONArray(CryptoUtils.decrypt(response.toString()));
                        groups = new ArrayList<ConversationHome>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ConversationHome ConversationHome = new ConversationHome();
                            // Every key but senderName is required. A missing key or a non-numeric
                            // id throws, and the whole reply is dropped with a retry.
                            ConversationHome.setGroupId(Integer.parseInt(jsonObject.getString("groupId")));
                            ConversationHome.setGroupName(jsonObject.getString("groupName"));
                            ConversationHome.setLearnerId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))));
                            ConversationHome.setDateLastMessage(jsonObject.getString("lastMsgTime"));
                            ConversationHome.setClientId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));
                            ConversationHome.setGroupActiveStatus(jsonObject.getString("status"));
                            ConversationHome.setConversationChatId(Integer.parseInt(jsonObject.getString("lastGroupMessageId")));
                            ConversationHome.setLastMessage(jsonObject.getString("lastMessage"));
                            ConversationHome.setLastMessageType(jsonObject.getString("lastMsgType"));
                            // senderName is optional; without it the last sender is stored as an
                            // empty string.
                            if (jsonObject.has("senderName")) {
                                ConversationHome.setLastMessageFrom(jsonObject.getString("senderName"));
                            } else {
                                ConversationHome.setLastMessageFrom("");
                            }
                            ConversationHome.setGroupMembersNames(jsonObject.getString("groupMembers"));
                            ConversationHome.setGroupMembersCount(Integer.parseInt(jsonObject.getString("groupMembersCount")));
                            ConversationHome.setGroupType(jsonObject.getString("groupType"));
                            // A blank logo gives an empty picture path. Otherwise the first
                            // character of the logo path is dropped and the rest is joined to the
                            // base url, so a logo of /a.png with base url B gives B/a.png.
                            if (!jsonObject.getString("groupLogo").trim().isEmpty()) {
                                ConversationHome.setGroupProfilePic(AppConfig.getInstance().getValue("baseurl") + "/" + jsonObject.getString("groupLogo").substring(1));
                            } else {
                                ConversationHome.setGroupProfilePic("");
                            }
                            ConversationHome.setGroupDescription(jsonObject.getString("description"));
                            ConversationHome.setUnreadMessageCount(Integer.parseInt(jsonObject.getString("unreadMessageCount")));
                            ConversationHome.setSelectedForSendFile(false);
                            groups.add(ConversationHome);
                        }

                        // The insert runs 2000 ms later on the looper of the thread that delivered
                        // the reply.
                        handler = new Handler();
                        Runnable notifyTask = new Runnable() {
                            public void run() {
                                ArrayList<ConversationHome> convertedObjectd = groups;
                                DatabaseManager.getInstance().insertConversationListHomes(convertedObjectd, new ChatInsertCallback() {
                                    @Override
                                    public void onDataInserted(Class classname) {
                                        try {
                                            // The chat worker is only queued when groups exist; an
                                            // empty reply still broadcasts and succeeds.
                                            if (groups.size() != 0) {
                                                scheduleChatWorker();
                                            }
                                            // Cleared after the insert, so the parsed list is not
                                            // kept on the worker.
                                            groups = new ArrayList<>();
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
                        handler.postDelayed(notifyTask, 2000);
                    } catch (Exception e) {
                        e.printStackTrace();
                        fetchDone.set(Result.retry());
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    fetchDone.set(Result.retry());
                }
            });
        } catch (Exception e) {
            // A failure while building or sending the request, such as an id that cannot be
            // decrypted, ends the work with a retry; it is not logged.
            fetchDone.set(Result.retry());
        }
    }

    public final void scheduleChatWorker() {
        // Enqueued as a plain one-time request with no constraints or unique name, so each
        // successful run with groups queues another chat worker.
        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(FetchConversationChatDataWorker.class).build();
        WorkManager.getInstance(context).enqueue(oneTimeWorkRequest);
    }
}

/*
 * Wraps two ApiClient calls and reports each outcome through one LiveData of ChatAction.
 * markAsRead always posts type 1 and sendMessage always posts type 2. On success the payload is
 * the answer as text; on error it is null.
 */
package app.chat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import net.garrobex.ApiClient;
import callback.ApiCallback;
import response.ApiResponse;

/**
 * Chat thread requests: a ChatAction of type 1 follows a stored read marker, type 2 a stored
 * message. The payload is the server's answer as sent.
 */
public class ChatListViewModel extends ViewModel {

    public ApiClient client = ApiClient.getInstance();
    /**
     * setValue works only on the main thread, so these callbacks must arrive there. If a newer
     * value comes before the observer runs, it overwrites the older one.
     */
    public final MutableLiveData<ChatAction> chatActions = new MutableLiveData<>();

    public LiveData<ChatAction> getChatActions() {
        return chatActions;
    }

    /**
     * The match ignores case: "txt" and "TXT" both count, and a null type does not.
     */
    public boolean isTextType(String mediaType) {
        return "TXT".equalsIgnoreCase(mediaType);
    }

    public void markAsRead(String input) {
        client.fetchRecord(String.class, input, new ApiCallback() {
            @Override
            public void onSuccess(Object response, Boolean isSuccessful) {
                // String.valueOf turns a null response into the text "null", so the success
                // payload is never null; only onError gives a null payload.
                chatActions.setValue(new ChatAction(1, String.valueOf(response)));
            }

            @Override
            public void onError(Throwable throwable) {
                chatActions.setValue(new ChatAction(1, null));
            }
        });
    }

    public void sendMessage(String input) {
        client.postConversation(ApiResponse.class, input, new ApiCallback() {
            @Override
            public void onSuccess(Object response, Boolean isSuccessful) {
                chatActions.setValue(new ChatAction(2, String.valueOf(response)));
            }

            @Override
            public void onError(Throwable throwable) {
                chatActions.setValue(new ChatAction(2, null));
            }
        });
    }

    public static class ChatAction {
        private final int actionType;
        private final String payload;

        public ChatAction(int actionType, String payload) {
            this.actionType = actionType;
            this.payload = payload;
        }

        public int getActionType() {
            return actionType;
        }

        public String getPayload() {
            return payload;
        }
    }
}

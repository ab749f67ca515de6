/*
 * Wraps two ApiClient calls whose outcomes reach the fragment through one LiveData of ChatAction.
 * A search success posts type 1 and a share success posts type 2. Any unsuccessful answer or error
 * posts type 3 with null data.
 */
package app.chatlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import net.garrobex.ApiClient;
import callback.ApiCallback;

/**
 * Chat list requests: each answer is posted as a ChatAction whose type tells the fragment what
 * arrived (1 search results, 2 a share result, 3 reset the share and send modes). The data is the
 * server's answer as sent, still encrypted.
 */
public class ChatListViewModel extends ViewModel {

    public ApiClient client = ApiClient.getInstance();
    /**
     * setValue must run on the main thread. If two actions arrive before the observer runs, it
     * sees only the later one.
     */
    public final MutableLiveData<ChatAction> actionLiveData = new MutableLiveData<>();

    public LiveData<ChatAction> getActionLiveData() {
        return actionLiveData;
    }

    public void searchChats(String input) {
        client.fetchList(String.class, input, new ApiCallback() {
            @Override
            public void onSuccess(Object response, Boolean isSuccessful) {
                // Worked case: isSuccessful false gives type 3 and null data even when a response
                // object arrived; true gives type 1 with response.toString().
                actionLiveData.setValue(new ChatAction(isSuccessful ? 1 : 3, isSuccessful ? response.toString() : null));
            }

            @Override
            public void onError(Throwable throwable) {
                actionLiveData.setValue(new ChatAction(3, null));
            }
        });
    }

    public void sendChatMessages(String input) {
        // The share goes through createItem with a String answer type, so the text comes back
        // unparsed.
        client.createItem(String.class, input, new ApiCallback() {
            @Override
            public void onSuccess(Object response, Boolean isSuccessful) {
                actionLiveData.setValue(new ChatAction(isSuccessful ? 2 : 3, isSuccessful ? response.toString() : null));
            }

            @Override
            public void onError(Throwable throwable) {
                actionLiveData.setValue(new ChatAction(3, null));
            }
        });
    }

    public static class ChatAction {
        private final int type;
        private final String data;

        public ChatAction(int type, String data) {
            this.type = type;
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public String getData() {
            return data;
        }
    }
}

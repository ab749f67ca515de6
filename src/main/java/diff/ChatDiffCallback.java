/*
 * Compares two snapshots of chat rows for DiffUtil. A row keeps its identity when its type, date
 * and conversation id all match, and it is redrawn when its message or message group differs. The
 * id comes from the row's own message or, for a group row, from the group's first message. Rows
 * with neither, such as date headers, share id 0 and are told apart only by type and date.
 */
package diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import app.conversation.ConversationMessage;
import app.model.ChatMediaItem;

/** Tells the chat adapter which rows (date headers, messages, message groups) changed. */
public class ChatDiffCallback extends DiffUtil.Callback {
    private final List<ChatMediaItem> oldList;
    private final List<ChatMediaItem> newList;

    public ChatDiffCallback(List<ChatMediaItem> oldList, List<ChatMediaItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ChatMediaItem oldItem = oldList.get(oldItemPosition);
        ChatMediaItem newItem = newList.get(newItemPosition);
        return Objects.equals(oldItem.getType(), newItem.getType())
                && Objects.equals(oldItem.getDate(), newItem.getDate())
                && idOf(oldItem) == idOf(newItem);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ChatMediaItem oldItem = oldList.get(oldItemPosition);
        ChatMediaItem newItem = newList.get(newItemPosition);
        // Objects.equals treats two null messages as equal. The lists are compared with
        // List.equals, element by element, through the message class's equals.
        return Objects.equals(oldItem.getMessage(), newItem.getMessage())
                && Objects.equals(oldItem.getMessages(), newItem.getMessages());
    }

    /**
     * A row with both a message and a group takes its id from its own message. A row with no
     * message and a null or empty group gives 0.
     */
    private static int idOf(ChatMediaItem item) {
        ConversationMessage message = item.getMessage();
        if (message == null && item.getMessages() != null && !item.getMessages().isEmpty()) {
            message = item.getMessages().get(0);
        }
        return message == null ? 0 : message.getMobileConversationId();
    }
}

/*
 * Compares two snapshots of the conversation list for DiffUtil. A row is the same conversation
 * when both its group id and its group type match, so a group and a one-to-one chat with the same
 * numeric id stay separate rows.
 */
package diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import app.conversation.ConversationHome;

/** Tells the chat list which conversations stayed, moved or changed between two lists. */
public class ConversationDiffCallback extends DiffUtil.Callback {
    private final List<ConversationHome> oldList;
    private final List<ConversationHome> newList;

    public ConversationDiffCallback(List<ConversationHome> oldList, List<ConversationHome> newList) {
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
        ConversationHome oldItem = oldList.get(oldItemPosition);
        ConversationHome newItem = newList.get(newItemPosition);
        return oldItem.getGroupId() == newItem.getGroupId() && Objects.equals(oldItem.getGroupType(), newItem.getGroupType());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ConversationHome oldItem = oldList.get(oldItemPosition);
        ConversationHome newItem = newList.get(newItemPosition);
        // The row is redrawn when its name, last message, that message's date, unread count or
        // send-file selection flag changes, so ticking a row for sending a file counts as a
        // content change. Other ConversationHome values, such as the profile picture, are not
        // compared.
        return Objects.equals(oldItem.getGroupName(), newItem.getGroupName())
                && Objects.equals(oldItem.getLastMessage(), newItem.getLastMessage())
                && Objects.equals(oldItem.getDateLastMessage(), newItem.getDateLastMessage())
                && oldItem.getUnreadMessageCount() == newItem.getUnreadMessageCount()
                && oldItem.isSelectedForSendFile() == newItem.isSelectedForSendFile();
    }
}

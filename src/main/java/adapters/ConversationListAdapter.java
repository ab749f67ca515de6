package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.ui.offlinecontents.OfflineContentFragment;

import androidx.annotation.NonNull;
import app.conversation.ConversationHome;
import app.conversation.ConversationMessage;
import app.data.DatabaseManager;
import app.media.ImageLoadTask;
import app.util.AppManager;
import app.util.AppUtils;
import app.util.DateHelper;
import app.callback.ResultCallback;
import diff.ConversationDiffCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * RecyclerView adapter for the conversation list; each row shows group name, a last-message
 * preview, unread count, time, profile picture and a send-file selection mark.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.ConversationViewHolder> {

    public final Context context;
    public OfflineContentFragment offlineContentFragment;
    public ArrayList<ConversationHome> conversations;


    public ConversationListAdapter(final Context mContext, final ArrayList<ConversationHome> mArrayListConversationListHome) {
        this.context = mContext;
        this.conversations = mArrayListConversationListHome;
        // Stable ids come from getItemId, which follows the conversation rather than its slot.
        setHasStableIds(true);
    }


    @NonNull
    @Override
    public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_list, parent, false);
        return new ConversationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ConversationViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.groupNameView.setText(conversations.get(position).getGroupName());

        // The newest locally stored message for this group, looked up by learner, client, group id
        // and group type on every bind.
        final ConversationMessage conversationMessages = DatabaseManager.getInstance().getConversationMessageByGroup(conversations.get(position).getLearnerId(), conversations.get(position).getClientId(),
                conversations.get(position).getGroupId(),conversations.get(position).getGroupType());

        // All local messages for the same group; only its size is used, to tell whether any local
        // messages exist.
        ArrayList<ConversationMessage> conversationMessageArrayList = DatabaseManager.getInstance().getConversationMessages(conversations.get(position).getLearnerId(),
                conversations.get(position).getClientId(),conversations.get(position).getGroupId(),conversations.get(position).getGroupType());


                // Preview text and type come from the newest local message when there is one
                String message = null,lastMessageType = null ;

                // A local media message wins only when its mobile conversation id is greater than
                // the row's conversation chat id, so a stale local copy does not hide a newer
                // server message.
                if (conversationMessages != null && conversationMessages.getMedia() != null && conversationMessageArrayList.size() > 0 && (conversationMessages.getMobileConversationId() > conversations.get(position).getConversationChatId())  ){
                    message = conversationMessages.getMedia();
                    lastMessageType = conversationMessages.getMediaType();
                } else if (conversationMessages != null && conversationMessages.getMedia() == null && conversationMessageArrayList.size() == 0){
                    message = conversations.get(position).getLastMessage();
                    lastMessageType = conversations.get(position).getLastMessageType();
                } else if (conversationMessages != null && conversationMessages.getMedia() == null && conversationMessageArrayList.size() > 0  ){
                    // Local messages exist but the newest has no media: the preview is blanked to
                    // empty strings, and no switch case below matches an empty type, so the text
                    // view keeps whatever it last showed.
                    message = "";
                    lastMessageType = "";
                }

            // Any status other than "active" or "dormant" is treated as inactive in the last
            // branch; a null status throws here.
            if (conversations.get(position).getGroupActiveStatus().equalsIgnoreCase("active") ) {
                // The string "null" is treated like a missing message, so a value stored as that
                // literal text shows the member line.
                if (conversations.get(position).getLastMessage().trim().isEmpty() &&  (message == null || message.equalsIgnoreCase("null"))  ) {
                    // A LEARNER group is a one-to-one chat: it shows a single-member label and,
                    // further down, previews without a sender prefix.
                    if (conversations.get(position).getGroupType().equalsIgnoreCase("LEARNER") ){
                        holder.lastMessageView.setText(context.getResources().getString(R.string.member));
                    } else {
                        // Example: a group with 12 members shows "12" followed by the members
                        // string.
                        holder.lastMessageView.setText(conversations.get(position).getGroupMembersCount() +" "+ context.getResources().getString(R.string.members));
                    }
                } else {

                    // When no local preview type was chosen, the row's own last message type is
                    // used in the switch below; types other than TXT, IMG, VID and AUD set no
                    // text.
                    if (lastMessageType != null  ) {

                        switch (lastMessageType) {
                            case "TXT":
                                if (conversations.get(position).getGroupType().equalsIgnoreCase("LEARNER") ) {
                                    holder.lastMessageView.setText(message);
                                } else {
                                    holder.lastMessageView.setText(conversations.get(position).getLastMessageFrom() + ": " + message);
                                }
                                break;
                            case "IMG":
                                if (conversations.get(position).getGroupType().equalsIgnoreCase("LEARNER") ) {
                                    holder.lastMessageView.setText(context.getResources().getString(R.string.photo));
                                } else {
                                    holder.lastMessageView.setText(conversations.get(position).getLastMessageFrom() + ": " + context.getResources().getString(R.string.photo));
                                }
                                break;
                            case "VID":
                                if (conversations.get(position).getGroupType().equalsIgnoreCase("LEARNER") ) {
                                    holder.lastMessageView.setText(context.getResources().getString(R.string.video));
                                } else {
                                    holder.lastMessageView.setText(conversations.get(position).getLastMessageFrom() + ": " + context.getResources().getString(R.string.video));
                                }
                                break;
                            case "AUD":
                                if (conversations.get(position).getGroupType().equalsIgnoreCase("LEARNER") ) {
                                    holder.lastMessageView.setText(context.getResources().getString(R.string.audio));
                                } else {
                                    holder.lastMessageView.setText(conversations.get(position).getLastMessageFrom() + ": " + context.getResources().getString(R.string.audio));
                                }
                                break;
                        }

                    } else {
                        // A null last message type on the row throws here, since switching on a
                        // null String fails.
                        switch (conversations.get(position).getLastMessageType()) {
                            case "TXT":
                                if (conversations.get(position).getGroupType().equalsIgnoreCase("LEARNER") ) {
                                    holder.lastMessageView.setText(conversations.get(position).getLastMessage());
                                } else {
                                    holder.lastMessageView.setText(conversations.get(position).getLastMessageFrom() + ": " + conversations.get(position).getLastMessage());
                                }
                                break;
                            case "IMG":
                                if (conversations.get(position).getGroupType().equalsIgnoreCase("LEARNER") ) {
                                    holder.lastMessageView.setText(context.getResources().getString(R.string.photo));
                                } else {
                                    holder.lastMessageView.setText(conversations.get(position).getLastMessageFrom() + ": " + context.getResources().getString(R.string.photo));
                                }
                                break;
                            case "VID":
                                if (conversations.get(position).getGroupType().equalsIgnoreCase("LEARNER") ) {
                                    holder.lastMessageView.setText(context.getResources().getString(R.string.video));
                                } else {
                                    holder.lastMessageView.setText(conversations.get(position).getLastMessageFrom() + ": " + context.getResources().getString(R.string.video));
                                }
                                break;
                            case "AUD":
                                if (conversations.get(position).getGroupType().equalsIgnoreCase("LEARNER") ) {
                                    holder.lastMessageView.setText(context.getResources().getString(R.string.audio));
                                } else {
                                    holder.lastMessageView.setText(conversations.get(position).getLastMessageFrom() + ": " + context.getResources().getString(R.string.audio));
                                }
                                break;
                        }
                    }
                }
            } else if (conversations.get(position).getGroupActiveStatus().equalsIgnoreCase("dormant")) {
                // Dormant and inactive rows switch the text to red; active rows never set a color
                // back, so a recycled view can keep the red.
                holder.lastMessageView.setTextColor(context.getResources().getColor(R.color.app_red));
                holder.lastMessageView.setText(context.getResources().getString(R.string.dormant_member));
            } else {
                holder.lastMessageView.setTextColor(context.getResources().getColor(R.color.app_red));
                holder.lastMessageView.setText(context.getResources().getString(R.string.inactive_member));
            }

        // A count of zero hides the badge; the send-file and share check at the end hides it
        // regardless of the count.
        if (conversations.get(position).getUnreadMessageCount() == 0) {
            holder.unreadCountView.setVisibility(View.GONE);
        } else {
            holder.unreadCountView.setVisibility(View.VISIBLE);
            holder.unreadCountView.setText(""+conversations.get(position).getUnreadMessageCount());
        }

        holder.dateTimeView.setText(DateHelper.formatTimeOrYesterday(conversations.get(position).getDateLastMessage()));

         // The profile picture field holds one of three forms: empty, an https URL, or a
         // Base64-encoded image.
         if (conversations.get(position).getGroupProfilePic().trim().isEmpty()) {
             holder.profileImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.community));
         } else if (conversations.get(position).getGroupProfilePic().contains("https://")) {
             // After a download the row's picture is replaced in place by the Base64 image, so the
             // next bind decodes it without another network fetch.
             @SuppressLint("StaticFieldLeak")
             final ImageLoadTask imageLoadTask = new ImageLoadTask(conversations.get(position).getGroupProfilePic(), holder.profileImageView) {

                @Override
                public void onPostExecute(Bitmap bitmap) {
                    // position is captured when the task starts; if the list changes before the
                    // image arrives, the result is written to whatever conversation is then at
                    // that index.
                    super.onPostExecute(bitmap);
                    if (bitmap == null) {
                        holder.profileImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.community));
                    } else {
                        AppUtils appUtils = new AppUtils();
                        /* SAVE TO ARRAY LIST */
                        conversations.get(position).setGroupProfilePic(appUtils.bitmapToBase64(bitmap));
                        // The updated-on date is stamped so the stored conversation records when
                        // its picture was cached.
                        conversations.get(position).setDateUpdatedOn(DateHelper.formatDayMonthYear(new Date().toLocaleString()));

                        // The cached Base64 picture and date are saved back to the database; the
                        // callback does nothing.
                        DatabaseManager.getInstance().updateConversationListHome(conversations.get(position), new ResultCallback() {
                            @Override
                            public void onDataUpdated(Class classname) {
                            }
                        });
                    }

                }
            };

            imageLoadTask.execute();
        } else {
            AppUtils appUtils = new AppUtils();
            Bitmap bitmap = appUtils.base64ToBitmap(conversations.get(position).getGroupProfilePic());
            holder.profileImageView.setImageBitmap(bitmap);
        }

        // Marks rows chosen as targets for sending a file.
        if (conversations.get(position).isSelectedForSendFile()) {
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.GONE);
        }

        // Runs last, so it overrides the visibility set by the unread count check above.
        if (AppManager.getInstance().isSendFileMode() || AppManager.getInstance().isShareMode()) {
            holder.unreadCountView.setVisibility(View.GONE);
        }



    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @Override
    public long getItemId(int position) {
        // The group type and group id, which tell conversations apart as the diff callback does.
        return ((long) Objects.hashCode(conversations.get(position).getGroupType()) << 32) | (conversations.get(position).getGroupId() & 0xFFFFFFFFL);
    }

    @Override
    public int getItemViewType(int position) { return position;
    }

    public class ConversationViewHolder extends RecyclerView.ViewHolder
            implements View.OnCreateContextMenuListener {

        public final TextView groupNameView;
        public final TextView lastMessageView;
        public final TextView dateTimeView;
        public final TextView unreadCountView;
        public final TextView selectedView;
        public final ImageView profileImageView;

        /**
         * Caches the row's views once, so binding does no lookups.
         */
        public ConversationViewHolder(final View itemView) {

            super(itemView);

            groupNameView = itemView.findViewById(R.id.txt_chat_group_name);
            lastMessageView = itemView.findViewById(R.id.txt_chat_last_message);
            dateTimeView = itemView.findViewById(R.id.txt_chat_date_n_time);
            unreadCountView = itemView.findViewById(R.id.txt_chat_unreadCount);
            profileImageView = itemView.findViewById(R.id.img_profile_pic_chat_list);
            selectedView = itemView.findViewById(R.id.txt_chat_selected);

        }

        @Override
        public void onCreateContextMenu(final ContextMenu contextMenu, final View view,
                                        final ContextMenu.ContextMenuInfo menuInfo) {
        }

    }

    /**
     * Swaps the list reference without notifying the adapter; callers must trigger a refresh
     * themselves.
     */
    public void setConversations(final ArrayList<ConversationHome> arrayListConversationListHomes) {
        this.conversations = arrayListConversationListHomes;
    }

    /**
     * The diff is computed before the list is changed, because the callback is given the current
     * list object that clear and addAll then modify.
     */
    public void updateConversations(final List<ConversationHome> newConversationList) {
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ConversationDiffCallback(this.conversations, newConversationList));
        // The existing list object is refilled rather than replaced, so anyone holding the same
        // reference sees the new contents.
        this.conversations.clear();
        this.conversations.addAll(newConversationList);
        diffResult.dispatchUpdatesTo(this);
    }

    public void onItemSelected(final int selectCount){ }

    public void onItemClicked(final int clickCount) {
    }

    public void onItemLoaded(final int size) {
    }
}

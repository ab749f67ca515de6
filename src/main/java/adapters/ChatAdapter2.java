/*
 * Binds a RecyclerView chat list in which each ChatMediaItem is either a "single" row wrapping one
 * ConversationMessage or a "multiple" row wrapping a list shown as a four-tile image grid. Every
 * row inflates one layout that holds all card variants. onBindViewHolder hides them all, then
 * shows the card picked by sender (currentUserId or someone else), media type (IMG, VID, AUD, TXT)
 * and whether reply details exist. Thumbnails come from a local file, a stored base64 string or
 * the network, and network results are mostly saved back through DatabaseManager. Audio rows share
 * one MediaPlayer and its progress fields, and playing media that is not downloaded first runs
 * MediaDownloadTask, whose database callback starts playback.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.conversation.ConversationMessage;
import app.data.DatabaseManager;
import app.media.FileDownloadTask;
import app.media.ImageLoadTask;
import app.util.AppConfig;
import app.util.AppManager;
import app.util.AppUtils;
import app.util.DateHelper;

import app.model.ChatMediaItem;
import diff.ChatDiffCallback;
import app.callback.ResultCallback;

import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.application.KenyaAirwaysApp;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Rows share this object's fields. The bind pass writes currentMessage, currentMessages and
 * showDateHeader for the row being bound. The play and pause handlers of every audio row use the
 * single mediaPlayer together with isPlaying, duration, progressStep and progressHandler.
 */
public class ChatAdapter2 extends RecyclerView.Adapter<ChatAdapter2.ChatViewHolder> {
    /**
     * This is the same list object the constructor received, and updateMessages clears and refills
     * it in place, so whoever passed it in sees the new contents. Indexes into it serve as adapter
     * positions, item ids and view types alike.
     */
    public final ArrayList<ChatMediaItem> chatMessages;
    public final Context context;
    /**
     * Message of the single row bound most recently. The reply parsing and both sender branches in
     * onBindViewHolder read this field rather than a local.
     */
    public ConversationMessage currentMessage;

    /**
     * Each message's getSenderLearnerId is compared with this value. An equal id means this user
     * sent the message, and it goes into the user cards. Any other id picks the client cards,
     * which also show the sender's name.
     */
    public final int currentUserId;

    public static final int VIEW_TYPE_CLIENT = 0;
    public static final int VIEW_TYPE_USER = 1;

    /**
     * Recomputed on each bind from this row's date and the previous row's date. Because it is a
     * field, a position that matches none of the date branches keeps the value the last bind left.
     */
    public boolean showDateHeader = false;

    /**
     * Looks up every view of the shared row layout once, for the client cards (other senders) and
     * the user cards (this user) alike. A bind then only toggles visibility and sets content on
     * views that already exist. The fields are public and are read directly by onBindViewHolder,
     * bindMultipleMedia and the play and pause handlers.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        public TextView clientName, clientMessage, clientMessageTime, multipleMediaClientName, clientGroupImageTime,
                singleImageClientName, clientSingleImageTime, clientVideoPlaySymbol, singleAudioClientName,
                clientSingleAudioTime, clientSingleAudioFilename, clientSingleMediaCaption, singleAudioClientPlay, singleAudioClientPause,
                singleAudioUserPlay, singleAudioUserPause, clientNameReplySender, clientNameReply, clientMessageReply, clientSentMessageReply,
                clientMessageDateTimeReply, clientSingleMediaDownloadSize, chatMultimediaCount, chatMessageDateSort;

        public LinearLayout clientMessageCard, clientMultipleMediaCard, clientSingleMediaCard, clientSingleAudioCard, clientMessageReplyCard, downloadSingleMediaClientLayout;
        public ImageView clientGroupImageOne, clientGroupImageTwo, clientGroupImageThree, clientGroupImageFour, clientSingleGroupImageOne, replyToImageUser, replyToImageClient;
        public SeekBar seekSingleAudioClient;
        public LinearLayout userMessageReplyCard, userMessageCard, userMultipleMediaCard, userSingleMediaCard, userSingleAudioCard;

        public TextView userMessage, userMessageTime, userGroupImageTime,
                userSingleImageTime, userVideoPlaySymbol, userSingleAudioTime,
                userSingleAudioFilename, userSingleMediaCaption, userNameReply, userMessageReply, userSentMessageReply,
                userMessageDateTimeReply, chatMultimediaUserCount;

        public ImageView userGroupImageOne, userGroupImageTwo, userGroupImageThree, userGroupImageFour, userSingleGroupImageOne;
        public SeekBar seekSingleAudioUser;

        /**
         * findViewById returns null for an id the inflated layout lacks. The first bind step that
         * touches such a field would then throw inside onBindViewHolder's try block.
         */
        public ChatViewHolder(View itemView) {
            super(itemView);

            //Client chat message view IDs
            clientName = itemView.findViewById(R.id.txt_client_name);
            clientMessage = itemView.findViewById(R.id.txt_client_message);
            clientMessageTime = itemView.findViewById(R.id.txt_client_message_date_time);

            //User sent chat message view IDs
            userMessage = itemView.findViewById(R.id.txt_user_message);
            userMessageTime = itemView.findViewById(R.id.txt_user_message_date_time);

            //Multiple media  client chat message view IDs
            multipleMediaClientName = itemView.findViewById(R.id.txt_multiple_media_client_name);
            clientGroupImageTime = itemView.findViewById(R.id.txt_chat_client_group_image_send_time);
            userGroupImageTime = itemView.findViewById(R.id.txt_user_group_img_chat_send_time);

            //Single client media chat message view IDs
            singleImageClientName = itemView.findViewById(R.id.txt_single_image_client_name);
            clientSingleImageTime = itemView.findViewById(R.id.txt_client_single_img_chat_send_time);
            userSingleImageTime = itemView.findViewById(R.id.txt_user_single_img_chat_send_time);

            //Single client video chat message view IDs
            clientVideoPlaySymbol = itemView.findViewById(R.id.txt_client_video_play_symbol);
            userVideoPlaySymbol = itemView.findViewById(R.id.txt_user_video_play_symbol);


            //Single client audio chat message view IDs
            singleAudioClientName = itemView.findViewById(R.id.txt_single_audio_client_name);
            clientSingleAudioTime = itemView.findViewById(R.id.txt_client_single_audio_chat_send_time);
            userSingleAudioTime = itemView.findViewById(R.id.txt_user_single_audio_chat_send_time);
            clientSingleAudioFilename = itemView.findViewById(R.id.txt_client_single_audio_chat_filename);
            userSingleAudioFilename = itemView.findViewById(R.id.txt_user_single_audio_chat_filename);


            //Media chat message view IDs
            clientSingleMediaCaption = itemView.findViewById(R.id.txt_client_single_media_chat_caption);
            userSingleMediaCaption = itemView.findViewById(R.id.txt_user_single_media_chat_caption);

            //Audio play view IDs
            singleAudioClientPlay = itemView.findViewById(R.id.txt_single_audio_client_play);
            singleAudioClientPause = itemView.findViewById(R.id.txt_single_audio_client_pause);
            singleAudioUserPlay = itemView.findViewById(R.id.txt_single_audio_user_play);
            singleAudioUserPause = itemView.findViewById(R.id.txt_single_audio_user_pause);

            //Message reply view IDs
            clientNameReplySender = itemView.findViewById(R.id.txt_client_name_reply_sender);
            clientNameReply = itemView.findViewById(R.id.txt_client_name_reply);
            userNameReply = itemView.findViewById(R.id.txt_user_name_reply);
            clientMessageReply = itemView.findViewById(R.id.txt_client_message_reply);
            userMessageReply = itemView.findViewById(R.id.txt_user_message_reply);
            userSentMessageReply = itemView.findViewById(R.id.txt_user_sent_message_reply);
            clientSentMessageReply = itemView.findViewById(R.id.txt_client_sent_message_reply);
            userMessageDateTimeReply = itemView.findViewById(R.id.txt_user_message_date_time_reply);
            clientMessageDateTimeReply = itemView.findViewById(R.id.txt_client_message_date_time_reply);
            clientSingleMediaDownloadSize = itemView.findViewById(R.id.txt_client_single_media_download_size);
            chatMultimediaUserCount = itemView.findViewById(R.id.txt_chat_multimedia_user_count);

            chatMultimediaCount = itemView.findViewById(R.id.txt_chat_multimedia_count);
            chatMessageDateSort = itemView.findViewById(R.id.txt_chat_message_date_sort);

            //Message cards card view IDs
            clientMessageCard = itemView.findViewById(R.id.card_client_chat_message);
            userMessageCard = itemView.findViewById(R.id.card_user_chat_message);
            clientMultipleMediaCard = itemView.findViewById(R.id.card_client_chat_multiple_media);
            userMultipleMediaCard = itemView.findViewById(R.id.card_user_chat_multiple_media);
            clientSingleMediaCard = itemView.findViewById(R.id.card_client_chat_single_media);
            userSingleMediaCard = itemView.findViewById(R.id.card_user_chat_single_media);
            clientSingleAudioCard = itemView.findViewById(R.id.card_client_chat_single_audio);
            userSingleAudioCard = itemView.findViewById(R.id.card_user_chat_single_audio);
            clientMessageReplyCard = itemView.findViewById(R.id.card_client_chat_message_reply);
            userMessageReplyCard = itemView.findViewById(R.id.card_user_chat_message_reply);
            downloadSingleMediaClientLayout = itemView.findViewById(R.id.linear_download_single_media_client);


            //Client Image view IDs
            clientGroupImageOne = itemView.findViewById(R.id.img_group_chat_one);
            clientGroupImageTwo = itemView.findViewById(R.id.img_group_chat_two);
            clientGroupImageThree = itemView.findViewById(R.id.img_group_chat_three);
            clientGroupImageFour = itemView.findViewById(R.id.img_group_chat_four);
            clientSingleGroupImageOne = itemView.findViewById(R.id.img_client_single_group_chat_one);

            //User chat message view IDs
            userGroupImageOne = itemView.findViewById(R.id.img_user_group_chat_one);
            userGroupImageTwo = itemView.findViewById(R.id.img_user_group_chat_two);
            userGroupImageThree = itemView.findViewById(R.id.img_user_group_chat_three);
            userGroupImageFour = itemView.findViewById(R.id.img_user_group_chat_four);
            userSingleGroupImageOne = itemView.findViewById(R.id.img_user_single_group_chat_one);

            //Message reply chat message view IDs
            replyToImageUser = itemView.findViewById(R.id.img_reply_to_image_user);
            replyToImageClient = itemView.findViewById(R.id.img_reply_to_image_client);

            //Client chat seek single audio message view IDs
            seekSingleAudioClient = itemView.findViewById(R.id.seek_single_audio_client);
            seekSingleAudioUser = itemView.findViewById(R.id.seek_single_audio_user);

        }

        /**
         * Adds no menu items. Long presses on the cards are consumed by the long-click listeners
         * set in onBindViewHolder, which return true.
         */
        @Override
        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {

        }
    }

    /**
     * Messages of the row bound most recently when it is a "multiple" row. A "single" bind
     * replaces this with a new empty list, so the grid branch test, size() > 0, fails for that
     * row.
     */
    public ArrayList<ConversationMessage> currentMessages;

    /**
     * Keeps the context, user id and item list, prepares the database singleton, turns on stable
     * ids and creates the first player. setHasStableIds sits in the constructor because
     * RecyclerView throws IllegalStateException when it is changed after observers are registered,
     * which happens once the adapter is attached.
     */
    public ChatAdapter2(Context mContext, ArrayList<ConversationMessage> mArrayListConversationMessageHome, int currentUserId, ArrayList<ChatMediaItem> arrayListUniversalChatMessageData) {
        context = mContext;
        this.currentUserId = currentUserId;
        chatMessages = arrayListUniversalChatMessageData;

        // Initialized with a freshly constructed application object before any getInstance() call
        // made by the thumbnail and download callbacks in this class.
        DatabaseManager.initializeInstance(new KenyaAirwaysApp());
        setHasStableIds(true);

        // Created up front so the first startPlayback can use it. releasePlayer sets the field to
        // null afterwards, and startPlayback creates a new player when it needs one.
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Shared by all audio rows. isPlaying decides whether startPlayback must release a player
     * first. duration, in milliseconds from getDuration, drives the progress loop, and resetting
     * it to 0 stops that loop. progressStep is a hundredth of duration: 45000 ms gives 450.
     */
    public boolean isPlaying = false;
    public int duration = 0, progressStep = 0;
    /**
     * Handler of the running progress loop. trackPlaybackProgress replaces it each time playback
     * is prepared and sets it to null when the loop ends.
     */
    public Handler progressHandler;

    /**
     * Binds one row in fixed steps: choose the message or messages, set the selection background,
     * reset every card, read the reply details, show the card for the sender and media type,
     * decide the date header, then attach the click, long-click, play, pause and download
     * listeners. The whole body runs in one try block. A missing JSON key, a null caption or a
     * short grid list stops the bind at that point, and the row keeps only what was set so far.
     */
    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            // The item type is compared case-insensitively, so "Single" or "MULTIPLE" also match.
            // A null type throws here and ends the bind before anything is shown.
            if (chatMessages.get(position).getType().equalsIgnoreCase("single")) {
                // currentMessage is an adapter field, not a local variable, so async callbacks
                // keep the message they were started for in a local of their own.
                currentMessage = chatMessages.get(position).getMessage();
                currentMessages = new ArrayList<>();
            } else if (chatMessages.get(position).getType().equalsIgnoreCase("multiple")) {
                currentMessage = null;
                // A "multiple" row clears currentMessage, so neither sender branch matches and the
                // grid branch below runs with this list.
                currentMessages = chatMessages.get(position).getMessages();
            }

            // The background is set in both cases because a holder keeps its last color. A
            // selected row that is rebound after being deselected needs the transparent color put
            // back.
            if (chatMessages.get(position) != null && chatMessages.get(position).isSelected()) {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.blue_transparent_thin));
            } else {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }

            // Before any branch runs, every card and overlay is hidden and every view a branch may
            // hide is shown again. A holder bound earlier keeps its old visibility. Without this
            // reset a row could show two cards, or keep a caption hidden that the new message has.
            holder.clientMessageCard.setVisibility(View.GONE);
            holder.userMessageCard.setVisibility(View.GONE);
            holder.clientMultipleMediaCard.setVisibility(View.GONE);
            holder.userMultipleMediaCard.setVisibility(View.GONE);
            holder.clientSingleMediaCard.setVisibility(View.GONE);
            holder.userSingleMediaCard.setVisibility(View.GONE);
            holder.clientSingleAudioCard.setVisibility(View.GONE);
            holder.userSingleAudioCard.setVisibility(View.GONE);
            holder.clientMessageReplyCard.setVisibility(View.GONE);
            holder.userMessageReplyCard.setVisibility(View.GONE);
            holder.clientSingleMediaCaption.setVisibility(View.VISIBLE);
            holder.userSingleMediaCaption.setVisibility(View.VISIBLE);
            holder.downloadSingleMediaClientLayout.setVisibility(View.GONE);
            holder.clientVideoPlaySymbol.setVisibility(View.GONE);
            holder.userVideoPlaySymbol.setVisibility(View.GONE);
            holder.chatMultimediaCount.setVisibility(View.GONE);
            holder.chatMultimediaUserCount.setVisibility(View.GONE);
            holder.clientMessageReply.setVisibility(View.VISIBLE);
            holder.userMessageReply.setVisibility(View.VISIBLE);
            holder.replyToImageClient.setVisibility(View.GONE);
            holder.replyToImageUser.setVisibility(View.GONE);

            // Starts as an empty object, so the has("fk_replyID") checks below are false for
            // messages with no reply details. Malformed reply details make the constructor throw
            // JSONException, which ends the bind.
            JSONObject replyJSON = new JSONObject();
            if (currentMessage != null && currentMessage.getReplyDetails() != null) {
                replyJSON = new JSONObject(currentMessage.getReplyDetails());
            }

            // Messages sent by this user. The switch on the media string throws on a null type. A
            // type other than the four cases leaves every card hidden.
            if (currentMessage != null && currentMessage.getSenderLearnerId() == currentUserId) {
                switch (currentMessage.getMediaType()) {
                    case "IMG": {
                        // A message that carries reply details is shown as a reply card. Its
                        // quoted part shows the photo label and the replied-to name from the JSON,
                        // and getString throws if "name" is absent. The same layout repeats in the
                        // VID and AUD cases with their own labels.
                        if (replyJSON.has("fk_replyID")) {
                            holder.clientMessageReplyCard.setVisibility(View.GONE);
                            holder.userMessageReplyCard.setVisibility(View.VISIBLE);
                            holder.userSentMessageReply.setText(currentMessage.getMedia());
                            holder.userMessageReply.setText(context.getResources().getString(R.string.photo));
                            holder.userNameReply.setText(replyJSON.getString("name"));
                            holder.userMessageDateTimeReply.setText(currentMessage.getMessageTime());
                        } else {
                            // Thumbnail order: a stored thumbnailPath wins. Otherwise
                            // mediaThumbnail is read from disk when it contains the app's package
                            // folder, and requested over the network when it does not. A stored
                            // path that contains the package folder is decoded from disk, and any
                            // other stored value is treated as base64. Once a network load is
                            // saved, the next bind of this message takes the stored branch and
                            // needs no network.
                            holder.userSingleMediaCard.setVisibility(View.VISIBLE);
                            //Check if a thumbnail is stored for the message
                            if (currentMessage.getThumbnailPath() == null || currentMessage.getThumbnailPath().isEmpty()) {
                                //Load the thumbnail from a local file or from the server
                                if (currentMessage.getMediaThumbnail().contains("/com.quabenix.kenyaairways/")) {
                                    File mediaFile = new File(currentMessage.getMediaThumbnail());
                                    // If the file is missing nothing is set, so the image view
                                    // keeps whatever bitmap a previous bind left. decodeFile
                                    // returns null for a file it cannot decode, and setting that
                                    // clears the view.
                                    if (mediaFile.exists()) {
                                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                                        holder.userSingleGroupImageOne.setImageBitmap(myThumbNail);
                                    }
                                } else {
                                    // A thumbnail that already contains the configured base URL is
                                    // requested as it is, and a relative one is appended to it.
                                    // With thumbnail "media/t1.jpg" and base URL B, the request
                                    // goes to B followed by "media/t1.jpg".
                                    String url = currentMessage.getMediaThumbnail().contains(AppConfig.getInstance().getString("baseurl")) ? currentMessage.getMediaThumbnail() : AppConfig.getInstance().getString("baseurl") + currentMessage.getMediaThumbnail();
                                    final ConversationMessage boundMessage = currentMessage;
                                    new ImageLoadTask(url, holder.userSingleGroupImageOne) {
                                        // Runs when the load finishes. After super, a non-null
                                        // bitmap is encoded to base64, stored on the message that
                                        // was bound when the load started, and saved to the
                                        // database. The callback is empty, so no row is refreshed
                                        // after the save.
                                        @Override
                                        public void onPostExecute(Bitmap bitmap) {
                                            super.onPostExecute(bitmap);
                                            if (bitmap != null && boundMessage != null) {
                                                boundMessage.setThumbnailPath(new AppUtils().bitmapToBase64(bitmap));
                                                DatabaseManager.getInstance().updateConversationMessages(boundMessage, new ResultCallback() {
                                                    @Override
                                                    public void onDataUpdated(Class classname) {

                                                    }
                                                });
                                            }
                                        }

                                    }.execute();
                                }
                            } else {
                                if (currentMessage.getThumbnailPath().contains("/com.quabenix.kenyaairways/")) {
                                    File mediaFile = new File(currentMessage.getThumbnailPath());
                                    if (mediaFile.exists()) {
                                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                                        holder.userSingleGroupImageOne.setImageBitmap(myThumbNail);
                                    }
                                } else {
                                    //Decode the stored base64 thumbnail
                                    holder.userSingleGroupImageOne.setImageBitmap(new AppUtils().base64ToBitmap(currentMessage.getThumbnailPath()));
                                }
                            }
                            // Time and caption are set after the thumbnail branch. A caption of
                            // only spaces counts as empty and hides the caption view. A null
                            // caption throws and ends the bind.
                            holder.userSingleImageTime.setText(currentMessage.getMessageTime());
                            if (currentMessage.getCaption().trim().isEmpty()) {
                                holder.userSingleMediaCaption.setVisibility(View.GONE);
                            } else {
                                holder.userSingleMediaCaption.setText(currentMessage.getCaption());
                            }
                        }
                        break;
                    }
                    // Video messages reuse the image card with its image view and time. The only
                    // difference is the play symbol overlay shown on the thumbnail.
                    case "VID": {
                        if (replyJSON.has("fk_replyID")) {
                            holder.clientMessageReplyCard.setVisibility(View.GONE);
                            holder.userMessageReplyCard.setVisibility(View.VISIBLE);
                            holder.userSentMessageReply.setText(currentMessage.getMedia());
                            holder.userMessageReply.setText(context.getResources().getString(R.string.video));
                            holder.userNameReply.setText(replyJSON.getString("name"));
                            holder.userMessageDateTimeReply.setText(currentMessage.getMessageTime());
                        } else {
                            holder.userSingleMediaCard.setVisibility(View.VISIBLE);
                            holder.userVideoPlaySymbol.setVisibility(View.VISIBLE);
                            //Check if a thumbnail is stored for the message
                            if (currentMessage.getThumbnailPath() == null || currentMessage.getThumbnailPath().isEmpty()) {
                                //Load the thumbnail from a local file or from the server
                                if (currentMessage.getMediaThumbnail().contains("/com.quabenix.kenyaairways/")) {
                                    File mediaFile = new File(currentMessage.getMediaThumbnail());
                                    if (mediaFile.exists()) {
                                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                                        holder.userSingleGroupImageOne.setImageBitmap(myThumbNail);
                                    }
                                } else {
                                    String url = currentMessage.getMediaThumbnail().contains(AppConfig.getInstance().getString("baseurl")) ? currentMessage.getMediaThumbnail() : AppConfig.getInstance().getString("baseurl") + currentMessage.getMediaThumbnail();
                                    final ConversationMessage boundMessage = currentMessage;
                                    new ImageLoadTask(url, holder.userSingleGroupImageOne) {
                                        @Override
                                        public void onPostExecute(Bitmap bitmap) {
                                            super.onPostExecute(bitmap);
                                            if (bitmap != null && boundMessage != null) {
                                                boundMessage.setThumbnailPath(new AppUtils().bitmapToBase64(bitmap));
                                                DatabaseManager.getInstance().updateConversationMessages(boundMessage, new ResultCallback() {
                                                    @Override
                                                    public void onDataUpdated(Class classname) {

                                                    }
                                                });
                                            }
                                        }

                                    }.execute();
                                }
                            } else {
                                if (currentMessage.getThumbnailPath().contains("/com.quabenix.kenyaairways/")) {
                                    File mediaFile = new File(currentMessage.getThumbnailPath());
                                    if (mediaFile.exists()) {
                                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                                        holder.userSingleGroupImageOne.setImageBitmap(myThumbNail);
                                    }
                                } else {
                                    //Decode the stored base64 thumbnail
                                    holder.userSingleGroupImageOne.setImageBitmap(new AppUtils().base64ToBitmap(currentMessage.getThumbnailPath()));
                                }
                            }

                            holder.userSingleImageTime.setText(currentMessage.getMessageTime());
                            if (currentMessage.getCaption().trim().isEmpty()) {
                                holder.userSingleMediaCaption.setVisibility(View.GONE);
                            } else {
                                holder.userSingleMediaCaption.setText(currentMessage.getCaption());
                            }
                        }
                        break;
                    }
                    // Shows the file name that follows the last slash of the media path, so
                    // "audio/clips/v1.m4a" gives "v1.m4a". A path without a slash shows the whole
                    // string, because lastIndexOf returns -1 and the substring starts at 0. No
                    // thumbnail is loaded for audio.
                    case "AUD": {
                        if (replyJSON.has("fk_replyID")) {
                            holder.clientMessageReplyCard.setVisibility(View.GONE);
                            holder.userMessageReplyCard.setVisibility(View.VISIBLE);
                            holder.userSentMessageReply.setText(currentMessage.getMedia());
                            holder.userMessageReply.setText(context.getResources().getString(R.string.audio));
                            holder.userNameReply.setText(replyJSON.getString("name"));
                            holder.userMessageDateTimeReply.setText(currentMessage.getMessageTime());
                        } else {
                            holder.userSingleAudioCard.setVisibility(View.VISIBLE);
                            String customFileName = currentMessage.getMedia().substring(currentMessage.getMedia().lastIndexOf("/") + 1);
                            holder.userSingleAudioTime.setText(currentMessage.getMessageTime());
                            holder.userSingleAudioFilename.setText(customFileName);
                        }

                        break;
                    }
                    // For a text reply, the quoted part depends on the replied-to message's "type"
                    // in the JSON. TXT quotes the "replayToSend" text, IMG and VID hide the quote
                    // text and show a thumbnail, and AUD shows the audio label. Any other type
                    // leaves the quote text visible with whatever text the holder last had.
                    case "TXT": {
                        if (replyJSON.has("fk_replyID")) {
                            holder.clientMessageReplyCard.setVisibility(View.GONE);
                            holder.userMessageReplyCard.setVisibility(View.VISIBLE);
                            holder.userSentMessageReply.setText(currentMessage.getMedia());
                            if (replyJSON.getString("type").equalsIgnoreCase("TXT")) {
                                holder.userMessageReply.setText(replyJSON.getString("replayToSend"));
                            } else if (replyJSON.getString("type").equalsIgnoreCase("IMG")) {
                                holder.userMessageReply.setVisibility(View.GONE);
                                holder.replyToImageUser.setVisibility(View.VISIBLE);
                                //Check if the thumbnail is a local file
                                if (replyJSON.getString("thumbnailPath").contains("/com.quabenix.kenyaairways/")) {
                                    File mediaFile = new File(replyJSON.getString("thumbnailPath"));
                                    if (mediaFile.exists()) {
                                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                                        holder.replyToImageUser.setImageBitmap(myThumbNail);
                                    }
                                } else {
                                    //Read the media from the network
                                    final ConversationMessage replyMessage = currentMessage;
                                    // Reply thumbnails are always appended to the base URL. The
                                    // single-media branches instead first check whether the path
                                    // already contains the base URL.
                                    new ImageLoadTask(AppConfig.getInstance().getString("baseurl") + replyJSON.getString("thumbnailPath"), holder.replyToImageUser) {
                                        @Override
                                        public void onPostExecute(Bitmap bitmap) {
                                            super.onPostExecute(bitmap);
                                            if (bitmap != null && replyMessage != null) {
                                                // The downloaded reply preview is saved as the
                                                // thumbnail of the text message that was bound
                                                // when the load started.
                                                replyMessage.setThumbnailPath(new AppUtils().bitmapToBase64(bitmap));
                                                DatabaseManager.getInstance().updateConversationMessages(replyMessage, new ResultCallback() {
                                                    @Override
                                                    public void onDataUpdated(Class classname) {

                                                    }
                                                });
                                            }
                                        }

                                    }.execute();
                                }
                            } else if (replyJSON.getString("type").equalsIgnoreCase("VID")) {
                                holder.userMessageReply.setVisibility(View.GONE);
                                holder.replyToImageUser.setVisibility(View.VISIBLE);
                                //Check if the thumbnail is a local file
                                if (replyJSON.getString("thumbnailPath").contains("/com.quabenix.kenyaairways/")) {
                                    File mediaFile = new File(replyJSON.getString("thumbnailPath"));
                                    if (mediaFile.exists()) {
                                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                                        holder.replyToImageUser.setImageBitmap(myThumbNail);
                                    }
                                } else {
                                    final ConversationMessage replyMessage = currentMessage;
                                    new ImageLoadTask(AppConfig.getInstance().getString("baseurl") + replyJSON.getString("thumbnailPath"), holder.replyToImageUser) {
                                        @Override
                                        public void onPostExecute(Bitmap bitmap) {
                                            super.onPostExecute(bitmap);
                                            // replyMessage cannot be null here, because this case
                                            // runs only inside the branch where currentMessage was
                                            // non-null.
                                            if (bitmap != null) {
                                                replyMessage.setThumbnailPath(new AppUtils().bitmapToBase64(bitmap));
                                                DatabaseManager.getInstance().updateConversationMessages(replyMessage, new ResultCallback() {
                                                    @Override
                                                    public void onDataUpdated(Class classname) {

                                                    }
                                                });
                                            }
                                        }

                                    }.execute();

                                }

                            } else if (replyJSON.getString("type").equalsIgnoreCase("AUD")) {
                                // An audio reply has no preview image, so the quote text and image
                                // visibility are set explicitly in this case rather than left to
                                // the reset.
                                holder.userMessageReply.setVisibility(View.VISIBLE);
                                holder.replyToImageUser.setVisibility(View.GONE);
                                holder.userMessageReply.setText(context.getResources().getString(R.string.audio));
                            }

                            holder.userNameReply.setText(replyJSON.getString("name"));
                            holder.userMessageDateTimeReply.setText(currentMessage.getMessageTime());
                        } else {
                            // A plain text message shows its text from the media field, together
                            // with its time.
                            holder.userMessageCard.setVisibility(View.VISIBLE);
                            holder.clientMessageCard.setVisibility(View.GONE);
                            holder.userMessage.setText(currentMessage.getMedia());
                            holder.userMessageTime.setText(currentMessage.getMessageTime());
                        }
                        break;
                    }
                }
            } else if (currentMessage != null && currentMessage.getSenderLearnerId() != currentUserId) {

                // Messages from anyone else. Unlike the user side, image and video rows first show
                // a download strip with the file size while the media is not downloaded. Every
                // card here also shows the sender's name.
                switch (currentMessage.getMediaType()) {

                    case "IMG": {
                        // Any mediaDownloaded value other than 1 shows the strip. Because it is
                        // shown before the reply test, reply rows get it too. The size string is
                        // parsed as a float and rounded to whole bytes, so "2621440" becomes
                        // 2621440, which formatFileSize turns into "2.50 MB". A null or
                        // non-numeric size throws and ends the bind.
                        if (currentMessage.getMediaDownloaded() != 1) {
                            holder.downloadSingleMediaClientLayout.setVisibility(View.VISIBLE);
                            holder.clientSingleMediaDownloadSize.setText(formatFileSize(Math.round(Float.parseFloat(currentMessage.getMediaSize()))));
                        }

                        if (replyJSON.has("fk_replyID")) {
                            holder.clientMessageReplyCard.setVisibility(View.VISIBLE);
                            holder.userMessageReplyCard.setVisibility(View.GONE);
                            // Client replies also name the sender of this message, besides the
                            // replied-to name taken from the JSON.
                            holder.clientNameReplySender.setText(currentMessage.getLearnerName());
                            holder.clientSentMessageReply.setText(currentMessage.getMedia());
                            holder.clientMessageReply.setText(context.getResources().getString(R.string.photo));
                            holder.clientNameReply.setText(replyJSON.getString("name"));
                            holder.clientMessageDateTimeReply.setText(currentMessage.getMessageTime());
                        } else {
                            holder.clientSingleMediaCard.setVisibility(View.VISIBLE);
                            //Check if a thumbnail is stored for the message
                            if (currentMessage.getThumbnailPath() == null || currentMessage.getThumbnailPath().isEmpty()) {
                                //Load the thumbnail from a local file or from the server
                                if (currentMessage.getMediaThumbnail().contains("/com.quabenix.kenyaairways/")) {
                                    File mediaFile = new File(currentMessage.getMediaThumbnail());
                                    if (mediaFile.exists()) {
                                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                                        holder.clientSingleGroupImageOne.setImageBitmap(myThumbNail);
                                    }
                                } else {
                                    if (currentMessage != null) {
                                        String url = currentMessage.getMediaThumbnail().contains(AppConfig.getInstance().getString("baseurl")) ? currentMessage.getMediaThumbnail() : AppConfig.getInstance().getString("baseurl") + currentMessage.getMediaThumbnail();
                                        final ConversationMessage boundMessage = currentMessage;
                                        new ImageLoadTask(url, holder.clientSingleGroupImageOne) {
                                            @Override
                                            public void onPostExecute(Bitmap bitmap) {
                                                super.onPostExecute(bitmap);
                                                if (bitmap != null && boundMessage != null) {
                                                    boundMessage.setThumbnailPath(new AppUtils().bitmapToBase64(bitmap));
                                                    DatabaseManager.getInstance().updateConversationMessages(boundMessage, new ResultCallback() {
                                                        @Override
                                                        public void onDataUpdated(Class classname) {

                                                        }
                                                    });
                                                }
                                            }

                                        }.execute();
                                    }

                                }

                            } else {
                                if (currentMessage.getThumbnailPath().contains("/com.quabenix.kenyaairways/")) {
                                    File mediaFile = new File(currentMessage.getThumbnailPath());
                                    if (mediaFile.exists()) {
                                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                                        holder.clientSingleGroupImageOne.setImageBitmap(myThumbNail);
                                    }
                                } else {
                                    //Decode the stored base64 thumbnail
                                    holder.clientSingleGroupImageOne.setImageBitmap(new AppUtils().base64ToBitmap(currentMessage.getThumbnailPath()));
                                }
                            }

                            holder.clientSingleImageTime.setText(currentMessage.getMessageTime());
                            // The sender name is set only on the client media card, because the
                            // holder has no name view for the user media card.
                            holder.singleImageClientName.setText(currentMessage.getLearnerName());

                            if (currentMessage.getCaption().trim().isEmpty()) {
                                holder.clientSingleMediaCaption.setVisibility(View.GONE);
                            } else {
                                holder.clientSingleMediaCaption.setText(currentMessage.getCaption());
                            }

                        }
                        break;
                    }
                    case "VID": {
                        // Same as the client image case, with the play symbol over the thumbnail.
                        // The download strip again depends only on mediaDownloaded and mediaSize.
                        if (currentMessage.getMediaDownloaded() != 1) {
                            holder.downloadSingleMediaClientLayout.setVisibility(View.VISIBLE);
                            holder.clientSingleMediaDownloadSize.setText(formatFileSize(Math.round(Float.parseFloat(currentMessage.getMediaSize()))));
                        }
                        if (replyJSON.has("fk_replyID")) {
                            holder.clientMessageReplyCard.setVisibility(View.VISIBLE);
                            holder.userMessageReplyCard.setVisibility(View.GONE);
                            holder.clientNameReplySender.setText(currentMessage.getLearnerName());
                            holder.clientSentMessageReply.setText(currentMessage.getMedia());
                            holder.clientMessageReply.setText(context.getResources().getString(R.string.video));
                            holder.clientNameReply.setText(replyJSON.getString("name"));
                            holder.clientMessageDateTimeReply.setText(currentMessage.getMessageTime());
                        } else {
                            holder.clientSingleMediaCard.setVisibility(View.VISIBLE);
                            holder.clientVideoPlaySymbol.setVisibility(View.VISIBLE);
                            //Check if a thumbnail is stored for the message
                            if (currentMessage.getThumbnailPath() == null || currentMessage.getThumbnailPath().isEmpty()) {
                                //Load the thumbnail from a local file or from the server
                                if (currentMessage.getMediaThumbnail().contains("/com.quabenix.kenyaairways/")) {
                                    File mediaFile = new File(currentMessage.getMediaThumbnail());
                                    if (mediaFile.exists()) {
                                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                                        holder.clientSingleGroupImageOne.setImageBitmap(myThumbNail);
                                    }
                                } else {
                                    String url = currentMessage.getMediaThumbnail().contains(AppConfig.getInstance().getString("baseurl")) ? currentMessage.getMediaThumbnail() : AppConfig.getInstance().getString("baseurl") + currentMessage.getMediaThumbnail();
                                    final ConversationMessage boundMessage = currentMessage;
                                    new ImageLoadTask(url, holder.clientSingleGroupImageOne) {
                                        @Override
                                        public void onPostExecute(Bitmap bitmap) {
                                            super.onPostExecute(bitmap);
                                            if (bitmap != null && boundMessage != null) {
                                                boundMessage.setThumbnailPath(new AppUtils().bitmapToBase64(bitmap));
                                                DatabaseManager.getInstance().updateConversationMessages(boundMessage, new ResultCallback() {
                                                    @Override
                                                    public void onDataUpdated(Class classname) {

                                                    }
                                                });
                                            }
                                        }

                                    }.execute();
                                }
                            } else {
                                if (currentMessage.getThumbnailPath().contains("/com.quabenix.kenyaairways/")) {
                                    File mediaFile = new File(currentMessage.getThumbnailPath());
                                    if (mediaFile.exists()) {
                                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                                        holder.clientSingleGroupImageOne.setImageBitmap(myThumbNail);
                                    }
                                } else {
                                    //Decode the stored base64 thumbnail
                                    holder.clientSingleGroupImageOne.setImageBitmap(new AppUtils().base64ToBitmap(currentMessage.getThumbnailPath()));
                                }

                            }

                            holder.clientSingleImageTime.setText(currentMessage.getMessageTime());
                            holder.singleImageClientName.setText(currentMessage.getLearnerName());

                            if (currentMessage.getCaption().trim().isEmpty()) {
                                holder.clientSingleMediaCaption.setVisibility(View.GONE);
                            } else {
                                holder.clientSingleMediaCaption.setText(currentMessage.getCaption());
                            }
                        }
                        break;
                    }
                    // Audio rows show no download strip. A missing file is fetched when play is
                    // tapped, through playAudioMessage.
                    case "AUD": {
                        if (replyJSON.has("fk_replyID")) {
                            holder.clientMessageReplyCard.setVisibility(View.VISIBLE);
                            holder.userMessageReplyCard.setVisibility(View.GONE);
                            holder.clientNameReplySender.setText(currentMessage.getLearnerName());
                            holder.clientSentMessageReply.setText(currentMessage.getMedia());
                            holder.clientMessageReply.setText(context.getResources().getString(R.string.audio));
                            holder.clientNameReply.setText(replyJSON.getString("name"));
                            holder.clientMessageDateTimeReply.setText(currentMessage.getMessageTime());
                        } else {
                            holder.clientSingleAudioCard.setVisibility(View.VISIBLE);
                            String customFileName = currentMessage.getMedia().substring(currentMessage.getMedia().lastIndexOf("/") + 1);
                            holder.clientSingleAudioTime.setText(currentMessage.getMessageTime());
                            holder.singleAudioClientName.setText(currentMessage.getLearnerName());
                            holder.clientSingleAudioFilename.setText(customFileName);

                        }
                        break;
                    }
                    case "TXT": {
                        if (replyJSON.has("fk_replyID")) {
                            holder.clientMessageReplyCard.setVisibility(View.VISIBLE);
                            holder.userMessageReplyCard.setVisibility(View.GONE);
                            holder.clientNameReplySender.setText(currentMessage.getLearnerName());
                            holder.clientSentMessageReply.setText(currentMessage.getMedia());
                            // Same quote rules as the user's text reply, written to the client
                            // reply views.
                            if (replyJSON.getString("type").equalsIgnoreCase("TXT")) {
                                holder.clientMessageReply.setText(replyJSON.getString("replayToSend"));
                            } else if (replyJSON.getString("type").equalsIgnoreCase("IMG")) {
                                holder.clientMessageReply.setVisibility(View.GONE);
                                holder.replyToImageClient.setVisibility(View.VISIBLE);
                                //Check if the thumbnail is a local file
                                if (replyJSON.getString("thumbnailPath").contains("/com.quabenix.kenyaairways/")) {
                                    File mediaFile = new File(replyJSON.getString("thumbnailPath"));
                                    if (mediaFile.exists()) {
                                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                                        holder.replyToImageClient.setImageBitmap(myThumbNail);
                                    }
                                } else {
                                    //Read the media from the network
                                    final ConversationMessage replyMessage = currentMessage;
                                    new ImageLoadTask(AppConfig.getInstance().getString("baseurl") + replyJSON.getString("thumbnailPath"), holder.replyToImageClient) {
                                        @Override
                                        public void onPostExecute(Bitmap bitmap) {
                                            super.onPostExecute(bitmap);
                                            // As in the user branch, replyMessage is never null
                                            // here, because this case runs only with a non-null
                                            // currentMessage.
                                            if (bitmap != null) {
                                                replyMessage.setThumbnailPath(new AppUtils().bitmapToBase64(bitmap));
                                                DatabaseManager.getInstance().updateConversationMessages(replyMessage, new ResultCallback() {
                                                    @Override
                                                    public void onDataUpdated(Class classname) {

                                                    }
                                                });
                                            }
                                        }

                                    }.execute();
                                }

                            } else if (replyJSON.getString("type").equalsIgnoreCase("VID")) {
                                holder.clientMessageReply.setVisibility(View.GONE);
                                holder.replyToImageClient.setVisibility(View.VISIBLE);
                                //Check if the thumbnail is a local file
                                if (replyJSON.getString("thumbnailPath").contains("/com.quabenix.kenyaairways/")) {
                                    File mediaFile = new File(replyJSON.getString("thumbnailPath"));
                                    if (mediaFile.exists()) {
                                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                                        holder.replyToImageClient.setImageBitmap(myThumbNail);
                                    }
                                } else {
                                    final ConversationMessage replyMessage = currentMessage;
                                    new ImageLoadTask(AppConfig.getInstance().getString("baseurl") + replyJSON.getString("thumbnailPath"), holder.replyToImageClient) {
                                        @Override
                                        public void onPostExecute(Bitmap bitmap) {
                                            super.onPostExecute(bitmap);
                                            if (bitmap != null) {
                                                replyMessage.setThumbnailPath(new AppUtils().bitmapToBase64(bitmap));
                                                DatabaseManager.getInstance().updateConversationMessages(replyMessage, new ResultCallback() {
                                                    @Override
                                                    public void onDataUpdated(Class classname) {

                                                    }
                                                });
                                            }
                                        }

                                    }.execute();
                                }

                            } else if (replyJSON.getString("type").equalsIgnoreCase("AUD")) {
                                holder.clientMessageReply.setVisibility(View.VISIBLE);
                                holder.replyToImageClient.setVisibility(View.GONE);
                                holder.clientMessageReply.setText(context.getResources().getString(R.string.audio));
                            }

                            holder.clientNameReply.setText(replyJSON.getString("name"));
                            holder.clientMessageDateTimeReply.setText(currentMessage.getMessageTime());
                        } else {
                            // A plain text message from someone else shows the sender name, the
                            // text from the media field and the time.
                            holder.clientMessageCard.setVisibility(View.VISIBLE);
                            holder.userMessageCard.setVisibility(View.GONE);
                            holder.clientName.setText(currentMessage.getLearnerName());
                            holder.clientMessage.setText(currentMessage.getMedia());
                            holder.clientMessageTime.setText(currentMessage.getMessageTime());
                        }
                        break;
                    }
                }

            } else if (currentMessage == null && currentMessages.size() > 0) {
                // Reached only for a "multiple" row with at least one message. bindMultipleMedia
                // reads indexes 0 to 3, so a list of one to three messages throws and the bind
                // stops.
                bindMultipleMedia(currentMessages, holder);
            }

            // Decides whether this row starts a new date group. Position 0 always shows the
            // header. Each later position compares its date with the previous item's through
            // DateHelper.isSameDayWithinHour and shows the header only when that returns false. In
            // a list of three items, the middle branch handles position 1 and the last-item branch
            // handles position 2, comparing it with position 1.
            if (position == 0) {
                showDateHeader = true;
            } else if (position > 0 && position < chatMessages.size() - 1) {
                ChatMediaItem previousMessage = chatMessages.get(position - 1);
                if (DateHelper.isSameDayWithinHour(chatMessages.get(position).getDate(), previousMessage.getDate())) {
                    showDateHeader = false;
                } else {
                    showDateHeader = true;
                }
            } else if (position > 0 && position == chatMessages.size() - 1) {
                // Here position is at least 1, so the list holds at least two items and the size()
                // > 1 tests hold. The outcome then rests on the date comparison alone.
                if (!DateHelper.isSameDayWithinHour(chatMessages.get(position).getDate(), chatMessages.get(position - 1).getDate()) && chatMessages.size() > 1) {
                    showDateHeader = true;
                } else if (DateHelper.isSameDayWithinHour(chatMessages.get(position).getDate(), chatMessages.get(position - 1).getDate()) && chatMessages.size() > 1) {
                    showDateHeader = false;
                }
            } else if (position == chatMessages.size() - 1 && chatMessages.size() - 1 == 1) {
                showDateHeader = true;
            }

            // The header is filled and shown, or hidden, on every bind, because a rebound holder
            // otherwise keeps its previous header state.
            if (showDateHeader) {
                holder.chatMessageDateSort.setVisibility(View.VISIBLE);
                holder.chatMessageDateSort.setText(DateHelper.formatDateOrRelativeDay(chatMessages.get(position).getDate()));
            } else {
                holder.chatMessageDateSort.setVisibility(View.GONE);
            }

            // Every card sends a tap to onItemClick with the position captured at bind time, and
            // the @SuppressLint on the parameter silences the lint check against capturing it. A
            // row that moves without being rebound keeps reporting its bind-time position.
            holder.clientMultipleMediaCard.setOnClickListener(view -> {
                onItemClick(position);
            });

            holder.userMultipleMediaCard.setOnClickListener(view -> {
                onItemClick(position);
            });

            holder.clientSingleAudioCard.setOnClickListener(view -> {
                onItemClick(position);
            });

            holder.userSingleAudioCard.setOnClickListener(view -> {
                onItemClick(position);
            });

            holder.clientMessageCard.setOnClickListener(view -> {
                onItemClick(position);
            });

            holder.userMessageCard.setOnClickListener(view -> {
                onItemClick(position);
            });


            holder.clientMessageReplyCard.setOnClickListener(view -> {
                onItemClick(position);
            });

            holder.userMessageReplyCard.setOnClickListener(view -> {
                onItemClick(position);
            });

            holder.userSingleMediaCard.setOnClickListener(view -> {
                onItemClick(position);
            });
            holder.clientSingleMediaCard.setOnClickListener(view -> {
                onItemClick(position);
            });

            //Media on click listeners
            holder.clientSingleGroupImageOne.setOnClickListener(view -> {
                //On image media click
                if (AppManager.getInstance().isSelectionMode()) {
                    // While AppManager reports selection mode, a thumbnail tap acts as a row tap
                    // so selection can toggle. Otherwise the tap goes to onMediaClick.
                    onItemClick(position);
                } else {
                    onMediaClick(position);
                }
            });

            // Long-click listeners return true to consume the event, so the tap listener on the
            // same view does not also fire after a long press.
            holder.clientSingleGroupImageOne.setOnLongClickListener(view -> {
                onMediaLongClick(position);
                return true;
            });

            holder.userSingleGroupImageOne.setOnClickListener(view -> {
                //On image media click
                if (AppManager.getInstance().isSelectionMode()) {
                    onItemClick(position);
                } else {
                    onMediaClick(position);
                }
            });

            holder.userSingleGroupImageOne.setOnLongClickListener(view -> {
                onMediaLongClick(position);
                return true;
            });

            //Client single audio play and pause on click listeners
            holder.singleAudioClientPlay.setOnClickListener(view -> {
                // The icons are swapped before playback starts, so the pause icon already shows
                // while a first play waits for its download. Completion and the pause button swap
                // them back.
                holder.singleAudioClientPause.setVisibility(View.VISIBLE);
                holder.singleAudioClientPlay.setVisibility(View.GONE);
                playAudioMessage(position, holder.seekSingleAudioClient, holder.singleAudioClientPlay, holder.singleAudioClientPause);
            });

            // Pause releases the player rather than pausing it and resets the seekbar to 0. The
            // next play therefore starts the clip from the beginning.
            holder.singleAudioClientPause.setOnClickListener(view -> {
                releasePlayer(holder.seekSingleAudioClient);
                holder.singleAudioClientPause.setVisibility(View.GONE);
                holder.singleAudioClientPlay.setVisibility(View.VISIBLE);

            });

            //User single audio play and pause on click listeners
            holder.singleAudioUserPlay.setOnClickListener(view -> {
                holder.singleAudioUserPause.setVisibility(View.VISIBLE);
                holder.singleAudioUserPlay.setVisibility(View.GONE);
                playAudioMessage(position, holder.seekSingleAudioUser, holder.singleAudioUserPlay, holder.singleAudioUserPause);
            });

            holder.singleAudioUserPause.setOnClickListener(view -> {
                releasePlayer(holder.seekSingleAudioUser);
                holder.singleAudioUserPause.setVisibility(View.GONE);
                holder.singleAudioUserPlay.setVisibility(View.VISIBLE);
            });

            // Reply, text, audio and grid cards all route long presses to onMediaLongClick, the
            // same hook the thumbnails use.
            holder.clientMessageReplyCard.setOnLongClickListener(view -> {
                onMediaLongClick(position);
                return true;
            });

            holder.userMessageReplyCard.setOnLongClickListener(view -> {
                onMediaLongClick(position);
                return true;
            });

            holder.userMessageCard.setOnLongClickListener(view -> {
                onMediaLongClick(position);
                return true;
            });

            holder.clientMessageCard.setOnLongClickListener(view -> {
                onMediaLongClick(position);
                return true;
            });

            holder.clientSingleAudioCard.setOnLongClickListener(view -> {
                onMediaLongClick(position);
                return true;
            });

            holder.userSingleAudioCard.setOnLongClickListener(view -> {
                onMediaLongClick(position);
                return true;
            });

            holder.userMultipleMediaCard.setOnLongClickListener(view -> {
                onMediaLongClick(position);
                return true;
            });

            holder.clientMultipleMediaCard.setOnLongClickListener(view -> {
                onMediaLongClick(position);
                return true;
            });

            holder.userSingleMediaCard.setOnLongClickListener(view -> {
                onMediaLongClick(position);
                return true;
            });

            holder.clientSingleMediaCard.setOnLongClickListener(view -> {
                onMediaLongClick(position);
                return true;
            });

            //Download single media from server
            holder.downloadSingleMediaClientLayout.setOnClickListener(view -> {
                // The strip is visible only on client image or video rows whose media is not
                // downloaded. The tap goes to onDownloadClick, and no download starts in this
                // class from it.
                onDownloadClick(position);
            });

        } catch (Exception exception) {
            new StringBuilder().append("Exception in chat adapter is ====== ").append(exception.getMessage());
            // Exceptions from any bind step end here. The row keeps whatever was set before the
            // failure, and the stack trace goes to standard error.
            exception.printStackTrace();
        }
    }

    /**
     * Empty hooks that a subclass can override, each receiving the position captured when the row
     * was bound. onItemClick gets card taps and thumbnail taps in selection mode. onMediaLongClick
     * gets all long presses, onMediaClick gets other thumbnail taps, and onDownloadClick gets taps
     * on the download strip.
     */
    public void onItemClick(int position){

    }

    public void onMediaLongClick(int position) {

    }

    public void onMediaClick(int position) {

    }

    public void onDownloadClick(int position) {

    }


    @Override
    public int getItemCount() {
        // Counts every item in chatMessages, single and multiple rows alike, so a grid row is one
        // item however many messages it holds.
        return chatMessages.size();
    }

    /**
     * Each position is its own view type, so a holder is only ever reused for the same position.
     * A holder can still be rebound to another row at that position, so the bind code hides every
     * card before showing the ones that fit.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the stable id, so an id names a slot in the list rather than a
        // particular message. After updateMessages shifts items, the same id refers to different
        // content.
        return position;

    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type, one per position, gets the same layout holding all card variants, and
        // binding decides which of them to show.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_user_chatt_message, parent, false);
        return new ChatViewHolder(view);
    }

    /**
     * Starts a loop that sets the seekbar once a second to playback progress as a percentage of
     * duration. At 12,500 ms of a 50,000 ms clip the bar is set to 25. The loop stops when
     * completion or release resets duration to 0, or once the bar reaches 100. Multiplying by 100L
     * keeps the arithmetic in long, since int would overflow past 21,474,836 ms.
     */
    public void trackPlaybackProgress(MediaPlayer player, SeekBar seekbar) {
        progressHandler = new Handler();
        progressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // duration is 0 until onPrepared sets it and again after release or completion.
                // That is how other code stops this loop without touching the handler.
                if (duration != 0 && seekbar.getProgress() < 100) {
                    int progress = seekbar.getProgress();
                    int currentDuration = player.getCurrentPosition();
                    int mediaProgress = (int) ((currentDuration * 100L / duration));
                    seekbar.setProgress(mediaProgress);
                    // Each tick re-posts itself through the current progressHandler field. Once
                    // the field is null, no further tick is scheduled.
                    if (progressHandler != null)
                        progressHandler.postDelayed(this, 1000);

                } else {
                    // Clearing the field ends this loop and also stops any other loop whose next
                    // tick reads the null field.
                    progressHandler = null;
                }

            }
        }, 1000);
    }

    /**
     * Fills the four-tile grid for a "multiple" row. messages must hold at least four entries:
     * indexes 0 to 3 fill the tiles, and later messages only raise the count. The first message's
     * sender picks the user or client grid, and the last message supplies the time. The count text
     * is size minus three, so six messages show "+ 3". The count stays hidden unless there are
     * more than four messages, so with exactly four the "+ 1" text is set but not shown.
     */
    public final void bindMultipleMedia(ArrayList<ConversationMessage> messages, ChatViewHolder mBlockViewHolder) {
        // These reads throw IndexOutOfBoundsException for a list shorter than four, before any
        // view of the grid is changed.
        ConversationMessage firstMessage = messages.get(0);
        ConversationMessage secondMessage = messages.get(1);
        ConversationMessage thirdMessage = messages.get(2);
        ConversationMessage fourthMessage = messages.get(3);

        if (firstMessage.getSenderLearnerId() == currentUserId) {
            mBlockViewHolder.userMultipleMediaCard.setVisibility(View.VISIBLE);
            mBlockViewHolder.userGroupImageTime.setText(messages.get((messages.size() - 1)).getMessageTime());
            mBlockViewHolder.chatMultimediaUserCount.setText("+ " + (messages.size() - 3));

            if (messages.size() > 4) {
                mBlockViewHolder.chatMultimediaUserCount.setVisibility(View.VISIBLE);
            }

            //Bind the first image
            if (messages.get(0).getThumbnailPath() == null || messages.get(0).getThumbnailPath().isEmpty()) {
                //Load the thumbnail from a local file or from the server
                if (messages.get(0).getMediaThumbnail().contains("/com.quabenix.kenyaairways/")) {
                    File mediaFile = new File(messages.get(0).getMediaThumbnail());
                    if (mediaFile.exists()) {
                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                        mBlockViewHolder.userGroupImageOne.setImageBitmap(myThumbNail);
                    }
                } else {
                    String url = messages.get(0).getMediaThumbnail().contains(AppConfig.getInstance().getString("baseurl")) ? messages.get(0).getMediaThumbnail() : AppConfig.getInstance().getString("baseurl") + messages.get(0).getMediaThumbnail();
                    // The callback saves the base64 thumbnail onto messages.get(0) of the list
                    // passed in, not onto the currentMessages field, so a later bind of another
                    // row cannot redirect the save.
                    new ImageLoadTask(url, mBlockViewHolder.userGroupImageOne) {
                        @Override
                        public void onPostExecute(Bitmap bitmap) {
                            super.onPostExecute(bitmap);
                            if (bitmap != null) {
                                messages.get(0).setThumbnailPath(new AppUtils().bitmapToBase64(bitmap));
                                DatabaseManager.getInstance().updateConversationMessages(messages.get(0), new ResultCallback() {
                                    @Override
                                    public void onDataUpdated(Class classname) {

                                    }
                                });
                            }
                        }

                    }.execute();
                }

            } else {
                if (messages.get(0).getThumbnailPath().contains("/com.quabenix.kenyaairways/")) {
                    File mediaFile = new File(messages.get(0).getThumbnailPath());
                    if (mediaFile.exists()) {
                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                        mBlockViewHolder.userGroupImageOne.setImageBitmap(myThumbNail);
                    }
                } else {
                    //Decode the stored base64 thumbnail
                    mBlockViewHolder.userGroupImageOne.setImageBitmap(new AppUtils().base64ToBitmap(messages.get(0).getThumbnailPath()));
                }

            }

            //Bind the second image
            if (messages.get(1).getThumbnailPath() == null || messages.get(1).getThumbnailPath().isEmpty()) {
                //Load the thumbnail from a local file or from the server
                if (messages.get(1).getMediaThumbnail().contains("/com.quabenix.kenyaairways/")) {
                    File mediaFile = new File(messages.get(1).getMediaThumbnail());
                    if (mediaFile.exists()) {
                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                        mBlockViewHolder.userGroupImageTwo.setImageBitmap(myThumbNail);
                    }
                } else {
                    String url = messages.get(1).getMediaThumbnail().contains(AppConfig.getInstance().getString("baseurl")) ? messages.get(1).getMediaThumbnail() : AppConfig.getInstance().getString("baseurl") + messages.get(1).getMediaThumbnail();
                    // Same resolution as the first tile, here for index 1 into the second image
                    // view. Each tile resolves its thumbnail on its own, so one grid can mix tiles
                    // from disk, base64 and the network.
                    new ImageLoadTask(url, mBlockViewHolder.userGroupImageTwo) {
                        @Override
                        public void onPostExecute(Bitmap bitmap) {
                            super.onPostExecute(bitmap);
                            if (bitmap != null) {
                                messages.get(1).setThumbnailPath(new AppUtils().bitmapToBase64(bitmap));
                                DatabaseManager.getInstance().updateConversationMessages(messages.get(1), new ResultCallback() {
                                    @Override
                                    public void onDataUpdated(Class classname) {

                                    }
                                });
                            }
                        }

                    }.execute();
                }

            } else {
                if (messages.get(1).getThumbnailPath().contains("/com.quabenix.kenyaairways/")) {
                    File mediaFile = new File(messages.get(1).getThumbnailPath());
                    if (mediaFile.exists()) {
                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                        mBlockViewHolder.userGroupImageTwo.setImageBitmap(myThumbNail);
                    }
                } else {
                    //Decode the stored base64 thumbnail
                    mBlockViewHolder.userGroupImageTwo.setImageBitmap(new AppUtils().base64ToBitmap(messages.get(1).getThumbnailPath()));
                }

            }


            //Bind the third image
            if (messages.get(2).getThumbnailPath() == null || messages.get(2).getThumbnailPath().isEmpty()) {
                //Load the thumbnail from a local file or from the server
                if (messages.get(2).getMediaThumbnail().contains("/com.quabenix.kenyaairways/")) {
                    File mediaFile = new File(messages.get(2).getMediaThumbnail());
                    if (mediaFile.exists()) {
                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                        mBlockViewHolder.userGroupImageThree.setImageBitmap(myThumbNail);
                    }
                } else {
                    String url = messages.get(2).getMediaThumbnail().contains(AppConfig.getInstance().getString("baseurl")) ? messages.get(2).getMediaThumbnail() : AppConfig.getInstance().getString("baseurl") + messages.get(2).getMediaThumbnail();
                    new ImageLoadTask(url, mBlockViewHolder.userGroupImageThree) {
                        @Override
                        public void onPostExecute(Bitmap bitmap) {
                            super.onPostExecute(bitmap);
                            if (bitmap != null) {
                                messages.get(2).setThumbnailPath(new AppUtils().bitmapToBase64(bitmap));
                                DatabaseManager.getInstance().updateConversationMessages(messages.get(2), new ResultCallback() {
                                    @Override
                                    public void onDataUpdated(Class classname) {

                                    }
                                });
                            }
                        }

                    }.execute();
                }

            } else {
                if (messages.get(2).getThumbnailPath().contains("/com.quabenix.kenyaairways/")) {
                    File mediaFile = new File(messages.get(2).getThumbnailPath());
                    if (mediaFile.exists()) {
                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                        mBlockViewHolder.userGroupImageThree.setImageBitmap(myThumbNail);
                    }
                } else {
                    //Decode the stored base64 thumbnail
                    mBlockViewHolder.userGroupImageThree.setImageBitmap(new AppUtils().base64ToBitmap(messages.get(2).getThumbnailPath()));
                }

            }

            //Bind the fourth image
            if (messages.get(3).getThumbnailPath() == null || messages.get(3).getThumbnailPath().isEmpty()) {
                //Load the thumbnail from a local file or from the server
                if (messages.get(3).getMediaThumbnail().contains("/com.quabenix.kenyaairways/")) {
                    File mediaFile = new File(messages.get(3).getMediaThumbnail());
                    if (mediaFile.exists()) {
                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                        mBlockViewHolder.userGroupImageFour.setImageBitmap(myThumbNail);
                    }
                } else {
                    String url = messages.get(3).getMediaThumbnail().contains(AppConfig.getInstance().getString("baseurl")) ? messages.get(3).getMediaThumbnail() : AppConfig.getInstance().getString("baseurl") + messages.get(3).getMediaThumbnail();
                    new ImageLoadTask(url, mBlockViewHolder.userGroupImageFour) {
                        @Override
                        public void onPostExecute(Bitmap bitmap) {
                            super.onPostExecute(bitmap);
                            if (bitmap != null) {
                                messages.get(3).setThumbnailPath(new AppUtils().bitmapToBase64(bitmap));
                                DatabaseManager.getInstance().updateConversationMessages(messages.get(3), new ResultCallback() {
                                    @Override
                                    public void onDataUpdated(Class classname) {

                                    }
                                });
                            }
                        }

                    }.execute();
                }

            } else {
                if (messages.get(3).getThumbnailPath().contains("/com.quabenix.kenyaairways/")) {
                    File mediaFile = new File(messages.get(3).getThumbnailPath());
                    if (mediaFile.exists()) {
                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                        mBlockViewHolder.userGroupImageFour.setImageBitmap(myThumbNail);
                    }
                } else {
                    //Decode the stored base64 thumbnail
                    mBlockViewHolder.userGroupImageFour.setImageBitmap(new AppUtils().base64ToBitmap(messages.get(3).getThumbnailPath()));
                }

            }

        } else if (firstMessage.getSenderLearnerId() != currentUserId) {
            // Grid for messages from others. It shows the first message's sender name and uses
            // chatMultimediaCount for the extra count instead of the user's count view.
            mBlockViewHolder.clientMultipleMediaCard.setVisibility(View.VISIBLE);
            mBlockViewHolder.multipleMediaClientName.setText(messages.get(0).getLearnerName());
            mBlockViewHolder.clientGroupImageTime.setText(messages.get((messages.size() - 1)).getMessageTime());
            mBlockViewHolder.chatMultimediaCount.setText("+ " + (messages.size() - 3));

            if (messages.size() > 4) {
                mBlockViewHolder.chatMultimediaCount.setVisibility(View.VISIBLE);
            }


            //Bind the first image
            if (messages.get(0).getThumbnailPath() == null || messages.get(0).getThumbnailPath().isEmpty()) {
                //Load the thumbnail from a local file or from the server
                if (messages.get(0).getMediaThumbnail().contains("/com.quabenix.kenyaairways/")) {
                    File mediaFile = new File(messages.get(0).getMediaThumbnail());
                    if (mediaFile.exists()) {
                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                        mBlockViewHolder.clientGroupImageOne.setImageBitmap(myThumbNail);
                    }
                } else {
                    String url = messages.get(0).getMediaThumbnail().contains(AppConfig.getInstance().getString("baseurl")) ? messages.get(0).getMediaThumbnail() : AppConfig.getInstance().getString("baseurl") + messages.get(0).getMediaThumbnail();
                    new ImageLoadTask(url, mBlockViewHolder.clientGroupImageOne) {
                        @Override
                        public void onPostExecute(Bitmap bitmap) {
                            super.onPostExecute(bitmap);
                        }

                    }.execute();
                }

            } else {
                if (messages.get(0).getThumbnailPath().contains("/com.quabenix.kenyaairways/")) {
                    File mediaFile = new File(messages.get(0).getThumbnailPath());
                    if (mediaFile.exists()) {
                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                        mBlockViewHolder.clientGroupImageOne.setImageBitmap(myThumbNail);
                    }
                } else {
                    //Decode the stored base64 thumbnail
                    mBlockViewHolder.clientGroupImageOne.setImageBitmap(new AppUtils().base64ToBitmap(messages.get(0).getThumbnailPath()));
                }

            }

            //Bind the second image
            if (messages.get(1).getThumbnailPath() == null || messages.get(1).getThumbnailPath().isEmpty()) {
                //Load the thumbnail from a local file or from the server
                if (messages.get(1).getMediaThumbnail().contains("/com.quabenix.kenyaairways/")) {
                    File mediaFile = new File(messages.get(1).getMediaThumbnail());
                    if (mediaFile.exists()) {
                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                        mBlockViewHolder.clientGroupImageTwo.setImageBitmap(myThumbNail);
                    }
                } else {
                    String url = messages.get(1).getMediaThumbnail().contains(AppConfig.getInstance().getString("baseurl")) ? messages.get(1).getMediaThumbnail() : AppConfig.getInstance().getString("baseurl") + messages.get(1).getMediaThumbnail();
                    new ImageLoadTask(url, mBlockViewHolder.clientGroupImageTwo) {
                        @Override
                        public void onPostExecute(Bitmap bitmap) {
                            super.onPostExecute(bitmap);
                            if (bitmap != null) {
                                messages.get(1).setThumbnailPath(new AppUtils().bitmapToBase64(bitmap));
                                DatabaseManager.getInstance().updateConversationMessages(messages.get(1), new ResultCallback() {
                                    @Override
                                    public void onDataUpdated(Class classname) {

                                    }
                                });
                            }
                        }

                    }.execute();
                }

            } else {
                if (messages.get(1).getThumbnailPath().contains("/com.quabenix.kenyaairways/")) {
                    File mediaFile = new File(messages.get(1).getThumbnailPath());
                    if (mediaFile.exists()) {
                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                        mBlockViewHolder.clientGroupImageTwo.setImageBitmap(myThumbNail);
                    }
                } else {
                    //Decode the stored base64 thumbnail
                    mBlockViewHolder.clientGroupImageTwo.setImageBitmap(new AppUtils().base64ToBitmap(messages.get(1).getThumbnailPath()));
                }

            }


            //Bind the third image
            if (messages.get(2).getThumbnailPath() == null || messages.get(2).getThumbnailPath().isEmpty()) {
                //Load the thumbnail from a local file or from the server
                if (messages.get(2).getMediaThumbnail().contains("/com.quabenix.kenyaairways/")) {
                    File mediaFile = new File(messages.get(2).getMediaThumbnail());
                    if (mediaFile.exists()) {
                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                        mBlockViewHolder.clientGroupImageThree.setImageBitmap(myThumbNail);
                    }
                } else {
                    String url = messages.get(2).getMediaThumbnail().contains(AppConfig.getInstance().getString("baseurl")) ? messages.get(2).getMediaThumbnail() : AppConfig.getInstance().getString("baseurl") + messages.get(2).getMediaThumbnail();
                    new ImageLoadTask(url, mBlockViewHolder.clientGroupImageThree) {
                        @Override
                        public void onPostExecute(Bitmap bitmap) {
                            super.onPostExecute(bitmap);
                            if (bitmap != null) {
                                messages.get(2).setThumbnailPath(new AppUtils().bitmapToBase64(bitmap));
                                DatabaseManager.getInstance().updateConversationMessages(messages.get(2), new ResultCallback() {
                                    @Override
                                    public void onDataUpdated(Class classname) {

                                    }
                                });
                            }
                        }

                    }.execute();
                }

            } else {
                if (messages.get(2).getThumbnailPath().contains("/com.quabenix.kenyaairways/")) {
                    File mediaFile = new File(messages.get(2).getThumbnailPath());
                    if (mediaFile.exists()) {
                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                        mBlockViewHolder.clientGroupImageThree.setImageBitmap(myThumbNail);
                    }
                } else {
                    //Decode the stored base64 thumbnail
                    mBlockViewHolder.clientGroupImageThree.setImageBitmap(new AppUtils().base64ToBitmap(messages.get(2).getThumbnailPath()));
                }

            }

            //Bind the fourth image
            if (messages.get(3).getThumbnailPath() == null || messages.get(3).getThumbnailPath().isEmpty()) {
                //Load the thumbnail from a local file or from the server
                if (messages.get(3).getMediaThumbnail().contains("/com.quabenix.kenyaairways/")) {
                    File mediaFile = new File(messages.get(3).getMediaThumbnail());
                    if (mediaFile.exists()) {
                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                        mBlockViewHolder.clientGroupImageFour.setImageBitmap(myThumbNail);
                    }
                } else {
                    String url = messages.get(3).getMediaThumbnail().contains(AppConfig.getInstance().getString("baseurl")) ? messages.get(3).getMediaThumbnail() : AppConfig.getInstance().getString("baseurl") + messages.get(3).getMediaThumbnail();
                    new ImageLoadTask(url, mBlockViewHolder.clientGroupImageFour) {
                        @Override
                        public void onPostExecute(Bitmap bitmap) {
                            super.onPostExecute(bitmap);
                            if (bitmap != null) {
                                messages.get(3).setThumbnailPath(new AppUtils().bitmapToBase64(bitmap));
                                DatabaseManager.getInstance().updateConversationMessages(messages.get(3), new ResultCallback() {
                                    @Override
                                    public void onDataUpdated(Class classname) {

                                    }
                                });
                            }
                        }

                    }.execute();
                }

            } else {
                if (messages.get(3).getThumbnailPath().contains("/com.quabenix.kenyaairways/")) {
                    File mediaFile = new File(messages.get(3).getThumbnailPath());
                    if (mediaFile.exists()) {
                        Bitmap myThumbNail = (BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));
                        mBlockViewHolder.clientGroupImageFour.setImageBitmap(myThumbNail);
                    }
                } else {
                    //Decode the stored base64 thumbnail
                    mBlockViewHolder.clientGroupImageFour.setImageBitmap(new AppUtils().base64ToBitmap(messages.get(3).getThumbnailPath()));
                }

            }
        }

    }

    /**
     * One player serves the whole list, so at most one clip plays at a time. The field is null
     * between a release and the next startPlayback.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Entry point of the play buttons. It reads the message at the tapped position into a local
     * that shadows the currentMessage field, so playing leaves the bind state alone. A non-text
     * message with mediaDownloaded 0 is downloaded first. Otherwise a "single" row plays its
     * offline path, or downloads when that path is null. The seekbar and icon views are passed
     * along, so playback after a download updates the row that was tapped.
     */
    public void playAudioMessage(final int position, SeekBar seekbar, View playView, View pauseView) {
        ConversationMessage currentMessage = chatMessages.get(position).getMessage();
        // Only 0 counts as not downloaded here. A value of 1 or any other value goes on to the
        // offline path check.
        if (!currentMessage.getMediaType().equalsIgnoreCase("TXT") && currentMessage.getMediaDownloaded() == 0) {
            downloadMessageMedia(currentMessage, position, seekbar, playView, pauseView);
        } else {
            if (chatMessages.get(position).getType().equalsIgnoreCase("single")) {
                if (chatMessages.get(position).getMessage() != null) {
                    String clientPath = chatMessages.get(position).getMessage().getOfflineMedia();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Audio file path is ====== ").append(clientPath).append(" ===== ")
                            .append(chatMessages.get(position).getMessage().getMediaDownloaded())
                            .append(" ===== ").append(chatMessages.get(position).getMessage().getMedia()).append(" Primary ID is == ")
                            .append(chatMessages.get(position).getMessage().getConversationMessageId());

                    // A message flagged as downloaded but with no offline path is downloaded again
                    // rather than played.
                    if (clientPath == null) {
                        downloadMessageMedia(currentMessage, position, seekbar, playView, pauseView);
                    } else {
                        startPlayback(clientPath, seekbar, playView, pauseView);
                    }
                }
            }
        }
    }

    /**
     * Plays a local file with progress tracking. When isPlaying is false, the current player is
     * reused, or created if it is null. When isPlaying is true, the old player is released and the
     * given seekbar reset before a new player starts. Completion does not clear isPlaying, so the
     * first play after a clip finishes also takes the release branch.
     */
    public void startPlayback(String clientPath, SeekBar seekbar, View playView, View pauseView) {
        if (!isPlaying) {
            isPlaying = true;
            try {
                // The player is released when playback is paused
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                // The prepared listener is registered before prepare() so it sets the duration
                // and starts the progress loop.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mPlayer) {
                        duration = mPlayer.getDuration();
                        progressStep = duration / 100;
                        trackPlaybackProgress(mPlayer, seekbar);
                    }
                });
                // prepare() blocks until the file is ready, so start() can follow at once. A
                // missing or unreadable file throws, and the catch below logs it with its path.
                mediaPlayer.setDataSource(clientPath);
                mediaPlayer.prepare();
                mediaPlayer.start();

                // On completion, zeroing duration stops the progress loop, the bar goes back to 0
                // and the icons revert. The player itself is kept until the next release.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mPlayer) {
                        duration = 0;
                        progressStep = 0;
                        seekbar.setProgress(0);
                        playView.setVisibility(View.VISIBLE);
                        pauseView.setVisibility(View.GONE);
                    }
                });
            } catch (Exception exception) {
                Log.e("test", "prepare() failed :  " + clientPath + " ==== " + exception.getMessage());
            }
        } else {
            // Releasing first frees the previous player before a new one is built, so two clips
            // never play over each other.
            releasePlayer(seekbar);
            try {
                isPlaying = true;
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mPlayer) {
                        duration = mPlayer.getDuration();
                        progressStep = duration / 100;
                        trackPlaybackProgress(mPlayer, seekbar);
                    }
                });
                mediaPlayer.setDataSource(clientPath);
                mediaPlayer.prepare();
                mediaPlayer.start();

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mPlayer) {
                        duration = 0;
                        progressStep = 0;
                        seekbar.setProgress(0);
                        playView.setVisibility(View.VISIBLE);
                        pauseView.setVisibility(View.GONE);
                    }
                });
            } catch (IOException e) {
                // Only IOException is caught in this branch. Other exceptions from setDataSource,
                // prepare or start propagate out to the click listener.
                Log.e("test", "prepare()1 failed");
            }
        }
    }

    /**
     * Frees the player and resets the shared progress state. release() leaves the player unusable,
     * so the field is nulled and startPlayback later builds a new one. Zeroing duration makes the
     * progress loop stop at its next tick. When no player exists, the player calls are skipped but
     * the given seekbar, which must not be null, is still reset.
     */
    public final void releasePlayer(SeekBar mSeekbar) {
        isPlaying = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        duration = 0;
        progressStep = 0;
        mSeekbar.setProgress(0);
        mediaPlayer = null;
    }

    /**
     * Same reset as releasePlayer, with stop() before release() and no seekbar to reset, so it can
     * be called without any row view at hand.
     */
    public void stopPlayer() {
        isPlaying = false;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        duration = 0;
        progressStep = 0;
        mediaPlayer = null;
    }

    /**
     * Replaces the list contents and animates the change. The diff is computed first because it
     * reads the old contents, which clear() then removes. The list is refilled before
     * dispatchUpdatesTo, so the binds it triggers read the new items. Passing chatMessages itself
     * would leave the list empty, because clear() runs before addAll() copies.
     */
    public void updateMessages(List<ChatMediaItem> newMessages) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ChatDiffCallback(chatMessages, newMessages));
        chatMessages.clear();
        chatMessages.addAll(newMessages);
        diffResult.dispatchUpdatesTo(this);  // Apply the updates
    }

    /**
     * Turns a byte count into text with two decimals, formatted in the default locale. A larger
     * unit is used only once the value exceeds 1024 of the unit below. 512 gives "0.50 KB",
     * 1,536,000 gives "1.46 MB", and exactly 1,048,576 gives "1024.00 KB" because 1024 is not
     * above 1024. The largest int gives "2.00 GB", and 0 gives "0.00 KB".
     */
    public String formatFileSize(int size) {
        String hrSize = null;

        double k = size / 1024.0;
        double m = k > 1024.0 ? k / 1024.0 : 0.0;
        double g = m > 1024.0 ? m / 1024.0 : 0.0;

        if (g > 0) {
            hrSize = String.format("%.2f", g) + " GB";
        } else if (m > 0) {
            hrSize = String.format("%.2f", m) + " MB";
        } else {
            hrSize = String.format("%.2f", k) + " KB";
        }

        return hrSize;
    }

    /**
     * Downloads the message's media from the base URL followed by its media path, with download
     * type "chatmessage". The seekbar and icon views are passed on so playback can start in that
     * row once the file is saved.
     */
    public final void downloadMessageMedia(ConversationMessage currentMessage, int position, SeekBar seekbar, View playView, View pauseView) {
        new MediaDownloadTask(ChatAdapter2.this, context, "chatmessage", currentMessage, position, seekbar, playView, pauseView).execute(AppConfig.getInstance().getString("baseurl") + currentMessage.getMedia());
    }

    /**
     * Download task tied to one message and one row's playback views. After the inherited download
     * finishes, onPostExecute stores the file path on the message, marks it downloaded and saves
     * it, and the save callback starts playback through the adapter field.
     */
    public class MediaDownloadTask extends FileDownloadTask {
        private final ConversationMessage conversationMessage;
        private final int position;
        private ChatAdapter2 adapter;
        private SeekBar seekBar;
        private View playView, pauseView;

        /**
         * super receives the context and download type. The remaining arguments are kept for the
         * steps that follow the download.
         */
        public MediaDownloadTask(ChatAdapter2 adapter, Context context, String downloadType, ConversationMessage conversationMessage, int position, SeekBar seekbar, View playView, View pauseView) {
            super(context, downloadType);
            this.adapter = adapter;
            this.conversationMessage = conversationMessage;
            this.position = position;
            this.seekBar = seekbar;
            this.playView = playView;
            this.pauseView = pauseView;
        }

        @Override
        public void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            // Only a path in the chat media folder is a finished download. A status code from a
            // failed download is not stored, so the next play downloads again.
            if (filePath == null || !filePath.contains("QuabeNixChattMedis")) {
                return;
            }
            // Both fields are set before the save, so the saved record has the offline path and
            // the downloaded flag 1 that playAudioMessage checks.
            conversationMessage.setOfflineMedia(filePath);
            conversationMessage.setMediaDownloaded(1);
            DatabaseManager.getInstance().updateConversationMessages(conversationMessage, new MediaDownloadCallback(MediaDownloadTask.this, filePath));
        }

        @Override
        public void onPreExecute() {
            // Delegates to the inherited setup and adds nothing.
            super.onPreExecute();
        }

        /**
         * Save callback that starts playback with the path the download returned, using the play
         * views captured when play was tapped.
         */
        public class MediaDownloadCallback implements ResultCallback {
            private final MediaDownloadTask downloadTask;
            private final String clientPath;

            public MediaDownloadCallback(MediaDownloadTask downloadTask, String clientPath) {
                this.downloadTask = downloadTask;
                this.clientPath = clientPath;
            }

            /**
             * Runs after the database update. It plays the path returned by the download for the
             * task's own message, wherever its row stands now.
             */
            @Override
            public void onDataUpdated(Class classname) {
                // conversationMessage is never null on the path through downloadMessageMedia,
                // because that method already reads the media path when it builds the URL.
                if (downloadTask.conversationMessage != null) {
                    String clientPath = downloadTask.conversationMessage.getOfflineMedia();
                    // If another clip is playing, startPlayback releases it first, so a finished
                    // download takes over from whichever row was playing.
                    downloadTask.adapter.startPlayback(this.clientPath, downloadTask.seekBar, downloadTask.playView, downloadTask.pauseView);
                }
            }
        }
    }
}

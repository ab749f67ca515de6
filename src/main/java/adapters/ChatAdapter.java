/*
 * Binds conversation messages into one shared row layout. Each row picks a text, image, video,
 * audio or reply card according to whether the sender is the current user, the message's media
 * type and whether its reply details carry a reply id. Thumbnails come from a local file, from a
 * base64 string cached on the message, or from an ImageLoadTask download whose bitmap is written
 * back to the message and saved, so that later binds decode it instead. Audio taps go through
 * playAudioAt, which plays a stored path or starts an AudioDownloadTask whose callback returns to
 * playAudioUrl. One MediaPlayer, the isPlaying flag, duration and progressHandler are shared by
 * all rows.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.application.KenyaAirwaysApp;

import app.callback.ResultCallback;
import app.conversation.ConversationMessage;
import app.data.DatabaseManager;
import app.media.ImageLoadTask;
import app.util.AppConfig;
import app.util.AppManager;
import app.util.AppUtils;
import app.util.DateHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Adapter for displaying a conversation with media
 **/
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {
    /**
     * The caller's list object itself, not a copy. It is read by index on every bind and again
     * inside async image callbacks, so those callbacks see whatever the list holds when they
     * finish.
     */
    public final ArrayList<ConversationMessage> messages;
    /**
     * Compared with each message's sender id. An equal id selects the user-side cards; any other
     * id selects the client-side cards, which also show the sender's learner name.
     */
    public final int currentUserId;
    /**
     * A single player shared by every row. resetPlayer releases it and sets it to null, and
     * playAudioUrl creates a new one when it finds null or when it takes its reset branch.
     */
    public MediaPlayer mediaPlayer;
    public static final int VIEW_TYPE_CLIENT = 0;
    public static final int VIEW_TYPE_USER = 1;
    /**
     * Length of the current clip in milliseconds, taken from the prepared player. Zero means no
     * progress tracking: the progress loop stops at its next tick when it sees 0.
     */
    public int duration=0;
    /**
     * One hundredth of duration, truncated; a 45,000 ms clip gives 450. It is reset to 0 together
     * with duration on completion, failure and reset.
     */
    public int progressIncrement=0;
    /**
     * Handler that reposts the one-second progress runnable. The runnable sets it to null to stop,
     * and startProgressUpdates replaces it on each new clip.
     */
    public Handler progressHandler;
    /**
     * Used to read colors and strings and to show toasts, and passed on to AudioDownloadTask.
     */
    public final Context context;




    public ChatAdapter(Context context, ArrayList<ConversationMessage> messages, int currentUserId) {
        this.context = context;
        this.messages = messages;
        this.currentUserId = currentUserId;
        // DatabaseManager is initialized here with a newly constructed application object, so that
        // getInstance() is usable by the thumbnail and audio callbacks this adapter creates.
        DatabaseManager.initializeInstance(new KenyaAirwaysApp());
        // Must run before the adapter is attached, because RecyclerView rejects this change once
        // observers are registered. getItemId supplies the position as the id.
        setHasStableIds(true);
        // A player is ready from the start, so the first playAudioUrl call can use it without
        // creating one.
        mediaPlayer = new MediaPlayer();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView only pools a holder for reuse at
        // that same position. Inflation ignores the value: each type gets the same layout.
        return position;
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One combined layout holds every card for both sides. onBindViewHolder decides which card
        // is visible; the viewType argument is not consulted.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_chatt_message, parent, false);
        return new ChatAdapter.ChatViewHolder(itemView);
    }
    /**
     * Turns a byte count into a two-decimal string in KB, MB or GB for the download bar on
     * received media. Zero bytes gives 0.00 KB.
     */
    public String formatFileSize(int totalBytes) {
        // Floating division keeps fractions, so 500 bytes becomes 0.49 KB rather than 0.
        double size = totalBytes / 1024.0; // Convert to KB
        double sizeMBytes = 0;
        double sizeGBytes = 0;

        // MB is only computed when the KB value is strictly above 1024. Exactly 1,048,576 bytes
        // therefore stays at 1024.00 KB. GB follows the same rule one step up.
        if (size > 1024) {
            sizeMBytes = size / 1024.0; // Convert to MB
        }

        if (sizeMBytes > 1024) {
            sizeGBytes = sizeMBytes / 1024.0; // Convert to GB
        }

        // The largest computed unit wins. For example, 1,572,864 bytes is 1536 KB, then 1.5 MB,
        // printed as 1.50 MB. %.2f uses the default locale, so the separator can be a comma.
        if (sizeGBytes > 0) {
            return String.format("%.2f", sizeGBytes) + " GB";
        } else if (sizeMBytes > 0) {
            return String.format("%.2f", sizeMBytes) + " MB";
        } else {
            return String.format("%.2f", size) + " KB";
        }
    }
    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Any exception in this body stops the bind at the point where it was thrown and is only
        // printed. Examples are a missing JSON key, an unparsable media size, a null media type or
        // a null caption. Cards and listeners that would have been set after that point stay as
        // they were.
        try {
            // Selected rows get a thin transparent-blue background. Every other row is reset to
            // transparent, so a recycled holder never keeps a stale highlight.
            if(messages.get(position).isSelected()){
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.blue_transparent_thin));
            }else {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
            JSONObject jsonObject;
            // A null replyDetails becomes an empty object. has("fk_replyID") is then false, and
            // every media type falls through to its plain, non-reply card.
            if(messages.get(position).getReplyDetails()!=null){
                jsonObject = new JSONObject(messages.get(position).getReplyDetails());
            } else {
                jsonObject = new JSONObject();
            }
            // Messages from the current user take the user-side cards in this switch; everything
            // else goes to the client switch in the else branch.
            if(messages.get(position).getSenderLearnerId()==currentUserId){
                // A media type matching none of the four cases leaves all cards untouched but
                // still reaches the date header and listeners. A null type throws inside the
                // switch and lands in the catch.
                switch (messages.get(position).getMediaType()){
                    case "TXT":
                        // A reply hides the client reply card and fills the user reply card. It
                        // shows this message's own text and a preview of the replied-to message,
                        // which is chosen by the JSON's type field.
                        if(jsonObject.has("fk_replyID")){
                            holder.cardClientChatMessageReply.setVisibility(View.GONE);
                            holder.cardUserChatMessageReply.setVisibility(View.VISIBLE);
                            holder.userSentMessageReply.setText(messages.get(position).getMedia());
                            // The type comparison ignores case. getString throws when a key such
                            // as type, replayToSend, thumbnailPath or name is absent, which ends
                            // the bind in the catch.
                            if(jsonObject.getString("type").equalsIgnoreCase("TXT")){
                                holder.userMessageReply.setText(jsonObject.getString("replayToSend"));
                            }
                            else if(jsonObject.getString("type").equalsIgnoreCase("IMG")){
                                // Image replies swap the quoted text line for a picture preview.
                                holder.userMessageReply.setVisibility(View.GONE);
                                holder.replyToImageUser.setVisibility(View.VISIBLE);
                                // A thumbnail path containing the package folder segment is read
                                // from local storage, and the preview stays empty if the file no
                                // longer exists. Any other path is treated as server-relative and
                                // prefixed with the configured base URL.
                                if(jsonObject.getString("thumbnailPath").contains("/com.example.chatapp/")){
                                    File imgFile = new  File(jsonObject.getString("thumbnailPath"));
                                    if(imgFile.exists()){
                                        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                        holder.replyToImageUser.setImageBitmap(bitmap);
                                    }
                                }else {
                                    // ImageLoadTask fills the preview view. On success, the bitmap
                                    // is also base64-encoded into this message's own thumbnailPath
                                    // and saved. The save callback is empty, so nothing runs
                                    // afterward. position is captured at bind time, so the write
                                    // goes to whatever message is at that index when the load
                                    // completes.
                                    new ImageLoadTask(AppConfig.getInstance().getString("baseurl")+jsonObject.getString("thumbnailPath"), holder.replyToImageUser) {
                                        @Override
                                        public void onPostExecute(Bitmap result) {
                                            super.onPostExecute(result);
                                            if (result != null) {
                                                messages.get(position).setThumbnailPath(new AppUtils().bitmapToBase64(result));
                                                DatabaseManager.getInstance().updateConversationMessages(messages.get(position), new ResultCallback() {
                                                    @Override
                                                    public void onDataUpdated(Class classname) {

                                                    }
                                                });
                                            }
                                        }
                                    }.execute();
                                }
                            } else if(jsonObject.getString("type").equalsIgnoreCase("VID")){
                                // Video replies use the same preview path as images, with the
                                // replied-to video's thumbnail in place of a photo.
                                holder.userMessageReply.setVisibility(View.GONE);
                                holder.replyToImageUser.setVisibility(View.VISIBLE);
                                if(jsonObject.getString("thumbnailPath").contains("/com.example.chatapp/")){
                                    File imgFile = new  File(jsonObject.getString("thumbnailPath"));
                                    if(imgFile.exists()){
                                        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                        holder.replyToImageUser.setImageBitmap(bitmap);
                                    }
                                }else {
                                    new ImageLoadTask(AppConfig.getInstance().getString("baseurl")+jsonObject.getString("thumbnailPath"), holder.replyToImageUser) {
                                        @Override
                                        public void onPostExecute(Bitmap result) {
                                            super.onPostExecute(result);
                                            if (result != null) {
                                                messages.get(position).setThumbnailPath(new AppUtils().bitmapToBase64(result));
                                                DatabaseManager.getInstance().updateConversationMessages(messages.get(position), new ResultCallback() {
                                                    @Override
                                                    public void onDataUpdated(Class classname) {

                                                    }
                                                });
                                            }
                                        }
                                    }.execute();
                                }
                            } else if(jsonObject.getString("type").equalsIgnoreCase("AUD")){
                                // Audio replies have no picture. The text line is made visible
                                // again, the preview is hidden and the text shows the localized
                                // audio label.
                                holder.userMessageReply.setVisibility(View.VISIBLE);
                                holder.replyToImageUser.setVisibility(View.GONE);
                                holder.userMessageReply.setText(context.getResources().getString(R.string.audio));
                            }
                            // The header shows the replied-to author from the JSON, then this
                            // message's date or relative day followed by its time.
                            holder.userNameReply.setText(jsonObject.getString("name"));
                            holder.userMessageDateTimeReply.setText(DateHelper.formatDateOrRelativeDay(messages.get(position).getMessageDate()) +" "+messages.get(position).getMessageTime());
                        } else {
                            // Plain text card: only the time is shown here. The date appears
                            // through the date header further down.
                            holder.cardUserChatMessage.setVisibility(View.VISIBLE);
                            holder.cardClientChatMessage.setVisibility(View.GONE);
                            holder.userMessage.setText(messages.get(position).getMedia());
                            holder.userMessageDateTime.setText(messages.get(position).getMessageTime());
                        }
                        break;
                    case "IMG":
                        // A photo sent as a reply uses the reply card with the photo label. No
                        // image is loaded for it in this branch.
                        if(jsonObject.has("fk_replyID")){
                            holder.cardClientChatMessageReply.setVisibility(View.GONE);
                            holder.cardUserChatMessageReply.setVisibility(View.VISIBLE);
                            holder.userSentMessageReply.setText(messages.get(position).getMedia());
                            holder.userMessageReply.setText(context.getResources().getString(R.string.photo));
                            holder.userNameReply.setText(jsonObject.getString("name"));
                            holder.userMessageDateTimeReply.setText(DateHelper.formatDateOrRelativeDay(messages.get(position).getMessageDate()) +" "+messages.get(position).getMessageTime());
                        }else {
                            // Thumbnail lookup order: first the message's thumbnailPath, either a
                            // local file or a base64 string cached by an earlier download, then
                            // mediaThumbnail.
                            holder.cardUserChatSingleMedia.setVisibility(View.VISIBLE);
                            if(messages.get(position).getThumbnailPath()!=null && !messages.get(position).getThumbnailPath().isEmpty()){
                                // A thumbnailPath without the package folder segment is assumed to
                                // be base64 data written by an earlier ImageLoadTask callback, and
                                // is decoded directly.
                                if(messages.get(position).getThumbnailPath().contains("/com.example.chatapp/")){
                                    File imgFile = new  File(messages.get(position).getThumbnailPath());
                                    if(imgFile.exists()){
                                        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                        holder.userSingleGroupChatImage.setImageBitmap(bitmap);
                                    }
                                }else {
                                    AppUtils appUtils = new AppUtils();
                                    holder.userSingleGroupChatImage.setImageBitmap(appUtils.base64ToBitmap(messages.get(position).getThumbnailPath()));
                                }
                            }
                            else {
                                // A null mediaThumbnail throws here and ends the bind in the
                                // catch. A local path loads from the file; a server path is
                                // downloaded below.
                                if(messages.get(position).getMediaThumbnail().contains("/com.example.chatapp/")){
                                    File imgFile = new  File(messages.get(position).getMediaThumbnail());
                                    if(imgFile.exists()){
                                        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                        holder.userSingleGroupChatImage.setImageBitmap(bitmap);
                                    }
                                }else {
                                    // Server thumbnails that lack the base URL get it prefixed;
                                    // full URLs are loaded as they are. Either way the loaded
                                    // bitmap is cached into thumbnailPath and saved, so the next
                                    // bind takes the base64 branch above instead of downloading
                                    // again.
                                    if(!messages.get(position).getMediaThumbnail().contains(AppConfig.getInstance().getString("baseurl"))){
                                        new ImageLoadTask(AppConfig.getInstance().getString("baseurl")+messages.get(position).getMediaThumbnail(), holder.userSingleGroupChatImage) {
                                            @Override
                                            public void onPostExecute(Bitmap result) {
                                                super.onPostExecute(result);
                                                if (result != null) {
                                                    messages.get(position).setThumbnailPath(new AppUtils().bitmapToBase64(result));
                                                    DatabaseManager.getInstance().updateConversationMessages(messages.get(position), new ResultCallback() {
                                                        @Override
                                                        public void onDataUpdated(Class classname) {

                                                        }
                                                    });
                                                }
                                            }
                                        }.execute();

                                    }else {
                                        new ImageLoadTask(messages.get(position).getMediaThumbnail(), holder.userSingleGroupChatImage) {
                                            @Override
                                            public void onPostExecute(Bitmap result) {
                                                super.onPostExecute(result);
                                                if (result != null) {
                                                    messages.get(position).setThumbnailPath(new AppUtils().bitmapToBase64(result));
                                                    DatabaseManager.getInstance().updateConversationMessages(messages.get(position), new ResultCallback() {
                                                        @Override
                                                        public void onDataUpdated(Class classname) {

                                                        }
                                                    });
                                                }
                                            }
                                        }.execute();
                                    }
                                }
                            }
                            // Caption and time are set even when no thumbnail could be shown.
                            holder.userSingleImageSendTime.setText(messages.get(position).getMessageTime());
                            // Captions that are empty after trimming hide the caption view. A null
                            // caption throws and ends the bind.
                            if(messages.get(position).getCaption().trim().isEmpty()){
                                holder.userSingleMediaCaption.setVisibility(View.GONE);
                            }else {
                                holder.userSingleMediaCaption.setText(messages.get(position).getCaption());
                            }
                        }
                        break;
                    case "VID":
                        // A video sent as a reply shows the reply card with the video label, and
                        // no thumbnail.
                        if(jsonObject.has("fk_replyID")){
                            holder.cardClientChatMessageReply.setVisibility(View.GONE);
                            holder.cardUserChatMessageReply.setVisibility(View.VISIBLE);
                            holder.userSentMessageReply.setText(messages.get(position).getMedia());
                            holder.userMessageReply.setText(context.getResources().getString(R.string.video));
                            holder.userNameReply.setText(jsonObject.getString("name"));
                            holder.userMessageDateTimeReply.setText(DateHelper.formatDateOrRelativeDay(messages.get(position).getMessageDate()) +" "+messages.get(position).getMessageTime());
                        }else {
                            holder.cardUserChatSingleMedia.setVisibility(View.VISIBLE);
                            // The video card is the image card with the play symbol overlay made
                            // visible.
                            holder.userVideoPlaySymbol.setVisibility(View.VISIBLE);
                            // The thumbnail lookup and base64 caching here repeat the image case
                            // above, but target the same user single-media image view.
                            if(messages.get(position).getThumbnailPath()!=null && !messages.get(position).getThumbnailPath().isEmpty()){
                                if(messages.get(position).getThumbnailPath().contains("/com.example.chatapp/")){
                                    File imgFile = new  File(messages.get(position).getThumbnailPath());
                                    if(imgFile.exists()){
                                        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                        holder.userSingleGroupChatImage.setImageBitmap(bitmap);
                                    }
                                }else {
                                    AppUtils appUtils = new AppUtils();
                                    holder.userSingleGroupChatImage.setImageBitmap(appUtils.base64ToBitmap(messages.get(position).getThumbnailPath()));
                                }
                            }
                            else {
                                if(messages.get(position).getMediaThumbnail().contains("/com.example.chatapp/")){
                                    File imgFile = new  File(messages.get(position).getMediaThumbnail());
                                    if(imgFile.exists()){
                                        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                        holder.userSingleGroupChatImage.setImageBitmap(bitmap);
                                    }
                                }else {
                                    if(!messages.get(position).getMediaThumbnail().contains(AppConfig.getInstance().getString("baseurl"))){
                                        new ImageLoadTask(AppConfig.getInstance().getString("baseurl")+messages.get(position).getMediaThumbnail(), holder.userSingleGroupChatImage) {
                                            @Override
                                            public void onPostExecute(Bitmap result) {
                                                super.onPostExecute(result);
                                                if (result != null) {
                                                    messages.get(position).setThumbnailPath(new AppUtils().bitmapToBase64(result));
                                                    DatabaseManager.getInstance().updateConversationMessages(messages.get(position), new ResultCallback() {
                                                        @Override
                                                        public void onDataUpdated(Class classname) {

                                                        }
                                                    });
                                                }
                                            }
                                        }.execute();

                                    }else {
                                        new ImageLoadTask(messages.get(position).getMediaThumbnail(), holder.userSingleGroupChatImage) {
                                            @Override
                                            public void onPostExecute(Bitmap result) {
                                                super.onPostExecute(result);
                                                if (result != null) {
                                                    messages.get(position).setThumbnailPath(new AppUtils().bitmapToBase64(result));
                                                    DatabaseManager.getInstance().updateConversationMessages(messages.get(position), new ResultCallback() {
                                                        @Override
                                                        public void onDataUpdated(Class classname) {

                                                        }
                                                    });
                                                }
                                            }
                                        }.execute();
                                    }
                                }
                            }
                            holder.userSingleImageSendTime.setText(messages.get(position).getMessageTime());
                            if(messages.get(position).getCaption().trim().isEmpty()){
                                holder.userSingleMediaCaption.setVisibility(View.GONE);
                            }else {
                                holder.userSingleMediaCaption.setText(messages.get(position).getCaption());
                            }
                        }
                        break;
                    case "AUD":
                        // An audio clip sent as a reply shows the audio label in the reply card.
                        // No player controls are shown for it.
                        if(jsonObject.has("fk_replyID")){
                            holder.cardClientChatMessageReply.setVisibility(View.GONE);
                            holder.cardUserChatMessageReply.setVisibility(View.VISIBLE);
                            holder.userSentMessageReply.setText(messages.get(position).getMedia());
                            holder.userMessageReply.setText(context.getResources().getString(R.string.audio));
                            holder.userNameReply.setText(jsonObject.getString("name"));
                            holder.userMessageDateTimeReply.setText(DateHelper.formatDateOrRelativeDay(messages.get(position).getMessageDate()) +" "+messages.get(position).getMessageTime());
                        }else {
                            // Plain audio card: shows the send time and a file name taken from the
                            // media path.
                            holder.cardUserChatSingleAudio.setVisibility(View.VISIBLE);

                            // The file name is the text after the last slash. For example,
                            // media/x/voice.m4a gives voice.m4a. With no slash, lastIndexOf
                            // returns -1, so the whole string is kept.
                            String fileName = messages.get(position).getMedia().substring((messages.get(position).getMedia().lastIndexOf("/")+1));
                            holder.userSingleAudioSendTime.setText(messages.get(position).getMessageTime());
                            holder.userSingleAudioFilename.setText(fileName);
                        }
                        break;

                }
            }else {
                // The client side mirrors the user side. It also shows the sender's learner name,
                // and for images and videos it shows a download bar.
                switch (messages.get(position).getMediaType()){
                    case "TXT":
                        // Client text reply: fills the client reply card and names both the
                        // replying sender and the replied-to author.
                        if(jsonObject.has("fk_replyID")){
                            holder.cardClientChatMessageReply.setVisibility(View.VISIBLE);
                            holder.cardUserChatMessageReply.setVisibility(View.GONE);
                            holder.clientNameReplySender.setText(messages.get(position).getLearnerName());
                            holder.clientSentMessageReply.setText(messages.get(position).getMedia());
                            if(jsonObject.getString("type").equalsIgnoreCase("TXT")){
                                holder.clientMessageReply.setText(jsonObject.getString("replayToSend"));
                            }
                            else if(jsonObject.getString("type").equalsIgnoreCase("IMG")){
                                // The reply preview logic matches the user side, but uses the
                                // client preview image view.
                                holder.clientMessageReply.setVisibility(View.GONE);
                                holder.replyToImageClient.setVisibility(View.VISIBLE);
                                if(jsonObject.getString("thumbnailPath").contains("/com.example.chatapp/")){
                                    File imgFile = new  File(jsonObject.getString("thumbnailPath"));
                                    if(imgFile.exists()){
                                        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                        holder.replyToImageClient.setImageBitmap(bitmap);
                                    }
                                }else {
                                    // As on the user side, a successful load caches the bitmap as
                                    // base64 in this message's thumbnailPath and saves it with an
                                    // empty callback.
                                    new ImageLoadTask(AppConfig.getInstance().getString("baseurl")+jsonObject.getString("thumbnailPath"), holder.replyToImageClient) {
                                        @Override
                                        public void onPostExecute(Bitmap result) {
                                            super.onPostExecute(result);
                                            if (result != null) {
                                                messages.get(position).setThumbnailPath(new AppUtils().bitmapToBase64(result));
                                                DatabaseManager.getInstance().updateConversationMessages(messages.get(position), new ResultCallback() {
                                                    @Override
                                                    public void onDataUpdated(Class classname) {

                                                    }
                                                });
                                            }
                                        }
                                    }.execute();
                                }
                            } else if(jsonObject.getString("type").equalsIgnoreCase("VID")){
                                holder.clientMessageReply.setVisibility(View.GONE);
                                holder.replyToImageClient.setVisibility(View.VISIBLE);
                                if(jsonObject.getString("thumbnailPath").contains("/com.example.chatapp/")){
                                    File imgFile = new  File(jsonObject.getString("thumbnailPath"));
                                    if(imgFile.exists()){
                                        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                        holder.replyToImageClient.setImageBitmap(bitmap);
                                    }
                                }else {
                                    new ImageLoadTask(AppConfig.getInstance().getString("baseurl")+jsonObject.getString("thumbnailPath"), holder.replyToImageClient) {
                                        @Override
                                        public void onPostExecute(Bitmap result) {
                                            super.onPostExecute(result);
                                            if (result != null) {
                                                messages.get(position).setThumbnailPath(new AppUtils().bitmapToBase64(result));
                                                DatabaseManager.getInstance().updateConversationMessages(messages.get(position), new ResultCallback() {
                                                    @Override
                                                    public void onDataUpdated(Class classname) {

                                                    }
                                                });
                                            }
                                        }
                                    }.execute();
                                }
                            } else if(jsonObject.getString("type").equalsIgnoreCase("AUD")){
                                // Audio replies show the localized audio label instead of a
                                // picture.
                                holder.clientMessageReply.setVisibility(View.VISIBLE);
                                holder.replyToImageClient.setVisibility(View.GONE);
                                holder.clientMessageReply.setText(context.getResources().getString(R.string.audio));
                            }
                            holder.clientNameReply.setText(jsonObject.getString("name"));
                            holder.clientMessageDateTimeReply.setText(DateHelper.formatDateOrRelativeDay(messages.get(position).getMessageDate()) +" "+messages.get(position).getMessageTime());
                        } else {
                            // Plain client text card, with the sender's learner name above the
                            // text.
                            holder.cardClientChatMessage.setVisibility(View.VISIBLE);
                            holder.cardUserChatMessage.setVisibility(View.GONE);
                            holder.clientName.setText(messages.get(position).getLearnerName());
                            holder.clientMessage.setText(messages.get(position).getMedia());
                            holder.clientMessageDateTime.setText(messages.get(position).getMessageTime());
                        }
                        break;
                    case "IMG":
                        // Any downloaded flag other than 1 shows the download bar with the media
                        // size. Because this runs before the reply check, replies get it too. The
                        // size string is parsed as a float and rounded: 2048.6 becomes 2049 bytes,
                        // shown as 2.00 KB.
                        if(messages.get(position).getMediaDownloaded()!=1){
                            holder.linearDownloadSingleMediaClient.setVisibility(View.VISIBLE);
                            holder.clientSingleMediaDownloadSize.setText(formatFileSize(Math.round(Float.parseFloat(messages.get(position).getMediaSize()))));
                        }else {
                            holder.linearDownloadSingleMediaClient.setVisibility(View.GONE);
                        }
                        // A photo reply from another user uses the client reply card with the
                        // photo label, and loads no image.
                        if(jsonObject.has("fk_replyID")){
                            holder.cardClientChatMessageReply.setVisibility(View.VISIBLE);
                            holder.cardUserChatMessageReply.setVisibility(View.GONE);
                            holder.clientNameReplySender.setText(messages.get(position).getLearnerName());
                            holder.clientSentMessageReply.setText(messages.get(position).getMedia());
                            holder.clientMessageReply.setText(context.getResources().getString(R.string.photo));
                            holder.clientNameReply.setText(jsonObject.getString("name"));
                            holder.clientMessageDateTimeReply.setText(DateHelper.formatDateOrRelativeDay(messages.get(position).getMessageDate()) +" "+messages.get(position).getMessageTime());
                        }else {
                            // The thumbnail lookup order is the same as on the user side: cached
                            // thumbnailPath first, then mediaThumbnail.
                            holder.cardClientChatSingleMedia.setVisibility(View.VISIBLE);
                            if(messages.get(position).getThumbnailPath()!=null && !messages.get(position).getThumbnailPath().isEmpty()){
                                if(messages.get(position).getThumbnailPath().contains("/com.example.chatapp/")){
                                    File imgFile = new  File(messages.get(position).getThumbnailPath());
                                    if(imgFile.exists()){
                                        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                        holder.clientSingleGroupChatImage.setImageBitmap(bitmap);
                                    }
                                }else {
                                    AppUtils appUtils = new AppUtils();
                                    holder.clientSingleGroupChatImage.setImageBitmap(appUtils.base64ToBitmap(messages.get(position).getThumbnailPath()));

                                }
                            }
                            else {
                                if(messages.get(position).getMediaThumbnail().contains("/com.example.chatapp/")){
                                    File imgFile = new  File(messages.get(position).getMediaThumbnail());
                                    if(imgFile.exists()){
                                        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                        holder.clientSingleGroupChatImage.setImageBitmap(bitmap);
                                    }
                                }else {
                                    // The same choice as the user side, with the test inverted:
                                    // full URLs load as they are, and server-relative paths get
                                    // the base URL prefixed. Both cache the result into
                                    // thumbnailPath.
                                    if(messages.get(position).getMediaThumbnail().contains(AppConfig.getInstance().getString("baseurl"))){
                                        new ImageLoadTask(messages.get(position).getMediaThumbnail(), holder.clientSingleGroupChatImage) {
                                            @Override
                                            public void onPostExecute(Bitmap result) {
                                                super.onPostExecute(result);
                                                if (result != null) {
                                                    messages.get(position).setThumbnailPath(new AppUtils().bitmapToBase64(result));
                                                    DatabaseManager.getInstance().updateConversationMessages(messages.get(position), new ResultCallback() {
                                                        @Override
                                                        public void onDataUpdated(Class classname) {

                                                        }
                                                    });
                                                }
                                            }
                                        }.execute();

                                    }else {
                                        new ImageLoadTask(AppConfig.getInstance().getString("baseurl")+messages.get(position).getMediaThumbnail(), holder.clientSingleGroupChatImage) {
                                            @Override
                                            public void onPostExecute(Bitmap result) {
                                                super.onPostExecute(result);
                                                if (result != null) {
                                                    messages.get(position).setThumbnailPath(new AppUtils().bitmapToBase64(result));
                                                    DatabaseManager.getInstance().updateConversationMessages(messages.get(position), new ResultCallback() {
                                                        @Override
                                                        public void onDataUpdated(Class classname) {

                                                        }
                                                    });
                                                }
                                            }
                                        }.execute();
                                    }
                                }
                            }
                            // Time, sender name and caption are set after the image, whether or
                            // not a thumbnail was found.
                            holder.clientSingleImageSendTime.setText(messages.get(position).getMessageTime());
                            holder.singleImageClientName.setText(messages.get(position).getLearnerName());
                            if(messages.get(position).getCaption().trim().isEmpty()){
                                holder.clientSingleMediaCaption.setVisibility(View.GONE);
                            }else {
                                holder.clientSingleMediaCaption.setText(messages.get(position).getCaption());
                            }
                        }
                        break;
                    case "VID":
                        // Received videos get the same download bar and size text as images.
                        if(messages.get(position).getMediaDownloaded()!=1){
                            holder.linearDownloadSingleMediaClient.setVisibility(View.VISIBLE);
                            holder.clientSingleMediaDownloadSize.setText(formatFileSize(Math.round(Float.parseFloat(messages.get(position).getMediaSize()))));
                        }else {
                            holder.linearDownloadSingleMediaClient.setVisibility(View.GONE);
                        }
                        // A video reply from another user shows the video label in the client
                        // reply card.
                        if(jsonObject.has("fk_replyID")){
                            holder.cardClientChatMessageReply.setVisibility(View.VISIBLE);
                            holder.cardUserChatMessageReply.setVisibility(View.GONE);
                            holder.clientNameReplySender.setText(messages.get(position).getLearnerName());
                            holder.clientSentMessageReply.setText(messages.get(position).getMedia());
                            holder.clientMessageReply.setText(context.getResources().getString(R.string.video));
                            holder.clientNameReply.setText(jsonObject.getString("name"));
                            holder.clientMessageDateTimeReply.setText(DateHelper.formatDateOrRelativeDay(messages.get(position).getMessageDate()) +" "+messages.get(position).getMessageTime());
                        }else {
                            holder.cardClientChatSingleMedia.setVisibility(View.VISIBLE);
                            // The received video card reuses the single-media card and adds the
                            // play symbol.
                            holder.clientVideoPlaySymbol.setVisibility(View.VISIBLE);
                            if(messages.get(position).getThumbnailPath()!=null && !messages.get(position).getThumbnailPath().isEmpty()){
                                if(messages.get(position).getThumbnailPath().contains("/com.example.chatapp/")){
                                    File imgFile = new  File(messages.get(position).getThumbnailPath());
                                    if(imgFile.exists()){
                                        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                        holder.clientSingleGroupChatImage.setImageBitmap(bitmap);
                                    }
                                }else {
                                    AppUtils appUtils = new AppUtils();
                                    holder.clientSingleGroupChatImage.setImageBitmap(appUtils.base64ToBitmap(messages.get(position).getThumbnailPath()));
                                }
                            }
                            else {
                                if(messages.get(position).getMediaThumbnail().contains("/com.example.chatapp/")){
                                    File imgFile = new  File(messages.get(position).getMediaThumbnail());
                                    if(imgFile.exists()){
                                        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                        holder.clientSingleGroupChatImage.setImageBitmap(bitmap);
                                    }
                                }else {
                                    // Thumbnail fetching and caching here are the same as the
                                    // client image case.
                                    if(messages.get(position).getMediaThumbnail().contains(AppConfig.getInstance().getString("baseurl"))){
                                        new ImageLoadTask(messages.get(position).getMediaThumbnail(), holder.clientSingleGroupChatImage) {
                                            @Override
                                            public void onPostExecute(Bitmap result) {
                                                super.onPostExecute(result);
                                                if (result != null) {
                                                    messages.get(position).setThumbnailPath(new AppUtils().bitmapToBase64(result));
                                                    DatabaseManager.getInstance().updateConversationMessages(messages.get(position), new ResultCallback() {
                                                        @Override
                                                        public void onDataUpdated(Class classname) {

                                                        }
                                                    });
                                                }
                                            }
                                        }.execute();

                                    }else {
                                        new ImageLoadTask(AppConfig.getInstance().getString("baseurl")+messages.get(position).getMediaThumbnail(), holder.clientSingleGroupChatImage) {
                                            @Override
                                            public void onPostExecute(Bitmap result) {
                                                super.onPostExecute(result);
                                                if (result != null) {
                                                    messages.get(position).setThumbnailPath(new AppUtils().bitmapToBase64(result));
                                                    DatabaseManager.getInstance().updateConversationMessages(messages.get(position), new ResultCallback() {
                                                        @Override
                                                        public void onDataUpdated(Class classname) {

                                                        }
                                                    });
                                                }
                                            }
                                        }.execute();
                                    }
                                }
                            }

                            holder.clientSingleImageSendTime.setText(messages.get(position).getMessageTime());
                            holder.singleImageClientName.setText(messages.get(position).getLearnerName());
                            if(messages.get(position).getCaption().trim().isEmpty()){
                                holder.clientSingleMediaCaption.setVisibility(View.GONE);
                            }else {
                                holder.clientSingleMediaCaption.setText(messages.get(position).getCaption());
                            }

                        }
                        break;
                    case "AUD":
                        // An audio reply from another user shows the audio label in the client
                        // reply card.
                        if(jsonObject.has("fk_replyID")){
                            holder.cardClientChatMessageReply.setVisibility(View.VISIBLE);
                            holder.cardUserChatMessageReply.setVisibility(View.GONE);
                            holder.clientNameReplySender.setText(messages.get(position).getLearnerName());
                            holder.clientSentMessageReply.setText(messages.get(position).getMedia());
                            holder.clientMessageReply.setText(context.getResources().getString(R.string.audio));
                            holder.clientNameReply.setText(jsonObject.getString("name"));
                            holder.clientMessageDateTimeReply.setText(DateHelper.formatDateOrRelativeDay(messages.get(position).getMessageDate()) +" "+messages.get(position).getMessageTime());
                        }else {
                            holder.cardClientChatSingleAudio.setVisibility(View.VISIBLE);
                            // Same file-name extraction as the user audio card: everything after
                            // the last slash, or the whole path if there is none.
                            String fileName = messages.get(position).getMedia().substring((messages.get(position).getMedia().lastIndexOf("/")+1));
                            holder.clientSingleAudioSendTime.setText(messages.get(position).getMessageTime());
                            holder.singleAudioClientName.setText(messages.get(position).getLearnerName());
                            holder.clientSingleAudioFilename.setText(fileName);
                        }
                        break;
                }

            }
            // Every position falls into exactly one of these branches: the first row, a middle
            // row, or the last row. Because showDateHeader is a field, each branch overwrites what
            // the previous bind left there.
            if (position == 0) {
                // Always show the date header for the first item
                showDateHeader = true;
            }else if (position > 0 && position < messages.size()-1) {
                // Compare with the previous item
                ConversationMessage previousItem = messages.get(position - 1);
                // Middle rows get a header only when isSameDayWithinHour reports false against the
                // row just before them.
                if (DateHelper.isSameDayWithinHour(messages.get(position).getMessageDate(), previousItem.getMessageDate())) {
                    showDateHeader = false;
                } else {
                    showDateHeader = true;
                }
            }else if(position >0 && position == messages.size()-1 && !DateHelper.isSameDayWithinHour(messages.get(position).getMessageDate(), messages.get(position-1).getMessageDate()) && messages.size()>1){
                showDateHeader = true;
            }else if(position >0 && position == messages.size()-1 && DateHelper.isSameDayWithinHour(messages.get(position).getMessageDate(), messages.get(position-1).getMessageDate()) && messages.size()>1){
                showDateHeader = false;
            }else if(position==messages.size()-1 && messages.size()-1==1){
                showDateHeader = true;
            }
            // The header shows the formatted date or relative day; when it is not needed, the view
            // is removed from layout with GONE.
            if(showDateHeader){
                holder.chatMessageDateSort.setVisibility(View.VISIBLE);
                holder.chatMessageDateSort.setText(DateHelper.formatDateOrRelativeDay(messages.get(position).getMessageDate()));
            }else {
                holder.chatMessageDateSort.setVisibility(View.GONE);
            }
            // Audio play listeners are attached on each bind that gets this far, whatever the
            // media type. The pause control is shown before playAudioAt runs, which may download
            // the clip before it plays.
            holder.singleAudioClientPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.singleAudioClientPause.setVisibility(View.VISIBLE);
                    holder.singleAudioClientPlay.setVisibility(View.GONE);
                    playAudioAt(position, holder.seekSingleAudioClient, holder.singleAudioClientPlay, holder.singleAudioClientPause);
                }
            });
            // User-side play does the same thing, with the user seek bar and controls.
            holder.singleAudioUserPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.singleAudioUserPause.setVisibility(View.VISIBLE);
                    holder.singleAudioUserPlay.setVisibility(View.GONE);
                    playAudioAt(position, holder.seekSingleAudioUser, holder.singleAudioUserPlay, holder.singleAudioUserPause);
                }
            });
            // Pause fully releases the shared player through resetPlayer, so playing again starts
            // the clip from the beginning. It also zeroes this row's seek bar.
            holder.singleAudioClientPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetPlayer(holder.seekSingleAudioClient);
                    holder.singleAudioClientPause.setVisibility(View.GONE);
                    holder.singleAudioClientPlay.setVisibility(View.VISIBLE);
                }
            });
            holder.singleAudioUserPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetPlayer(holder.seekSingleAudioUser);
                    holder.singleAudioUserPause.setVisibility(View.GONE);
                    holder.singleAudioUserPlay.setVisibility(View.VISIBLE);
                }
            });
            // In selection mode, a tap on the image toggles selection; otherwise it opens the
            // item.
            holder.clientSingleGroupChatImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(AppManager.getInstance().isSelectionMode()){
                        onSelectionClick(position);
                    }else {
                        onItemClick(position);
                    }
                }
            });
            // Returning true consumes the long press, so no further long-click handling follows.
            holder.clientSingleGroupChatImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongPress(position);
                    return true;
                }
            });
            holder.userSingleGroupChatImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(AppManager.getInstance().isSelectionMode()){
                        onSelectionClick(position);
                    }else {
                        onItemClick(position);
                    }
                }
            });
            holder.userSingleGroupChatImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongPress(position);
                    return true;
                }
            });
            // A tap on any card goes to onSelectionClick, whether or not selection mode is on.
            // Only the two single-media image views check the mode.
            holder.cardClientChatMessageReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectionClick(position);
                }
            });
            holder.cardUserChatMessageReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectionClick(position);
                }
            });
            holder.cardClientChatMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectionClick(position);
                }
            });
            holder.cardUserChatMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectionClick(position);
                }
            });
            holder.cardClientChatMultipleMedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectionClick(position);
                }
            });
            holder.cardUserChatMultipleMedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectionClick(position);
                }
            });
            holder.cardClientChatSingleMedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectionClick(position);
                }
            });
            holder.cardUserChatSingleMedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectionClick(position);
                }
            });
            holder.cardClientChatSingleAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectionClick(position);
                }
            });
            holder.cardUserChatSingleAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectionClick(position);
                }
            });
            // Long presses on every card go to onItemLongPress and consume the event.
            holder.cardClientChatMessageReply.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongPress(position);
                    return true;
                }
            });
            holder.cardUserChatMessageReply.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongPress(position);
                    return true;
                }
            });
            holder.cardClientChatMessage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongPress(position);
                    return true;
                }
            });
            holder.cardUserChatMessage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongPress(position);
                    return true;
                }
            });
            holder.cardClientChatMultipleMedia.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongPress(position);
                    return true;
                }
            });
            holder.cardUserChatMultipleMedia.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongPress(position);
                    return true;
                }
            });
            holder.cardClientChatSingleMedia.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongPress(position);
                    return true;
                }
            });
            holder.cardUserChatSingleMedia.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongPress(position);
                    return true;
                }
            });
            holder.cardClientChatSingleAudio.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongPress(position);
                    return true;
                }
            });
            holder.cardUserChatSingleAudio.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongPress(position);
                    return true;
                }
            });



            // The download bar forwards taps to onDownloadClick with this row's position.
            holder.linearDownloadSingleMediaClient.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDownloadClick(position);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Empty in this class, so tapping the download bar only has an effect if a subclass overrides
     * it.
     */
    public void onDownloadClick(int position) {

    }

    /**
     * Written by each bind before it is read, so its value only matters within a single bind.
     */
    public boolean showDateHeader = false;


    /**
     * Empty here. Card taps and selection-mode image taps have no effect unless a subclass
     * overrides this method.
     */
    public void onSelectionClick(int position) {

    }

    /**
     * Empty here. It receives image taps made outside selection mode.
     */
    public void onItemClick(int position) {
    }

    /**
     * Empty here. It receives every long press on cards and single-media images.
     */
    public void onItemLongPress(int position) {
    }
    /**
     * Chooses between playing a stored path and downloading first. Downloads go through
     * AudioDownloadTask, whose callback plays the saved offlineMedia path with the same seek bar
     * and views. A first tap on an undownloaded clip therefore downloads it and then plays it, and
     * later taps play offlineMedia directly.
     */
    public void playAudioAt(int position,SeekBar seekBar,View playView, View pauseView){
        ConversationMessage currentMessage = messages.get(position);
        // Non-text messages whose downloaded flag is 0 are always fetched, even if offlineMedia is
        // already set.
        if(!currentMessage.getMediaType().equalsIgnoreCase("TXT") && currentMessage.getMediaDownloaded() == 0){
            // The URL is the media value itself when it already contains the base URL; otherwise
            // the base URL is prefixed.
            if(currentMessage.getMedia().contains(AppConfig.getInstance().getString("baseurl"))){
                new AudioDownloadTask(this, context, "chatmessage", currentMessage, position, seekBar, playView, pauseView).execute(currentMessage.getMedia());
            }else {
                new AudioDownloadTask(this, context, "chatmessage", currentMessage, position, seekBar, playView, pauseView).execute(AppConfig.getInstance().getString("baseurl") + currentMessage.getMedia());
            }
        }else {
            // Text messages, and messages with any nonzero flag, play the saved offline path when
            // one exists, and skip every download.
            if(messages.get(position).getOfflineMedia()!=null && !messages.get(position).getOfflineMedia().isEmpty()){
                playAudioUrl(messages.get(position).getOfflineMedia(), seekBar, playView, pauseView);
                return;
            }
            // With no offline path, a full URL is downloaded as it is, a local path is played
            // directly, and anything else is downloaded with the base URL prefixed.
            if(currentMessage.getMedia().contains(AppConfig.getInstance().getString("baseurl"))){
                new AudioDownloadTask(this, context, "chatmessage", currentMessage, position, seekBar, playView, pauseView).execute(currentMessage.getMedia());
            } else if (currentMessage.getMedia().contains("com.example.chatapp")) {
                playAudioUrl(currentMessage.getMedia(), seekBar, playView, pauseView);
            } else {
                new AudioDownloadTask(this, context, "chatmessage", currentMessage, position, seekBar, playView, pauseView).execute(AppConfig.getInstance().getString("baseurl") + currentMessage.getMedia());

            }
        }
    }

    /**
     * Plays a file path or URL on the shared player and drives the given seek bar and play/pause
     * views. A new request while isPlaying is true first resets the player and then starts fresh.
     * A failure shows the corrupted-file toast and restores the play control.
     */
    public void playAudioUrl(String media, SeekBar seekbar, View playView, View pauseView) {
        // When nothing is flagged as playing, the existing player is reused, or recreated if
        // resetPlayer left it null.
        if (!isPlaying) {
            isPlaying = true;
            try {
                if (mediaPlayer == null) {
                    // The player is released and cleared when playback is paused
                    mediaPlayer = new MediaPlayer();
                }
                // The prepared listener is registered before prepare() so it sets the duration
                // and starts the progress loop.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        duration = mp.getDuration();
                        // For example, a 45,000 ms clip gives an increment of 450.
                        progressIncrement = (int) duration / 100;
                        startProgressUpdates(mp, seekbar);
                    }
                });
                // setDataSource and prepare() need a player in its idle state. prepare() is
                // synchronous, so the calling thread waits until the source is ready.
                mediaPlayer.setDataSource(media);
                mediaPlayer.prepare();
                mediaPlayer.start();
                // On completion the UI goes back to play and the seek bar to 0. isPlaying stays
                // true, so the next request takes the reset branch. Setting duration to 0 ends the
                // progress loop at its next tick.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        duration = 0;
                        progressIncrement = 0;
                        seekbar.setProgress(0);
                        playView.setVisibility(View.VISIBLE);
                        pauseView.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                // isPlaying is left true here too, so the next play request first resets and
                // recreates the player.
                Log.e("test", "prepare() failed " + e.getMessage());
                Toast.makeText(context, context.getResources().getString(R.string.file_currupted),Toast.LENGTH_LONG).show();
                duration = 0;
                progressIncrement = 0;
                seekbar.setProgress(0);
                playView.setVisibility(View.VISIBLE);
                pauseView.setVisibility(View.GONE);
            }
        }else {
            // Stops and releases whatever is playing. The seek bar zeroed here is the one passed
            // in for the new clip; the previous row's seek bar and play/pause views are not
            // touched.
            resetPlayer(seekbar);
            try {
                isPlaying = true;
                // A fresh player is always created here, because resetPlayer has just released the
                // old one and set it to null.
                mediaPlayer = new MediaPlayer();
                // With a null source, the new player is created but never started, and isPlaying
                // stays true.
                if (media != null) {
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            duration = mp.getDuration();
                            progressIncrement = (int) duration / 100;
                            startProgressUpdates(mp, seekbar);
                        }
                    });
                    mediaPlayer.setDataSource(media);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            duration = 0;
                            progressIncrement = 0;
                            seekbar.setProgress(0);
                            playView.setVisibility(View.VISIBLE);
                            pauseView.setVisibility(View.GONE);
                        }
                    });
                }

            } catch (IOException e) {
                Log.e("test", "prepare()1 failed " + e.getMessage());
                Toast.makeText(context, context.getResources().getString(R.string.file_currupted),Toast.LENGTH_LONG).show();
                duration = 0;
                progressIncrement = 0;
                seekbar.setProgress(0);
                playView.setVisibility(View.VISIBLE);
                pauseView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Updates the seek bar once per second as a percentage of duration. The loop stops when
     * duration becomes 0 or when progress reaches 100.
     */
    public void startProgressUpdates(final MediaPlayer mediaPlayer, final SeekBar seekBar) {
        // A Handler created with no arguments uses the calling thread's Looper, so this must be
        // called on a thread that has one.
        progressHandler = new Handler();
        progressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
               try {
                    // Completion, failure and resetPlayer all set duration to 0, which ends the
                    // loop here without touching the released player.
                    if(duration == 0 || seekBar.getProgress() >= 100){
                        progressHandler = null;
                        return;
                    }
                    int i = seekBar.getProgress();
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    // The long multiplication avoids int overflow: 30,000,000 ms times 100 is
                    // above the int range. For example, 12,000 ms into a 45,000 ms clip gives
                    // 1,200,000 / 45,000, which is 26.
                    i = (int) (currentPosition*100L / duration);
                    seekBar.setProgress(i);
                    // The runnable reposts through whichever handler the field holds at this
                    // moment. A null field stops the loop.
                    if(progressHandler != null){
                        progressHandler.postDelayed(this,1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    /**
     * Set when playback starts and cleared only by resetPlayer. While it is true, playAudioUrl
     * resets before it plays.
     */
    public boolean isPlaying = false;
    /**
     * Releases the shared player and clears all playback state. Because mediaPlayer is left null,
     * playAudioUrl's first branch will create a new player.
     */
    public final void resetPlayer(SeekBar mSeekbar) {
        isPlaying = false;
        if (mediaPlayer != null) {
            // Release comes before the reference is dropped, so the native player resources are
            // freed rather than leaked.
            mediaPlayer.release();
        }
        // Zeroing duration makes a running progress loop stop at its next tick.
        duration = 0;
        progressIncrement = 0;
        mSeekbar.setProgress(0);
        mediaPlayer = null;
    }
    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public long getItemId(int position) {
        // With stable ids enabled, each row's id is its position, so the ids of all later rows
        // shift when an item is inserted or removed ahead of them.
        return position;
    }

    /**
     * Holds every card and control of the combined row layout. Views are looked up once per
     * holder, so binds only read these fields. The context-menu callback adds no items.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        public TextView clientName;
        public TextView clientMessage;
        public TextView clientMessageDateTime;
        public TextView userMessage;
        public TextView userMessageDateTime;
        public TextView multipleMediaClientName;
        public TextView clientGroupImageSendTime;
        public TextView userGroupImageSendTime;
        public TextView singleImageClientName;
        public TextView clientSingleImageSendTime;
        public TextView userSingleImageSendTime;
        public TextView clientVideoPlaySymbol;
        public TextView userVideoPlaySymbol;
        public TextView singleAudioClientName;
        public TextView clientSingleAudioSendTime;
        public TextView userSingleAudioSendTime;
        public TextView clientSingleAudioFilename;
        public TextView userSingleAudioFilename;
        public TextView clientSingleMediaCaption;
        public TextView userSingleMediaCaption;
        public TextView singleAudioClientPlay;
        public TextView singleAudioClientPause;
        public TextView singleAudioUserPlay;
        public TextView singleAudioUserPause;
        public TextView clientNameReplySender;
        public TextView clientNameReply;
        public TextView userNameReply;
        public TextView clientMessageReply;
        public TextView userMessageReply;
        public TextView userSentMessageReply;
        public TextView clientSentMessageReply;
        public TextView userMessageDateTimeReply;
        public TextView clientMessageDateTimeReply;
        public TextView clientSingleMediaDownloadSize;
        public TextView chatMessageDateSort;
        public LinearLayout cardClientChatMessage;
        public LinearLayout cardUserChatMessage;
        public LinearLayout cardClientChatMultipleMedia;
        public LinearLayout cardUserChatMultipleMedia;
        public LinearLayout cardClientChatSingleMedia;
        public LinearLayout cardUserChatSingleMedia;
        public LinearLayout cardClientChatSingleAudio;
        public LinearLayout cardUserChatSingleAudio;
        public LinearLayout cardClientChatMessageReply;
        public LinearLayout cardUserChatMessageReply;
        public LinearLayout linearDownloadSingleMediaClient;
        public ImageView groupChatImageOne;
        public ImageView groupChatImageTwo;
        public ImageView groupChatImageThree;
        public ImageView groupChatImageFour;
        public ImageView clientSingleGroupChatImage;
        public ImageView userGroupChatImageOne;
        public ImageView userGroupChatImageTwo;
        public ImageView userGroupChatImageThree;
        public ImageView userGroupChatImageFour;
        public ImageView userSingleGroupChatImage;
        public ImageView replyToImageUser;
        public ImageView replyToImageClient;
        public SeekBar seekSingleAudioClient;
        public SeekBar seekSingleAudioUser;


        /**
         * Each field is found by id within this row. Binding assumes all of these ids are present
         * in the inflated layout.
         */
        public ChatViewHolder(View itemView) {
            super(itemView);
            clientName = itemView.findViewById(R.id.txt_client_name);
            clientMessage = itemView.findViewById(R.id.txt_client_message);
            clientMessageDateTime = itemView.findViewById(R.id.txt_client_message_date_time);
            userMessage = itemView.findViewById(R.id.txt_user_message);
            userMessageDateTime = itemView.findViewById(R.id.txt_user_message_date_time);
            multipleMediaClientName = itemView.findViewById(R.id.txt_multiple_media_client_name);
            clientGroupImageSendTime = itemView.findViewById(R.id.txt_chat_client_group_image_send_time);
            userGroupImageSendTime = itemView.findViewById(R.id.txt_user_group_img_chat_send_time);
            singleImageClientName = itemView.findViewById(R.id.txt_single_image_client_name);
            clientSingleImageSendTime = itemView.findViewById(R.id.txt_client_single_img_chat_send_time);
            userSingleImageSendTime = itemView.findViewById(R.id.txt_user_single_img_chat_send_time);
            clientVideoPlaySymbol = itemView.findViewById(R.id.txt_client_video_play_symbol);
            userVideoPlaySymbol = itemView.findViewById(R.id.txt_user_video_play_symbol);
            singleAudioClientName = itemView.findViewById(R.id.txt_single_audio_client_name);
            clientSingleAudioSendTime = itemView.findViewById(R.id.txt_client_single_audio_chat_send_time);
            userSingleAudioSendTime = itemView.findViewById(R.id.txt_user_single_audio_chat_send_time);
            clientSingleAudioFilename = itemView.findViewById(R.id.txt_client_single_audio_chat_filename);
            userSingleAudioFilename = itemView.findViewById(R.id.txt_user_single_audio_chat_filename);
            clientSingleMediaCaption = itemView.findViewById(R.id.txt_client_single_media_chat_caption);
            userSingleMediaCaption = itemView.findViewById(R.id.txt_user_single_media_chat_caption);
            singleAudioClientPlay = itemView.findViewById(R.id.txt_single_audio_client_play);
            singleAudioClientPause = itemView.findViewById(R.id.txt_single_audio_client_pause);
            singleAudioUserPlay = itemView.findViewById(R.id.txt_single_audio_user_play);
            singleAudioUserPause = itemView.findViewById(R.id.txt_single_audio_user_pause);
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
            chatMessageDateSort = itemView.findViewById(R.id.txt_chat_message_date_sort);
            cardClientChatMessage = itemView.findViewById(R.id.card_client_chat_message);
            cardUserChatMessage = itemView.findViewById(R.id.card_user_chat_message);
            cardClientChatMultipleMedia = itemView.findViewById(R.id.card_client_chat_multiple_media);
            cardUserChatMultipleMedia = itemView.findViewById(R.id.card_user_chat_multiple_media);
            cardClientChatSingleMedia = itemView.findViewById(R.id.card_client_chat_single_media);
            cardUserChatSingleMedia = itemView.findViewById(R.id.card_user_chat_single_media);
            cardClientChatSingleAudio = itemView.findViewById(R.id.card_client_chat_single_audio);
            cardUserChatSingleAudio = itemView.findViewById(R.id.card_user_chat_single_audio);
            cardClientChatMessageReply = itemView.findViewById(R.id.card_client_chat_message_reply);
            cardUserChatMessageReply = itemView.findViewById(R.id.card_user_chat_message_reply);
            linearDownloadSingleMediaClient = itemView.findViewById(R.id.linear_download_single_media_client);
            groupChatImageOne = itemView.findViewById(R.id.img_group_chat_one);
            groupChatImageTwo = itemView.findViewById(R.id.img_group_chat_two);
            groupChatImageThree = itemView.findViewById(R.id.img_group_chat_three);
            groupChatImageFour = itemView.findViewById(R.id.img_group_chat_four);
            clientSingleGroupChatImage = itemView.findViewById(R.id.img_client_single_group_chat_one);
            userGroupChatImageOne = itemView.findViewById(R.id.img_user_group_chat_one);
            userGroupChatImageTwo = itemView.findViewById(R.id.img_user_group_chat_two);
            userGroupChatImageThree = itemView.findViewById(R.id.img_user_group_chat_three);
            userGroupChatImageFour = itemView.findViewById(R.id.img_user_group_chat_four);
            userSingleGroupChatImage = itemView.findViewById(R.id.img_user_single_group_chat_one);
            replyToImageUser = itemView.findViewById(R.id.img_reply_to_image_user);
            replyToImageClient = itemView.findViewById(R.id.img_reply_to_image_client);
            seekSingleAudioClient = itemView.findViewById(R.id.seek_single_audio_client);
            seekSingleAudioUser = itemView.findViewById(R.id.seek_single_audio_user);
        }
        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
        }
    }
}

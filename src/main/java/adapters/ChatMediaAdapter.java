/*
 * Builds one row per conversation media message, showing its time, a thumbnail and a type glyph.
 * getView branches on media type. Images and videos get a thumbnail that is either downloaded,
 * cached back onto the message as Base64 and saved through DatabaseManager, or, once cached, read
 * from a local file or decoded from that Base64 string. Other types show only a glyph. Taps and
 * long taps on the thumbnail go to onItemClick and onItemLongClick, empty hooks a subclass can
 * override, and the message's selected flag tints the row.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.conversation.ConversationMessage;
import app.data.DatabaseManager;
import app.media.ImageLoadTask;
import app.util.AppConfig;
import app.util.AppUtils;
import app.callback.ResultCallback;

import com.bumptech.glide.Glide;
import com.quabenix.kenyaairways.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Purpose-
 * This Adapter used to show group chat media
 */
public class ChatMediaAdapter extends BaseAdapter {

    /**
     * Held by reference to the caller's list, so a thumbnail cached onto a message here is seen by
     * anyone holding the same list.
     */
    public final ArrayList<ConversationMessage> mediaList;
    public final Context context;

    /**
     * Instantiates a new Chat media adapter.
     *
     * @param mArrayListMedia List of the messages of the group
     * @param mContext        Context
     */
    public ChatMediaAdapter(ArrayList<ConversationMessage> mArrayListMedia, Context mContext) {
        mediaList = mArrayListMedia;
        context = mContext;
    }

    @Override
    public int getCount() {
        // One row per message, with no cap or filtering.
        return mediaList.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; every row reads its message from mediaList by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is ignored, so each call rebuilds
        // all child views and listeners.
        View view = View.inflate(context, R.layout.item_group_media_list_chat, null);
        TextView groupMediaIcon = view.findViewById(R.id.txt_group_media_icon_list_chat);
        TextView mediaTime = view.findViewById(R.id.txt_image_time_group_media);
        ImageView ivGroupMedia = view.findViewById(R.id.img_group_media_list_chat);

        mediaTime.setText(mediaList.get(position).getMessageTime());
        // The media type is matched case-insensitively, so IMG and img both take the image branch;
        // a null type would throw here.
        if (mediaList.get(position).getMediaType().equalsIgnoreCase("IMG")) {
            groupMediaIcon.setVisibility(View.GONE);
            // A null thumbnailPath means nothing is cached yet, so the thumbnail is fetched; once
            // a fetch succeeds the path is set and later calls for this row take the cached branch
            // below.
            if (mediaList.get(position).getThumbnailPath() == null) {

                String path = "";
                // The thumbnail value may already be a full address or only a relative path: it is
                // used as is when it contains the configured baseurl, otherwise baseurl is
                // prefixed, e.g. base B and thumbnail t.jpg give Bt.jpg.
                if (mediaList.get(position).getMediaThumbnail().contains(AppConfig.getInstance().getValue("baseurl"))) {
                    path = mediaList.get(position).getMediaThumbnail();
                } else {
                    path = AppConfig.getInstance().getValue("baseurl") + mediaList.get(position).getMediaThumbnail();
                }
                // The override calls super.onPostExecute before its own work, so the task's
                // default handling of the result is kept.
                new ImageLoadTask(path, ivGroupMedia) {
                    @Override
                    public void onPostExecute(Bitmap bitmap) {
                        super.onPostExecute(bitmap);

                        // A null bitmap means the load failed; thumbnailPath stays null, so the
                        // row retries the download the next time it is drawn.
                        if (bitmap != null) {
                            mediaList.get(position).setThumbnailPath(new AppUtils().bitmapToBase64(bitmap)); //Thumbnail Path Basee64 string for image
                            // After caching the thumbnail, the view is loaded through Glide from
                            // baseurl plus the full media path rather than the thumbnail.
                            Glide.with(context).load(AppConfig.getInstance().getValue("baseurl") + mediaList.get(position).getMedia()).into(ivGroupMedia);
                            // Persists the message with its new Base64 thumbnail so the cache
                            // survives a reload of the list; the result callback does nothing.
                            DatabaseManager.getInstance().updateConversationMessages(mediaList.get(position), new ResultCallback() {
                                @Override
                                public void onDataUpdated(Class className) {

                                }
                            });
                        }
                    }
                }.execute();
            } else {
                // A cached value containing the app's package directory segment is taken as a
                // local file path; anything else is treated as Base64 image data.
                if (mediaList.get(position).getThumbnailPath().contains("/com.quabenix.kenyaairways/")) {
                    File imgFile = new File(mediaList.get(position).getThumbnailPath());

                    // A missing file leaves the image view as inflated, with no fallback image.
                    if (imgFile.exists()) {
                        ivGroupMedia.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));
                    }
                } else {
                    Bitmap bm = new AppUtils().base64ToBitmap(mediaList.get(position).getThumbnailPath()); // Thumbnail Path Base64 string
                    ivGroupMedia.setImageBitmap(bm);
                }
            }
        } else {
            // Any non-image type shows the glyph view; its text is chosen per type below.
            groupMediaIcon.setVisibility(View.VISIBLE);
            // Videos follow the same fetch-or-cache flow as images but keep the glyph visible over
            // the thumbnail.
            if (mediaList.get(position).getMediaType().equalsIgnoreCase("VID")) {
                groupMediaIcon.setText(Html.fromHtml("&#xe009;"), TextView.BufferType.SPANNABLE); // Video icon
                if (mediaList.get(position).getThumbnailPath() == null) {
                    String path = "";
                    if (mediaList.get(position).getMediaThumbnail().contains(AppConfig.getInstance().getValue("baseurl"))) {
                        path = mediaList.get(position).getMediaThumbnail();
                    } else {
                        path = AppConfig.getInstance().getValue("baseurl") + mediaList.get(position).getMediaThumbnail();
                    }

                    new ImageLoadTask(path, ivGroupMedia) {
                        @Override
                        public void onPostExecute(Bitmap bitmap) {
                            super.onPostExecute(bitmap);

                            if (bitmap != null) {
                                mediaList.get(position).setThumbnailPath(new AppUtils().bitmapToBase64(bitmap)); //Thumbnail Path Basee64 string for image
                                // Unlike the image branch, the Glide load waits for the database
                                // update callback and loads the thumbnail rather than the full
                                // media, always prefixed with baseurl.
                                DatabaseManager.getInstance().updateConversationMessages(mediaList.get(position), new ResultCallback() {
                                    @Override
                                    public void onDataUpdated(Class className) {
                                        Glide.with(context).load(AppConfig.getInstance().getValue("baseurl") + mediaList.get(position).getMediaThumbnail()).into(ivGroupMedia);
                                    }
                                });
                            }
                        }
                    }.execute();
                } else {
                    if (mediaList.get(position).getThumbnailPath().contains("/com.quabenix.kenyaairways/")) {
                        File imgFile = new File(mediaList.get(position).getThumbnailPath());

                        if (imgFile.exists()) {

                            ivGroupMedia.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));
                        }
                    } else {
                        Bitmap bm = new AppUtils().base64ToBitmap(mediaList.get(position).getThumbnailPath()); // Thumbnail Path Base64 string for Videos
                        ivGroupMedia.setImageBitmap(bm);
                    }
                }
            } else {
                // Types other than IMG and VID only get a different glyph and load no image.
                groupMediaIcon.setText(Html.fromHtml("&#xe005;"), TextView.BufferType.SPANNABLE);
            }
        }

        // Both listeners capture this row's position and forward it to the overridable hooks; they
        // sit on the thumbnail, not on the whole row.
        ivGroupMedia.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                onItemLongClick(position);
                // Returning false leaves the long press unconsumed, so releasing it also delivers
                // a normal click to onItemClick.
                return false;
            }
        });

        ivGroupMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onItemClick(position);
            }
        });

        // Selection state lives on the message itself, so the tint follows the item whenever the
        // list is redrawn.
        if (mediaList.get(position).isSelected()) {
            view.setBackgroundColor(context.getResources().getColor(R.color.blue_transparent_thin));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        return view;
    }

    /**
     * onItemLongClick method
     * @param postition current positions
     */
    public void onItemLongClick(int postition) {

    }

    /**
     * onItemClick method
     * @param postition current positions
     */
    public void onItemClick(int postition) {

    }
}

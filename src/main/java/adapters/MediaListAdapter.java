/*
 * Lists every conversation media message as a thumbnail with a type glyph, without times,
 * selection or click handling. Thumbnails use the full media path. When none is cached,
 * ImageLoadTask fetches it, and a successful result is stored on the message as Base64 and saved
 * through DatabaseManager. Once cached, the value is read as a local file when it contains the
 * app's package directory segment, otherwise decoded from Base64.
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

import com.quabenix.kenyaairways.R;

import java.io.File;
import java.util.ArrayList;

public class MediaListAdapter extends BaseAdapter {

    /**
     * Held by reference, so cached thumbnails land in the caller's messages.
     */
    public final ArrayList<ConversationMessage> mediaList;
    public final Context context;

    public MediaListAdapter(ArrayList<ConversationMessage> mArrayListMedia, Context mContext) {
        mediaList = mArrayListMedia;
        context = mContext;
    }

    @Override
    public int getCount() {
        // No cap: every message gets a row.
        return mediaList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflated fresh on every call; convertView is not reused.
        View view = View.inflate(context, R.layout.item_group_media_library, null);
        TextView groupMediaIcon = view.findViewById(R.id.txt_group_media_icon);
        ImageView ivGroupMedia = view.findViewById(R.id.img_group_media);

        // The type check ignores case; IMG hides the glyph.
        if (mediaList.get(position).getMediaType().equalsIgnoreCase("IMG")) {
            groupMediaIcon.setVisibility(View.GONE);
            // A null thumbnailPath means no cache yet; no Glide load is started here, so the image
            // view depends on ImageLoadTask alone.
            if (mediaList.get(position).getThumbnailPath() == null) {
                String path = "";
                // Base B with media m.jpg gives Bm.jpg; a value that already contains B is kept as
                // is.
                if (mediaList.get(position).getMedia().contains(AppConfig.getInstance().getValue("baseurl"))) {
                    path = mediaList.get(position).getMedia();
                } else {
                    path = AppConfig.getInstance().getValue("baseurl") + mediaList.get(position).getMedia();
                }

                new ImageLoadTask(path, ivGroupMedia) {
                    @Override
                    public void onPostExecute(Bitmap bitmap) {
                        super.onPostExecute(bitmap);

                        // A null bitmap leaves the cache empty, so the download is retried on the
                        // next redraw.
                        if (bitmap != null) {
                            mediaList.get(position).setThumbnailPath(new AppUtils().bitmapToBase64(bitmap)); //Thumbnail Path Basee64 string for image
                            // Persisting the Base64 thumbnail lets later lists skip the download;
                            // the callback is empty.
                            DatabaseManager.getInstance().updateConversationMessages(mediaList.get(position), new ResultCallback() {
                                @Override
                                public void onDataUpdated(Class className) {

                                }
                            });
                        }
                    }
                }.execute();
            } else {
                // The app's package directory segment marks a local file path; anything else is
                // treated as Base64 data.
                if (mediaList.get(position).getThumbnailPath().contains("/com.quabenix.kenyaairways/")) {
                    File imgFile = new File(mediaList.get(position).getThumbnailPath());

                    // A missing file leaves the view unchanged.
                    if (imgFile.exists()) {

                        ivGroupMedia.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));
                    }
                } else {
                    Bitmap bm = new AppUtils().base64ToBitmap(mediaList.get(position).getThumbnailPath()); // Thumbnail Path Base64 string
                    ivGroupMedia.setImageBitmap(bm);
                }
            }
        } else {
            groupMediaIcon.setVisibility(View.VISIBLE);
            // Videos take the same path as images but keep the glyph shown.
            if (mediaList.get(position).getMediaType().equalsIgnoreCase("VID")) {
                groupMediaIcon.setText(Html.fromHtml("&#xe009;"), TextView.BufferType.SPANNABLE); // Video icon
                if (mediaList.get(position).getThumbnailPath() == null) {
                    String path = "";
                    if (mediaList.get(position).getMedia().contains(AppConfig.getInstance().getValue("baseurl"))) {
                        path = mediaList.get(position).getMedia();
                    } else {
                        path = AppConfig.getInstance().getValue("baseurl") + mediaList.get(position).getMedia();
                    }

                    new ImageLoadTask(path, ivGroupMedia) {
                        @Override
                        public void onPostExecute(Bitmap bitmap) {
                            super.onPostExecute(bitmap);

                            if (bitmap != null) {
                                mediaList.get(position).setThumbnailPath(new AppUtils().bitmapToBase64(bitmap)); //Thumbnail Path Basee64 string for image
                                DatabaseManager.getInstance().updateConversationMessages(mediaList.get(position), new ResultCallback() {
                                    @Override
                                    public void onDataUpdated(Class className) {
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
                // Any type other than IMG and VID gets a different glyph and no image.
                groupMediaIcon.setText(Html.fromHtml("&#xe005;"), TextView.BufferType.SPANNABLE);
            }
        }

        return view;
    }

}

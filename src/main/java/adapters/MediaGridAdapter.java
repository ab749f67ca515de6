/*
 * Shows a capped preview grid of conversation media in which the last cell turns into a count of
 * the media left out. getCount and getView share the cap: with more items than columnCount only
 * columnCount - 1 cells exist, and the count cell is drawn from position columnCount - 2 on.
 * Thumbnails are built from the full media path and handed to Glide at once. Meanwhile
 * ImageLoadTask fetches the same address to cache a Base64 copy on the message and save it through
 * DatabaseManager. Once cached, the value is read as a local file or decoded from Base64.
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
import android.widget.LinearLayout;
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

public class MediaGridAdapter extends BaseAdapter {

    /**
     * Held by reference; cached thumbnails are written back into these messages.
     */
    public final ArrayList<ConversationMessage> mediaList;
    public final Context context;
    /**
     * columnCount is the cell cap used by both getCount and getView.
     */
    public int columnCount, finalCount;

    public MediaGridAdapter(ArrayList<ConversationMessage> mArrayListMedia, Context mContext, int coloumncount, int finalCount) {
        mediaList = mArrayListMedia;
        context = mContext;
        columnCount = coloumncount;
        this.finalCount = finalCount;
    }

    @Override
    public int getCount() {

        // Up to columnCount items are all shown; beyond that the grid shrinks to columnCount - 1
        // cells, e.g. columnCount 5 with 9 items gives 4 cells.
        if (mediaList.size() <= columnCount) {
            return mediaList.size();
        } else {
            return columnCount - 1;
        }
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

        View view = View.inflate(context, R.layout.item_group_details_media_library, null);
        TextView mediaIcon = view.findViewById(R.id.txt_group_detail_media_icon);
        ImageView img = view.findViewById(R.id.img_group_detail_media);
        LinearLayout linearExtraMedia = view.findViewById(R.id.linear_group_detail_extra_media);
        TextView mediaCount = view.findViewById(R.id.txt_group_detail_media_count);
        // When there are more items than columns, the last cell shows how many more there are
        if (mediaList.size() > columnCount) {
            // With columnCount 5 and 9 items, cells 0 to 2 show media and cell 3 shows 9 - 3 = 6,
            // the items not previewed; because getCount is columnCount - 1, only that one position
            // reaches this branch.
            if (position >= columnCount - 2) {
                mediaIcon.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
                linearExtraMedia.setVisibility(View.VISIBLE);
                mediaCount.setText((mediaList.size() - (columnCount - 2)) + "");
            }
        }


        // IMG and VID rows share one flow: build the address, show it through Glide, and fetch a
        // bitmap to cache when nothing is cached yet.
        if (mediaList.get(position).getMediaType().equalsIgnoreCase("IMG")) {
            mediaIcon.setVisibility(View.GONE);
            if (mediaList.get(position).getThumbnailPath() == null) {
                String path = "";
                // Uses the full media path, prefixing baseurl unless it is already present, e.g.
                // base B and media m.jpg give Bm.jpg.
                if (mediaList.get(position).getMedia().contains(AppConfig.getInstance().getValue("baseurl"))) {
                    path = mediaList.get(position).getMedia();
                } else {
                    path = AppConfig.getInstance().getValue("baseurl") + mediaList.get(position).getMedia();
                }
                // Glide fills the cell right away, while ImageLoadTask independently fetches the
                // same address to get a bitmap for the cache.
                Glide.with(context).load(path).into(img);
                new ImageLoadTask(path, img) {
                    @Override
                    public void onPostExecute(Bitmap bitmap) {
                        super.onPostExecute(bitmap);

                        // On a failed fetch nothing is cached, so the next redraw repeats both
                        // loads.
                        if (bitmap != null) {
                            mediaList.get(position).setThumbnailPath(new AppUtils().bitmapToBase64(bitmap)); //Thumbnail Path Basee64 string for image
                            // Saves the message so the Base64 thumbnail is reused after the grid
                            // is rebuilt; the callback is empty.
                            DatabaseManager.getInstance().updateConversationMessages(mediaList.get(position), new ResultCallback() {
                                @Override
                                public void onDataUpdated(Class className) {

                                }
                            });
                        }
                    }
                }.execute();
            } else {
                // A value containing the app's package directory segment is read as a local file;
                // anything else is decoded as Base64.
                if (mediaList.get(position).getThumbnailPath().contains("/com.quabenix.kenyaairways/")) {
                    File imgFile = new File(mediaList.get(position).getThumbnailPath());
                    // If the file is gone the cell keeps its inflated image.
                    if (imgFile.exists()) {
                        img.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));
                    }
                } else {
                    Bitmap bm = new AppUtils().base64ToBitmap(mediaList.get(position).getThumbnailPath()); // Thumbnail Path Base64 string
                    img.setImageBitmap(bm);
                }
            }
        } else {
            // Non-image types keep the glyph visible over the cell.
            mediaIcon.setVisibility(View.VISIBLE);
            if (mediaList.get(position).getMediaType().equalsIgnoreCase("VID")) {
                mediaIcon.setText(Html.fromHtml("&#xe009;"), TextView.BufferType.SPANNABLE); // Video icon
                if (mediaList.get(position).getThumbnailPath() == null) {
                    String path = "";
                    if (mediaList.get(position).getMedia().contains(AppConfig.getInstance().getValue("baseurl"))) {
                        path = mediaList.get(position).getMedia();
                    } else {
                        path = AppConfig.getInstance().getValue("baseurl") + mediaList.get(position).getMedia();
                    }
                    // Videos load their media address with Glide exactly as images do.
                    Glide.with(context).load(path).into(img);

                    new ImageLoadTask(path, img) {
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

                            img.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));
                        }
                    } else {
                        Bitmap bm = new AppUtils().base64ToBitmap(mediaList.get(position).getThumbnailPath()); // Thumbnail Path Base64 string for Videos
                        img.setImageBitmap(bm);
                    }
                }

            } else {
                // Other types get a different glyph and no image.
                mediaIcon.setText(Html.fromHtml("&#xe005;"), TextView.BufferType.SPANNABLE);
            }
        }

        return view;
    }
}

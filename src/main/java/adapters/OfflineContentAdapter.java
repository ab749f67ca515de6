/*
 * Shows content entries of three kinds (course, media and reference) as rows in a RecyclerView
 * list. onBindViewHolder first shows or hides the inactive overlay. bindContent then picks the
 * completed or unfinished layout through bindCompletedContent or bindIncompleteContent, and sets
 * the seek time, thumbnail and icon text for the entry's type. The row body, icon area and
 * overflow menu pass the bound row position to onOpenContent, onViewDetails or onDeleteContent,
 * and only do so while the entry is not inactive. The entry list and context belong to the caller,
 * and the popup menu requires the context to be an ActivityHome.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.Html;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.quabenix.kenyaairways.ActivityHome;
import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.ui.offlinecontents.OfflineContentFragment;

import content.ContentEntry;
import offline.track.CourseTrackEntity;
import app.offline.media.MediaTrack;
import app.offline.reference.DocumentProgress;

import java.util.ArrayList;

/**
 * Keeps no per-row state of its own, and every bind resets visibility on the row views, because
 * RecyclerView reuses a holder for different positions.
 */
public class OfflineContentAdapter extends RecyclerView.Adapter<OfflineContentAdapter.OfflineContentViewHolder> {

    /**
     * The caller's own list, not a copy. getItemCount and every click handler read it, so after
     * the caller changes it, this adapter must be notified before the rows will match.
     */
    public final ArrayList<ContentEntry> contents;
    /**
     * Used to look up strings and colours and to host the popup menu. MenuOpenClickListener casts
     * it to ActivityHome, so it must be that activity.
     */
    public final Context context;

    //constructor
    public OfflineContentAdapter(Context mContext, ArrayList<ContentEntry> offlineCourseTrackArrayList, OfflineContentFragment offlineContentFragment) {
        context = mContext;
        contents = offlineCourseTrackArrayList;
    }

    @NonNull
    @Override
    public OfflineContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed so
        // that the row layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_data_list, parent, false);
        OfflineContentViewHolder holder = new OfflineContentViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final OfflineContentViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // A null access status counts as active. Only a case-insensitive "inactive" shows the
        // overlay, whose text is the content_inactive_on string, a space, then the expiry date.
        if (contents.get(position).getAccessStatus() != null && contents.get(position).getAccessStatus().equalsIgnoreCase("inactive")) {
            holder.inactiveLayout.setVisibility(View.VISIBLE);
            holder.inactiveText.setText(context.getResources().getString(R.string.content_inactive_on) + " " + contents.get(position).getExpiryDate());
        } else {
            // Hidden explicitly so that a recycled row which showed the overlay for an inactive
            // entry does not keep showing it.
            holder.inactiveLayout.setVisibility(View.GONE);
        }

        // Runs after the overlay is set, and fills in the name, status, seek time and icon for
        // this entry.
        bindContent(contents.get(position), holder);

        //adding click listener
        holder.menuIcon.setOnClickListener(new MenuOpenClickListener(position, holder));

        // Each bind attaches new listeners that capture the position at bind time, replacing those
        // of the row's previous entry. The menu icon, body and icon area all share one guard, so
        // tapping an inactive row does nothing.
        holder.detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //checking content is active
                if (contents.get(position).getAccessStatus() == null || !contents.get(position).getAccessStatus().equalsIgnoreCase("inactive")) {
                    onOpenContent(position);
                }
            }
        });

        holder.notCompletedDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //checking content is active
                if (contents.get(position).getAccessStatus() == null || !contents.get(position).getAccessStatus().equalsIgnoreCase("inactive")) {
                    onOpenContent(position);
                }
            }
        });

        holder.iconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checking content is active
                if (contents.get(position).getAccessStatus() == null || !contents.get(position).getAccessStatus().equalsIgnoreCase("inactive")) {
                    onOpenContent(position);
                }
            }
        });
    }

    /**
     * Binds a completed content item to the holder.
     */
    public void bindCompletedContent(ContentEntry mUniversalOfflineContent, OfflineContentViewHolder holder) {

        // Completed entries use detailsLayout with nameText and statusText. The other container is
        // hidden so that a reused row shows only one set. getStatus and getContentType must be
        // non-null, because equalsIgnoreCase is called on them.
        holder.notCompletedDetailsLayout.setVisibility(View.GONE);
        holder.detailsLayout.setVisibility(View.VISIBLE);

        //checking complete status
        if (mUniversalOfflineContent.getStatus().equalsIgnoreCase("complete") || mUniversalOfflineContent.getStatus().equalsIgnoreCase("completed")) {
            // Status is matched case-insensitively. A status that matches no branch leaves
            // statusText with the text and colour from the row's last entry.
            holder.statusText.setTextColor(context.getResources().getColor(R.color.status_completed));
            holder.statusText.setText(context.getResources().getString(R.string.completed));
            // completeIcon is made visible here and hidden again in bindIncompleteContent when
            // a recycled row is rebound to an unfinished item.
            holder.completeIcon.setVisibility(View.VISIBLE);
        } else if (mUniversalOfflineContent.getStatus().equalsIgnoreCase("started")) {
            holder.statusText.setText(context.getResources().getString(R.string.started));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.status_started));
        } else if (mUniversalOfflineContent.getStatus().equalsIgnoreCase("not started") || mUniversalOfflineContent.getStatus().equalsIgnoreCase("not accessed") || mUniversalOfflineContent.getStatus().equalsIgnoreCase("incomplete")) {
            // "not started", "not accessed" and "incomplete" share one colour, but "incomplete"
            // gets its own string while the other two show not_started.
            holder.statusText.setTextColor(context.getResources().getColor(R.color.status_notstarted));
            if (mUniversalOfflineContent.getStatus().equalsIgnoreCase("incomplete")) {
                holder.statusText.setText(context.getResources().getString(R.string.incomplete));
            } else {
                holder.statusText.setText(context.getResources().getString(R.string.not_started));
            }
        }

        //checking for course,reference,media
        if (mUniversalOfflineContent.getContentType().equalsIgnoreCase("course")) {
            // The name comes from the track object that matches the content type, so that getter
            // must return non-null. An unmatched type leaves nameText unchanged.
            CourseTrackEntity courseTrack = mUniversalOfflineContent.getCourseTrack();
            holder.nameText.setText(courseTrack.getCourseName());
        } else if (mUniversalOfflineContent.getContentType().equalsIgnoreCase("media")) {
            MediaTrack mediaTrack = mUniversalOfflineContent.getMediaTrack();
            holder.nameText.setText(mediaTrack.getVideoName());
        } else if (mUniversalOfflineContent.getContentType().equalsIgnoreCase("reference")) {
            DocumentProgress documentProgress = mUniversalOfflineContent.getReferenceTrack();
            holder.nameText.setText(documentProgress.getReferenceName());
        }
    }

    /**
     * Binds a content item that is not completed yet to the holder.
     */
    public void bindIncompleteContent(ContentEntry mUniversalOfflineContent, OfflineContentViewHolder holder) {

        // Shows the nonComplete views and hides completeIcon first, so a row recycled from a
        // completed entry loses completeIcon unless the status check below sets it again.
        holder.notCompletedDetailsLayout.setVisibility(View.VISIBLE);
        holder.detailsLayout.setVisibility(View.GONE);
        holder.completeIcon.setVisibility(View.GONE);

        //checking expiry days
        if (mUniversalOfflineContent.getExpiringDays() == null || mUniversalOfflineContent.getExpiringDays().trim().isEmpty() || mUniversalOfflineContent.getExpiringDays().trim().equalsIgnoreCase("0") || (mUniversalOfflineContent.getAccessStatus() != null && mUniversalOfflineContent.getAccessStatus().equalsIgnoreCase("inactive"))) {
            // The expiry row is hidden when the day count is null, blank or "0" after trimming, or
            // when the entry is inactive. For "5", the text is the expiring_in string, " 5 ", then
            // the days string.
            holder.expiryLayout.setVisibility(View.GONE);
        } else {
            holder.expiryLayout.setVisibility(View.VISIBLE);
            holder.nonCompleteExpiry.setTextColor(context.getResources().getColor(R.color.inactive_text_colour));
            holder.nonCompleteExpiry.setText(context.getResources().getString(R.string.expiring_in) + " " + mUniversalOfflineContent.getExpiringDays() + " " + context.getResources().getString(R.string.days));
        }

        //checking complete status
        if (mUniversalOfflineContent.getStatus().equalsIgnoreCase("complete") || mUniversalOfflineContent.getStatus().equalsIgnoreCase("completed")) {
            // Uses the same status mapping as bindCompletedContent, applied to nonCompleteStatus.
            // bindContent sends complete and completed entries to bindCompletedContent, so this
            // branch runs only when this method is called directly.
            holder.nonCompleteStatus.setTextColor(context.getResources().getColor(R.color.status_completed));
            holder.nonCompleteStatus.setText(context.getResources().getString(R.string.completed));
            holder.completeIcon.setVisibility(View.VISIBLE);
        } else if (mUniversalOfflineContent.getStatus().equalsIgnoreCase("started")) {
            holder.nonCompleteStatus.setText(context.getResources().getString(R.string.started));
            holder.nonCompleteStatus.setTextColor(context.getResources().getColor(R.color.status_started));
        } else if (mUniversalOfflineContent.getStatus().equalsIgnoreCase("not started") || mUniversalOfflineContent.getStatus().equalsIgnoreCase("not accessed") || mUniversalOfflineContent.getStatus().equalsIgnoreCase("incomplete")) {
            holder.nonCompleteStatus.setTextColor(context.getResources().getColor(R.color.status_notstarted));
            if (mUniversalOfflineContent.getStatus().equalsIgnoreCase("incomplete")) {
                holder.nonCompleteStatus.setText(context.getResources().getString(R.string.incomplete));
            } else {
                holder.nonCompleteStatus.setText(context.getResources().getString(R.string.not_started));
            }
        }

        //checking for course,reference,media
        if (mUniversalOfflineContent.getContentType().equalsIgnoreCase("course")) {
            // Fills nonCompleteName only. nameText in the other container keeps whatever it held.
            CourseTrackEntity node = mUniversalOfflineContent.getCourseTrack();
            holder.nonCompleteName.setText(node.getCourseName());
        } else if (mUniversalOfflineContent.getContentType().equalsIgnoreCase("media")) {
            MediaTrack mediaTrack = mUniversalOfflineContent.getMediaTrack();
            holder.nonCompleteName.setText(mediaTrack.getVideoName());
        } else if (mUniversalOfflineContent.getContentType().equalsIgnoreCase("reference")) {
            DocumentProgress documentProgress = mUniversalOfflineContent.getReferenceTrack();
            holder.nonCompleteName.setText(documentProgress.getReferenceName());
        }
    }

    /**
     * binding offline data to respective view holder.
     */
    public void bindContent(ContentEntry mUniversalOfflineContent, OfflineContentViewHolder holder) {

        //checking for completed or uncompleted list.
        if (mUniversalOfflineContent.getStatus().equalsIgnoreCase("complete") || mUniversalOfflineContent.getStatus().equalsIgnoreCase("completed")) {
            // Uses the same status test as the first branch of bindCompletedContent, so every
            // entry routed there gets the completed label.
            bindCompletedContent(mUniversalOfflineContent, holder);
        } else {
            bindIncompleteContent(mUniversalOfflineContent, holder);
        }

        //checking for course,reference,media
        if (mUniversalOfflineContent.getContentType().equalsIgnoreCase("course")) {
            // Once the layout is chosen, this part sets the seek-time views, thumbnail and icon
            // text. An unmatched content type skips all of them and keeps the recycled row's
            // values.
            CourseTrackEntity courseTrack = mUniversalOfflineContent.getCourseTrack();
            // Courses never use seekTime; their time goes to otherSeekTime.
            holder.seekTime.setVisibility(View.GONE);

            // checking seek time to show on screen
            if (courseTrack.getSeekTime() > 0 && courseTrack.getSeekTime() > 0 && courseTrack.getSeekTimeHours() == 0) {
                // Hours 0 with seek time 45 gives "00:45" here. Hours 3 with 15 falls to the next
                // branch and gives "03:15", and hours 12 with 30 gives "12:30". A seek time of 0
                // or less with hours 0 also falls to the second branch, and a negative hour count
                // matches no branch, leaving otherSeekTime as it was.
                holder.otherSeekTime.setText("00" + ":" + courseTrack.getSeekTime());
                holder.otherSeekTime.setVisibility(View.VISIBLE);
            } else if (courseTrack.getSeekTimeHours() >= 0 && courseTrack.getSeekTimeHours() < 10) {
                holder.otherSeekTime.setText("0" + courseTrack.getSeekTimeHours() + ":" + courseTrack.getSeekTime());
                holder.otherSeekTime.setVisibility(View.VISIBLE);
            } else if (courseTrack.getSeekTimeHours() >= 0 && courseTrack.getSeekTimeHours() >= 10) {
                holder.otherSeekTime.setText(courseTrack.getSeekTimeHours() + ":" + courseTrack.getSeekTime());
                holder.otherSeekTime.setVisibility(View.VISIBLE);
            }

            // Courses show no thumbnail, only a fixed character in iconText.
            holder.thumbnail.setVisibility(View.GONE);
            holder.iconText.setText("d");
        } else if (mUniversalOfflineContent.getContentType().equalsIgnoreCase("media")) {
            MediaTrack mediaTrack = mUniversalOfflineContent.getMediaTrack();

            // checking whether the media is an mp4 video
            if (mediaTrack.getFilePath().contains(".mp4")) {
                // Detection is a case-sensitive substring test on the path, so any path containing
                // ".mp4" takes this branch.
                holder.seekTime.setVisibility(View.VISIBLE);
                holder.otherSeekTime.setVisibility(View.GONE);
                // A non-null time other than "0" or "00:00" is shown in seekTime. Otherwise
                // seekTime is hidden and otherSeekTime is shown, holding whatever text it already
                // had.
                if (mediaTrack.getContSeakTime() != null && (!mediaTrack.getContSeakTime().equalsIgnoreCase("0") && !mediaTrack.getContSeakTime().equalsIgnoreCase("00:00"))) {
                    holder.seekTime.setText(mediaTrack.getContSeakTime());
                } else {
                    holder.seekTime.setVisibility(View.GONE);
                    holder.otherSeekTime.setVisibility(View.VISIBLE);
                }

                holder.thumbnail.setVisibility(View.VISIBLE);
                // Builds the thumbnail from the file on every bind, on the thread running the
                // bind. A null result hides the thumbnail and puts a character in iconText
                // instead.
                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(mediaTrack.getFilePath(), MediaStore.Images.Thumbnails.MINI_KIND);
                if (thumb != null) {
                    holder.thumbnail.setImageBitmap(thumb);
                    // Clears iconText so that text from the row's previous entry does not stay
                    // next to the thumbnail.
                    holder.iconText.setText("");
                } else {
                    holder.thumbnail.setVisibility(View.GONE);
                    holder.iconText.setText("+");
                }
            } else {
                // Non-mp4 media always use otherSeekTime. When there is no usable time, its text
                // is emptied but the view stays visible, unlike in the mp4 branch.
                holder.seekTime.setVisibility(View.GONE);
                holder.otherSeekTime.setVisibility(View.VISIBLE);
                if (mediaTrack.getContSeakTime() != null && (!mediaTrack.getContSeakTime().equalsIgnoreCase("0") && !mediaTrack.getContSeakTime().equalsIgnoreCase("00:00"))) {
                    holder.otherSeekTime.setText(mediaTrack.getContSeakTime());
                } else {
                    holder.otherSeekTime.setText("");
                    holder.otherSeekTime.setVisibility(View.VISIBLE);
                }

                holder.thumbnail.setVisibility(View.GONE);
                // Html.fromHtml turns the character reference into a single character, and
                // BufferType.SPANNABLE keeps the parsed result as spannable text.
                holder.iconText.setText(Html.fromHtml("&#xe005;"), TextView.BufferType.SPANNABLE);
            }
        } else if (mUniversalOfflineContent.getContentType().equalsIgnoreCase("reference")) {
            DocumentProgress documentProgress = mUniversalOfflineContent.getReferenceTrack();
            holder.seekTime.setVisibility(View.GONE);
            holder.otherSeekTime.setVisibility(View.VISIBLE);
            // The trimmed time is compared with "00:00", so " 00:00 " also counts as zero and
            // leaves otherSeekTime's previous text in place. getContSeekTime must not be null.
            if (!documentProgress.getContSeekTime().trim().equalsIgnoreCase("00:00")) {
                holder.otherSeekTime.setText(documentProgress.getContSeekTime());
            }
            holder.thumbnail.setVisibility(View.GONE);
            String text = mUniversalOfflineContent.getReferenceTrack().getTypeOfDoc();
            // Default for any document type other than the four checked below. The type names are
            // compared case-insensitively and matched exactly as written, including "exel".
            String unicode = "_";

            // checking text if it has pdf,exel,word,ppt
            if (text.equalsIgnoreCase("pdf")) {
                unicode = "`";
            } else if (text.equalsIgnoreCase("exel")) {
                unicode = "&#xe020;";
            } else if (text.equalsIgnoreCase("word")) {
                unicode = "&#xe01f;";
            } else if (text.equalsIgnoreCase("ppt")) {
                unicode = "&#xe021;";
            }
            // Values that contain "&#" are HTML character references and go through Html.fromHtml.
            // The plain single-character values are set directly.
            if (unicode.contains("&#")) {
                holder.iconText.setText(Html.fromHtml(unicode), TextView.BufferType.SPANNABLE);
            } else {
                holder.iconText.setText(unicode);
            }
        }
    }

    /**
     * Called with the bound row position from the body, the not-completed details and the icon
     * area, and only for active entries. The body is empty here.
     */
    public void onOpenContent(int position){

    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list at the moment RecyclerView asks.
        return contents.size();
    }

    /**
     * Each row holds two parallel sets of name and status views. nameText and statusText are
     * filled with detailsLayout shown, and the nonComplete views with notCompletedDetailsLayout
     * shown. The bind methods switch which container is visible.
     */
    public class OfflineContentViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        public TextView nameText, statusText, iconText, menuIcon, seekTime, otherSeekTime, completeIcon, nonCompleteName, nonCompleteStatus, nonCompleteExpiry, inactiveText;
        public ImageView thumbnail;
        public RelativeLayout iconLayout, inactiveLayout;
        public LinearLayout detailsLayout, notCompletedDetailsLayout, expiryLayout;

        public OfflineContentViewHolder(View itemView) {
            // Looks up each child view once per holder, so binds reuse the references. Every ID
            // must exist in item_offline_data_list, or findViewById returns null and the first
            // bind that uses that view fails.
            super(itemView);

            //initializing views
            nameText = itemView.findViewById(R.id.txt_offline_content_name);
            statusText = itemView.findViewById(R.id.txt_offline_content_status);
            iconText = itemView.findViewById(R.id.txt_offline_content_icon);
            menuIcon = itemView.findViewById(R.id.txt_icon_offline_menu_popup);
            thumbnail = itemView.findViewById(R.id.img_offlie_video_thumbnail);
            seekTime = itemView.findViewById(R.id.txt_offline_content_seek_time);
            otherSeekTime = itemView.findViewById(R.id.txt_offline_other_content_seek_time);
            completeIcon = itemView.findViewById(R.id.txt_complete_icon_item);
            detailsLayout = itemView.findViewById(R.id.linear_offline_data_details);
            notCompletedDetailsLayout = itemView.findViewById(R.id.linear_offline_not_completed_data_details);
            expiryLayout = itemView.findViewById(R.id.linear_non_completed_expiary_days);
            iconLayout = itemView.findViewById(R.id.relative_icon_offline_data);
            nonCompleteName = itemView.findViewById(R.id.txt_offline_noncomplete_content_name);
            nonCompleteStatus = itemView.findViewById(R.id.txt_offline_noncomplete_content_status);
            nonCompleteExpiry = itemView.findViewById(R.id.txt_offline_noncomplete_Expiary_date);
            inactiveText = itemView.findViewById(R.id.txt_inactive_content);
            inactiveLayout = itemView.findViewById(R.id.relative_inactive);

            //add this class as the view's listener
            itemView.setOnCreateContextMenuListener(this);
        }

        /**
         * The holder is registered as the row's context-menu listener, but this callback adds no
         * items.
         */
        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        }
    }

    /**
     * A non-static inner class, so it can read the adapter's contents and context. One instance
     * per bind holds that row's position and holder.
     */
    class MenuOpenClickListener implements View.OnClickListener {

        private int position;
        private OfflineContentViewHolder holder;

        public MenuOpenClickListener(int pos, OfflineContentViewHolder itemHolder) {
            position = pos;
            holder = itemHolder;
        }

        @Override
        public void onClick(View v) {

            // Checks the access status again at click time, so an entry marked inactive after
            // binding opens no menu. The popup is anchored to menuIcon, and the cast throws
            // ClassCastException if context is not an ActivityHome.
            if (contents.get(position).getAccessStatus() == null || !contents.get(position).getAccessStatus().equalsIgnoreCase("inactive")) {

                //creating a popup menu
                PopupMenu popup = new PopupMenu(context, holder.menuIcon);
                //inflating menu from xml resource
                ((ActivityHome) context).getMenuInflater().inflate(R.menu.offline_content_menu, popup.getMenu());

                //adding click listener
                popup.setOnMenuItemClickListener(new MenuItemClickListener());

                //displaying the popup
                popup.show();
            }
        }

        /**
         * Menu item listener class for menu item
         */
        class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
            /**
             * position here is the one stored in the enclosing MenuOpenClickListener, so the
             * chosen action applies to the row the menu was opened from.
             */
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // Any item ID other than the two handled falls through with no action.
                switch (menuItem.getItemId()) {
                    case R.id.menu_delete_content:
                        onDeleteContent(position);
                        break;

                    case R.id.menu_view_details:
                        onViewDetails(position);
                        break;
                }

                // Returning false tells PopupMenu the click was not consumed, whichever item was
                // chosen.
                return false;
            }
        }
    }

    /**
     * Receives the row position from the popup's delete item. The body is empty here.
     */
    public void onDeleteContent(int index){

    }

    /**
     * Receives the row position from the popup's view-details item. The body is empty here.
     */
    public void onViewDetails(int index){

    }
}

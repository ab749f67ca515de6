package adapters;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.quabenix.kenyaairways.ActivityHome;
import com.quabenix.kenyaairways.R;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Purpose-
 * This Adapter used to show images and videos by paging using ViewPager
 */
public class ImagePreviewPagerAdapter extends PagerAdapter {

    /**
     * Entries are local file paths; any path containing ".mp4" is played as video, the rest are
     * shown as images.
     */
    public ArrayList<String> images;
    public LayoutInflater inflater;
    public Context context;
    private View currentPrimary;

    /**
     * Instantiates a new Image preview pager adapter.
     *
     * @param context Context
     * @param images  Array of image file paths
     */
    public ImagePreviewPagerAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
        // Built once so every page inflates from the same context.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull View container, int position) {
        // Passes the View-based overload on to the base class; pages are built by the ViewGroup
        // overload below.
        return super.instantiateItem(container, position);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.item_media_preview_pager, view, false);
        ImageView imageView = imageLayout.findViewById(R.id.img_mediapreview);
        VideoView videoView = imageLayout.findViewById(R.id.video_mediapreview);

        // A substring match, so ".mp4" anywhere in the path selects the video branch.
        if (images.get(position).contains(".mp4")) {
            imageView.setVisibility(View.GONE);

            videoView.setVisibility(View.VISIBLE);
            DisplayMetrics metrics = new DisplayMetrics();
            ((ActivityHome)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();

            // Width is set to twice the screen width. On a 1080-pixel screen the view is 2160
            // pixels wide.
            params.width = metrics.widthPixels * 2;
            params.height = metrics.heightPixels;
            params.leftMargin = 0;
            videoView.setLayoutParams(params);
            MediaController mediaController = new MediaController(context);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.setKeepScreenOn(true);
            String videoUri = "file://"+images.get(position);
            videoView.setVideoPath(videoUri);
            // Playback is started by setPrimaryItem once the page becomes the current one.
            videoView.requestFocus();

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {


                }
            });
        } else {
            imageView.setVisibility(View.VISIBLE);

            videoView.setVisibility(View.GONE);
            imageView.setImageURI(Uri.parse(images.get(position)));
        }
        // The page must be added to the container before being returned, because isViewFromObject
        // compares them by identity.
        Objects.requireNonNull(view).addView(imageLayout);
        return imageLayout;
    }

    /**
     * Removes the page view for the given position from the container.
     * @param view ViewGroup
     * @param position position
     * @param object Object
     */
    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // The hook runs before the view is removed.
        onPageDetach();
        VideoView videoView = ((View) object).findViewById(R.id.video_mediapreview);
        videoView.stopPlayback();
        if (currentPrimary == object) {
            currentPrimary = null;
        }
        // The cast requires the root of item_media_preview_pager to be a RelativeLayout.
        view.removeView((RelativeLayout) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (object != currentPrimary) {
            if (currentPrimary != null) {
                VideoView previous = currentPrimary.findViewById(R.id.video_mediapreview);
                if (previous.getVisibility() == View.VISIBLE) {
                    previous.pause();
                }
            }
            currentPrimary = (View) object;
            VideoView current = currentPrimary.findViewById(R.id.video_mediapreview);
            if (current.getVisibility() == View.VISIBLE) {
                current.start();
            }
        }
    }

    /**
     * Determines whether a page View is associated with a specific key object
     * @param view View
     * @param object Object
     * @return the result of page view check with key object
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

        return view == object;
    }

    /**
     * Called before a page is removed; subclasses may override it.
     */
    public void onPageDetach() {

    }
}

/*
 * Binds one media library item whose root is a LinearLayout, keeping references to an image, a
 * nested LinearLayout and two text views found by id. The single-argument inflate delegates to the
 * three-argument one, which inflates, optionally attaches, then calls bind. bind runs the four
 * lookups in a fixed order and either builds an instance holding all four non-null views or throws
 * naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

/**
 * A view binding object class for the layout file: item_group_details_media_library.xml
 * It holds a direct reference to each view that has an id.
 */
public final class GroupDetailsMediaItemBinding implements ViewBinding {
    /**
     * The inflated root; getRoot narrows ViewBinding's View return type to LinearLayout, so
     * callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgGroupDetailMedia;

    @NonNull
    public final LinearLayout linearGroupDetailExtraMedia;

    @NonNull
    public final TextView txtGroupDetailMediaCount;

    @NonNull
    public final TextView txtGroupDetailMediaIcon;

    private GroupDetailsMediaItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgGroupDetailMedia,
            @NonNull LinearLayout linearGroupDetailExtraMedia,
            @NonNull TextView txtGroupDetailMediaCount,
            @NonNull TextView txtGroupDetailMediaIcon) {
        this.rootView = rootView;
        this.imgGroupDetailMedia = imgGroupDetailMedia;
        this.linearGroupDetailExtraMedia = linearGroupDetailExtraMedia;
        this.txtGroupDetailMediaCount = txtGroupDetailMediaCount;
        this.txtGroupDetailMediaIcon = txtGroupDetailMediaIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupDetailsMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, for callers that add the root themselves later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupDetailsMediaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets layout params come from it even when
        // the caller wants the view left detached.
        View root = inflater.inflate(R.layout.item_group_details_media_library, parent, false);
        if (attachToParent) {
            // Manual attach; with attachToParent true and a null parent this call fails, so a
            // parent is required in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupDetailsMediaItemBinding bind(@NonNull View rootView) {
        int id;
        // Worked case: if the image is found but linear_group_detail_extra_media is not, id still
        // holds that second id when the break fires, and the two text lookups never run.
        missingId: {
            id = R.id.img_group_detail_media;
            ImageView imgGroupDetailMedia = ViewBindings.findChildViewById(rootView, id);
            if (imgGroupDetailMedia == null) {
                break missingId;
            }

            id = R.id.linear_group_detail_extra_media;
            LinearLayout linearGroupDetailExtraMedia = ViewBindings.findChildViewById(rootView, id);
            if (linearGroupDetailExtraMedia == null) {
                break missingId;
            }

            id = R.id.txt_group_detail_media_count;
            TextView txtGroupDetailMediaCount = ViewBindings.findChildViewById(rootView, id);
            if (txtGroupDetailMediaCount == null) {
                break missingId;
            }

            id = R.id.txt_group_detail_media_icon;
            TextView txtGroupDetailMediaIcon = ViewBindings.findChildViewById(rootView, id);
            if (txtGroupDetailMediaIcon == null) {
                break missingId;
            }

            // The cast requires the given root to be a LinearLayout; another type throws
            // ClassCastException even though every child was found.
            return new GroupDetailsMediaItemBinding((LinearLayout) rootView, imgGroupDetailMedia,
                    linearGroupDetailExtraMedia, txtGroupDetailMediaCount, txtGroupDetailMediaIcon);
        }
        // The int id is turned into a resource name here, so the NullPointerException message
        // names the layout entry rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

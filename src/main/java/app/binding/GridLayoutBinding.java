/*
 * Gives typed access to the views of the grid layout resource, which is inflated straight into a
 * parent the caller supplies rather than into a root of its own. inflate adds the layout's views
 * to that parent and then passes the parent to bind, so the parent becomes the binding's root and
 * getRoot returns it. bind looks up each of the 26 required views below the root in a fixed order.
 * It then either builds the binding from all of them through the private constructor or throws,
 * naming the first view that is absent. Every view field is final and set once, so a binding
 * describes one view tree for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

/**
 * This class represents the binding layer between the view and the code. Using this layer, interaction
 * between the 2 layers becomes straightforward.
 * <p>
 * This means the views(xml) and the code use this binding layer to get the job done.
 */
public final class GridLayoutBinding implements ViewBinding {

    /**
     * Like every view field below, this holds a view that bind found by id under the root. None of
     * these fields can be null in a built binding, because bind throws before construction if any
     * lookup fails.
     */
    @NonNull
    public final AppCompatImageView arrowUp;

    @NonNull
    public final FrameLayout bottomSheet;

    @NonNull
    public final FrameLayout controlledLayout;

    @NonNull
    public final TextView fastscrollBubble;

    @NonNull
    public final ImageView fastscrollHandle;

    @NonNull
    public final FrameLayout fastscrollScrollbar;

    @NonNull
    public final ImageView fastscrollTrack;

    @NonNull
    public final FrameLayout flashButton;

    @NonNull
    public final ImageView flashImage;

    @NonNull
    public final FrameLayout gridLayout;

    @NonNull
    public final TextView imgCount;

    @NonNull
    public final LinearLayoutCompat initialRecyclerviewContainer;

    @NonNull
    public final RecyclerView instantRecyclerView;

    @NonNull
    public final ImageView lensFacing;

    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final TextView messageBottom;

    @NonNull
    public final ImageView primaryClickBackground;

    @NonNull
    public final ImageView primaryClickButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView selectionBack;

    @NonNull
    public final ImageView selectionCheck;

    @NonNull
    public final TextView selectionCount;

    @NonNull
    public final TextView selectionOk;

    @NonNull
    public final FrameLayout sendButton;

    @NonNull
    public final View statusBarBg;

    @NonNull
    public final FrameLayout topbar;

    /**
     * The constructor is private, so instances come only from bind, which has already checked each
     * view argument for null. The constructor only stores references and does no lookup of its
     * own.
     */
    private GridLayoutBinding(@NonNull View rootView, @NonNull AppCompatImageView arrowUp,
                              @NonNull FrameLayout bottomSheet, @NonNull FrameLayout controlledLayout,
                              @NonNull TextView fastscrollBubble, @NonNull ImageView fastscrollHandle,
                              @NonNull FrameLayout fastscrollScrollbar, @NonNull ImageView fastscrollTrack,
                              @NonNull FrameLayout flashButton, @NonNull ImageView flashImage,
                              @NonNull FrameLayout gridLayout, @NonNull TextView imgCount,
                              @NonNull LinearLayoutCompat initialRecyclerviewContainer,
                              @NonNull RecyclerView instantRecyclerView, @NonNull ImageView lensFacing,
                              @NonNull CoordinatorLayout mainContent, @NonNull TextView messageBottom,
                              @NonNull ImageView primaryClickBackground, @NonNull ImageView primaryClickButton,
                              @NonNull RecyclerView recyclerView, @NonNull ImageView selectionBack,
                              @NonNull ImageView selectionCheck, @NonNull TextView selectionCount,
                              @NonNull TextView selectionOk, @NonNull FrameLayout sendButton,
                              @NonNull View statusBarBg, @NonNull FrameLayout topbar) {
        // The root is whatever view was passed to bind, which for inflate is the caller's parent
        // rather than a view created from the layout.
        this.rootView = rootView;
        this.arrowUp = arrowUp;
        this.bottomSheet = bottomSheet;
        this.controlledLayout = controlledLayout;
        this.fastscrollBubble = fastscrollBubble;
        this.fastscrollHandle = fastscrollHandle;
        this.fastscrollScrollbar = fastscrollScrollbar;
        this.fastscrollTrack = fastscrollTrack;
        this.flashButton = flashButton;
        this.flashImage = flashImage;
        this.gridLayout = gridLayout;
        this.imgCount = imgCount;
        this.initialRecyclerviewContainer = initialRecyclerviewContainer;
        this.instantRecyclerView = instantRecyclerView;
        this.lensFacing = lensFacing;
        this.mainContent = mainContent;
        this.messageBottom = messageBottom;
        this.primaryClickBackground = primaryClickBackground;
        this.primaryClickButton = primaryClickButton;
        this.recyclerView = recyclerView;
        this.selectionBack = selectionBack;
        this.selectionCheck = selectionCheck;
        this.selectionCount = selectionCount;
        this.selectionOk = selectionOk;
        this.sendButton = sendButton;
        this.statusBarBg = statusBarBg;
        this.topbar = topbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Typed as plain View because bind accepts any view and never casts it. It is private and
     * exposed only through getRoot.
     */
    @NonNull
    private final View rootView;

    /**
     * There is no attachToParent option here: the layout is always attached, so a binding can only
     * be made for a layout placed into an existing container.
     */
    @NonNull
    public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent" instead of failing further down in
        // inflation or binding, because the annotation alone does not stop a null at run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to a non-null parent, so afterwards
        // the parent holds them. Its return value is not needed, because the parent is what bind
        // searches.
        inflater.inflate(R.layout.grid_layout, parent);
        // bind searches the parent, so every required id must be reachable beneath the parent once
        // inflation has finished.
        return bind(parent);
    }

    /**
     * Accepts any view, so it can also wrap a tree inflated elsewhere. It checks ids only: a view
     * whose class does not match its field's type fails with a ClassCastException at the
     * assignment, where the generic lookup result is cast.
     */
    @NonNull
    public static GridLayoutBinding bind(@NonNull View rootView) {
        // A missing required view leaves the block with its id kept for the error below.
        int id;
        missingId:
        {
            // Ids are tried in this fixed order, and id is overwritten before each lookup, so when
            // several views are absent the error names the earliest one. For example, if both
            // arrow_up and topbar are missing, only arrow_up is reported.
            id = R.id.arrow_up;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null when nothing matches. A null result is the only failure the checks
            // below test for.
            AppCompatImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
            if (arrowUp == null) {
                break missingId;
            }

            id = R.id.bottom_sheet;
            FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.controlled_layout;
            FrameLayout controlledLayout = ViewBindings.findChildViewById(rootView, id);
            if (controlledLayout == null) {
                break missingId;
            }

            id = R.id.fastscroll_bubble;
            TextView fastscrollBubble = ViewBindings.findChildViewById(rootView, id);
            if (fastscrollBubble == null) {
                break missingId;
            }

            id = R.id.fastscroll_handle;
            ImageView fastscrollHandle = ViewBindings.findChildViewById(rootView, id);
            if (fastscrollHandle == null) {
                break missingId;
            }

            id = R.id.fastscroll_scrollbar;
            FrameLayout fastscrollScrollbar = ViewBindings.findChildViewById(rootView, id);
            if (fastscrollScrollbar == null) {
                break missingId;
            }

            id = R.id.fastscroll_track;
            ImageView fastscrollTrack = ViewBindings.findChildViewById(rootView, id);
            if (fastscrollTrack == null) {
                break missingId;
            }

            id = R.id.flash_button;
            FrameLayout flashButton = ViewBindings.findChildViewById(rootView, id);
            if (flashButton == null) {
                break missingId;
            }

            id = R.id.flash_image;
            ImageView flashImage = ViewBindings.findChildViewById(rootView, id);
            if (flashImage == null) {
                break missingId;
            }

            id = R.id.grid_layout;
            FrameLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
            if (gridLayout == null) {
                break missingId;
            }

            id = R.id.img_count;
            TextView imgCount = ViewBindings.findChildViewById(rootView, id);
            if (imgCount == null) {
                break missingId;
            }

            id = R.id.initial_recyclerview_container;
            LinearLayoutCompat initialRecyclerviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (initialRecyclerviewContainer == null) {
                break missingId;
            }

            id = R.id.instantRecyclerView;
            RecyclerView instantRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (instantRecyclerView == null) {
                break missingId;
            }

            id = R.id.lens_facing;
            ImageView lensFacing = ViewBindings.findChildViewById(rootView, id);
            if (lensFacing == null) {
                break missingId;
            }

            id = R.id.main_content;
            CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.message_bottom;
            TextView messageBottom = ViewBindings.findChildViewById(rootView, id);
            if (messageBottom == null) {
                break missingId;
            }

            id = R.id.primary_click_background;
            ImageView primaryClickBackground = ViewBindings.findChildViewById(rootView, id);
            if (primaryClickBackground == null) {
                break missingId;
            }

            id = R.id.primary_click_button;
            ImageView primaryClickButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryClickButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.selection_back;
            ImageView selectionBack = ViewBindings.findChildViewById(rootView, id);
            if (selectionBack == null) {
                break missingId;
            }

            id = R.id.selection_check;
            ImageView selectionCheck = ViewBindings.findChildViewById(rootView, id);
            if (selectionCheck == null) {
                break missingId;
            }

            id = R.id.selection_count;
            TextView selectionCount = ViewBindings.findChildViewById(rootView, id);
            if (selectionCount == null) {
                break missingId;
            }

            id = R.id.selection_ok;
            TextView selectionOk = ViewBindings.findChildViewById(rootView, id);
            if (selectionOk == null) {
                break missingId;
            }

            id = R.id.sendButton;
            FrameLayout sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.status_bar_bg;
            // Declared as plain View, so a view of any class carrying this id satisfies the
            // lookup.
            View statusBarBg = ViewBindings.findChildViewById(rootView, id);
            if (statusBarBg == null) {
                break missingId;
            }

            id = R.id.topbar;
            FrameLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            // Reached only when all 26 lookups returned non-null, so the constructor's non-null
            // contract holds. The argument order must match the constructor's parameters exactly,
            // because several parameters share a type and a swapped pair would still compile.
            return new GridLayoutBinding(rootView, arrowUp, bottomSheet, controlledLayout,
                    fastscrollBubble, fastscrollHandle, fastscrollScrollbar, fastscrollTrack,
                    flashButton, flashImage, gridLayout, imgCount, initialRecyclerviewContainer,
                    instantRecyclerView, lensFacing, mainContent, messageBottom,
                    primaryClickBackground, primaryClickButton, recyclerView, selectionBack,
                    selectionCheck, selectionCount, selectionOk, sendButton, statusBarBg, topbar);
        }
        // Runs only after a break, when id still holds the resource that was not found.
        // getResourceName turns that id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing rather than by returning null, so the method's
        // non-null result holds on every path that returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the fragment_pix layout so callers can use them without
 * their own lookups. A caller gets an instance from one of the inflate methods, which inflate the
 * layout and pass its root to bind, or calls bind directly on a root that was already inflated.
 * bind looks up each view by id in a fixed order. On the first id it cannot find, it throws with
 * that id's resource name; otherwise it hands all the views to the private constructor. Once
 * built, the binding never changes, because the root and all thirty-one child fields are final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

public final class FragmentPixBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; bind casts it to
   * FrameLayout, so a tree whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and holds a view that bind has already checked is non-null, so
   * callers can use these fields without null checks.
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

  @NonNull
  public final TextView txtCameraBackIcon;

  @NonNull
  public final TextView videoCounter;

  @NonNull
  public final LinearLayout videoCounterLayout;

  @NonNull
  public final ProgressBar videoPbr;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null; it
   * only stores the references and does no lookups of its own.
   */
  private FragmentPixBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView arrowUp,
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
      @NonNull View statusBarBg, @NonNull FrameLayout topbar,
      @NonNull TextView txtCameraBackIcon, @NonNull TextView videoCounter,
      @NonNull LinearLayout videoCounterLayout, @NonNull ProgressBar videoPbr,
      @NonNull PreviewView viewFinder) {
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
    this.txtCameraBackIcon = txtCameraBackIcon;
    this.videoCounter = videoCounter;
    this.videoCounterLayout = videoCounterLayout;
    this.videoPbr = videoPbr;
    this.viewFinder = viewFinder;
  }

  /**
   * Returns the same root that bind received, typed as FrameLayout; this is the view to attach or
   * display, and all the fields are found beneath it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and its own layout_ attributes get no
   * container to turn them into layout params; equivalent to inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentPixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must supply a non-null parent, since the root is added
   * to it directly.
   */
  @NonNull
  public static FragmentPixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, which is what bind needs; a given parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.fragment_pix, parent, false);
    // Attaching is done by hand after inflation so that the value passed to bind stays the layout
    // root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required id makes this throw, and by then the root has already been
    // added to the parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a FrameLayout holding all thirty-one ids, such as one
   * inflated elsewhere from the same layout; it throws NullPointerException naming the first id it
   * cannot find.
   */
  @NonNull
  public static FragmentPixBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block acts as a jump target: each failed lookup breaks out past the return,
    // leaving id set to the id that failed, and only a run in which every lookup succeeds reaches
    // the constructor.
    missingId: {
      // Lookups run in field order, so if several views are missing only the first is reported;
      // for example, with both bottom_sheet and topbar absent, the message names bottom_sheet.
      id = R.id.arrow_up;
      // findChildViewById searches the views under rootView and returns null when none has the id,
      // which is what triggers the break.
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
      View statusBarBg = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBg == null) {
        break missingId;
      }

      id = R.id.topbar;
      FrameLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.txt_camera_back_icon;
      TextView txtCameraBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtCameraBackIcon == null) {
        break missingId;
      }

      id = R.id.video_counter;
      TextView videoCounter = ViewBindings.findChildViewById(rootView, id);
      if (videoCounter == null) {
        break missingId;
      }

      id = R.id.video_counter_layout;
      LinearLayout videoCounterLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoCounterLayout == null) {
        break missingId;
      }

      id = R.id.video_pbr;
      ProgressBar videoPbr = ViewBindings.findChildViewById(rootView, id);
      if (videoPbr == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Every local is assigned and non-null at this point because any null would already have
      // broken out of the block.
      return new FragmentPixBinding((FrameLayout) rootView, arrowUp, bottomSheet, controlledLayout,
          fastscrollBubble, fastscrollHandle, fastscrollScrollbar, fastscrollTrack, flashButton,
          flashImage, gridLayout, imgCount, initialRecyclerviewContainer, instantRecyclerView,
          lensFacing, mainContent, messageBottom, primaryClickBackground, primaryClickButton,
          recyclerView, selectionBack, selectionCheck, selectionCount, selectionOk, sendButton,
          statusBarBg, topbar, txtCameraBackIcon, videoCounter, videoCounterLayout, videoPbr,
          viewFinder);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full resource
    // name, so the message shows the layout's id rather than a number; if these resources do not
    // know the id, that call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a plain NullPointerException, not a dedicated type, when a layout does not match
    // this binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

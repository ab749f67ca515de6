/*
 * Wraps the views of the item_offline_data_list layout in one object whose fields hold typed
 * references to nineteen child views. The flow follows the same rules: an inflate overload creates
 * the tree and calls bind, and bind looks up each child by id. The first absent child makes bind
 * throw with that child's resource name. Otherwise the root and all children go to the private
 * constructor. The object holds only final references, and getRoot exposes the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

/**
 * A binding holds references into exactly one inflated tree, so each new item view needs its own
 * instance from inflate or bind.
 */
public final class ItemOfflineDataBinding implements ViewBinding {
  /**
   * Assigned from the cast in bind; binding a root of any other type ends with a
   * ClassCastException after all child lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every child field is final and set only in the constructor, which bind calls only after all
   * nineteen lookups have returned non-null.
   */
  @NonNull
  public final CardView cardOfflineContentIndicatorIcon;

  @NonNull
  public final ImageView imgOfflieVideoThumbnail;

  @NonNull
  public final LinearLayout linearNonCompletedExpiaryDays;

  @NonNull
  public final LinearLayout linearOfflineDataDetails;

  @NonNull
  public final LinearLayout linearOfflineNotCompletedDataDetails;

  @NonNull
  public final RelativeLayout relativeIconOfflineData;

  @NonNull
  public final RelativeLayout relativeInactive;

  @NonNull
  public final TextView txtCompleteIconItem;

  @NonNull
  public final TextView txtIconOfflineMenuPopup;

  @NonNull
  public final TextView txtInactiveContent;

  @NonNull
  public final TextView txtOfflineContentIcon;

  @NonNull
  public final TextView txtOfflineContentName;

  @NonNull
  public final TextView txtOfflineContentSeekTime;

  @NonNull
  public final TextView txtOfflineContentStatus;

  @NonNull
  public final TextView txtOfflineNoncompleteContentName;

  @NonNull
  public final TextView txtOfflineNoncompleteContentStatus;

  @NonNull
  public final TextView txtOfflineNoncompleteExpiaryDate;

  @NonNull
  public final TextView txtOfflineOtherContentSeekTime;

  /**
   * Typed as plain View, so the lookup accepts whatever widget class carries this id in the
   * layout.
   */
  @NonNull
  public final View viewInactiveContentBlur;

  /**
   * Creates a detached item with no parent layout params; the caller is responsible for attaching
   * or adding it.
   */
  @NonNull
  public static ItemOfflineDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is used without
   * a check for the attach.
   */
  @NonNull
  public static ItemOfflineDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to derive layout params. attachToRoot is false here, so the
    // inflater never adds the view itself.
    View root = inflater.inflate(R.layout.item_offline_data_list, parent, false);
    // Attachment happens by hand before binding, so if a child is missing, the root is already
    // inside parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding shares its views with the inflated tree; nothing is copied.
    return bind(root);
  }

  /**
   * Gives back the root cast in bind, already typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Copies each argument into its field with no checks, relying on bind to have passed only
   * non-null views.
   */
  private ItemOfflineDataBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardOfflineContentIndicatorIcon,
      @NonNull ImageView imgOfflieVideoThumbnail,
      @NonNull LinearLayout linearNonCompletedExpiaryDays,
      @NonNull LinearLayout linearOfflineDataDetails,
      @NonNull LinearLayout linearOfflineNotCompletedDataDetails,
      @NonNull RelativeLayout relativeIconOfflineData,
      @NonNull RelativeLayout relativeInactive, @NonNull TextView txtCompleteIconItem,
      @NonNull TextView txtIconOfflineMenuPopup, @NonNull TextView txtInactiveContent,
      @NonNull TextView txtOfflineContentIcon, @NonNull TextView txtOfflineContentName,
      @NonNull TextView txtOfflineContentSeekTime,
      @NonNull TextView txtOfflineContentStatus,
      @NonNull TextView txtOfflineNoncompleteContentName,
      @NonNull TextView txtOfflineNoncompleteContentStatus,
      @NonNull TextView txtOfflineNoncompleteExpiaryDate,
      @NonNull TextView txtOfflineOtherContentSeekTime,
      @NonNull View viewInactiveContentBlur) {
    this.rootView = rootView;
    this.cardOfflineContentIndicatorIcon = cardOfflineContentIndicatorIcon;
    this.imgOfflieVideoThumbnail = imgOfflieVideoThumbnail;
    this.linearNonCompletedExpiaryDays = linearNonCompletedExpiaryDays;
    this.linearOfflineDataDetails = linearOfflineDataDetails;
    this.linearOfflineNotCompletedDataDetails = linearOfflineNotCompletedDataDetails;
    this.relativeIconOfflineData = relativeIconOfflineData;
    this.relativeInactive = relativeInactive;
    this.txtCompleteIconItem = txtCompleteIconItem;
    this.txtIconOfflineMenuPopup = txtIconOfflineMenuPopup;
    this.txtInactiveContent = txtInactiveContent;
    this.txtOfflineContentIcon = txtOfflineContentIcon;
    this.txtOfflineContentName = txtOfflineContentName;
    this.txtOfflineContentSeekTime = txtOfflineContentSeekTime;
    this.txtOfflineContentStatus = txtOfflineContentStatus;
    this.txtOfflineNoncompleteContentName = txtOfflineNoncompleteContentName;
    this.txtOfflineNoncompleteContentStatus = txtOfflineNoncompleteContentStatus;
    this.txtOfflineNoncompleteExpiaryDate = txtOfflineNoncompleteExpiaryDate;
    this.txtOfflineOtherContentSeekTime = txtOfflineOtherContentSeekTime;
    this.viewInactiveContentBlur = viewInactiveContentBlur;
  }

  /**
   * Accepts an existing root, for example one inflated elsewhere, as long as its subtree has every
   * id below and the root is a LinearLayout.
   */
  @NonNull
  public static ItemOfflineDataBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its id.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the error
    // path, with id left at the value that failed.
    missingId: {
      // Lookups follow the field order, so when several views are missing, only the first in this
      // order is reported at a time.
      id = R.id.card_offline_content_indicator_icon;
      CardView cardOfflineContentIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardOfflineContentIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.img_offlie_video_thumbnail;
      ImageView imgOfflieVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgOfflieVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.linear_non_completed_expiary_days;
      LinearLayout linearNonCompletedExpiaryDays = ViewBindings.findChildViewById(rootView, id);
      if (linearNonCompletedExpiaryDays == null) {
        break missingId;
      }

      id = R.id.linear_offline_data_details;
      LinearLayout linearOfflineDataDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearOfflineDataDetails == null) {
        break missingId;
      }

      id = R.id.linear_offline_not_completed_data_details;
      LinearLayout linearOfflineNotCompletedDataDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearOfflineNotCompletedDataDetails == null) {
        break missingId;
      }

      id = R.id.relative_icon_offline_data;
      RelativeLayout relativeIconOfflineData = ViewBindings.findChildViewById(rootView, id);
      if (relativeIconOfflineData == null) {
        break missingId;
      }

      id = R.id.relative_inactive;
      RelativeLayout relativeInactive = ViewBindings.findChildViewById(rootView, id);
      if (relativeInactive == null) {
        break missingId;
      }

      id = R.id.txt_complete_icon_item;
      TextView txtCompleteIconItem = ViewBindings.findChildViewById(rootView, id);
      if (txtCompleteIconItem == null) {
        break missingId;
      }

      id = R.id.txt_icon_offline_menu_popup;
      TextView txtIconOfflineMenuPopup = ViewBindings.findChildViewById(rootView, id);
      if (txtIconOfflineMenuPopup == null) {
        break missingId;
      }

      id = R.id.txt_inactive_content;
      TextView txtInactiveContent = ViewBindings.findChildViewById(rootView, id);
      if (txtInactiveContent == null) {
        break missingId;
      }

      id = R.id.txt_offline_content_icon;
      TextView txtOfflineContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtOfflineContentIcon == null) {
        break missingId;
      }

      id = R.id.txt_offline_content_name;
      TextView txtOfflineContentName = ViewBindings.findChildViewById(rootView, id);
      if (txtOfflineContentName == null) {
        break missingId;
      }

      id = R.id.txt_offline_content_seek_time;
      TextView txtOfflineContentSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (txtOfflineContentSeekTime == null) {
        break missingId;
      }

      id = R.id.txt_offline_content_status;
      TextView txtOfflineContentStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtOfflineContentStatus == null) {
        break missingId;
      }

      id = R.id.txt_offline_noncomplete_content_name;
      TextView txtOfflineNoncompleteContentName = ViewBindings.findChildViewById(rootView, id);
      if (txtOfflineNoncompleteContentName == null) {
        break missingId;
      }

      id = R.id.txt_offline_noncomplete_content_status;
      TextView txtOfflineNoncompleteContentStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtOfflineNoncompleteContentStatus == null) {
        break missingId;
      }

      // Resource names are case-sensitive, so this id must keep its capital E to match the entry
      // in the layout.
      id = R.id.txt_offline_noncomplete_Expiary_date;
      TextView txtOfflineNoncompleteExpiaryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtOfflineNoncompleteExpiaryDate == null) {
        break missingId;
      }

      id = R.id.txt_offline_other_content_seek_time;
      TextView txtOfflineOtherContentSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (txtOfflineOtherContentSeekTime == null) {
        break missingId;
      }

      id = R.id.view_inactive_content_blur;
      // After a failure here, every earlier id has resolved and only this last lookup is missing,
      // so the message names view_inactive_content_blur.
      View viewInactiveContentBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewInactiveContentBlur == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the return exits from inside the block,
      // past the exception below.
      return new ItemOfflineDataBinding((LinearLayout) rootView, cardOfflineContentIndicatorIcon,
          imgOfflieVideoThumbnail, linearNonCompletedExpiaryDays, linearOfflineDataDetails,
          linearOfflineNotCompletedDataDetails, relativeIconOfflineData, relativeInactive,
          txtCompleteIconItem, txtIconOfflineMenuPopup, txtInactiveContent, txtOfflineContentIcon,
          txtOfflineContentName, txtOfflineContentSeekTime, txtOfflineContentStatus,
          txtOfflineNoncompleteContentName, txtOfflineNoncompleteContentStatus,
          txtOfflineNoncompleteExpiaryDate, txtOfflineOtherContentSeekTime, viewInactiveContentBlur);
    }
    // The integer id left from the failed step is turned into its full package:type/entry name, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception stops binding outright, so a layout that lacks any listed id fails when the
    // item is created, not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_media_preview layout. The inflate overloads create the view tree, and bind
 * checks that its seven required child views exist before building an instance around them and the
 * RelativeLayout root. A lookup that comes back null stops bind and raises a NullPointerException
 * naming that id, so a returned binding always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quabenix.kenyaairways.R;

/**
 * Holds views only; the class adds no listeners or state, so text, paging and clicks are handled
 * by whoever uses these fields.
 */
public final class MediaPreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtMediaCaption;

  @NonNull
  public final LinearLayout linearSendTextMessage;

  @NonNull
  public final ViewPager pagerMediaPreview;

  @NonNull
  public final TextView txtBackMediapreview;

  @NonNull
  public final TextView txtCameraChatView;

  @NonNull
  public final TextView txtGalleryMediapreview;

  @NonNull
  public final TextView txtSendMediapreview;

  /**
   * Reached only from bind, after all seven lookups have returned non-null views.
   */
  private MediaPreviewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtMediaCaption, @NonNull LinearLayout linearSendTextMessage,
      @NonNull ViewPager pagerMediaPreview, @NonNull TextView txtBackMediapreview,
      @NonNull TextView txtCameraChatView, @NonNull TextView txtGalleryMediapreview,
      @NonNull TextView txtSendMediapreview) {
    this.rootView = rootView;
    this.edtMediaCaption = edtMediaCaption;
    this.linearSendTextMessage = linearSendTextMessage;
    this.pagerMediaPreview = pagerMediaPreview;
    this.txtBackMediapreview = txtBackMediapreview;
    this.txtCameraChatView = txtCameraChatView;
    this.txtGalleryMediapreview = txtGalleryMediapreview;
    this.txtSendMediapreview = txtSendMediapreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the layout's top view and not parent;
    // parent only supplies layout params until the add below.
    View root = inflater.inflate(R.layout.fragment_media_preview, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPreviewFragmentBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // The caption field is checked first, so if it and the pager were both absent, only
      // edt_media_caption would be named in the exception.
      id = R.id.edt_media_caption;
      EditText edtMediaCaption = ViewBindings.findChildViewById(rootView, id);
      if (edtMediaCaption == null) {
        break missingId;
      }

      id = R.id.linear_send_text_message;
      LinearLayout linearSendTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (linearSendTextMessage == null) {
        break missingId;
      }

      id = R.id.pager_media_preview;
      ViewPager pagerMediaPreview = ViewBindings.findChildViewById(rootView, id);
      if (pagerMediaPreview == null) {
        break missingId;
      }

      id = R.id.txt_back_mediapreview;
      TextView txtBackMediapreview = ViewBindings.findChildViewById(rootView, id);
      if (txtBackMediapreview == null) {
        break missingId;
      }

      id = R.id.txt_camera_chat_view;
      TextView txtCameraChatView = ViewBindings.findChildViewById(rootView, id);
      if (txtCameraChatView == null) {
        break missingId;
      }

      id = R.id.txt_gallery_mediapreview;
      TextView txtGalleryMediapreview = ViewBindings.findChildViewById(rootView, id);
      if (txtGalleryMediapreview == null) {
        break missingId;
      }

      id = R.id.txt_send_mediapreview;
      TextView txtSendMediapreview = ViewBindings.findChildViewById(rootView, id);
      if (txtSendMediapreview == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a layout with another top element fails here with
      // ClassCastException.
      return new MediaPreviewFragmentBinding((RelativeLayout) rootView, edtMediaCaption,
          linearSendTextMessage, pagerMediaPreview, txtBackMediapreview, txtCameraChatView,
          txtGalleryMediapreview, txtSendMediapreview);
    }
    // id is the one whose lookup broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

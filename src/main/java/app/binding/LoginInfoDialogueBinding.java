/*
 * Binds the custom_login_info_dialogue layout: a LinearLayout root with two nested LinearLayouts
 * and two TextViews. inflate creates the tree and hands it to bind, which resolves the four
 * children in a fixed order. bind returns a binding only when all four exist; otherwise it throws
 * with the resource name of the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

/**
 * View binding for the custom_login_info_dialogue layout.
 */
public final class LoginInfoDialogueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other child fields, this is set once in the constructor and can't be reassigned,
   * though the view it refers to stays mutable.
   */
  @NonNull
  public final LinearLayout linearOrgurlCodeInfo;

  @NonNull
  public final LinearLayout linearQrCodeInfo;

  @NonNull
  public final TextView txtCloseDialogue;

  @NonNull
  public final TextView txtDialogueTitle;

  private LoginInfoDialogueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearOrgurlCodeInfo, @NonNull LinearLayout linearQrCodeInfo,
      @NonNull TextView txtCloseDialogue, @NonNull TextView txtDialogueTitle) {
    this.rootView = rootView;
    this.linearOrgurlCodeInfo = linearOrgurlCodeInfo;
    this.linearQrCodeInfo = linearQrCodeInfo;
    this.txtCloseDialogue = txtCloseDialogue;
    this.txtDialogueTitle = txtDialogueTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginInfoDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginInfoDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false; attaching is done separately, so the same bind path runs
    // whether or not the root is added to parent.
    View root = inflater.inflate(R.layout.custom_login_info_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginInfoDialogueBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in order and stop at the first miss. With linear_qr_code_info absent,
    // id holds that id and the two TextViews are never searched.
    missingId: {
      id = R.id.linear_orgurl_code_info;
      LinearLayout linearOrgurlCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearOrgurlCodeInfo == null) {
        break missingId;
      }

      id = R.id.linear_qr_code_info;
      LinearLayout linearQrCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearQrCodeInfo == null) {
        break missingId;
      }

      id = R.id.txt_close_dialogue;
      TextView txtCloseDialogue = ViewBindings.findChildViewById(rootView, id);
      if (txtCloseDialogue == null) {
        break missingId;
      }

      id = R.id.txt_dialogue_title;
      TextView txtDialogueTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogueTitle == null) {
        break missingId;
      }

      return new LoginInfoDialogueBinding((LinearLayout) rootView, linearOrgurlCodeInfo,
          linearQrCodeInfo, txtCloseDialogue, txtDialogueTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

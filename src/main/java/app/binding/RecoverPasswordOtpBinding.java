/*
 * Binds the activity_recover_password_otp_username layout. bind finds six required children by id,
 * from the send button to the link text, and exposes them as public final fields. The root is held
 * as a ConstraintLayout. Both inflate overloads inflate the layout and then call bind, and bind
 * may also be given an existing view. Any missing child ends binding with a NullPointerException
 * naming that resource, so no half-built binding ever escapes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

public final class RecoverPasswordOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRecoverPasswordSendOtp;

  @NonNull
  public final AppCompatEditText edtRecoverPasswordOtpUsername;

  @NonNull
  public final AppCompatImageView imgPortalLogoRecoverOtp;

  @NonNull
  public final LinearLayoutCompat linearActionbarRecoverPasswordOtpUsername;

  @NonNull
  public final LinearLayoutCompat linearOrgUrl;

  @NonNull
  public final AppCompatTextView txtRecoverPasswordWithLink;

  /**
   * Private, so instances come only from bind, after every argument has been checked against null.
   */
  private RecoverPasswordOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRecoverPasswordSendOtp,
      @NonNull AppCompatEditText edtRecoverPasswordOtpUsername,
      @NonNull AppCompatImageView imgPortalLogoRecoverOtp,
      @NonNull LinearLayoutCompat linearActionbarRecoverPasswordOtpUsername,
      @NonNull LinearLayoutCompat linearOrgUrl,
      @NonNull AppCompatTextView txtRecoverPasswordWithLink) {
    this.rootView = rootView;
    this.btnRecoverPasswordSendOtp = btnRecoverPasswordSendOtp;
    this.edtRecoverPasswordOtpUsername = edtRecoverPasswordOtpUsername;
    this.imgPortalLogoRecoverOtp = imgPortalLogoRecoverOtp;
    this.linearActionbarRecoverPasswordOtpUsername = linearActionbarRecoverPasswordOtpUsername;
    this.linearOrgUrl = linearOrgUrl;
    this.txtRecoverPasswordWithLink = txtRecoverPasswordWithLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoverPasswordOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes produce no layout params and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoverPasswordOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still yields layout params that fit parent, and returns this
    // layout's root rather than parent. Attaching is left to the explicit addView, so bind
    // receives the right view either way.
    View root = inflater.inflate(R.layout.activity_recover_password_otp_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoverPasswordOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this order and the first failure wins. If linear_org_url and
      // txt_recover_password_with_link are both absent, only linear_org_url appears in the
      // message, because it is checked earlier.
      id = R.id.btn_recover_password_send_otp;
      AppCompatButton btnRecoverPasswordSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnRecoverPasswordSendOtp == null) {
        break missingId;
      }

      id = R.id.edt_recover_password_otp_username;
      AppCompatEditText edtRecoverPasswordOtpUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtRecoverPasswordOtpUsername == null) {
        break missingId;
      }

      id = R.id.img_portal_logo_recover_otp;
      AppCompatImageView imgPortalLogoRecoverOtp = ViewBindings.findChildViewById(rootView, id);
      if (imgPortalLogoRecoverOtp == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_recover_password_otp_username;
      LinearLayoutCompat linearActionbarRecoverPasswordOtpUsername = ViewBindings.findChildViewById(rootView, id);
      if (linearActionbarRecoverPasswordOtpUsername == null) {
        break missingId;
      }

      id = R.id.linear_org_url;
      LinearLayoutCompat linearOrgUrl = ViewBindings.findChildViewById(rootView, id);
      if (linearOrgUrl == null) {
        break missingId;
      }

      id = R.id.txt_recover_password_with_link;
      AppCompatTextView txtRecoverPasswordWithLink = ViewBindings.findChildViewById(rootView, id);
      if (txtRecoverPasswordWithLink == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root has a
      // different type, even though every child was found.
      return new RecoverPasswordOtpBinding((ConstraintLayout) rootView, btnRecoverPasswordSendOtp,
          edtRecoverPasswordOtpUsername, imgPortalLogoRecoverOtp,
          linearActionbarRecoverPasswordOtpUsername, linearOrgUrl, txtRecoverPasswordWithLink);
    }
    // id still holds the lookup that broke out. getResourceName expands it to package:type/entry
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds references to a password recovery code screen on a ConstraintLayout root: a button, an
 * edit text, an image, two LinearLayoutCompat rows and four text views. inflate creates the layout
 * detached, optionally adds it to a parent, and passes the root to bind. bind searches for the
 * nine children by id one after another. The holder is built only when every search succeeds;
 * otherwise an exception names the first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public final class RecoverPasswordOtpInputBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot, whose ConstraintLayout return type lets callers use
   * ConstraintLayout methods without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRecoverPasswordVerifyOtp;

  @NonNull
  public final AppCompatEditText edtRecoverPasswordOtpInput;

  @NonNull
  public final AppCompatImageView imgPortalLogoRecoverOtpInput;

  @NonNull
  public final LinearLayoutCompat linearActionbarRecoverPasswordOtpInput;

  @NonNull
  public final LinearLayoutCompat linearUsernameVerificationCode;

  @NonNull
  public final TextView txtRecoverPasswordOtpTimer;

  @NonNull
  public final TextView txtRecoverPasswordResendOtp;

  /**
   * Typed as AppCompatTextView while its neighbours are plain TextView fields; bind assigns the
   * looked-up view to this type, so a view of another class under that id fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView txtRecoverPasswordResendOtpIcon;

  @NonNull
  public final TextView txtRecoverPasswordSentInfo;

  /**
   * Private so that only bind creates instances, after it has confirmed all nine views are
   * non-null.
   */
  private RecoverPasswordOtpInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRecoverPasswordVerifyOtp,
      @NonNull AppCompatEditText edtRecoverPasswordOtpInput,
      @NonNull AppCompatImageView imgPortalLogoRecoverOtpInput,
      @NonNull LinearLayoutCompat linearActionbarRecoverPasswordOtpInput,
      @NonNull LinearLayoutCompat linearUsernameVerificationCode,
      @NonNull TextView txtRecoverPasswordOtpTimer,
      @NonNull TextView txtRecoverPasswordResendOtp,
      @NonNull AppCompatTextView txtRecoverPasswordResendOtpIcon,
      @NonNull TextView txtRecoverPasswordSentInfo) {
    this.rootView = rootView;
    this.btnRecoverPasswordVerifyOtp = btnRecoverPasswordVerifyOtp;
    this.edtRecoverPasswordOtpInput = edtRecoverPasswordOtpInput;
    this.imgPortalLogoRecoverOtpInput = imgPortalLogoRecoverOtpInput;
    this.linearActionbarRecoverPasswordOtpInput = linearActionbarRecoverPasswordOtpInput;
    this.linearUsernameVerificationCode = linearUsernameVerificationCode;
    this.txtRecoverPasswordOtpTimer = txtRecoverPasswordOtpTimer;
    this.txtRecoverPasswordResendOtp = txtRecoverPasswordResendOtp;
    this.txtRecoverPasswordResendOtpIcon = txtRecoverPasswordResendOtpIcon;
    this.txtRecoverPasswordSentInfo = txtRecoverPasswordSentInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoverPasswordOtpInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoverPasswordOtpInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root
    // that bind expects; the optional attach follows.
    View root = inflater.inflate(R.layout.activity_recover_password_otp_input, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoverPasswordOtpInputBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if that view is missing.
    int id;
    // Lookups run in the order of the fields; for example, if the first six are found and the
    // resend text is missing, id is R.id.txt_recover_password_resend_otp at the break, the icon
    // and sent-info views are not searched, and the thrown message carries that resource name.
    missingId: {
      id = R.id.btn_recover_password_verify_otp;
      AppCompatButton btnRecoverPasswordVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnRecoverPasswordVerifyOtp == null) {
        break missingId;
      }

      id = R.id.edt_recover_password_otp_input;
      AppCompatEditText edtRecoverPasswordOtpInput = ViewBindings.findChildViewById(rootView, id);
      if (edtRecoverPasswordOtpInput == null) {
        break missingId;
      }

      id = R.id.img_portal_logo_recover_otp_input;
      AppCompatImageView imgPortalLogoRecoverOtpInput = ViewBindings.findChildViewById(rootView, id);
      if (imgPortalLogoRecoverOtpInput == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_recover_password_otp_input;
      LinearLayoutCompat linearActionbarRecoverPasswordOtpInput = ViewBindings.findChildViewById(rootView, id);
      if (linearActionbarRecoverPasswordOtpInput == null) {
        break missingId;
      }

      id = R.id.linear_username_verification_code;
      LinearLayoutCompat linearUsernameVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (linearUsernameVerificationCode == null) {
        break missingId;
      }

      id = R.id.txt_recover_password_otp_timer;
      TextView txtRecoverPasswordOtpTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtRecoverPasswordOtpTimer == null) {
        break missingId;
      }

      id = R.id.txt_recover_password_resend_otp;
      TextView txtRecoverPasswordResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtRecoverPasswordResendOtp == null) {
        break missingId;
      }

      id = R.id.txt_recover_password_resend_otp_icon;
      AppCompatTextView txtRecoverPasswordResendOtpIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtRecoverPasswordResendOtpIcon == null) {
        break missingId;
      }

      id = R.id.txt_recover_password_sent_info;
      TextView txtRecoverPasswordSentInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtRecoverPasswordSentInfo == null) {
        break missingId;
      }

      // The final cast throws ClassCastException if the root is not a ConstraintLayout, even
      // though all nine children were found.
      return new RecoverPasswordOtpInputBinding((ConstraintLayout) rootView,
          btnRecoverPasswordVerifyOtp, edtRecoverPasswordOtpInput, imgPortalLogoRecoverOtpInput,
          linearActionbarRecoverPasswordOtpInput, linearUsernameVerificationCode,
          txtRecoverPasswordOtpTimer, txtRecoverPasswordResendOtp, txtRecoverPasswordResendOtpIcon,
          txtRecoverPasswordSentInfo);
    }
    // getResourceName expands the numeric id to its package, type and entry name so the failure
    // points to the exact view; the exception thrown is a NullPointerException carrying that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

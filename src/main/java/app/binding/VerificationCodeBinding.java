/*
 * Binds the activity_verification_code layout: a ConstraintLayout root with ten children, namely a
 * button, an edit text, an image view, two LinearLayoutCompat containers and five text views.
 * inflate builds the tree and passes it to bind, which looks up all ten children in a fixed order.
 * The binding is constructed only when every one is found. The first absent child ends the search,
 * and bind throws NullPointerException naming its resource, so a caller never receives a partly
 * filled binding.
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

/**
 * View binding for the activity_verification_code layout.
 */
public final class VerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnVerifyOtp;

  @NonNull
  public final AppCompatEditText edtOtpInput;

  @NonNull
  public final AppCompatImageView imgPortalLogoOtp;

  @NonNull
  public final LinearLayoutCompat linearActionbarVerificationCode;

  @NonNull
  public final LinearLayoutCompat linearUsernameVerificationCode;

  @NonNull
  public final TextView txtOtpRemainingTime;

  @NonNull
  public final TextView txtOtpSentInfo;

  @NonNull
  public final TextView txtPortalName;

  @NonNull
  public final TextView txtResendOtp;

  /**
   * findChildViewById is generic, so if the layout holds a view of an unrelated class under this
   * id, it surfaces as ClassCastException at the assignment in bind, not as the missing-view
   * error.
   */
  @NonNull
  public final AppCompatTextView txtResendOtpIcon;

  /**
   * The eleven arguments come in the same order bind passes them. Any new view in the layout needs
   * a field, a parameter here, an assignment and a lookup in bind.
   */
  private VerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnVerifyOtp, @NonNull AppCompatEditText edtOtpInput,
      @NonNull AppCompatImageView imgPortalLogoOtp,
      @NonNull LinearLayoutCompat linearActionbarVerificationCode,
      @NonNull LinearLayoutCompat linearUsernameVerificationCode,
      @NonNull TextView txtOtpRemainingTime, @NonNull TextView txtOtpSentInfo,
      @NonNull TextView txtPortalName, @NonNull TextView txtResendOtp,
      @NonNull AppCompatTextView txtResendOtpIcon) {
    this.rootView = rootView;
    this.btnVerifyOtp = btnVerifyOtp;
    this.edtOtpInput = edtOtpInput;
    this.imgPortalLogoOtp = imgPortalLogoOtp;
    this.linearActionbarVerificationCode = linearActionbarVerificationCode;
    this.linearUsernameVerificationCode = linearUsernameVerificationCode;
    this.txtOtpRemainingTime = txtOtpRemainingTime;
    this.txtOtpSentInfo = txtOtpSentInfo;
    this.txtPortalName = txtPortalName;
    this.txtResendOtp = txtResendOtp;
    this.txtResendOtpIcon = txtResendOtpIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater; passing true with a
    // null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one exit: a break skips the return and
    // reaches the exception code with id set to the child just tried. With edt_otp_input absent,
    // for example, the button lookup has already succeeded, id is edt_otp_input, and the remaining
    // eight lookups never run.
    missingId: {
      id = R.id.btn_verify_otp;
      AppCompatButton btnVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOtp == null) {
        break missingId;
      }

      id = R.id.edt_otp_input;
      AppCompatEditText edtOtpInput = ViewBindings.findChildViewById(rootView, id);
      if (edtOtpInput == null) {
        break missingId;
      }

      id = R.id.img_portal_logo_otp;
      AppCompatImageView imgPortalLogoOtp = ViewBindings.findChildViewById(rootView, id);
      if (imgPortalLogoOtp == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_verification_code;
      LinearLayoutCompat linearActionbarVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (linearActionbarVerificationCode == null) {
        break missingId;
      }

      id = R.id.linear_username_verification_code;
      LinearLayoutCompat linearUsernameVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (linearUsernameVerificationCode == null) {
        break missingId;
      }

      id = R.id.txt_otp_remaining_time;
      TextView txtOtpRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtOtpRemainingTime == null) {
        break missingId;
      }

      id = R.id.txt_otp_sent_info;
      TextView txtOtpSentInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtOtpSentInfo == null) {
        break missingId;
      }

      id = R.id.txt_portal_name;
      TextView txtPortalName = ViewBindings.findChildViewById(rootView, id);
      if (txtPortalName == null) {
        break missingId;
      }

      id = R.id.txt_resend_otp;
      TextView txtResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtResendOtp == null) {
        break missingId;
      }

      id = R.id.txt_resend_otp_icon;
      AppCompatTextView txtResendOtpIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtResendOtpIcon == null) {
        break missingId;
      }

      // Reached only after all ten null checks pass. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new VerificationCodeBinding((ConstraintLayout) rootView, btnVerifyOtp, edtOtpInput,
          imgPortalLogoOtp, linearActionbarVerificationCode, linearUsernameVerificationCode,
          txtOtpRemainingTime, txtOtpSentInfo, txtPortalName, txtResendOtp, txtResendOtpIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds references to a password recovery screen on a ConstraintLayout root: a button, an edit
 * text, an image, two LinearLayoutCompat rows and two text views. inflate creates the layout
 * detached, attaches it only on request, and hands the root to bind. bind looks up all seven
 * children by id in a fixed order. It either builds the holder with every field set or throws
 * naming the first id it could not find, so no partly filled holder is ever returned.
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

public final class RecoverPasswordByLinkBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRecoverPasswordSendLink;

  @NonNull
  public final AppCompatEditText edtRecoverPasswordByLinkUsername;

  @NonNull
  public final AppCompatImageView imgPortalLogoRecoverLink;

  @NonNull
  public final LinearLayoutCompat linearActionbarRecoverOtpByLink;

  @NonNull
  public final LinearLayoutCompat linearOrgUrl;

  @NonNull
  public final TextView txtRecoverPasswordWithLinkBack;

  @NonNull
  public final AppCompatTextView txtRecoverPasswordWithOtp;

  /**
   * Private so that instances come only from bind, which passes a non-null view for every
   * parameter.
   */
  private RecoverPasswordByLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRecoverPasswordSendLink,
      @NonNull AppCompatEditText edtRecoverPasswordByLinkUsername,
      @NonNull AppCompatImageView imgPortalLogoRecoverLink,
      @NonNull LinearLayoutCompat linearActionbarRecoverOtpByLink,
      @NonNull LinearLayoutCompat linearOrgUrl, @NonNull TextView txtRecoverPasswordWithLinkBack,
      @NonNull AppCompatTextView txtRecoverPasswordWithOtp) {
    this.rootView = rootView;
    this.btnRecoverPasswordSendLink = btnRecoverPasswordSendLink;
    this.edtRecoverPasswordByLinkUsername = edtRecoverPasswordByLinkUsername;
    this.imgPortalLogoRecoverLink = imgPortalLogoRecoverLink;
    this.linearActionbarRecoverOtpByLink = linearActionbarRecoverOtpByLink;
    this.linearOrgUrl = linearOrgUrl;
    this.txtRecoverPasswordWithLinkBack = txtRecoverPasswordWithLinkBack;
    this.txtRecoverPasswordWithOtp = txtRecoverPasswordWithOtp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoverPasswordByLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoverPasswordByLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only; attaching happens separately below,
    // so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_recover_password_by_link, parent, false);
    // Passing true with a null parent fails in addView, so a caller that passes true must also
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoverPasswordByLinkBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if that view is missing.
    int id;
    // Example: if the button, edit text and logo are found but the action bar row is missing, id
    // holds the action bar row id when the break runs and the message names that resource;
    // linear_org_url and both text views are never searched.
    missingId: {
      id = R.id.btn_recover_password_send_link;
      AppCompatButton btnRecoverPasswordSendLink = ViewBindings.findChildViewById(rootView, id);
      if (btnRecoverPasswordSendLink == null) {
        break missingId;
      }

      id = R.id.edt_recover_password_by_link_username;
      AppCompatEditText edtRecoverPasswordByLinkUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtRecoverPasswordByLinkUsername == null) {
        break missingId;
      }

      id = R.id.img_portal_logo_recover_link;
      AppCompatImageView imgPortalLogoRecoverLink = ViewBindings.findChildViewById(rootView, id);
      if (imgPortalLogoRecoverLink == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_recover_otp_by_link;
      LinearLayoutCompat linearActionbarRecoverOtpByLink = ViewBindings.findChildViewById(rootView, id);
      if (linearActionbarRecoverOtpByLink == null) {
        break missingId;
      }

      id = R.id.linear_org_url;
      LinearLayoutCompat linearOrgUrl = ViewBindings.findChildViewById(rootView, id);
      if (linearOrgUrl == null) {
        break missingId;
      }

      id = R.id.txt_recover_password_with_link_back;
      TextView txtRecoverPasswordWithLinkBack = ViewBindings.findChildViewById(rootView, id);
      if (txtRecoverPasswordWithLinkBack == null) {
        break missingId;
      }

      id = R.id.txt_recover_password_with_otp;
      AppCompatTextView txtRecoverPasswordWithOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtRecoverPasswordWithOtp == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new RecoverPasswordByLinkBinding((ConstraintLayout) rootView,
          btnRecoverPasswordSendLink, edtRecoverPasswordByLinkUsername, imgPortalLogoRecoverLink,
          linearActionbarRecoverOtpByLink, linearOrgUrl, txtRecoverPasswordWithLinkBack,
          txtRecoverPasswordWithOtp);
    }
    // Turns the stored id into its full resource name for the message; this runs only after a
    // break, so id always names a child that was searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

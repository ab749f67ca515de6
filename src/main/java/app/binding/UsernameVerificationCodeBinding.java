/*
 * Binds the screen for entering a username to receive a verification code. Its root is a
 * ConstraintLayout and it holds ten typed child references. Inflation and binding follow one path:
 * the one-argument inflate defers to the three-argument one, which calls bind. bind checks the
 * children in declaration order and either returns an instance with all of them non-null or throws
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quabenix.kenyaairways.R;

/**
 * A view binding object class for the layout file: activity_username_verification_code.xml
 * It holds a direct reference to each view that has an id.
 */
public final class UsernameVerificationCodeBinding implements ViewBinding {
    /**
     * Exposed through getRoot with its concrete ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnSendVerificationCode;

    @NonNull
    public final TextInputEditText edtOtpUsername;

    @NonNull
    public final AppCompatImageView imgPortalLogoUsername;

    @NonNull
    public final LinearLayoutCompat linearActionbarUsernameOtp;

    @NonNull
    public final LinearLayoutCompat linearUsernameVerificationCode;

    /**
     * Typed as a plain TextView here, so bind accepts any TextView subclass under this id.
     */
    @NonNull
    public final TextView txtForgotPassword;

    @NonNull
    public final TextInputLayout txtInputOtpUsername;

    @NonNull
    public final TextView txtOtpGoToAccount;

    @NonNull
    public final TextView txtOtpPortal;

    @NonNull
    public final TextView txtOtpScanQr;

    /**
     * Reachable only from bind, which guarantees each argument is non-null before calling.
     */
    private UsernameVerificationCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnSendVerificationCode,
            @NonNull TextInputEditText edtOtpUsername,
            @NonNull AppCompatImageView imgPortalLogoUsername,
            @NonNull LinearLayoutCompat linearActionbarUsernameOtp,
            @NonNull LinearLayoutCompat linearUsernameVerificationCode,
            @NonNull TextView txtForgotPassword,
            @NonNull TextInputLayout txtInputOtpUsername,
            @NonNull TextView txtOtpGoToAccount,
            @NonNull TextView txtOtpPortal,
            @NonNull TextView txtOtpScanQr) {
        this.rootView = rootView;
        this.btnSendVerificationCode = btnSendVerificationCode;
        this.edtOtpUsername = edtOtpUsername;
        this.imgPortalLogoUsername = imgPortalLogoUsername;
        this.linearActionbarUsernameOtp = linearActionbarUsernameOtp;
        this.linearUsernameVerificationCode = linearUsernameVerificationCode;
        this.txtForgotPassword = txtForgotPassword;
        this.txtInputOtpUsername = txtInputOtpUsername;
        this.txtOtpGoToAccount = txtOtpGoToAccount;
        this.txtOtpPortal = txtOtpPortal;
        this.txtOtpScanQr = txtOtpScanQr;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UsernameVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation; the caller stays responsible for adding the root to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UsernameVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false whatever the flag, so addView below is the only place the
        // root joins the parent.
        View root = inflater.inflate(R.layout.activity_username_verification_code, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null for this call to succeed.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UsernameVerificationCodeBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the failure path knows which view was absent.
        int id;
        missingId: {
            id = R.id.btn_send_verification_code;
            // The variable's declared type fixes the cast inside findChildViewById; a view with
            // this id but the wrong class throws ClassCastException instead of taking the
            // missing-id path.
            AppCompatButton btnSendVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (btnSendVerificationCode == null) {
                break missingId;
            }

            id = R.id.edt_otp_username;
            TextInputEditText edtOtpUsername = ViewBindings.findChildViewById(rootView, id);
            if (edtOtpUsername == null) {
                break missingId;
            }

            id = R.id.img_portal_logo_username;
            AppCompatImageView imgPortalLogoUsername = ViewBindings.findChildViewById(rootView, id);
            if (imgPortalLogoUsername == null) {
                break missingId;
            }

            id = R.id.linear_actionbar_username_otp;
            LinearLayoutCompat linearActionbarUsernameOtp = ViewBindings.findChildViewById(rootView, id);
            if (linearActionbarUsernameOtp == null) {
                break missingId;
            }

            // Worked case: if the first four lookups succeed and this id is absent, the break
            // leaves id equal to this one, and the last five views are never searched.
            id = R.id.linear_username_verification_code;
            LinearLayoutCompat linearUsernameVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (linearUsernameVerificationCode == null) {
                break missingId;
            }

            id = R.id.txt_forgot_password;
            TextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (txtForgotPassword == null) {
                break missingId;
            }

            id = R.id.txt_input_otp_username;
            TextInputLayout txtInputOtpUsername = ViewBindings.findChildViewById(rootView, id);
            if (txtInputOtpUsername == null) {
                break missingId;
            }

            id = R.id.txt_otp_go_to_account;
            TextView txtOtpGoToAccount = ViewBindings.findChildViewById(rootView, id);
            if (txtOtpGoToAccount == null) {
                break missingId;
            }

            id = R.id.txt_otp_portal;
            TextView txtOtpPortal = ViewBindings.findChildViewById(rootView, id);
            if (txtOtpPortal == null) {
                break missingId;
            }

            id = R.id.txt_otp_scan_qr;
            TextView txtOtpScanQr = ViewBindings.findChildViewById(rootView, id);
            if (txtOtpScanQr == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout happens only after all ten children have been
            // found, so a wrong root type is reported even when every child exists.
            return new UsernameVerificationCodeBinding((ConstraintLayout) rootView,
                    btnSendVerificationCode, edtOtpUsername, imgPortalLogoUsername,
                    linearActionbarUsernameOtp, linearUsernameVerificationCode, txtForgotPassword,
                    txtInputOtpUsername, txtOtpGoToAccount, txtOtpPortal, txtOtpScanQr);
        }
        // Only a break reaches this line; the resource name gives a readable type/entry label for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

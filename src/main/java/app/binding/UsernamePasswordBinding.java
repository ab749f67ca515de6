/*
 * Binds the username and password screen layout, whose root is a ConstraintLayout, to thirteen
 * typed child references. Callers either inflate the layout through one of the two inflate
 * overloads or pass an existing root to bind; both paths go through bind. bind looks the children
 * up one by one in a fixed order, and the first absent one aborts the whole bind with an exception
 * naming it. Every public field is final and set once in the private constructor, so a
 * successfully built instance always holds all thirteen views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quabenix.kenyaairways.R;

/**
 * A view binding object class for the layout file: activity_username_password.xml
 * It holds a direct reference to each view that has an id.
 */
public final class UsernamePasswordBinding implements ViewBinding {
    /**
     * Returned through getRoot; its static type is ConstraintLayout, which bind enforces with a
     * cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnLoginWithUsernamePassword;

    /**
     * Password and username edit fields are both required; bind fails if either id is absent from
     * the layout.
     */
    @NonNull
    public final TextInputEditText edtLoginPassword;

    @NonNull
    public final TextInputEditText edtLoginUsername;

    @NonNull
    public final AppCompatImageView imgPortalLogo;

    @NonNull
    public final LinearLayoutCompat linearActionbarUsernamePassword;

    @NonNull
    public final LinearLayoutCompat linearOrgUrl;

    @NonNull
    public final AppCompatTextView txtForgotPassword;

    @NonNull
    public final AppCompatTextView txtGoToOtp;

    @NonNull
    public final AppCompatTextView txtGoToScanQr;

    /**
     * These two TextInputLayout fields are looked up separately from the edit fields and are
     * required as well.
     */
    @NonNull
    public final TextInputLayout txtInputLoginPassword;

    @NonNull
    public final TextInputLayout txtInputLoginUsername;

    @NonNull
    public final AppCompatTextView txtNonssoLogin;

    @NonNull
    public final AppCompatTextView txtSsoLogin;

    /**
     * Private so that instances are only built by bind after every lookup has returned non-null.
     */
    private UsernamePasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnLoginWithUsernamePassword,
            @NonNull TextInputEditText edtLoginPassword,
            @NonNull TextInputEditText edtLoginUsername,
            @NonNull AppCompatImageView imgPortalLogo,
            @NonNull LinearLayoutCompat linearActionbarUsernamePassword,
            @NonNull LinearLayoutCompat linearOrgUrl,
            @NonNull AppCompatTextView txtForgotPassword,
            @NonNull AppCompatTextView txtGoToOtp,
            @NonNull AppCompatTextView txtGoToScanQr,
            @NonNull TextInputLayout txtInputLoginPassword,
            @NonNull TextInputLayout txtInputLoginUsername,
            @NonNull AppCompatTextView txtNonssoLogin,
            @NonNull AppCompatTextView txtSsoLogin) {
        this.rootView = rootView;
        this.btnLoginWithUsernamePassword = btnLoginWithUsernamePassword;
        this.edtLoginPassword = edtLoginPassword;
        this.edtLoginUsername = edtLoginUsername;
        this.imgPortalLogo = imgPortalLogo;
        this.linearActionbarUsernamePassword = linearActionbarUsernamePassword;
        this.linearOrgUrl = linearOrgUrl;
        this.txtForgotPassword = txtForgotPassword;
        this.txtGoToOtp = txtGoToOtp;
        this.txtGoToScanQr = txtGoToScanQr;
        this.txtInputLoginPassword = txtInputLoginPassword;
        this.txtInputLoginUsername = txtInputLoginUsername;
        this.txtNonssoLogin = txtNonssoLogin;
        this.txtSsoLogin = txtSsoLogin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UsernamePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container-based layout params and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UsernamePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag passed to the inflater is always false; the parent is used only for layout
        // params, and attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.activity_username_password, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, and then parent must be non-null or this call
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UsernamePasswordBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; it is assigned before each search so the error
        // path can report it.
        int id;
        // Any break leaves this labeled block early and falls through to the throw after it; a
        // normal finish returns from inside it.
        missingId: {
            id = R.id.btn_login_with_username_password;
            // findChildViewById infers its return type from the variable, so a view with this id
            // but of another type fails with ClassCastException here rather than returning null.
            AppCompatButton btnLoginWithUsernamePassword = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginWithUsernamePassword == null) {
                break missingId;
            }

            id = R.id.edt_login_password;
            TextInputEditText edtLoginPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtLoginPassword == null) {
                break missingId;
            }

            // Worked case: if the button and the password field are found but edt_login_username
            // is missing, the break fires with id set to that username id, the two views already
            // found are dropped, and the remaining ten lookups are skipped.
            id = R.id.edt_login_username;
            TextInputEditText edtLoginUsername = ViewBindings.findChildViewById(rootView, id);
            if (edtLoginUsername == null) {
                break missingId;
            }

            id = R.id.img_portal_logo;
            AppCompatImageView imgPortalLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgPortalLogo == null) {
                break missingId;
            }

            id = R.id.linear_actionbar_username_password;
            LinearLayoutCompat linearActionbarUsernamePassword = ViewBindings.findChildViewById(rootView, id);
            if (linearActionbarUsernamePassword == null) {
                break missingId;
            }

            id = R.id.linear_org_url;
            LinearLayoutCompat linearOrgUrl = ViewBindings.findChildViewById(rootView, id);
            if (linearOrgUrl == null) {
                break missingId;
            }

            id = R.id.txt_forgot_password;
            AppCompatTextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (txtForgotPassword == null) {
                break missingId;
            }

            id = R.id.txt_go_to_otp;
            AppCompatTextView txtGoToOtp = ViewBindings.findChildViewById(rootView, id);
            if (txtGoToOtp == null) {
                break missingId;
            }

            id = R.id.txt_go_to_scan_qr;
            AppCompatTextView txtGoToScanQr = ViewBindings.findChildViewById(rootView, id);
            if (txtGoToScanQr == null) {
                break missingId;
            }

            id = R.id.txt_input_login_password;
            TextInputLayout txtInputLoginPassword = ViewBindings.findChildViewById(rootView, id);
            if (txtInputLoginPassword == null) {
                break missingId;
            }

            id = R.id.txt_input_login_username;
            TextInputLayout txtInputLoginUsername = ViewBindings.findChildViewById(rootView, id);
            if (txtInputLoginUsername == null) {
                break missingId;
            }

            id = R.id.txt_nonsso_login;
            AppCompatTextView txtNonssoLogin = ViewBindings.findChildViewById(rootView, id);
            if (txtNonssoLogin == null) {
                break missingId;
            }

            id = R.id.txt_sso_login;
            AppCompatTextView txtSsoLogin = ViewBindings.findChildViewById(rootView, id);
            if (txtSsoLogin == null) {
                break missingId;
            }

            // Every lookup has succeeded by this point; the root must itself be a ConstraintLayout
            // or the cast throws.
            return new UsernamePasswordBinding((ConstraintLayout) rootView,
                    btnLoginWithUsernamePassword, edtLoginPassword, edtLoginUsername,
                    imgPortalLogo, linearActionbarUsernamePassword, linearOrgUrl, txtForgotPassword,
                    txtGoToOtp, txtGoToScanQr, txtInputLoginPassword, txtInputLoginUsername,
                    txtNonssoLogin, txtSsoLogin);
        }
        // Turns the id stored at the break into its type/entry resource name; the local String
        // shares the label's name only because labels and variables are separate namespaces in
        // Java.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

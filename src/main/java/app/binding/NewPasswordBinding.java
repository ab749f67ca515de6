/*
 * Gives typed access to the six required views of the new-password layout, whose root must be a
 * ConstraintLayout. The inflate overloads create the layout unattached, add it to the parent only
 * when asked, and pass the new root to bind. bind finds each view below the root in order and
 * either hands them all to the private constructor or throws, naming the first missing id.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

/**
 * This class represents the binding layer between the view and the code. Using this layer, interaction
 * between the 2 layers becomes straightforward.
 * <p>
 * This means the views(xml) and the code use this binding layer to get the job done.
 */
public final class NewPasswordBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton btnSaveNSignin;

    @NonNull
    public final AppCompatEditText edtNewPasswordInput;

    @NonNull
    public final AppCompatImageView imgPortalLogoNewPassword;

    @NonNull
    public final LinearLayoutCompat linearActionbarNewPassword;

    @NonNull
    public final LinearLayoutCompat linearUsernameVerificationCode;

    @NonNull
    public final TextView txtNewPasswordUsername;

    /**
     * Private and reachable only through getRoot, which returns it with its ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Stores references only; bind has already made sure none of the view arguments is null.
     */
    private NewPasswordBinding(@NonNull ConstraintLayout rootView,
                               @NonNull AppCompatButton btnSaveNSignin,
                               @NonNull AppCompatEditText edtNewPasswordInput,
                               @NonNull AppCompatImageView imgPortalLogoNewPassword,
                               @NonNull LinearLayoutCompat linearActionbarNewPassword,
                               @NonNull LinearLayoutCompat linearUsernameVerificationCode,
                               @NonNull TextView txtNewPasswordUsername) {
        this.rootView = rootView;
        this.btnSaveNSignin = btnSaveNSignin;
        this.edtNewPasswordInput = edtNewPasswordInput;
        this.imgPortalLogoNewPassword = imgPortalLogoNewPassword;
        this.linearActionbarNewPassword = linearActionbarNewPassword;
        this.linearUsernameVerificationCode = linearUsernameVerificationCode;
        this.txtNewPasswordUsername = txtNewPasswordUsername;
    }

    @NonNull
    public static NewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // The short form uses no parent and does not attach, so the root of the result has no
        // parent until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the view is added only through the addView below.
        // The returned view is therefore the layout root, not the parent.
        View root = inflater.inflate(R.layout.activity_new_password, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewPasswordBinding bind(@NonNull View rootView) {
        // A missing required view leaves the block with its id kept for the error below.
        int id;
        missingId:
        {
            // The error names the earliest missing id in this order, because each lookup
            // overwrites id before it runs.
            id = R.id.btn_save_n_signin;
            AppCompatButton btnSaveNSignin = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveNSignin == null) {
                break missingId;
            }

            id = R.id.edt_new_password_input;
            AppCompatEditText edtNewPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (edtNewPasswordInput == null) {
                break missingId;
            }

            id = R.id.img_portal_logo_new_password;
            AppCompatImageView imgPortalLogoNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (imgPortalLogoNewPassword == null) {
                break missingId;
            }

            id = R.id.linear_actionbar_new_password;
            LinearLayoutCompat linearActionbarNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (linearActionbarNewPassword == null) {
                break missingId;
            }

            id = R.id.linear_username_verification_code;
            LinearLayoutCompat linearUsernameVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (linearUsernameVerificationCode == null) {
                break missingId;
            }

            id = R.id.txt_new_password_username;
            TextView txtNewPasswordUsername = ViewBindings.findChildViewById(rootView, id);
            if (txtNewPasswordUsername == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all six lookups succeed. A wrong root
            // type therefore surfaces as a ClassCastException only when no view is missing.
            return new NewPasswordBinding((ConstraintLayout) rootView, btnSaveNSignin,
                    edtNewPasswordInput, imgPortalLogoNewPassword, linearActionbarNewPassword,
                    linearUsernameVerificationCode, txtNewPasswordUsername);
        }
        // id still holds the id whose lookup returned null, and getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Overrides the interface's View return type with ConstraintLayout, matching the cast made in
     * bind.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Gives typed access to the views of the launch screen layout, whose root must be a
 * ConstraintLayout. Both inflate overloads create the layout without attaching it, add it to the
 * parent only when asked, and hand the new root to bind. bind looks up 14 required views and 2
 * optional ones under that root. A missing required view makes bind throw, while the optional
 * views are stored even when null. The private constructor only stores what bind found, and
 * getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quabenix.kenyaairways.R;

/**
 * This class represents the binding layer between the view and the code. Using this layer, interaction
 * between the 2 layers becomes straightforward.
 * <p>
 * This means the views(xml) and the code use this binding layer to get the job done.
 */

public final class LaunchScreenBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the given view to that class, which lets
     * getRoot return the narrower type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLoginWithOrgUrl;

    @NonNull
    public final Button btnLoginWithQrCode;

    @NonNull
    public final TextInputEditText edtInsertOrgUrl;

    @NonNull
    public final LinearLayoutCompat linearActionbar;

    @NonNull
    public final LinearLayoutCompat linearOrgUrl;

    @NonNull
    public final LinearLayoutCompat linearQrCode;

    @NonNull
    public final LinearLayoutCompat tableLayoutPrelogin;

    @NonNull
    public final TextView txtHintOrgUrl;

    /**
     * May be null, because bind looks it up without a null check. Code reading this field must
     * test it before use.
     */
    @Nullable
    public final TextView txtHintOrgUrlVersion;

    @NonNull
    public final TextView txtHintQrCode;

    /**
     * Nullable for the same reason as txtHintOrgUrlVersion, so it must be tested before use.
     */
    @Nullable
    public final TextView txtHintQrCodeVersion;

    @NonNull
    public final TextView txtHowToFindOrgUrl;

    @NonNull
    public final TextView txtHowToFineQr;

    @NonNull
    public final TextInputLayout txtInsertOrgUrl;

    @NonNull
    public final TextView txtSegmentOrgurl;

    @NonNull
    public final TextView txtSegmentQr;

    /**
     * Takes the two nullable views exactly as they were found. Every other view argument has
     * already been checked by bind.
     */
    private LaunchScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLoginWithOrgUrl,
                                @NonNull Button btnLoginWithQrCode, @NonNull TextInputEditText edtInsertOrgUrl,
                                @NonNull LinearLayoutCompat linearActionbar,
                                @NonNull LinearLayoutCompat linearOrgUrl, @NonNull LinearLayoutCompat linearQrCode,
                                @NonNull LinearLayoutCompat tableLayoutPrelogin, @NonNull TextView txtHintOrgUrl,
                                @Nullable TextView txtHintOrgUrlVersion, @NonNull TextView txtHintQrCode,
                                @Nullable TextView txtHintQrCodeVersion, @NonNull TextView txtHowToFindOrgUrl,
                                @NonNull TextView txtHowToFineQr,
                                @NonNull TextInputLayout txtInsertOrgUrl,
                                @NonNull TextView txtSegmentOrgurl,
                                @NonNull TextView txtSegmentQr) {
        this.rootView = rootView;
        this.btnLoginWithOrgUrl = btnLoginWithOrgUrl;
        this.btnLoginWithQrCode = btnLoginWithQrCode;
        this.edtInsertOrgUrl = edtInsertOrgUrl;
        this.linearActionbar = linearActionbar;
        this.linearOrgUrl = linearOrgUrl;
        this.linearQrCode = linearQrCode;
        this.tableLayoutPrelogin = tableLayoutPrelogin;
        this.txtHintOrgUrl = txtHintOrgUrl;
        this.txtHintOrgUrlVersion = txtHintOrgUrlVersion;
        this.txtHintQrCode = txtHintQrCode;
        this.txtHintQrCodeVersion = txtHintQrCodeVersion;
        this.txtHowToFindOrgUrl = txtHowToFindOrgUrl;
        this.txtHowToFineQr = txtHowToFineQr;
        this.txtInsertOrgUrl = txtInsertOrgUrl;
        this.txtSegmentOrgurl = txtSegmentOrgurl;
        this.txtSegmentQr = txtSegmentQr;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Creates a detached root. With no parent, the layout root gets no parent-based layout
     * parameters from the XML until it is added somewhere.
     */
    @NonNull
    public static LaunchScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LaunchScreenBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching false lets the inflater build layout parameters for the
        // parent's type from the XML root. The choice of adding the view is left to the next step.
        View root = inflater.inflate(R.layout.activity_launch_screen, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly. When it is false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the new root, not the parent, so the lookups stay within this layout.
        return bind(root);
    }

    /**
     * The given view must be a ConstraintLayout. It is cast only at construction, after all
     * required lookups succeed, so a different root type gives a ClassCastException even when
     * every child is present.
     */
    @NonNull
    public static LaunchScreenBinding bind(@NonNull View rootView) {
        // A missing required view leaves the block with its id kept for the error below.
        int id;
        missingId:
        {
            id = R.id.btn_login_with_org_url;
            Button btnLoginWithOrgUrl = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginWithOrgUrl == null) {
                break missingId;
            }

            id = R.id.btn_login_with_qr_code;
            Button btnLoginWithQrCode = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginWithQrCode == null) {
                break missingId;
            }

            id = R.id.edt_insert_org_url;
            TextInputEditText edtInsertOrgUrl = ViewBindings.findChildViewById(rootView, id);
            if (edtInsertOrgUrl == null) {
                break missingId;
            }

            id = R.id.linear_actionbar;
            LinearLayoutCompat linearActionbar = ViewBindings.findChildViewById(rootView, id);
            if (linearActionbar == null) {
                break missingId;
            }

            id = R.id.linear_org_url;
            LinearLayoutCompat linearOrgUrl = ViewBindings.findChildViewById(rootView, id);
            if (linearOrgUrl == null) {
                break missingId;
            }

            id = R.id.linear_qr_code;
            LinearLayoutCompat linearQrCode = ViewBindings.findChildViewById(rootView, id);
            if (linearQrCode == null) {
                break missingId;
            }

            id = R.id.table_layout_prelogin;
            LinearLayoutCompat tableLayoutPrelogin = ViewBindings.findChildViewById(rootView, id);
            if (tableLayoutPrelogin == null) {
                break missingId;
            }

            id = R.id.txt_hint_org_url;
            TextView txtHintOrgUrl = ViewBindings.findChildViewById(rootView, id);
            if (txtHintOrgUrl == null) {
                break missingId;
            }

            // This optional lookup passes the id directly instead of through id. A null result
            // therefore does not break out, and a later failure still names the right required id.
            TextView txtHintOrgUrlVersion = ViewBindings.findChildViewById(rootView, R.id.txt_hint_org_url_version);

            id = R.id.txt_hint_qr_code;
            TextView txtHintQrCode = ViewBindings.findChildViewById(rootView, id);
            if (txtHintQrCode == null) {
                break missingId;
            }

            // Optional like txtHintOrgUrlVersion, so a null result is stored as is.
            TextView txtHintQrCodeVersion = ViewBindings.findChildViewById(rootView, R.id.txt_hint_qr_code_version);

            id = R.id.txt_how_to_find_org_url;
            TextView txtHowToFindOrgUrl = ViewBindings.findChildViewById(rootView, id);
            if (txtHowToFindOrgUrl == null) {
                break missingId;
            }

            id = R.id.txt_how_to_fine_qr;
            TextView txtHowToFineQr = ViewBindings.findChildViewById(rootView, id);
            if (txtHowToFineQr == null) {
                break missingId;
            }

            id = R.id.txt_insert_org_url;
            TextInputLayout txtInsertOrgUrl = ViewBindings.findChildViewById(rootView, id);
            if (txtInsertOrgUrl == null) {
                break missingId;
            }

            id = R.id.txt_segment_orgurl;
            TextView txtSegmentOrgurl = ViewBindings.findChildViewById(rootView, id);
            if (txtSegmentOrgurl == null) {
                break missingId;
            }

            id = R.id.txt_segment_qr;
            TextView txtSegmentQr = ViewBindings.findChildViewById(rootView, id);
            if (txtSegmentQr == null) {
                break missingId;
            }

            // The cast happens here, after the lookups, so a missing view is reported before a
            // wrong root type.
            return new LaunchScreenBinding((ConstraintLayout) rootView, btnLoginWithOrgUrl,
                    btnLoginWithQrCode, edtInsertOrgUrl, linearActionbar, linearOrgUrl, linearQrCode,
                    tableLayoutPrelogin, txtHintOrgUrl, txtHintOrgUrlVersion, txtHintQrCode,
                    txtHintQrCodeVersion, txtHowToFindOrgUrl, txtHowToFineQr, txtInsertOrgUrl,
                    txtSegmentOrgurl, txtSegmentQr);
        }
        // id holds the last required id assigned before the break. The optional lookups never set
        // it, so the message always names a required view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

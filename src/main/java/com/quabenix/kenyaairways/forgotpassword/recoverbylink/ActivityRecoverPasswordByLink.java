/*
 * Lets a learner request a password reset link. The typed email goes, with the encrypted client
 * key, to the check-email call, and the answer shows in a titled dialog. Either text link leaves
 * this screen, for code-based recovery or for the username and password sign in, and finishes it.
 */
package com.quabenix.kenyaairways.forgotpassword.recoverbylink;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.RecoverPasswordByLinkBinding;
import app.media.LoadingDialog;
import app.util.AppConfig;
import app.util.AppUtils;

import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.forgotpassword.recoverbyotp.ActivityRecoverPasswordByOtp;
import com.quabenix.kenyaairways.login.usernamepasswordactivity.UsernamePasswordActivity;

import callback.ApiCallback;
import crypto.CryptoUtils;
import net.garrobex.ApiClient;
import response.ApiResponse;

/** Recover a forgotten password by a reset link that the server mails to the learner's address. */
public class ActivityRecoverPasswordByLink extends AppCompatActivity implements View.OnClickListener {

    public RecoverPasswordByLinkBinding binding;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = RecoverPasswordByLinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // AppConfig is set up here because clientLogo is read from it just below. The logo is
        // stored as base64 and decoded to a bitmap.
        AppConfig.initializeInstance(this);
        loadingDialog = new LoadingDialog(this, R.color.ulms_theam_blue_colour);
        binding.imgPortalLogoRecoverLink.setImageBitmap(new AppUtils().base64ToBitmap(AppConfig.getInstance().getString("clientLogo")));
        binding.btnRecoverPasswordSendLink.setOnClickListener(this);
        binding.txtRecoverPasswordWithOtp.setOnClickListener(this);
        binding.txtRecoverPasswordWithLinkBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Only the two text links are matched by id. Any other click, the send button included, is
        // taken as the send request.
        if (v.getId() == R.id.txt_recover_password_with_otp)
        {
            startActivity(new Intent(this, ActivityRecoverPasswordByOtp.class));
            finish();
            return;
        }
        if (v.getId() == R.id.txt_recover_password_with_link_back)
        {
            startActivity(new Intent(this, UsernamePasswordActivity.class));
            finish();
            return;
        }
        // Trimmed, so an entry of only blanks counts as empty and no request is made.
        String email = binding.edtRecoverPasswordByLinkUsername.getText().toString().trim();
        if (email.isEmpty())
        {
            binding.edtRecoverPasswordByLinkUsername.setError(getResources().getString(R.string.mandetory_field));
            return;
        }
        loadingDialog.show();
        ApiClient.getInstance().checkEmail(ApiResponse.class, CryptoUtils.encrypt(AppConfig.getInstance().getString("clientkey")), email, new ApiCallback()
        {
            @Override
            public void onSuccess(Object result, Boolean isResponse)
            {
                loadingDialog.hide();
                // When the server could not be reached, the callback may hand over a class object.
                // The instanceof check turns that into null.
                ApiResponse response = result instanceof ApiResponse ? (ApiResponse) result : null;
                // Status "true", in any letter case, gives the OK title and the link-sent text.
                // Otherwise the dialog shows the error title with the server's error code, or
                // empty text when there is no response.
                new AppUtils().showTitledDialog(ActivityRecoverPasswordByLink.this,
                        getResources().getString(response != null && "true".equalsIgnoreCase(response.getStatus()) ? R.string.label_ok : R.string.error),
                        response != null && "true".equalsIgnoreCase(response.getStatus())
                                ? getResources().getString(R.string.password_reset_link_sent_to_email)
                                : response != null ? response.getErrorCode() : "");
            }

            @Override
            public void onError(Throwable error)
            {
                // String.valueOf turns a null message into the text "null".
                loadingDialog.hide();
                new AppUtils().showTitledDialog(ActivityRecoverPasswordByLink.this, getResources().getString(R.string.error), String.valueOf(error.getMessage()));
            }
        });
    }
}

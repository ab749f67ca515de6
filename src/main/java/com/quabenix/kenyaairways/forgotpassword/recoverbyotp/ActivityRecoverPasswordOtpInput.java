/*
 * Middle step of code-based recovery. The screen shows the email from the intent and checks the
 * typed code with the server under the "forgotPassword" purpose, together with the token key from
 * the intent. A valid code opens the new password screen with the same email and finishes this
 * one. The resend link calls verify-account again, and on success writes the new token key into
 * this activity's own intent.
 */
package com.quabenix.kenyaairways.forgotpassword.recoverbyotp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import account.AccountResult;
import app.binding.RecoverPasswordOtpInputBinding;
import app.media.LoadingDialog;
import app.util.AppConfig;
import app.util.AppUtils;

import com.quabenix.kenyaairways.R;

import callback.ApiCallback;
import crypto.CryptoUtils;
import login.OtpResult;
import net.garrobex.ApiClient;

/** Takes the password recovery code sent to the learner and, once checked, opens the new password screen. */
public class ActivityRecoverPasswordOtpInput extends AppCompatActivity implements View.OnClickListener {

    public RecoverPasswordOtpInputBinding binding;
    public LoadingDialog loadingDialog;
    public String email;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = RecoverPasswordOtpInputBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppConfig.initializeInstance(this);
        loadingDialog = new LoadingDialog(this, R.color.ulms_theam_blue_colour);
        // Written by ActivityRecoverPasswordByOtp from the server's account data. It is used both
        // for resend and for the code check.
        email = getIntent().getStringExtra(ActivityRecoverPasswordByOtp.EXTRA_EMAIL);
        binding.txtRecoverPasswordSentInfo.setText(email);
        binding.imgPortalLogoRecoverOtpInput.setImageBitmap(new AppUtils().base64ToBitmap(AppConfig.getInstance().getString("clientLogo")));
        binding.btnRecoverPasswordVerifyOtp.setOnClickListener(this);
        binding.txtRecoverPasswordResendOtp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Resend reuses the account check with the stored email. The reply carries a fresh token
        // key.
        if (v.getId() == R.id.txt_recover_password_resend_otp)
        {
            loadingDialog.show();
            ApiClient.getInstance().verifyAccount(AccountResult.class, CryptoUtils.encrypt(AppConfig.getInstance().getString("clientkey")), email, new ApiCallback()
            {
                @Override
                public void onSuccess(Object result, Boolean isResponse)
                {
                    loadingDialog.hide();
                    // A failure or a result of another type leaves the old token in place and
                    // shows no message.
                    if (result instanceof AccountResult && "true".equalsIgnoreCase(((AccountResult) result).getStatus()))
                    {
                        // getIntent returns the same object on later calls, and the code check
                        // reads the token from it at click time, so the newest token is the one
                        // sent.
                        getIntent().putExtra(ActivityRecoverPasswordByOtp.EXTRA_TOKEN, ((AccountResult) result).getLoginOtpTokenKey());
                    }
                }

                @Override
                public void onError(Throwable error)
                {
                    // A failed resend only hides the dialog, and the earlier token stays in use.
                    loadingDialog.hide();
                }
            });
            return;
        }
        // Trimmed. An empty code gets the enter_otp error and sends nothing.
        String code = binding.edtRecoverPasswordOtpInput.getText().toString().trim();
        if (code.isEmpty())
        {
            binding.edtRecoverPasswordOtpInput.setError(getResources().getString(R.string.enter_otp));
            return;
        }
        loadingDialog.show();
        // If no token extra was ever set, null is passed as the token.
        ApiClient.getInstance().verifyOtp(OtpResult.class, CryptoUtils.encrypt(AppConfig.getInstance().getString("clientkey")), email, code,
                "forgotPassword", getIntent().getStringExtra(ActivityRecoverPasswordByOtp.EXTRA_TOKEN), new ApiCallback()
        {
            @Override
            public void onSuccess(Object result, Boolean isResponse)
            {
                loadingDialog.hide();
                // A class object, given when the server was not reached, is not an OtpResult, so
                // the error branch runs with empty text.
                OtpResult otp = result instanceof OtpResult ? (OtpResult) result : null;
                if (otp != null && "true".equalsIgnoreCase(otp.getStatus()))
                {
                    Intent intent = new Intent(ActivityRecoverPasswordOtpInput.this, ActivityNewPassword.class);
                    // Passed on under the shared key because the new password screen needs the
                    // email for its reset call.
                    intent.putExtra(ActivityRecoverPasswordByOtp.EXTRA_EMAIL, email);
                    startActivity(intent);
                    finish();
                }
                else
                {
                    new AppUtils().showTitledDialog(ActivityRecoverPasswordOtpInput.this, getResources().getString(R.string.error),
                            otp != null ? otp.getErrorCode() : "");
                }
            }

            @Override
            public void onError(Throwable error)
            {
                loadingDialog.hide();
                // A null error message shows as "null".
                new AppUtils().showTitledDialog(ActivityRecoverPasswordOtpInput.this, getResources().getString(R.string.error), String.valueOf(error.getMessage()));
            }
        });
    }
}

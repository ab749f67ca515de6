/*
 * Signs a learner in with a one-time code. The username is sent with the stored client key, and on
 * a "true" status the email, language, learner name and OTP token key that come back are saved to
 * AppConfig. VerificationCodeActivity then opens with code type "login". One click handler serves
 * the send button and four links: each link opens another sign-in route and closes this screen,
 * and any other view falls through to the send path. A loading dialog covers the request and is
 * hidden in both callbacks.
 */
package com.quabenix.kenyaairways.login.loginwithotp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.UsernameVerificationCodeBinding;
import app.media.LoadingDialog;
import app.util.AppConfig;
import app.util.AppUtils;

import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.forgotpassword.recoverbylink.ActivityRecoverPasswordByLink;
import com.quabenix.kenyaairways.login.launchscreen.LaunchScreenActivity;
import com.quabenix.kenyaairways.login.loginwithqrcode.QRCodeScannerActivity;
import com.quabenix.kenyaairways.login.usernamepasswordactivity.UsernamePasswordActivity;

import callback.ApiCallback;
import crypto.CryptoUtils;
import model.LoginResponse;
import net.garrobex.ApiClient;

/**
 * Sign in with a one-time code: takes the username, has the server send a code to the learner's
 * email and opens VerificationCodeActivity for it.
 */
public class LoginUsernameActivity extends AppCompatActivity implements View.OnClickListener {

    public UsernameVerificationCodeBinding binding;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = UsernameVerificationCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppConfig.initializeInstance(this);
        loadingDialog = new LoadingDialog(this, R.color.ulms_theam_blue_colour);
        // The logo is kept as base64 text under "clientLogo" and decoded to a bitmap here.
        binding.imgPortalLogoUsername.setImageBitmap(new AppUtils().base64ToBitmap(AppConfig.getInstance().getString("clientLogo")));
        binding.btnSendVerificationCode.setOnClickListener(this);
        binding.txtOtpGoToAccount.setOnClickListener(this);
        binding.txtForgotPassword.setOnClickListener(this);
        binding.txtOtpScanQr.setOnClickListener(this);
        binding.txtOtpPortal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // The send button has no id check of its own; any view that matches none of the links
        // below reaches the send path.
        if (v.getId() == R.id.txt_otp_go_to_account)
        {
            startActivity(new Intent(this, UsernamePasswordActivity.class));
            finish();
            return;
        }
        if (v.getId() == R.id.txt_forgot_password)
        {
            startActivity(new Intent(this, ActivityRecoverPasswordByLink.class));
            finish();
            return;
        }
        // The scan and portal links share a branch; the ternary opens the scanner for the scan
        // link and the organisation screen for the portal link.
        if (v.getId() == R.id.txt_otp_scan_qr || v.getId() == R.id.txt_otp_portal)
        {
            startActivity(new Intent(this, v.getId() == R.id.txt_otp_scan_qr ? QRCodeScannerActivity.class : LaunchScreenActivity.class));
            finish();
            return;
        }
        String username = binding.edtOtpUsername.getText().toString().trim();
        // A blank or whitespace-only username shows the mandatory-field error and sends nothing.
        if (username.isEmpty())
        {
            binding.txtInputOtpUsername.setError(getResources().getString(R.string.mandetory_field));
            return;
        }
        loadingDialog.show();
        // The stored client key goes through CryptoUtils.encrypt before it is sent, as
        // VerificationCodeActivity does for its own calls.
        ApiClient.getInstance().checkLogin(LoginResponse.class, CryptoUtils.encrypt(AppConfig.getInstance().getString("clientkey")), username, new ApiCallback()
        {
            @Override
            public void onSuccess(Object result, Boolean isResponse)
            {
                loadingDialog.hide();
                // An answer of another type becomes null and ends in the error dialog with an
                // empty message.
                LoginResponse response = result instanceof LoginResponse ? (LoginResponse) result : null;
                if (response != null && "true".equalsIgnoreCase(response.getStatus()))
                {
                    // The email is stored encrypted because VerificationCodeActivity decrypts it;
                    // the token key is read back when the code is checked.
                    AppConfig.getInstance().putString("email", CryptoUtils.encrypt(response.getEmail()));
                    AppConfig.getInstance().putString("languageId", response.getLanguageId());
                    AppConfig.getInstance().putString("learnerName", response.getLearnerName());
                    AppConfig.getInstance().putString("loginOTPTokenKey", response.getLoginOtpTokenKey());
                    Intent intent = new Intent(LoginUsernameActivity.this, VerificationCodeActivity.class);
                    // With the "login" type, VerificationCodeActivity resends through checkLogin
                    // and sends that type with the code.
                    intent.putExtra(VerificationCodeActivity.EXTRA_CODE_TYPE, "login");
                    startActivity(intent);
                    finish();
                }
                else
                {
                    new AppUtils().showTitledDialog(LoginUsernameActivity.this, getResources().getString(R.string.error),
                            response != null ? response.getErrorCode() : "");
                }
            }

            @Override
            public void onError(Throwable error)
            {
                loadingDialog.hide();
                // String.valueOf shows "null" instead of throwing when the error has no message.
                new AppUtils().showTitledDialog(LoginUsernameActivity.this, getResources().getString(R.string.error), String.valueOf(error.getMessage()));
            }
        });
    }
}

/*
 * Completes a sign-in by emailed code for two routes, told apart by the codeType extra: "login"
 * from the one-time-code screen, otherwise "2Factor". The resend link repeats whichever request
 * sent the code and saves a new OTP token key on success. The verify button sends the entered
 * code, the type and the stored token key; a "true" status leads to signIn, which saves the
 * learner, sets loggedIn and opens ActivityHome. State passes between screens only through
 * AppConfig keys, chiefly clientkey, email, mobileNumber and loginOTPTokenKey.
 */
package com.quabenix.kenyaairways.login.loginwithotp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.VerificationCodeBinding;
import app.media.LoadingDialog;
import app.util.AppConfig;
import app.util.AppUtils;

import com.quabenix.kenyaairways.ActivityHome;
import com.quabenix.kenyaairways.R;

import callback.ApiCallback;
import crypto.CryptoUtils;
import login.OtpResult;
import model.LoginResponse;
import net.garrobex.ApiClient;

/**
 * Takes the code sent to the learner's email, by the two-factor step of the password sign in
 * (code type "2Factor") or by the one-time-code sign in (code type "login"), has it checked and
 * opens the home screen.
 */
public class VerificationCodeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key for the code type; LoginUsernameActivity puts "login", and a missing extra
     * means "2Factor".
     */
    public static final String EXTRA_CODE_TYPE = "codeType";

    public VerificationCodeBinding binding;
    public LoadingDialog loadingDialog;
    public String codeType;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = VerificationCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppConfig.initializeInstance(this);
        loadingDialog = new LoadingDialog(this, R.color.ulms_theam_blue_colour);
        // Without the extra the screen behaves as the two-factor step, which affects both resend
        // and verify.
        codeType = getIntent().hasExtra(EXTRA_CODE_TYPE) ? getIntent().getStringExtra(EXTRA_CODE_TYPE) : "2Factor";
        // The stored email is decrypted for display, so the learner sees where the code went.
        binding.txtOtpSentInfo.setText(CryptoUtils.decrypt(AppConfig.getInstance().getString("email")));
        binding.imgPortalLogoOtp.setImageBitmap(new AppUtils().base64ToBitmap(AppConfig.getInstance().getString("clientLogo")));
        binding.btnVerifyOtp.setOnClickListener(this);
        binding.txtResendOtp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Both the resend path and the verify path need the key and the plain email, so they are
        // read once before branching.
        String clientKey = CryptoUtils.encrypt(AppConfig.getInstance().getString("clientkey"));
        String email = CryptoUtils.decrypt(AppConfig.getInstance().getString("email"));
        if (v.getId() == R.id.txt_resend_otp)
        {
            loadingDialog.show();
            // One callback serves both resend requests; only a "true" LoginResponse replaces the
            // token key, and a failure just hides the loader without a message.
            ApiCallback resent = new ApiCallback()
            {
                @Override
                public void onSuccess(Object result, Boolean isResponse)
                {
                    loadingDialog.hide();
                    if (result instanceof LoginResponse && "true".equalsIgnoreCase(((LoginResponse) result).getStatus()))
                    {
                        AppConfig.getInstance().putString("loginOTPTokenKey", ((LoginResponse) result).getLoginOtpTokenKey());
                    }
                }

                @Override
                public void onError(Throwable error)
                {
                    loadingDialog.hide();
                }
            };
            // For "login" the resend repeats checkLogin with the email where the username went;
            // any other type asks for a two-factor code and also sends the stored mobile number.
            if (codeType.equals("login"))
            {
                ApiClient.getInstance().checkLogin(LoginResponse.class, clientKey, email, resent);
            }
            else
            {
                ApiClient.getInstance().sendTwoFactorOtp(LoginResponse.class, clientKey, email, AppConfig.getInstance().getString("mobileNumber"), resent);
            }
            return;
        }
        String code = binding.edtOtpInput.getText().toString().trim();
        // An empty or whitespace-only code sets the error on the input itself and sends nothing.
        if (code.isEmpty())
        {
            binding.edtOtpInput.setError(getResources().getString(R.string.enter_otp));
            return;
        }
        loadingDialog.show();
        // The token key saved by the last send or resend travels with the code and its type.
        ApiClient.getInstance().verifyOtp(OtpResult.class, clientKey, email, code, codeType, AppConfig.getInstance().getString("loginOTPTokenKey"), new ApiCallback()
        {
            @Override
            public void onSuccess(Object result, Boolean isResponse)
            {
                loadingDialog.hide();
                if (result instanceof OtpResult && "true".equalsIgnoreCase(((OtpResult) result).getStatus()))
                {
                    signIn((OtpResult) result);
                }
                else
                {
                    // An answer of the wrong type shows an empty message; a false status shows the
                    // server's error code.
                    new AppUtils().showTitledDialog(VerificationCodeActivity.this,
                            getResources().getString(R.string.error),
                            result instanceof OtpResult ? ((OtpResult) result).getErrorCode() : "");
                }
            }

            @Override
            public void onError(Throwable error)
            {
                loadingDialog.hide();
                new AppUtils().showTitledDialog(VerificationCodeActivity.this, getResources().getString(R.string.error), String.valueOf(error.getMessage()));
            }
        });
    }

    /**
     * Stores the learner the way the password sign in does (ids encrypted) when the answer carries
     * one, marks the sign in and opens the home screen.
     */
    public final void signIn(OtpResult result)
    {
        // The learner fields are overwritten only when a non-empty learner id comes back;
        // otherwise the earlier values stay, but loggedIn is still set below.
        if (result.getLearnerId() != null && !result.getLearnerId().isEmpty())
        {
            AppConfig.getInstance().putString("clientid", CryptoUtils.encrypt(result.getClientId()));
            AppConfig.getInstance().putString("email", CryptoUtils.encrypt(result.getEmail()));
            // The id is trimmed before encryption, so surrounding spaces never reach the stored
            // value.
            AppConfig.getInstance().putString("learnerid", CryptoUtils.encrypt(result.getLearnerId().trim()));
            AppConfig.getInstance().putString("languageId", result.getLanguageId());
        }
        // The flag is set and the home screen opened in every case that reaches signIn.
        AppConfig.getInstance().putBoolean("loggedIn", true);
        startActivity(new Intent(VerificationCodeActivity.this, ActivityHome.class));
        finish();
    }
}

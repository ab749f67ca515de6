/*
 * First step of code-based password recovery. The typed username or email goes, with the encrypted
 * client key, to the verify-account call. When the server accepts it, the account's email and its
 * code token key go on the intent for the code entry screen, and this screen finishes. Otherwise
 * the error code shows in a dialog. The text link switches to link-based recovery.
 */
package com.quabenix.kenyaairways.forgotpassword.recoverbyotp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import account.AccountResult;
import app.binding.RecoverPasswordOtpBinding;
import app.media.LoadingDialog;
import app.util.AppConfig;
import app.util.AppUtils;

import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.forgotpassword.recoverbylink.ActivityRecoverPasswordByLink;

import callback.ApiCallback;
import crypto.CryptoUtils;
import net.garrobex.ApiClient;

/** Recover a forgotten password by a code: takes the username or email and has the code sent. */
public class ActivityRecoverPasswordByOtp extends AppCompatActivity implements View.OnClickListener {

    /**
     * The code entry and new password screens read the email under this key, so every screen must
     * use the same text.
     */
    public static final String EXTRA_EMAIL = "email";
    /**
     * Token key returned with the account. The code entry screen sends it back along with the code
     * it checks.
     */
    public static final String EXTRA_TOKEN = "token";

    public RecoverPasswordOtpBinding binding;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = RecoverPasswordOtpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppConfig.initializeInstance(this);
        loadingDialog = new LoadingDialog(this, R.color.ulms_theam_blue_colour);
        binding.imgPortalLogoRecoverOtp.setImageBitmap(new AppUtils().base64ToBitmap(AppConfig.getInstance().getString("clientLogo")));
        binding.btnRecoverPasswordSendOtp.setOnClickListener(this);
        binding.txtRecoverPasswordWithLink.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Only the link is matched by id. Every other click, the send button included, starts the
        // request.
        if (v.getId() == R.id.txt_recover_password_with_link)
        {
            startActivity(new Intent(this, ActivityRecoverPasswordByLink.class));
            finish();
            return;
        }
        // Trimmed, so an entry of only blanks gets the mandatory field error and sends nothing.
        String login = binding.edtRecoverPasswordOtpUsername.getText().toString().trim();
        if (login.isEmpty())
        {
            binding.edtRecoverPasswordOtpUsername.setError(getResources().getString(R.string.mandetory_field));
            return;
        }
        loadingDialog.show();
        ApiClient.getInstance().verifyAccount(AccountResult.class, CryptoUtils.encrypt(AppConfig.getInstance().getString("clientkey")), login, new ApiCallback()
        {
            @Override
            public void onSuccess(Object result, Boolean isResponse)
            {
                loadingDialog.hide();
                // When the server was not reached, the result may be a class object. The
                // instanceof check sends that to the error branch with empty text.
                AccountResult account = result instanceof AccountResult ? (AccountResult) result : null;
                if (account != null && "true".equalsIgnoreCase(account.getStatus()))
                {
                    Intent intent = new Intent(ActivityRecoverPasswordByOtp.this, ActivityRecoverPasswordOtpInput.class);
                    // The server's email for the account, not the typed text, so a username entry
                    // still gives the next screens an address.
                    intent.putExtra(EXTRA_EMAIL, account.getEmail());
                    intent.putExtra(EXTRA_TOKEN, account.getLoginOtpTokenKey());
                    startActivity(intent);
                    finish();
                }
                else
                {
                    new AppUtils().showTitledDialog(ActivityRecoverPasswordByOtp.this, getResources().getString(R.string.error),
                            account != null ? account.getErrorCode() : "");
                }
            }

            @Override
            public void onError(Throwable error)
            {
                // A null error message shows as "null".
                loadingDialog.hide();
                new AppUtils().showTitledDialog(ActivityRecoverPasswordByOtp.this, getResources().getString(R.string.error), String.valueOf(error.getMessage()));
            }
        });
    }
}

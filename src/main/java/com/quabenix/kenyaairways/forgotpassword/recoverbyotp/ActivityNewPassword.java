/*
 * Last step of code-based recovery. The email arrives as an intent extra, and the learner types
 * the new password twice. Once both entries match, the password goes with the email and the
 * encrypted client key to the reset call. On success the sign in screen opens and this one
 * finishes. Otherwise a titled error dialog shows.
 */
package com.quabenix.kenyaairways.forgotpassword.recoverbyotp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.NewPasswordBinding;
import app.media.LoadingDialog;
import app.util.AppConfig;
import app.util.AppUtils;

import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.login.usernamepasswordactivity.UsernamePasswordActivity;

import callback.ApiCallback;
import crypto.CryptoUtils;
import net.garrobex.ApiClient;
import response.ApiResponse;

/** Takes the new password twice, has the server store it and returns to the sign in with it. */
public class ActivityNewPassword extends AppCompatActivity implements View.OnClickListener {

    public NewPasswordBinding binding;
    public LoadingDialog loadingDialog;
    public EditText confirmPasswordInput;
    public String email;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = NewPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppConfig.initializeInstance(this);
        loadingDialog = new LoadingDialog(this, R.color.ulms_theam_blue_colour);
        // Found by id rather than through the binding. It must exist in the inflated layout, or
        // the getText call in onClick fails.
        confirmPasswordInput = findViewById(R.id.edt_confirm_password_input);
        // Same key the earlier recovery screens write. Without the extra, email stays null.
        email = getIntent().getStringExtra(ActivityRecoverPasswordByOtp.EXTRA_EMAIL);
        binding.txtNewPasswordUsername.setText(email);
        binding.imgPortalLogoNewPassword.setImageBitmap(new AppUtils().base64ToBitmap(AppConfig.getInstance().getString("clientLogo")));
        binding.btnSaveNSignin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Not trimmed, so spaces count and must match exactly.
        String password = binding.edtNewPasswordInput.getText().toString();
        String confirmation = confirmPasswordInput.getText().toString();
        // When both fields are empty, only the new password field is marked. The confirmation
        // field is marked only when it alone is empty.
        if (password.isEmpty() || confirmation.isEmpty())
        {
            (password.isEmpty() ? binding.edtNewPasswordInput : confirmPasswordInput).setError(getResources().getString(R.string.mandetory_field));
            return;
        }
        // Case-sensitive comparison. A mismatch marks the confirmation field and sends nothing.
        if (!password.equals(confirmation))
        {
            confirmPasswordInput.setError(getResources().getString(R.string.password_should_be_same));
            return;
        }
        loadingDialog.show();
        ApiClient.getInstance().resetPassword(ApiResponse.class, CryptoUtils.encrypt(AppConfig.getInstance().getString("clientkey")), email, password, new ApiCallback()
        {
            @Override
            public void onSuccess(Object result, Boolean isResponse)
            {
                loadingDialog.hide();
                ApiResponse response = result instanceof ApiResponse ? (ApiResponse) result : null;
                // Only status "true", in any letter case, counts as done. A result of another
                // type, such as the class object passed when the server was not reached, leads to
                // an error with empty text.
                if (response != null && "true".equalsIgnoreCase(response.getStatus()))
                {
                    // The new password is not passed on to the sign in screen.
                    startActivity(new Intent(ActivityNewPassword.this, UsernamePasswordActivity.class));
                    finish();
                }
                else
                {
                    new AppUtils().showTitledDialog(ActivityNewPassword.this, getResources().getString(R.string.error),
                            response != null ? response.getErrorCode() : "");
                }
            }

            @Override
            public void onError(Throwable error)
            {
                loadingDialog.hide();
                // A null error message shows as "null".
                new AppUtils().showTitledDialog(ActivityNewPassword.this, getResources().getString(R.string.error), String.valueOf(error.getMessage()));
            }
        });
    }
}

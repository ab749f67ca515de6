/*
 * Lets a learner who is not signed in choose an organisation, either by typing its address or by
 * opening the QR code scanner. A typed address passes a local format check and a network check,
 * then two chained server calls: the site profile gives a client key, and that key fetches the
 * login settings. The address, the key and the settings are written to the shared AppConfig
 * preferences, which later screens read, before the username and password screen opens. The
 * callbacks post their dialogs and screen changes with runOnUiThread.
 */
package com.quabenix.kenyaairways.login.launchscreen;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.LaunchScreenBinding;
import app.binding.LoginInfoDialogueBinding;
import app.config.LoginConfigResponse;
import app.config.SiteConfigResponse;
import app.util.AppConfig;
import app.util.AppUtils;
import callback.ApiCallback;
import crypto.CryptoUtils;

import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.login.loginwithqrcode.QRCodeScannerActivity;
import com.quabenix.kenyaairways.login.usernamepasswordactivity.UsernamePasswordActivity;

import net.garrobex.ApiClient;

/**
 * First screen of a learner who is not signed in: the organisation URL, or the QR code. A known
 * organisation's settings are stored the way the QR code stores them, then the sign in opens.
 */
public class LaunchScreenActivity extends AppCompatActivity {

    public LaunchScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppConfig must be initialised here, before any click handler calls AppConfig.prefs().
        AppConfig.initializeInstance(this);
        binding = LaunchScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnLoginWithOrgUrl.setOnClickListener(v -> loginWithOrgUrl());
        binding.btnLoginWithQrCode.setOnClickListener(v -> {
            startActivity(new Intent(this, QRCodeScannerActivity.class));
            // Finishing removes this screen, so Back from the scanner does not return to it.
            finish();
        });
        binding.txtHowToFindOrgUrl.setOnClickListener(v -> showInfo(true));
        binding.txtHowToFineQr.setOnClickListener(v -> showInfo(false));
    }

    public void loginWithOrgUrl() {
        String orgUrl = String.valueOf(binding.edtInsertOrgUrl.getText()).trim();
        // Every trailing slash is removed, so a text ending in "//" loses both, and the "/" added
        // for the profile call below is never doubled.
        while (orgUrl.endsWith("/")) {
            orgUrl = orgUrl.substring(0, orgUrl.length() - 1);
        }
        if (!orgUrl.startsWith("http://") && !orgUrl.startsWith("https://")) {
            binding.txtInsertOrgUrl.setError(getString(R.string.enter_valid_org_url));
            return;
        }
        binding.txtInsertOrgUrl.setError(null);
        // With no network the learner gets a dialog and nothing is stored.
        if (!new AppUtils().isNetworkAvailable(this)) {
            new AppUtils().showMessageDialog(this, getString(R.string.no_internet));
            return;
        }
        // These values are stored before the server answers, so an address that the lookup rejects
        // is still left in "baseurl".
        AppConfig.prefs().putBoolean("encrypted", false);
        AppConfig.prefs().putString("baseurl", orgUrl);
        // The address is passed twice, bare and with one trailing slash.
        ApiClient.getInstance().fetchProfile(SiteConfigResponse.class, orgUrl, orgUrl + "/", new ApiCallback() {
            @Override
            public void onError(Throwable e) {
                runOnUiThread(() -> new AppUtils().showMessageDialog(LaunchScreenActivity.this, getString(R.string.unknown_org_url)));
            }

            @Override
            public void onSuccess(Object response, Boolean success) {
                // An answer of another type, or a status that is not "true" in any letter case,
                // goes to onError, so the learner sees the same unknown-address dialog as for a
                // failed request.
                if (!(response instanceof SiteConfigResponse) || !"true".equalsIgnoreCase(((SiteConfigResponse) response).getStatus())) {
                    onError(new IllegalStateException());
                    return;
                }
                String clientKey = ((SiteConfigResponse) response).getClientKey();
                // The key is stored encrypted but handed on in plain form to the settings call.
                AppConfig.prefs().putString("clientkey", CryptoUtils.encrypt(clientKey));
                fetchOrganisationSettings(clientKey);
            }
        });
    }

    public void fetchOrganisationSettings(String clientKey) {
        ApiClient.getInstance().fetchLearnerStatusSafe(LoginConfigResponse.class, clientKey, "", new ApiCallback() {
            @Override
            public void onError(Throwable e) {
                runOnUiThread(() -> new AppUtils().showMessageDialog(LaunchScreenActivity.this, getString(R.string.unknown_org_url)));
            }

            @Override
            public void onSuccess(Object response, Boolean success) {
                // An answer of the wrong type is reported as an unknown address, like a failed
                // request.
                if (!(response instanceof LoginConfigResponse)) {
                    onError(new IllegalStateException());
                    return;
                }
                LoginConfigResponse loginConfigResponse = (LoginConfigResponse) response;
                runOnUiThread(() -> {
                    // A status other than "true" shows the server's error code as the message and
                    // leaves the learner on this screen.
                    if (!loginConfigResponse.getStatus().equalsIgnoreCase("true")) {
                        new AppUtils().showMessageDialog(LaunchScreenActivity.this, loginConfigResponse.getErrorCode());
                        return;
                    }
                    AppConfig.prefs().putString("ssourl", loginConfigResponse.getSsoUrl());
                    AppConfig.prefs().putString("ssoenabled", loginConfigResponse.getSsoEnabled());
                    AppConfig.prefs().putString("otpWorkflow", loginConfigResponse.getOtpWorkflow());
                    // Only the client id is encrypted; the SSO, OTP workflow, branding and
                    // language values are stored as they came.
                    AppConfig.prefs().putString("clientid", CryptoUtils.encrypt(loginConfigResponse.getClientId()));
                    AppConfig.prefs().putString("brandingKeys", loginConfigResponse.getBranding());
                    AppConfig.prefs().putString("languageId", loginConfigResponse.getLanguageId());
                    // The language id must be a decimal integer string, or Integer.parseInt throws
                    // NumberFormatException before the sign-in screen opens.
                    new AppUtils().setAppLanguage(LaunchScreenActivity.this, LaunchScreenActivity.this, Integer.parseInt(loginConfigResponse.getLanguageId()));
                    startActivity(new Intent(LaunchScreenActivity.this, UsernamePasswordActivity.class));
                    finish();
                });
            }
        });
    }

    /**
     * One dialog layout holds both help panels; the flag shows one and sets the other to GONE so
     * it takes no space.
     */
    public void showInfo(boolean orgUrl) {
        Dialog dialog = new Dialog(this);
        LoginInfoDialogueBinding info = LoginInfoDialogueBinding.inflate(getLayoutInflater());
        info.linearOrgurlCodeInfo.setVisibility(orgUrl ? View.VISIBLE : View.GONE);
        info.linearQrCodeInfo.setVisibility(orgUrl ? View.GONE : View.VISIBLE);
        info.txtCloseDialogue.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(info.getRoot());
        dialog.show();
    }
}

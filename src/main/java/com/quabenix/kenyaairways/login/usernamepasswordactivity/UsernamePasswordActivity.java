/*
 * Runs the username and password login screen and turns each server answer into stored session
 * settings and a move to the next screen. onCreate sets up the shared AppConfig store, the loading
 * dialog and the view model, subscribes forwardAction to the view model's result LiveData, tints
 * the status bar from stored branding JSON, and calls bindViews last. onClick starts a login in
 * one of two request formats, shows the dialog and waits; the result comes back through the
 * observer. forwardAction reads either a parsed model or raw JSON text and writes the same
 * AppConfig keys. It then asks for a two-factor code, whose result leads to the verification
 * screen, or marks the session logged in and opens the home screen.
 */
package com.quabenix.kenyaairways.login.usernamepasswordactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.media.LoadingDialog;

import app.util.AppConfig;
import app.util.AppUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quabenix.kenyaairways.ActivityHome;
import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.forgotpassword.recoverbylink.ActivityRecoverPasswordByLink;
import com.quabenix.kenyaairways.login.loginwithotp.LoginUsernameActivity;
import com.quabenix.kenyaairways.login.loginwithotp.VerificationCodeActivity;
import com.quabenix.kenyaairways.login.loginwithqrcode.QRCodeScannerActivity;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import crypto.CryptoUtils;

import model.AuthResult2;
import model.LoginResponse;

public class UsernamePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate through ViewModelProvider with this activity as owner. Both the login
     * request and the two-factor code request post their outcome to its getResult LiveData, so
     * both reach forwardAction.
     */
    public UsernamePasswordViewModel viewModel;
    /**
     * Shown just before each request, in onClick for login and in forwardAction before sendOtp.
     * forwardAction hides it when a success or error outcome is handled.
     */
    public LoadingDialog loadingDialog;
    /**
     * Passed to sendOtp as the mobile number when the SMS module is not "true", so the code
     * request then carries an empty number.
     */
    public final String blankText1="";
    public final String blankText2="";
    /**
     * Four of these get a click listener in bindViews; nonSsoLoginText only has its visibility
     * switched against ssoLoginText.
     */
    public AppCompatTextView forgotPasswordText, goToOtpText, ssoLoginText, nonSsoLoginText,goToScanQrText;
    public AppCompatButton loginButton;
    public TextInputEditText usernameInput, passwordInput;
    public AppCompatImageView portalLogoView;
    /**
     * Handles clicks on the views registered in bindViews. Each navigation case starts its target
     * screen and then calls finish, so Back does not return here. The login case validates first,
     * shows the dialog and passes the credentials to the view model; the answer arrives later
     * through the observer set in onCreate, not as a return value here.
     */
    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.txt_forgot_password:
                startActivity(new Intent(UsernamePasswordActivity.this, ActivityRecoverPasswordByLink.class));
                finish();
                break;
            case R.id.txt_go_to_otp:
                startActivity(new Intent(UsernamePasswordActivity.this, LoginUsernameActivity.class));
                finish();
                break;
            case R.id.txt_go_to_scan_qr:
                startActivity(new Intent(UsernamePasswordActivity.this, QRCodeScannerActivity.class));
                finish();
                break;
            case R.id.txt_sso_login:
                // The SSO path stores ssoclicked as true and opens the home screen without
                // checking the input fields and without setting loggedIn.
                AppConfig.getInstance().putBoolean("ssoclicked", true);
                startActivity(new Intent(UsernamePasswordActivity.this, ActivityHome.class));
                finish();
                break;
            case R.id.btn_login_with_username_password:
                // validateInputs marks each empty field in the layout and returns false, in which
                // case nothing is sent and the dialog is not shown.
                if(validateInputs())
                {
                    loadingDialog.show();
                    // The "encrypted" setting (left by an encrypted QR code) picks the login
                    // format: the whole body is wrapped and encoded, or the fields are sent
                    // separately.
                    if(AppConfig.getInstance().getBoolean("encrypted"))
                    {
                        try
                        {
                            // The client key is read from AppConfig and encrypted. The username
                            // and password are trimmed before being placed in the JSON, so "
                            // alice " is sent as "alice", and leading or trailing spaces in a
                            // password are removed as well.
                            JSONObject jsonBody = new JSONObject();
                            jsonBody.put("clientkey", CryptoUtils.encrypt(AppConfig.getInstance().getString("clientkey")));
                            jsonBody.put("login", usernameInput.getText().toString().trim());
                            jsonBody.put("password", passwordInput.getText().toString().trim());

                            // The whole JSON text is encoded into a single string, and that string
                            // is the only argument the view model receives on this path.
                            String data = CryptoUtils.encode(jsonBody.toString());
                            // Its result comes back as an ACTION_LOGIN result; when that result
                            // carries raw response text (getEncData not null), forwardAction
                            // parses the JSON itself instead of using a model.
                            viewModel.fetchSavedData(data);
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        try
                        {
                            // This format sends the trimmed username, the trimmed password and the
                            // encrypted client key as three separate arguments rather than one
                            // encoded body.
                            viewModel.login(usernameInput.getText().toString().trim(), passwordInput.getText().toString().trim(), CryptoUtils.encrypt(AppConfig.getInstance().getString("clientkey")));
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }
    /**
     * Order matters here. setContentView must come before any findViewById call, and
     * AppConfig.initializeInstance must run before the first getInstance call in this method and
     * in bindViews. bindViews runs last because it looks up the views and reads the branding and
     * SSO settings.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_username_password);
        AppConfig.initializeInstance(this);
        loadingDialog = new LoadingDialog(this, R.color.ulms_theam_blue_colour);
        viewModel = new ViewModelProvider(this).get(UsernamePasswordViewModel.class);
        // Observing with this activity as lifecycle owner means results are delivered only while
        // the screen is active. A null value is ignored, so forwardAction always gets a non-null
        // result.
        viewModel.getResult().observe(this, new Observer<UsernamePasswordViewModel.AuthResult>()
        {
            @Override
            public void onChanged(@Nullable final UsernamePasswordViewModel.AuthResult action) {
                if (action != null) {
                    forwardAction(action);
                }
            }
        });
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
        // window draw its own status bar, which setStatusBarColor needs to take effect.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // An empty brandingKeys value means the built-in prelogin colour is used. Otherwise the
        // stored text is parsed as JSON and its "topBar" entry, for example "#003366", colours
        // both the status bar and the action-bar layout.
        if(AppConfig.getInstance().getString("brandingKeys").isEmpty())
        {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.kenyaairways_prelogin_screen_actionbar_colour));
        }
        else
        {
            try
            {
                // A missing "topBar" key throws JSONException before any colour is applied. A key
                // with an unparsable value fails at the first parseColor call, so neither bar
                // changes.
                JSONObject brandkeyObj = new JSONObject(String.valueOf(AppConfig.getInstance().getString("brandingKeys")));
                // Color.parseColor throws IllegalArgumentException on a bad value, which the
                // catch below also handles.
                window.setStatusBarColor(Color.parseColor(brandkeyObj.getString("topBar")));
                // Looked up only after setContentView, so the custom action bar from
                // activity_username_password gets the same colour as the status bar.
                View actionBarLayout = findViewById(R.id.linear_actionbar_username_password);
                actionBarLayout.setBackgroundColor(Color.parseColor(brandkeyObj.getString("topBar")));
            }
            catch (JSONException | IllegalArgumentException e)
            {
                e.printStackTrace();
            }
        }
        bindViews();
    }

    /**
     * Routes one view-model result by action type. For ACTION_LOGIN, a null responseBody means the
     * server answer arrived as an AuthResult2 model; otherwise it is raw JSON text that is parsed
     * into an AuthResult2 first. Both sources then store the same AppConfig keys and choose
     * between requesting a two-factor code and finishing the login. For ACTION_OTP_SENT, a
     * non-null LoginResponse is used, and otherwise the raw JSON text.
     */
    public final void forwardAction(@NonNull final UsernamePasswordViewModel.AuthResult action)
    {
        // Only the pieces that belong to the action and its source are used below. The branches
        // test responseBody and verificationResult for null to decide which one to read.
        AuthResult2 authResult2 = action.getResponse();
        LoginResponse verificationResult = action.getSendOtpResponse();
        String responseBody = action.getEncData();
        switch (action.getAction())
        {
            // result of the username/password login
            case UsernamePasswordViewModel.AuthResult.ACTION_LOGIN:
                if(responseBody == null)
                {
                    try
                    {
                        // Success is the status string "true", compared ignoring case, so "TRUE"
                        // also counts. Any exception in this block, such as a null status, is
                        // caught and only printed.
                        if (authResult2.getStatus().equalsIgnoreCase("true"))
                        {
                            // Client id, email and learner id are stored encrypted, while language,
                            // account type and status are stored as plain text; readers of these
                            // keys must decrypt only the first group.
                            AppConfig.getInstance().putString("clientid", CryptoUtils.encrypt(authResult2.getClientId()));
                            AppConfig.getInstance().putString("email", CryptoUtils.encrypt(authResult2.getEmail()));
                            // The learner id is trimmed before encryption, and lrnStatus is
                            // trimmed before storage, so stray spaces from the server are not
                            // saved.
                            AppConfig.getInstance().putString("learnerid", CryptoUtils.encrypt(authResult2.getLearnerId().trim()));
                            AppConfig.getInstance().putString("languageId", authResult2.getLanguageId());
                            AppConfig.getInstance().putString("accountType", authResult2.getAccountType());
                            AppConfig.getInstance().putString("lrnStatus", authResult2.getLrnStatus().trim());
                            // The photo path is joined to the stored base URL with a slash. For
                            // example, base "base" and photo path "img/a.png" give
                            // "base/img/a.png".
                            AppConfig.getInstance().putString("profilePath",AppConfig.getInstance().getString("baseurl") + "/" +authResult2.getPhotoPath());
                            // Both landing keys are written only when the page is non-empty. An
                            // empty or missing value leaves whatever those keys already held in
                            // AppConfig.
                            if(authResult2.getDefaultLandingPage() !=null && !authResult2.getDefaultLandingPage().isEmpty())
                            {
                                AppConfig.getInstance().putString("defaultLandingPage", authResult2.getDefaultLandingPage());
                                AppConfig.getInstance().putString("defaultLandingView", authResult2.getDefaultLandingView());
                            }

                            // Unlike the landing keys, these three are always written. The
                            // fallbacks "", "off" and "false" replace any earlier values, so later
                            // readers never see a previous session's mobile number or two-factor
                            // settings.
                            if(authResult2.getMobileNumber() !=null && !authResult2.getMobileNumber().isEmpty())
                            {
                                AppConfig.getInstance().putString("mobileNumber", authResult2.getMobileNumber());
                            }
                            else
                            {
                                AppConfig.getInstance().putString("mobileNumber", "");
                            }
                            if(authResult2.getTwoFactorEnabled() !=null && !authResult2.getTwoFactorEnabled().isEmpty())
                            {
                                AppConfig.getInstance().putString("twoFactorEnabled", authResult2.getTwoFactorEnabled());
                            }
                            else
                            {
                                AppConfig.getInstance().putString("twoFactorEnabled", "off");
                            }
                            if(authResult2.getSmsModule() !=null && !authResult2.getSmsModule().isEmpty())
                            {
                                AppConfig.getInstance().putString("smsModule", authResult2.getSmsModule());
                            }
                            else
                            {
                                AppConfig.getInstance().putString("smsModule", "false");
                            }
                            // languageId must be a decimal integer. A value such as "en" throws
                            // NumberFormatException, which the outer catch prints after all the
                            // keys above have already been stored.
                            new AppUtils().setAppLanguage(this, this, Integer.parseInt(AppConfig.getInstance().getString("languageId")));
                            // The dialog is hidden here and shown again at the two-factor step
                            // only if another request follows.
                            loadingDialog.hide();
                            // Only "on", ignoring case, starts the two-factor step. "off", an
                            // empty string or null completes the login at once.
                            if(authResult2.getTwoFactorEnabled() !=null && authResult2.getTwoFactorEnabled().equalsIgnoreCase("on"))
                            {
                                String mobileNumber;
                                // Writing the literal first makes a null smsModule give false
                                // rather than an exception, so an account without an SMS module
                                // sends blankText1 as the number.
                                if("true".equalsIgnoreCase(authResult2.getSmsModule()))
                                {
                                    mobileNumber = authResult2.getMobileNumber();
                                }
                                else
                                {
                                    mobileNumber = blankText1;
                                }
                                loadingDialog.show();

                                // The email sent is the plain value from the response, not the
                                // encrypted copy just stored. The answer returns as
                                // ACTION_OTP_SENT and is handled further down in this method.
                                viewModel.sendOtp(CryptoUtils.encrypt(AppConfig.getInstance().getString("clientkey")), authResult2.getEmail(), mobileNumber);
                            }
                            else
                            {
                                // loggedIn is set only on this non-two-factor path; the two-factor
                                // path does not set it here.
                                AppConfig.getInstance().putBoolean("loggedIn", true);
                                startActivity(new Intent(UsernamePasswordActivity.this, ActivityHome.class));
                                finish();
                            }
                        } else {
                            loadingDialog.hide();
                            AppUtils appUtils = new AppUtils();
                            // The server's errorCode is shown as the dialog message under the
                            // localized error title.
                            appUtils.showTitledDialog(this,
                                    getResources().getString(R.string.error),
                                    authResult2.getErrorCode());
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    try
                    {
                        // Raw-JSON source. getString throws JSONException for any missing required
                        // key (status, learnerid, firstname, lastname, email, photopath, clientid,
                        // languageId, accountType, lrnStatus), and the catch below only prints it.
                        JSONObject jsonObject = new JSONObject(responseBody);

                        if (jsonObject.getString("status").equalsIgnoreCase("true")) {

                            // Copying the JSON into an AuthResult2 lets the storing steps below
                            // mirror the model path. Optional keys get "" when absent, so the same
                            // empty checks select the same defaults.
                            AuthResult2 authmodel = new AuthResult2();
                            authmodel.setStatus(jsonObject.getString("status"));
                            authmodel.setLearnerId(jsonObject.getString("learnerid"));
                            authmodel.setFirstName(jsonObject.getString("firstname"));
                            authmodel.setLastName(jsonObject.getString("lastname"));
                            authmodel.setEmail(jsonObject.getString("email"));
                            authmodel.setPhotoPath(jsonObject.getString("photopath"));
                            authmodel.setClientId(jsonObject.getString("clientid"));
                            authmodel.setLanguageId(jsonObject.getString("languageId"));
                            authmodel.setAccountType(jsonObject.getString("accountType"));
                            authmodel.setLrnStatus(jsonObject.getString("lrnStatus"));

                            // Only defaultLandingView is tested, and defaultLandingPage is then
                            // read with it. A JSON object that has the view but not the page
                            // throws here.
                            if(jsonObject.has("defaultLandingView"))
                            {
                                authmodel.setDefaultLandingView(jsonObject.getString("defaultLandingView"));
                                authmodel.setDefaultLandingPage(jsonObject.getString("defaultLandingPage"));
                            }
                            else
                            {
                                // Empty landing values make the check before storage skip both
                                // landing keys, so existing AppConfig values stay.
                                authmodel.setDefaultLandingView("");
                                authmodel.setDefaultLandingPage("");
                            }

                            if(jsonObject.has("errorCode"))
                            {
                                authmodel.setErrorCode(jsonObject.getString("errorCode"));
                            }
                            else
                            {
                                authmodel.setErrorCode("");
                            }

                            if(jsonObject.has("mobileNumber"))
                            {
                                authmodel.setMobileNumber(jsonObject.getString("mobileNumber"));
                            }
                            else
                            {
                                authmodel.setMobileNumber("");
                            }
                            if(jsonObject.has("twoFactorEnabled"))
                            {
                                authmodel.setTwoFactorEnabled(jsonObject.getString("twoFactorEnabled"));
                            }
                            else
                            {
                                // An absent twoFactorEnabled becomes "", which is later stored as
                                // "off" and completes the login without a code.
                                authmodel.setTwoFactorEnabled("");
                            }
                            if(jsonObject.has("smsModule"))
                            {
                                authmodel.setSmsModule(jsonObject.getString("smsModule"));
                            }
                            else
                            {
                                // An absent smsModule becomes "", which is stored as "false".
                                // Because it is never null on this path, the direct
                                // equalsIgnoreCase call further down does not hit a null.
                                authmodel.setSmsModule("");
                            }
                            if (authmodel.getStatus().equalsIgnoreCase("true"))
                            {
                                // Same storage sequence as the model path: id, email and learner
                                // id are encrypted; language, account type, status and profile
                                // path are stored as plain text.
                                AppConfig.getInstance().putString("clientid", CryptoUtils.encrypt(authmodel.getClientId()));
                                AppConfig.getInstance().putString("email", CryptoUtils.encrypt(authmodel.getEmail()));
                                AppConfig.getInstance().putString("learnerid", CryptoUtils.encrypt(authmodel.getLearnerId().trim()));
                                AppConfig.getInstance().putString("languageId", authmodel.getLanguageId());
                                AppConfig.getInstance().putString("accountType", authmodel.getAccountType());
                                AppConfig.getInstance().putString("lrnStatus", authmodel.getLrnStatus().trim());
                                AppConfig.getInstance().putString("profilePath",AppConfig.getInstance().getString("baseurl") + "/" +authmodel.getPhotoPath());
                                if(authmodel.getDefaultLandingPage() !=null && !authmodel.getDefaultLandingPage().isEmpty())
                                {
                                    AppConfig.getInstance().putString("defaultLandingPage", authmodel.getDefaultLandingPage());
                                    AppConfig.getInstance().putString("defaultLandingView", authmodel.getDefaultLandingView());
                                }

                                if(authmodel.getMobileNumber() !=null && !authmodel.getMobileNumber().isEmpty())
                                {
                                    AppConfig.getInstance().putString("mobileNumber", authmodel.getMobileNumber());
                                }
                                else
                                {
                                    AppConfig.getInstance().putString("mobileNumber", "");
                                }
                                if(authmodel.getTwoFactorEnabled() !=null && !authmodel.getTwoFactorEnabled().isEmpty())
                                {
                                    AppConfig.getInstance().putString("twoFactorEnabled", authmodel.getTwoFactorEnabled());
                                }
                                else
                                {
                                    AppConfig.getInstance().putString("twoFactorEnabled", "off");
                                }
                                if(authmodel.getSmsModule() !=null && !authmodel.getSmsModule().isEmpty())
                                {
                                    AppConfig.getInstance().putString("smsModule", authmodel.getSmsModule());
                                }
                                else
                                {
                                    AppConfig.getInstance().putString("smsModule", "false");
                                }
                                // As on the model path, languageId must parse as an integer, and a
                                // failure here is caught only after all the keys above have been
                                // written.
                                new AppUtils().setAppLanguage(this, this, Integer.parseInt(AppConfig.getInstance().getString("languageId")));
                                loadingDialog.hide();
                                if(authmodel.getTwoFactorEnabled() !=null && authmodel.getTwoFactorEnabled().equalsIgnoreCase("on"))
                                {
                                    String mobileNumber;
                                    // For example, smsModule "True" sends the stored mobile
                                    // number, while "" or "false" sends blankText1.
                                    if(authmodel.getSmsModule().equalsIgnoreCase("true"))
                                    {
                                        mobileNumber = authmodel.getMobileNumber();
                                    }
                                    else
                                    {
                                        mobileNumber = blankText1;
                                    }
                                    loadingDialog.show();
                                    viewModel.sendOtp(CryptoUtils.encrypt(AppConfig.getInstance().getString("clientkey")), authmodel.getEmail(), mobileNumber);
                                }
                                else
                                {
                                    AppConfig.getInstance().putBoolean("loggedIn", true);
                                    startActivity(new Intent(UsernamePasswordActivity.this, ActivityHome.class));
                                    finish();
                                }
                            } else {
                                loadingDialog.hide();
                                AppUtils appUtils = new AppUtils();
                                appUtils.showTitledDialog(this,
                                        getResources().getString(R.string.error),
                                        authmodel.getErrorCode());
                            }
                        }
                        else
                        {
                            // A non-"true" status shows the server's errorCode. If that key is
                            // missing, getString throws and the catch prints the exception instead
                            // of showing a dialog.
                            loadingDialog.hide();
                            AppUtils appUtils = new AppUtils();
                            appUtils.showTitledDialog(this,
                                    getResources().getString(R.string.error),
                                    jsonObject.getString("errorCode"));
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            // result of requesting the two-factor verification code
            case UsernamePasswordViewModel.AuthResult.ACTION_OTP_SENT:
                // This case again has two sources: a LoginResponse model, or raw JSON text when the
                // model is null.
                if(verificationResult !=null)
                {
                    try
                    {
                        if (verificationResult.getStatus().equalsIgnoreCase("true"))
                        {
                            loadingDialog.hide();
                            // A successful code request replaces the stored email (encrypted
                            // again) and languageId with the values in this response and sets
                            // isMobile to false before the verification screen opens.
                            AppConfig.getInstance().putString("email", CryptoUtils.encrypt(verificationResult.getEmail()));
                            AppConfig.getInstance().putString("languageId", verificationResult.getLanguageId());
                            AppConfig.getInstance().putBoolean("isMobile", false);
                            // learnerName and loginOTPTokenKey are written only when non-empty.
                            // Otherwise any value already stored under those keys is kept.
                            if(verificationResult.getLearnerName() !=null && !verificationResult.getLearnerName().isEmpty())
                            {
                                AppConfig.getInstance().putString("learnerName", verificationResult.getLearnerName());
                            }
                            if(verificationResult.getLoginOtpTokenKey() !=null && !verificationResult.getLoginOtpTokenKey().isEmpty())
                            {
                                AppConfig.getInstance().putString("loginOTPTokenKey", verificationResult.getLoginOtpTokenKey());
                            }
                            // The verification screen replaces this one, and finish removes this
                            // screen from the back stack.
                            startActivity(new Intent(UsernamePasswordActivity.this, VerificationCodeActivity.class));
                            finish();
                        }
                        else
                        {
                            loadingDialog.hide();
                            AppUtils appUtils = new AppUtils();
                            appUtils.showTitledDialog(this,
                                    getResources().getString(R.string.error),
                                    verificationResult.getErrorCode());
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    try
                    {
                        // Raw-JSON source for the code request. email, languageId, firstname and
                        // loginOTPTokenKey are read with getString, so any missing key throws and
                        // only reaches the catch below.
                        JSONObject jsonObject = new JSONObject(responseBody);
                        if(jsonObject.getString("status").equalsIgnoreCase("true"))
                        {
                            loadingDialog.hide();
                            AppConfig.getInstance().putString("email", CryptoUtils.encrypt(jsonObject.getString("email")));
                            AppConfig.getInstance().putString("languageId", jsonObject.getString("languageId"));
                            AppConfig.getInstance().putBoolean("isMobile", false);
                            if(jsonObject.getString("firstname") !=null || !jsonObject.getString("firstname").isEmpty())
                            {
                                // The JSON's firstname is stored under learnerName, the same key
                                // the model path fills from getLearnerName.
                                AppConfig.getInstance().putString("learnerName", jsonObject.getString("firstname"));
                            }
                            if(jsonObject.getString("loginOTPTokenKey") !=null|| !jsonObject.getString("loginOTPTokenKey").isEmpty())
                            {
                                AppConfig.getInstance().putString("loginOTPTokenKey", jsonObject.getString("loginOTPTokenKey"));
                            }
                            startActivity(new Intent(UsernamePasswordActivity.this, VerificationCodeActivity.class));
                            finish();
                        }
                        else
                        {
                            loadingDialog.hide();
                            AppUtils appUtils = new AppUtils();
                            appUtils.showTitledDialog(this,
                                    getResources().getString(R.string.error),
                                    jsonObject.getString("errorCode"));
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Must run after setContentView, because every lookup depends on the inflated layout. The
     * casts assume each id has the matching widget type in the layout. Besides wiring click
     * handlers, this method starts the logo download, chooses between the SSO and non-SSO links,
     * and adds the input watchers and selection callbacks.
     */
    public final void bindViews()
    {
        forgotPasswordText = (AppCompatTextView) findViewById(R.id.txt_forgot_password);
        goToOtpText = (AppCompatTextView) findViewById(R.id.txt_go_to_otp);
        goToScanQrText = (AppCompatTextView) findViewById(R.id.txt_go_to_scan_qr);
        ssoLoginText = (AppCompatTextView) findViewById(R.id.txt_sso_login);
        nonSsoLoginText = (AppCompatTextView) findViewById(R.id.txt_nonsso_login);
        loginButton = (AppCompatButton) findViewById(R.id.btn_login_with_username_password);
        usernameInput = (TextInputEditText) findViewById(R.id.edt_login_username);
        passwordInput = (TextInputEditText) findViewById(R.id.edt_login_password);
        portalLogoView = (AppCompatImageView) findViewById(R.id.img_portal_logo);
        forgotPasswordText.setOnClickListener(this);
        goToOtpText.setOnClickListener(this);
        goToScanQrText.setOnClickListener(this);
        ssoLoginText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        // The logo URL is the base URL with clientLogo appended directly, with no slash added. For
        // example, base "base" and clientLogo "/logo.png" give "base/logo.png". Empty or invalid
        // branding JSON throws, is printed, and leaves the layout's default logo.
        String brandingKeysString = AppConfig.getInstance().getString("brandingKeys");
        try
        {
            JSONObject brandKeys =  new JSONObject(String.valueOf(brandingKeysString));
            String logoURL = AppConfig.getInstance().getString("baseurl") + brandKeys.getString("clientLogo");
            // The task downloads the image in the background and applies it on the main thread, so
            // the screen stays responsive while the logo loads.
            LogoLoadTask logoLoadTask = new LogoLoadTask(portalLogoView);
            logoLoadTask.execute(logoURL);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The SSO link shows only when ssourl is non-empty and ssoenabled is anything other than
        // "false", ignoring case. An empty ssoenabled therefore counts as enabled.
        if(!AppConfig.getInstance().getString("ssourl").isEmpty() && !AppConfig.getInstance().getString("ssoenabled").equalsIgnoreCase("false"))
        {
            ssoLoginText.setVisibility(View.VISIBLE);
            nonSsoLoginText.setVisibility(View.GONE);
        }
        else
        {
            ssoLoginText.setVisibility(View.GONE);
            nonSsoLoginText.setVisibility(View.VISIBLE);
        }
        // Typing in the password field removes the error state that validateInputs set and turns
        // the visibility toggle back on, which validateInputs had turned off. The username field
        // has no such watcher.
        passwordInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The layout is looked up again on each callback rather than kept in a field.
                // beforeTextChanged does the same work, so the reset already happens as the first
                // keystroke begins.
                TextInputLayout inputLayout = (TextInputLayout) findViewById(R.id.txt_input_login_password);
                inputLayout.setPasswordVisibilityToggleEnabled(true);
                inputLayout.setErrorEnabled(false);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                TextInputLayout inputLayout = (TextInputLayout) findViewById(R.id.txt_input_login_password);
                inputLayout.setPasswordVisibilityToggleEnabled(true);
                inputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s)
            {}
        });
        // onCreateActionMode returns false, so the text-selection action mode never starts and the
        // cut, copy and paste menu does not appear for the username.
        usernameInput.setCustomSelectionActionModeCallback(new ActionMode.Callback()
        {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu)
            {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu)
            {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item)
            {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode)
            {}
        });
        // Same callback for the password field: with onCreateActionMode returning false, no
        // selection menu is offered, so the password cannot be copied from it.
        passwordInput.setCustomSelectionActionModeCallback(new ActionMode.Callback()
        {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu)
            {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu)
            {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item)
            {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode)
            {}
        });
    }
    /**
     * Loads the branding logo off the main thread. doInBackground returns the decoded bitmap or
     * null, and onPostExecute on the main thread shows it and stores it in AppConfig.
     */
    public class LogoLoadTask extends AsyncTask<String, Void, Bitmap>
    {
        public AppCompatImageView imageView;

        public LogoLoadTask(AppCompatImageView bmImage)
        {
            this.imageView = bmImage;
        }

        @Override
        public Bitmap doInBackground(String... params)
        {
            // Only the first argument is used; execute is called with one URL.
            String urlString = params[0]; // URL to call
            Bitmap bitmap = null;
            try
            {
                // Create URL
                URL url = new URL(urlString);
                // Open a stream from url
                InputStream in = url.openStream();
                // decodeStream returns null when the bytes are not a decodable image. A malformed
                // URL or a network error throws instead, and the catch turns that into a null
                // result as well.
                bitmap = BitmapFactory.decodeStream(in);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap result)
        {
            // A null result leaves the image view unchanged and does not overwrite the stored
            // clientLogo.
            if(result !=null)
            {
                imageView.setImageBitmap(result);
                // The bitmap is stored as the string returned by bitmapToBase64 under the
                // clientLogo key, the same key name the branding JSON uses for the logo path.
                String logoData = new AppUtils().bitmapToBase64(result);
                AppConfig.getInstance().putString("clientLogo", logoData);
            }
        }
    }

    /**
     * Checks the raw, untrimmed field text for emptiness. A username of only spaces passes here
     * but is sent as "" after the trim in onClick.
     */
    public boolean validateInputs()
    {
        // The three error branches cover both fields empty, only the username empty, and only the
        // password empty. Each marks the empty fields with the mandatory hint, the error
        // background and the error icon.
        if(usernameInput.getText().toString().isEmpty() && passwordInput.getText().toString().isEmpty())
        {
            usernameInput.setHint(getResources().getString(R.string.mandetory_field));
            passwordInput.setHint(getResources().getString(R.string.mandetory_field));
            usernameInput.setBackground(getResources().getDrawable(R.drawable.baseline_background_error));
            passwordInput.setBackground(getResources().getDrawable(R.drawable.baseline_background_error));
            ((TextInputLayout) findViewById(R.id.txt_input_login_username)).setErrorEnabled(true);
            ((TextInputLayout) findViewById(R.id.txt_input_login_username)).setErrorIconDrawable(getResources().getDrawable(R.drawable.edttext_error_icon));
            ((TextInputLayout) findViewById(R.id.txt_input_login_password)).setPasswordVisibilityToggleEnabled(false);
            ((TextInputLayout) findViewById(R.id.txt_input_login_password)).setErrorEnabled(true);
            ((TextInputLayout) findViewById(R.id.txt_input_login_password)).setErrorIconDrawable(getResources().getDrawable(R.drawable.edttext_error_icon));
            return false;
        }
        else if(usernameInput.getText().toString().isEmpty() && !passwordInput.getText().toString().isEmpty())
        {
            usernameInput.setHint(getResources().getString(R.string.mandetory_field));
            usernameInput.setBackground(getResources().getDrawable(R.drawable.baseline_background_error));
            ((TextInputLayout) findViewById(R.id.txt_input_login_username)).setErrorEnabled(true);
            ((TextInputLayout) findViewById(R.id.txt_input_login_username)).setErrorIconDrawable(getResources().getDrawable(R.drawable.edttext_error_icon));
            return false;
        }
        else if(!usernameInput.getText().toString().isEmpty() && passwordInput.getText().toString().isEmpty())
        {
            passwordInput.setHint(getResources().getString(R.string.mandetory_field));
            passwordInput.setBackground(getResources().getDrawable(R.drawable.baseline_background_error));
            ((TextInputLayout) findViewById(R.id.txt_input_login_password)).setPasswordVisibilityToggleEnabled(false);
            ((TextInputLayout) findViewById(R.id.txt_input_login_password)).setErrorEnabled(true);
            ((TextInputLayout) findViewById(R.id.txt_input_login_password)).setErrorIconDrawable(getResources().getDrawable(R.drawable.edttext_error_icon));
            return false;
        }
        else
        {
            // Reached only when both fields contain at least one character, which is the only case
            // in which onClick starts a login request.
            return true;
        }
    }
}

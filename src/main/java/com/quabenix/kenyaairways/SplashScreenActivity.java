/*
 * Shows the splash layout, stores any notification-style extras in the shared AppManager, then
 * routes the user after a five-second delay. Routing reads the stored login flag. Signed-out users
 * go to the launch screen. Signed-in users who are online have their stored ids sent as one
 * encrypted payload to fetch learner data, and every outcome of that fetch opens ActivityHome. The
 * handlerStarted flag is saved across recreation, so a restored instance either starts the delay
 * again or routes at once.
 */
package com.quabenix.kenyaairways;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppConfig;
import app.util.AppManager;
import app.util.AppUtils;

import com.quabenix.kenyaairways.login.launchscreen.LaunchScreenActivity;

import net.garrobex.ApiClient;

import org.json.JSONObject;

import crypto.CryptoUtils;

import resources.ColorResolver;

import callback.ApiCallback;

public class SplashScreenActivity extends AppCompatActivity
{
    /**
     * True while a delayed route is still pending. It is saved under "isHandlerStarted" so a
     * recreated instance knows whether the delay had already fired.
     */
    public boolean handlerStarted = false;

    private void onSplashDelayElapsed() {
        // Cleared before routing, so any later state save records that the delay has fired and a
        // restore will not wait again.
        this.handlerStarted = false;
        this.routeToNextScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            // The "type" extras take precedence; the event pair is stored only when both eventType
            // and eventLink are present and non-empty.
            if (extras.get("type") != null && !extras.getString("type").isEmpty()) {
                AppManager.getInstance().setType("" + extras.getString("type"));
                AppManager.getInstance().setCurrentId("" + extras.getString("currId"));
            } else if (extras.get("eventType") != null && !extras.getString("eventType").isEmpty() && extras.get("eventLink") != null && !extras.getString("eventLink").isEmpty()) {
                AppManager.getInstance().setType(extras.getString("eventType"));
                AppManager.getInstance().setEventLink(extras.getString("eventLink"));
            } else {
                Bundle bundle = this.getIntent().getExtras();

                for(String key : bundle.keySet()) {
                    this.getIntent().getExtras().get(key);
                }
            }
        }

        // The status bar colour takes effect only after translucency is cleared and system bar
        // backgrounds are drawn, which the steps below do.
        this.getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.kenyaairways_prelogin_screen_actionbar_colour));
        this.setContentView(R.layout.activity_splash_screen);
        Window window = this.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(ColorResolver.getColor(this, R.color.kenyaairways_prelogin_screen_actionbar_colour));
        // A fresh start (no saved state) always starts the delay. On recreation the delay starts
        // again only if the saved flag was still true; for example, a rotation two seconds into
        // the wait saves true, and a new full five-second delay begins.
        this.handlerStarted = savedInstanceState == null || savedInstanceState.getBoolean("isHandlerStarted");

        if (this.handlerStarted) {
            (new Handler()).postDelayed(this::onSplashDelayElapsed, 5000L);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // A saved false means the earlier delay had already fired, so routing runs immediately
        // instead of waiting again.
        boolean handlerExecuted = bundle.getBoolean("isHandlerStarted");
        if (!handlerExecuted) {
            routeToNextScreen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isHandlerStarted", this.handlerStarted);
        super.onSaveInstanceState(outState);
    }

    /**
     * Every outcome opens ActivityHome and finishes this activity, with the app language taken
     * from the stored languageId or defaulting to 1 when that setting is empty. Only a successful,
     * decryptable reply updates the stored languageId and photo path first.
     */
    public void fetchLearnerData(String mParameters) {
        ApiClient.getInstance().fetchConversationMessage(String.class, mParameters, new ApiCallback() {
            @Override
            public void onError(Throwable error) {
                Intent i = new Intent();
                i.setClass(SplashScreenActivity.this, ActivityHome.class);


                if (!AppConfig.getInstance().getString("languageId").isEmpty()) {
                    (new AppUtils()).setAppLanguage(SplashScreenActivity.this, SplashScreenActivity.this, Integer.parseInt(AppConfig.getInstance().getString("languageId")));
                } else {
                    (new AppUtils()).setAppLanguage(SplashScreenActivity.this, SplashScreenActivity.this, 1);
                }

                SplashScreenActivity.this.startActivity(i);
                SplashScreenActivity.this.finish();
            }

            @Override
            public void onSuccess(Object data, Boolean callbackResponse) {
                new StringBuilder().append("Data of fetchLearnerProgressDataEnc url ==== ").append(data);

                if (data != null) {
                    try {
                        // The reply is encrypted text that must decrypt to JSON containing
                        // languageId. If the key is missing, getString throws before anything is
                        // stored, and the catch block opens home with the previously stored
                        // language.
                        JSONObject jsonData = new JSONObject(CryptoUtils.decrypt(data.toString()));
                        AppConfig.getInstance().putString("languageId", jsonData.getString("languageId"));
                        Intent i = new Intent();
                        i.setClass(SplashScreenActivity.this, ActivityHome.class);


                        // languageId was just stored from the reply, so the language set here
                        // comes from the server.
                        if (!AppConfig.getInstance().getString("languageId").isEmpty()) {
                            (new AppUtils()).setAppLanguage(SplashScreenActivity.this, SplashScreenActivity.this, Integer.parseInt(AppConfig.getInstance().getString("languageId")));
                        } else {
                            (new AppUtils()).setAppLanguage(SplashScreenActivity.this, SplashScreenActivity.this, 1);
                        }

                        // photopath is optional; an absent or empty value leaves the AppManager
                        // photo path unchanged.
                        if (jsonData.has("photopath") && !jsonData.getString("photopath").isEmpty()) {
                            AppManager.getInstance().setPhotoPath(jsonData.getString("photopath"));
                        }

                        SplashScreenActivity.this.startActivity(i);
                        SplashScreenActivity.this.finish();
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                            Intent i = new Intent();
                            i.setClass(SplashScreenActivity.this, ActivityHome.class);


                            if (!AppConfig.getInstance().getString("languageId").isEmpty()) {
                                (new AppUtils()).setAppLanguage(SplashScreenActivity.this, SplashScreenActivity.this, Integer.parseInt(AppConfig.getInstance().getString("languageId")));
                            } else {
                                (new AppUtils()).setAppLanguage(SplashScreenActivity.this, SplashScreenActivity.this, 1);
                            }

                            SplashScreenActivity.this.startActivity(i);
                            SplashScreenActivity.this.finish();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } else {
                    try {
                        Intent i = new Intent();
                        i.setClass(SplashScreenActivity.this, ActivityHome.class);

                        if (!AppConfig.getInstance().getString("languageId").isEmpty()) {
                            (new AppUtils()).setAppLanguage(SplashScreenActivity.this, SplashScreenActivity.this, Integer.parseInt(AppConfig.getInstance().getString("languageId")));
                        } else {
                            (new AppUtils()).setAppLanguage(SplashScreenActivity.this, SplashScreenActivity.this, 1);
                        }

                        SplashScreenActivity.this.startActivity(i);
                        SplashScreenActivity.this.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Initialises AppConfig before any read and resets "alreadychecked" on each routing.
     * "fromlogin" is false for signed-in users and true for those sent to the launch screen.
     */
    public final void routeToNextScreen() {
        AppConfig.initializeInstance(this);
        AppConfig.getInstance().putBoolean("alreadychecked", false);
        if (AppConfig.getInstance().getBoolean("loggedIn")) {
            AppConfig.getInstance().putBoolean("fromlogin", false);
            if ((new AppUtils()).isNetworkAvailable(SplashScreenActivity.this)) {
                try {
                    JSONObject params = new JSONObject();
                    // The stored ids are held encrypted; each is decrypted, then the whole JSON is
                    // encrypted again as the request parameter. An exception here is only logged,
                    // and this activity stays shown.
                    params.put("learnerid", CryptoUtils.decrypt(AppConfig.getInstance().getString("learnerid")));
                    params.put("clientid", CryptoUtils.decrypt(AppConfig.getInstance().getString("clientid")));
                    params.put("clientkey", CryptoUtils.decrypt(AppConfig.getInstance().getString("clientkey")));
                    new StringBuilder().append("Input params ==== ").append(params);
                    this.fetchLearnerData(CryptoUtils.encrypt(params.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Offline, the learner fetch is skipped and home opens with the stored language,
                // or with language 1 if none is stored.
                Intent error = new Intent();
                error.setClass(this, ActivityHome.class);


                if (!AppConfig.getInstance().getString("languageId").isEmpty()) {
                    (new AppUtils()).setAppLanguage(SplashScreenActivity.this, this, Integer.parseInt(AppConfig.getInstance().getString("languageId")));
                } else {
                    (new AppUtils()).setAppLanguage(SplashScreenActivity.this, this, 1);
                }

                this.startActivity(error);
                this.finish();
            }
        } else {
            AppConfig.getInstance().putBoolean("fromlogin", true);
            Intent error = new Intent();
            error.setClass(this, LaunchScreenActivity.class);
            this.startActivity(error);
            this.finish();
        }
    }
}

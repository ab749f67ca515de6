/*
 * Prepares the signed-in home screen. On creation it turns a notification target kept in
 * AppManager into a one-time portal URL, sends the push token again when the stored flags ask for
 * it, schedules the connectivity job and shows HomeFragment in the single fragment container.
 * Screens opened from the tabs go through navigateToFragment, which swaps that same container and
 * records a back-stack entry.
 */
package com.quabenix.kenyaairways;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import app.binding.TabLayoutBinding;
import app.util.AppConfig;
import app.util.AppManager;

import callback.ApiCallback;

import com.quabenix.kenyaairways.utils.connectivity.NetworkSchedulerService;

import crypto.CryptoUtils;

import home.HomeFragment;

import navigation.ChatListHost;

import net.garrobex.ApiClient;

import org.json.JSONObject;

/**
 * The signed-in learner's home: holds the home tabs and every screen the tabs open in their place.
 */
public class ActivityHome extends AppCompatActivity implements ChatListHost {

    public TabLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Notifications open this screen straight, without the splash screen.
        AppConfig.initializeInstance(this);
        // A tray notification's course or event (kept by the splash screen) opens in the portal tab once.
        AppManager manager = AppManager.getInstance();
        // A non-null type means a notification was kept. The type and event link are cleared at
        // once, so the URL is set only once. Example: with no event link and current id 42, the
        // URL is baseurl + "/lr/my_learning.jsp?currId=42".
        if (manager.getType() != null) {
            manager.setPendingUrl(manager.getEventLink() != null ? manager.getEventLink()
                    : AppConfig.getInstance().getString("baseurl") + "/lr/my_learning.jsp?currId=" + manager.getCurrentId());
            manager.setType(null);
            manager.setEventLink(null);
        }
        // registerDevice clears refreshedtoken after the server accepts, so later starts skip the
        // call while the flag stays false.
        if (AppConfig.getInstance().getBoolean("loggedIn") && AppConfig.getInstance().getBoolean("refreshedtoken")) {
            registerDevice();
        }
        ((JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE)).schedule(new JobInfo.Builder(0, new ComponentName(this, NetworkSchedulerService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPersisted(true).build());
        binding = TabLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only on a fresh start. After a configuration change the fragment manager restores its
        // own fragment, and replacing it would discard that state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_fragment_container, new HomeFragment()).commit();
        }
    }

    /** Sends the push token to the server for the signed-in learner; once accepted it is not sent again. */
    private void registerDevice() {
        try {
            JSONObject device = new JSONObject();
            // Email, learner id and client id are stored encrypted and are decrypted before they
            // are sent. The push token is sent as it is stored.
            device.put("name", CryptoUtils.decrypt(AppConfig.getInstance().getString("email")));
            device.put("learnerid", CryptoUtils.decrypt(AppConfig.getInstance().getString("learnerid")));
            device.put("clientid", CryptoUtils.decrypt(AppConfig.getInstance().getString("clientid")));
            device.put("notification", String.valueOf(NotificationManagerCompat.from(this).areNotificationsEnabled()));
            device.put("devicetoken", AppConfig.getInstance().getString("token"));
            device.put("deviceType", Build.MODEL);
            device.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
            device.put("appVersion", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            // Only the exact text "true" counts as accepted. Any other answer keeps refreshedtoken
            // set, so the next onCreate tries again.
            ApiClient.getInstance().registerDevice(String.class, device, AppConfig.getInstance().getString("baseurl"), new ApiCallback() {
                @Override
                public void onSuccess(Object response, Boolean isSuccessful) {
                    if ("true".equals(response)) {
                        AppConfig.getInstance().putBoolean("refreshedtoken", false);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // A failure is only logged and the flag stays set.
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToFragment(Fragment fragment) {
        // Back pops this entry and shows the screen that was replaced.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_fragment_container, fragment).addToBackStack(null).commit();
    }

    /** Starts the home screen anew, so a changed app language shows on every tab. */
    public void restartActivity() {
        // Finishing before starting means the old instance does not stay behind the new one. The
        // new instance gets the same extras.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }
}

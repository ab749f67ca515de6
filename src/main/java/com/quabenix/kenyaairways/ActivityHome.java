package com.quabenix.kenyaairways;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.binding.TabLayoutBinding;
import app.util.AppConfig;
import app.util.AppManager;

import home.HomeFragment;

import navigation.ChatListHost;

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
        Bundle extras = getIntent().getExtras();
        // Notification extras, kept as the splash screen keeps them.
        if (extras != null) {
            if (extras.getString("type") != null && !extras.getString("type").isEmpty()) {
                AppManager.getInstance().setType("" + extras.getString("type"));
                AppManager.getInstance().setCurrentId("" + extras.getString("currId"));
            } else if (extras.getString("eventType") != null && !extras.getString("eventType").isEmpty() && extras.getString("eventLink") != null && !extras.getString("eventLink").isEmpty()) {
                AppManager.getInstance().setType(extras.getString("eventType"));
                AppManager.getInstance().setEventLink(extras.getString("eventLink"));
            }
        }
        binding = TabLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_fragment_container, new HomeFragment()).commit();
        }
    }

    @Override
    public void navigateToFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_fragment_container, fragment).addToBackStack(null).commit();
    }

    /** Starts the home screen anew, so a changed app language shows on every tab. */
    public void restartActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }
}

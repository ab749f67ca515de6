/*
 * Drives the home activity under Robolectric. Each test first stores a base URL in AppConfig, then
 * builds and sets up ActivityHome. Before each assertion it drains the main looper, because
 * fragment commits, tab changes and broadcasts run only when that looper is idled. The tests check
 * four things: a screen passed to navigateToFragment replaces the home fragment and back restores
 * it; the offline tab's courses button shows tab 0 with the courses page; a job for
 * NetworkSchedulerService is pending and records connectivity; and a signed-in learner's presence
 * entry exists while the activity runs and is gone after stop.
 */
package com.quabenix.kenyaairways;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import app.util.AppConfig;
import app.util.AppUtils;
import com.google.firebase.database.DatabaseReference;
import com.google.android.material.tabs.TabLayout;
import com.quabenix.kenyaairways.ui.calendar.CalendarFragment;
import com.quabenix.kenyaairways.ui.lmswebview.LMSWebViewFragment;
import com.quabenix.kenyaairways.utils.connectivity.NetworkSchedulerService;
import crypto.CryptoUtils;
import java.util.Map;
import home.HomeFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {

    @Test
    public void aScreenOpenedFromATabTakesThePlaceOfTheTabsAndBackReturnsToThem() {
        // AppConfig is set up with the Robolectric application before the activity exists. The LMS
        // tab builds its pages from the stored baseurl, as the expected URL in the second test
        // shows.
        AppConfig.initializeInstance(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().putString("baseurl", "http://127.0.0.1:9/kenya");
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // Runs whatever the setup posted to the main looper, so the container already holds the
        // home fragment when it is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_fragment_container) instanceof HomeFragment);

        home.navigateToFragment(new CalendarFragment());
        // Lets any pending fragment work from navigateToFragment run before the container is
        // checked for the calendar screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_fragment_container) instanceof CalendarFragment);

        // Back goes through the activity's dispatcher, the same route the system back key takes,
        // so the callbacks or back stack the activity set up decide the result. The assertion
        // needs HomeFragment back in the container.
        home.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_fragment_container) instanceof HomeFragment);
    }

    @Test
    public void theOfflineTabsCoursesButtonShowsTheLmsTabWithTheCoursesPage() {
        AppConfig.initializeInstance(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().putString("baseurl", "http://127.0.0.1:9/kenya");
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = home.findViewById(R.id.tab_layout_activity_home);
        // Index 1 is the offline content tab, which holds the offline courses button. The tab
        // order is asserted in SplashScreenActivityTest.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();

        // shownTab returns the resumed child of HomeFragment, which is the page the pager is
        // showing now.
        SplashScreenActivityTest.shownTab(home).requireView().findViewById(R.id.btn_get_offline_courses).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click must move the tabs back to position 0, the LMS web view.
        assertEquals(0, tabs.getSelectedTabPosition());
        LMSWebViewFragment lms = (LMSWebViewFragment) SplashScreenActivityTest.shownTab(home);
        assertEquals("http://127.0.0.1:9/kenya/lr/my_learning.jsp?resourceTypeFromURL=Course", shadowOf(lms.webView).getLastLoadedUrl());
    }

    @Test
    public void theHomeSchedulesTheNetworkJobWhichStoresTheConnectionState() {
        AppConfig.initializeInstance(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().putString("baseurl", "http://127.0.0.1:9/kenya");
        Robolectric.buildActivity(ActivityHome.class).setup();
        // setup() alone must have queued the job. get(0) takes the first pending job in the
        // scheduler.
        JobInfo job = ((JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0);
        assertEquals(NetworkSchedulerService.class.getName(), job.getService().getClassName());

        // The service is created through Robolectric and its job is started directly with null
        // parameters. The broadcast is sent only after this start, so the start must register for
        // CONNECTIVITY_ACTION for isConnected to be written.
        Robolectric.setupService(NetworkSchedulerService.class).onStartJob(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Receivers are run when the main looper is idled, so it is drained before isConnected is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppConfig.getInstance().getBoolean("isConnected"));
    }

    @Test
    public void theSignedInLearnersPresenceIsKeptWhileTheAppIsInTheForeground() {
        AppConfig.initializeInstance(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().putString("baseurl", "http://127.0.0.1:9/kenya");
        // The ids are stored encrypted, as the app reads them. The same encrypted values make up
        // the presence path below.
        AppConfig.getInstance().putString("clientid", CryptoUtils.encrypt("1"));
        AppConfig.getInstance().putString("learnerid", CryptoUtils.encrypt("101"));
        AppConfig.getInstance().putBoolean("loggedIn", true);
        // Builds the reference clientId/learnerId under the active-status node independently of
        // the activity, so the test reads the entry the activity writes.
        DatabaseReference presence = new AppUtils().getUserActiveStatusRef().child(CryptoUtils.encrypt("1")).child(CryptoUtils.encrypt("101"));

        ActivityController<ActivityHome> home = Robolectric.buildActivity(ActivityHome.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The Task from get() is read at once with getResult(). The value must be a map holding
        // the encrypted ids under clientId and learnerId.
        Map<?, ?> status = (Map<?, ?>) presence.get().getResult().getValue();
        assertEquals(CryptoUtils.encrypt("1"), status.get("clientId"));
        assertEquals(CryptoUtils.encrypt("101"), status.get("learnerId"));

        // Pausing and stopping the activity must remove the entry, so reading it back gives null.
        home.pause().stop();
        assertNull(presence.get().getResult().getValue());
    }
}

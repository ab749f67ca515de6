/*
 * Tests the signed-in start of the app. Before each test a StandInServer on a free port serves
 * stubs/data, and AppConfig holds a logged-in learner's encrypted ids, client key and base URL;
 * after each test the server is stopped. The splash screen waits on a delay and then on server
 * answers that reach the main thread, so each test first advances the looper's clock and then
 * polls in real time for up to ten seconds until a next activity is started. shownTab, also used
 * by ActivityHomeTest, finds the page the home pager shows, and portalPageOpenedBy reports which
 * page notification extras make the portal tab open.
 */
package com.quabenix.kenyaairways;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import app.chatlist.ChatListFragment;
import app.util.AppConfig;
import com.google.android.material.tabs.TabLayout;
import com.quabenix.kenyaairways.ui.calendar.CalendarFragment;
import com.quabenix.kenyaairways.ui.lmswebview.LMSWebViewFragment;
import com.quabenix.kenyaairways.ui.offlinecontents.OfflineContentFragment;
import crypto.CryptoUtils;
import home.HomeFragment;
import java.nio.file.Paths;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private StandInServer server;
    private String baseUrl;

    @Before
    public void signedInLearner() throws Exception {
        server = new StandInServer(Paths.get("stubs/data"));
        // start(0) binds a free port and returns it, and the base URL is built from that port so
        // the app reaches this test's server.
        baseUrl = "http://127.0.0.1:" + server.start(0) + "/kenya";
        AppConfig.initializeInstance(RuntimeEnvironment.getApplication());
        AppConfig config = AppConfig.getInstance();
        config.putBoolean("loggedIn", true);
        config.putString("baseurl", baseUrl);
        config.putString("learnerid", CryptoUtils.encrypt("101"));
        config.putString("clientid", CryptoUtils.encrypt("12"));
        config.putString("clientkey", CryptoUtils.encrypt("KQLRN-7730"));
        // languageId starts empty, so the assertion that it is 1 can only pass once the splash
        // screen stores the value from the learner data the server returned.
        config.putString("languageId", "");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The home fragment's child that the pager shows (the only resumed one). */
    public static Fragment shownTab(ActivityHome home) {
        // Requires HomeFragment to be in the activity's container; the cast fails for any other
        // fragment.
        HomeFragment homeFragment = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_fragment_container);
        for (Fragment tab : homeFragment.getChildFragmentManager().getFragments()) {
            if (tab.isResumed()) {
                return tab;
            }
        }
        // Returns null when no child is resumed, for example when the looper has not been idled
        // after a tab change.
        return null;
    }

    @Test
    public void signedInStartFetchesTheLearnerAndOpensTheFourHomeTabs() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Moves the paused main looper five seconds ahead so the splash delay runs out. Server
        // answers come later in real time, which is why the poll below follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = null;
        // Polls every 50 ms for at most 10 s of wall time, idling the looper each round so that
        // posted answers run. It stops as soon as the splash screen has started an activity.
        for (long deadline = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(ActivityHome.class.getName(), next.getComponent().getClassName());
        // stored from the learner data the server answered
        assertEquals("1", AppConfig.getInstance().getString("languageId"));
        assertTrue(splash.isFinishing());

        // Home is built with the intent the splash screen started, so it receives whatever extras
        // were carried over.
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = home.findViewById(R.id.tab_layout_activity_home);
        assertEquals(4, tabs.getTabCount());
        Class<?>[] expected = {LMSWebViewFragment.class, OfflineContentFragment.class, CalendarFragment.class, ChatListFragment.class};
        // Selecting from the last tab down to the first makes every select a real change of page,
        // including tab 0, which TabLayout already has selected when the tabs are first added.
        for (int i = expected.length - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            // Expected order: 0 LMS web view, 1 offline content, 2 calendar, 3 chat list.
            assertTrue(expected[i].isInstance(shownTab(home)));
        }
    }

    /** Starts the app as a tray notification with these extras does; the page the portal tab shows after its first one. */
    private String portalPageOpenedBy(Intent notification) throws Exception {
        // The notification's extras come in as the splash screen's launch intent. They must be
        // carried into the intent that starts home for the portal page to depend on them.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, notification).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = null;
        for (long deadline = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Home opens on the portal tab, so its resumed child is cast to LMSWebViewFragment.
        LMSWebViewFragment lms = (LMSWebViewFragment) shownTab(home);
        // Feeds the web view client a navigation to the learner's page. The client's override
        // decides what is loaded next, and the last loaded URL records that choice.
        shadowOf(lms.webView).getWebViewClient().shouldOverrideUrlLoading(lms.webView, baseUrl + "/lr/my_learning.jsp?learnerId=101");
        return shadowOf(lms.webView).getLastLoadedUrl();
    }

    @Test
    public void aCourseNotificationOpensTheCurriculumPageOnce() throws Exception {
        // Two starts in one test. Course extras with currId 501 must give the curriculum page for
        // 501. A later start without extras must fall back to the navigationcontroller page, which
        // shows the course redirect is not repeated.
        assertEquals(baseUrl + "/lr/my_learning.jsp?currId=501", portalPageOpenedBy(new Intent().putExtra("type", "course").putExtra("currId", "501")));
        assertTrue(portalPageOpenedBy(new Intent()).startsWith(baseUrl + "/navigationcontroller?"));
    }

    @Test
    public void anEventNotificationOpensItsLink() throws Exception {
        String link = baseUrl + "/calendarEvents?learnerId=101";
        // The eventLink extra must be loaded unchanged in place of the learner's page.
        assertEquals(link, portalPageOpenedBy(new Intent().putExtra("eventType", "session").putExtra("eventLink", link)));
    }
}

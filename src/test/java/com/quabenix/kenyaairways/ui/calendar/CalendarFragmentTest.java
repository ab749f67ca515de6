/*
 * Checks the calendar tab of ActivityHome against a StandInServer that serves stubs/data on a free
 * local port. Setup points baseurl at the server, stores the learner id and client key encrypted,
 * builds the home screen and drains the main looper. openCalendarTab selects tab index 2, drains
 * again and returns the shown fragment. Tests read the URL the WebView was asked to load through
 * its Robolectric shadow. setOnline swaps the active network that ConnectivityManager reports.
 */
package com.quabenix.kenyaairways.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import app.util.AppConfig;
import com.google.android.material.tabs.TabLayout;
import com.quabenix.kenyaairways.ActivityHome;
import com.quabenix.kenyaairways.R;
import crypto.CryptoUtils;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

    private StandInServer server;
    private String baseUrl;
    private ActivityHome home;

    @Before
    public void signedInHome() throws Exception {
        server = new StandInServer(Paths.get("stubs/data"));
        // The value start(0) returns is used as the port, and every app URL lives under the /kenya
        // path.
        baseUrl = "http://127.0.0.1:" + server.start(0) + "/kenya";
        AppConfig.initializeInstance(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().putString("baseurl", baseUrl);
        AppConfig.getInstance().putString("learnerid", CryptoUtils.encrypt("101"));
        AppConfig.getInstance().putString("clientkey", CryptoUtils.encrypt("KQLRN-7730"));
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // Runs the main-thread work queued while home was set up, so the tabs exist before a test
        // selects one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private CalendarFragment openCalendarTab() {
        ((TabLayout) home.findViewById(R.id.tab_layout_activity_home)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails if the page shown after selecting index 2 is not a CalendarFragment.
        return (CalendarFragment) com.quabenix.kenyaairways.SplashScreenActivityTest.shownTab(home);
    }

    private void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online is a connected WiFi NetworkInfo. Offline is a null active network, which is how
        // Android reports having no connection.
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void calendarTabLoadsTheLearnersCalendarPageFromTheServer() throws Exception {
        CalendarFragment calendar = openCalendarTab();
        String url = shadowOf(calendar.binding.webviewCalendar).getLastLoadedUrl();
        // The client key and learner id must appear decrypted in the query, as KQLRN-7730 and 101,
        // not as the stored encrypted strings.
        assertEquals(baseUrl + "/lr/calendar.jsp?clientKey=KQLRN-7730&learnerId=101", url);
        assertEquals(View.GONE, calendar.binding.relativeNoInternetConnection.getVisibility());
        // Robolectric's WebView only records the URL, so the page is fetched here directly. This
        // proves the server really serves a calendar page that calls api/calendarEvents.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("api/calendarEvents"));
        }
    }

    @Test
    public void offlineShowsTheRetryPanelAndRetryLoadsOnceBackOnline() {
        setOnline(false);
        CalendarFragment calendar = openCalendarTab();
        assertEquals(View.VISIBLE, calendar.binding.relativeNoInternetConnection.getVisibility());
        assertEquals(View.GONE, calendar.binding.webviewCalendar.getVisibility());
        // A null last URL means nothing was handed to the WebView while offline.
        assertNull(shadowOf(calendar.binding.webviewCalendar).getLastLoadedUrl());

        setOnline(true);
        // Retry checks connectivity again; once online it hides the panel and loads the calendar
        // page.
        calendar.binding.btnTryAgainToLoad.performClick();
        assertEquals(View.GONE, calendar.binding.relativeNoInternetConnection.getVisibility());
        assertTrue(shadowOf(calendar.binding.webviewCalendar).getLastLoadedUrl().startsWith(baseUrl + "/lr/calendar.jsp"));
    }
}

/*
 * Plays a stored one-SCO course in the SCORM player fragment inside a Robolectric host activity,
 * then acts as the course page by calling the fragment's JavaScript bridges. The setup method
 * stores the course folder and its track row and makes that row the current course. Each test then
 * checks the loaded HTML, the row that a reported lesson status leaves behind, how finishing ends
 * the host, or that another course stays untouched.
 */
package app.course.scorm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.quabenix.kenyaairways.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.data.DatabaseManager;
import app.offline.OfflineRows;
import app.util.AppConfig;
import app.util.AppManager;
import offline.track.CourseTrackEntity;

@RunWith(RobolectricTestRunner.class)
public class ScormPlayerFragmentTest {

    private CourseTrackEntity course;

    @Before
    public void storeUnzippedCourse() throws Exception {
        AppConfig.initializeInstance(RuntimeEnvironment.getApplication());
        // Drops the database singleton kept from an earlier test before it is set up against this
        // test's application.
        DatabaseManager.instance = null;
        DatabaseManager.initializeInstance(RuntimeEnvironment.getApplication());
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "QuabeNixCourses/safety-briefing");
        new File(folder, "sco1").mkdirs();
        // A one-item manifest: item i1 points through identifierref r1 to the resource at
        // sco1/index.html, the course's only SCO.
        Files.write(new File(folder, "imsmanifest.xml").toPath(), ("<manifest identifier=\"c\"><organizations><organization identifier=\"o\">"
                + "<item identifier=\"i1\" identifierref=\"r1\"><title>Safety</title></item></organization></organizations>"
                + "<resources><resource identifier=\"r1\" href=\"sco1/index.html\"/></resources></manifest>").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "sco1/index.html").toPath(), "<html><body>Safety</body></html>".getBytes(StandardCharsets.UTF_8));
        // blank empties every public String field and sets the learner and client ids to 101 and
        // 12.
        course = OfflineRows.blank(new CourseTrackEntity(), 101, 12);
        course.setCourseId(7001);
        course.setCurriculumId(501);
        course.setCourseName("Safety Briefing");
        course.setCourseStatus("notstarted");
        course.setOfflineFilePath(folder.getAbsolutePath());
        course.setFileUnZipped(1);
        DatabaseManager.getInstance().insertOfflineCourseTrack(course, null);
        // Runs three rounds of queued background work and the main looper, so the row is stored
        // before the fragment reads it.
        OfflineRows.finishTasks();
        AppManager.getInstance().setCurrentCourse(course);
    }

    private WebView play() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup runs onCreate, so the AppCompat activity starts under the
        // app's theme.
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        // commitNow attaches the fragment and builds its views before returning, so the web view
        // can be looked up right after.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ScormPlayerFragment()).commitNow();
        OfflineRows.finishTasks();
        return host.get().findViewById(R.id.webview_scorm_player);
    }

    @Test
    public void playsTheFirstScoAndStoresWhatItReports() throws Exception {
        WebView webView = play();
        String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        // The page must name the SCO by the course folder plus the resource href, and must start
        // the lesson status at 'Not Attempted' for a row still marked notstarted.
        assertTrue(page, page.contains("safety-briefing/sco1/index.html"));
        assertTrue(page, page.contains("oSCO.cmi__core__lesson_status = 'Not Attempted'"));

        ((ScormPlayerFragment.JsDataBridge) shadowOf(webView).getJavascriptInterface("UpdateScoData"))
                .updatedata("<lesson_status>passed</lesson_status><suspend_data>p3</suspend_data>");
        OfflineRows.finishTasks();

        CourseTrackEntity stored = DatabaseManager.getInstance().getOfflineCourseTrackByContentId(101, 12, 7001);
        // A passed status turns the row to completed, keeps the reported XML as it came, counts
        // one offline attempt and flags the course as completed.
        assertEquals("completed", stored.getCourseStatus());
        assertEquals("<lesson_status>passed</lesson_status><suspend_data>p3</suspend_data>", stored.getCourseScoData());
        assertEquals(1, stored.getOfflineAttempts());
        assertTrue(AppManager.getInstance().isCourseCompleted());

        ((ScormPlayerFragment.FinishBridge) shadowOf(webView).getJavascriptInterface("FinishCourse")).finishApp();
        OfflineRows.finishTasks();
        // finishApp from the page ends the host activity.
        assertTrue(((AppCompatActivity) webView.getContext()).isFinishing());
    }

    @Test
    public void aFailedScoLeavesTheCourseIncomplete() throws Exception {
        WebView webView = play();

        ((ScormPlayerFragment.JsDataBridge) shadowOf(webView).getJavascriptInterface("UpdateScoData"))
                .updatedata("<lesson_status>failed</lesson_status>");
        OfflineRows.finishTasks();

        // A failed lesson status leaves the row incomplete rather than completed.
        assertEquals("incomplete", DatabaseManager.getInstance().getOfflineCourseTrackByContentId(101, 12, 7001).getCourseStatus());
        assertFalse(AppManager.getInstance().isCourseCompleted());
    }

    @Test
    public void progressOfOneCourseLeavesTheLearnersOtherCoursesAsTheyWere() throws Exception {
        // A course that the learner holds under client 1, whose rows every organisation shares.
        CourseTrackEntity shared = OfflineRows.blank(new CourseTrackEntity(), 101, 1);
        // A different course id, so the two rows differ in client and course while sharing learner
        // 101.
        shared.setCourseId(7002);
        shared.setCurriculumId(502);
        shared.setCourseName("Cabin Basics");
        shared.setCourseStatus("notstarted");
        DatabaseManager.getInstance().insertOfflineCourseTrack(shared, null);
        OfflineRows.finishTasks();

        WebView webView = play();
        ((ScormPlayerFragment.JsDataBridge) shadowOf(webView).getJavascriptInterface("UpdateScoData"))
                .updatedata("<lesson_status>passed</lesson_status>");
        OfflineRows.finishTasks();

        // The other row still holds its own name and status after course 7001 reported passed.
        CourseTrackEntity other = DatabaseManager.getInstance().getOfflineCourseTrackByContentId(101, 1, 7002);
        assertEquals("Cabin Basics", other.getCourseName());
        assertEquals("notstarted", other.getCourseStatus());
    }
}

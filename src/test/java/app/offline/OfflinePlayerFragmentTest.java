/*
 * Opens an audio track in the offline player fragment inside a Robolectric host activity and
 * leaves at once through the back icon. It then checks that the stored media row reads Started
 * with one offline attempt and a start time, and that the host is finishing.
 */
package app.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.quabenix.kenyaairways.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.data.DatabaseManager;
import app.offline.media.MediaTrack;
import app.offline.player.OfflinePlayerFragment;
import app.util.AppConfig;
import app.util.AppManager;

@RunWith(RobolectricTestRunner.class)
public class OfflinePlayerFragmentTest {

    @Test
    public void leavingTheAudioPlayerStoresTheTrackAsStarted() throws Exception {
        AppConfig.initializeInstance(RuntimeEnvironment.getApplication());
        DatabaseManager.instance = null;
        DatabaseManager.initializeInstance(RuntimeEnvironment.getApplication());
        File audio = new File(RuntimeEnvironment.getApplication().getFilesDir(), "QuabeNixMedia/welcome-aboard.mp3");
        audio.getParentFile().mkdirs();
        // 417 zero bytes: the file only has to exist, since the shadow player below answers for
        // this path.
        Files.write(audio.toPath(), new byte[417]);
        // Registers the path with the shadow media player as a clip of 120,000 ms, two minutes,
        // ready after no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(120_000, 0));
        MediaTrack media = OfflineRows.blank(new MediaTrack(), 101, 12);
        media.setVideoId(7101);
        media.setCurriculumId(501);
        media.setVideoName("Welcome Aboard");
        media.setVideoStatus("notstarted");
        media.setMediaPlayback("yes");
        media.setFilePath(audio.getAbsolutePath());
        DatabaseManager.getInstance().insertOfflineMediaTrack(media, null);
        OfflineRows.finishTasks();
        // The fragment gets the row as stored, read back by learner 101, client 12 and track 7101.
        AppManager.getInstance().setCurrentMedia(DatabaseManager.getInstance().getOfflineMediaTrackByContentId(101, 12, 7101));

        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OfflinePlayerFragment()).commitNow();
        // Leaves straight after opening, so the track counts as started and no more.
        host.get().findViewById(R.id.txt_video_player_back_icon).performClick();
        OfflineRows.finishTasks();

        MediaTrack stored = DatabaseManager.getInstance().getOfflineMediaTrackByContentId(101, 12, 7101);
        // The status text is Started with a capital, unlike the notstarted it began with.
        assertEquals("Started", stored.getVideoStatus());
        assertEquals(1, stored.getOfflineAttempts());
        assertFalse(stored.getStartedOn().isEmpty());
        assertTrue(host.get().isFinishing());
    }
}

/*
 * Opens a one-page PDF in the offline document fragment inside a Robolectric host activity and
 * leaves through the back icon. It then checks the stored reference track: start and completion
 * times filled, one offline attempt, the completion popup flag raised, and the host finishing.
 */
package app.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.quabenix.kenyaairways.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.data.DatabaseManager;
import app.offline.reference.DocumentProgress;
import app.util.AppConfig;
import app.util.AppManager;

@RunWith(RobolectricTestRunner.class)
public class OfflineDocumentFragmentTest {

    @Test
    public void readingToTheLastPageCompletesTheDocumentTrack() throws Exception {
        AppConfig.initializeInstance(RuntimeEnvironment.getApplication());
        DatabaseManager.instance = null;
        DatabaseManager.initializeInstance(RuntimeEnvironment.getApplication());
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "QuabeNixReference/cabin-manual.pdf");
        pdf.getParentFile().mkdirs();
        // A minimal PDF whose page tree holds one page, so the first page shown is also the last;
        // ISO-8859-1 writes each character as one byte.
        Files.write(pdf.toPath(), ("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
                + "trailer << /Root 1 0 R >>\n%%EOF").getBytes(StandardCharsets.ISO_8859_1));
        // Learner 101, client 12 and reference 7201; the same keys read the row back below.
        DocumentProgress document = OfflineRows.blank(new DocumentProgress(), 101, 12);
        document.setReferenceId(7201);
        document.setCurriculumId(501);
        document.setReferenceName("Cabin Manual");
        document.setReferenceStatus("notstarted");
        document.setFilePath(pdf.getAbsolutePath());
        DatabaseManager.getInstance().insertOfflineReferenceMaterialTrack(document, null);
        OfflineRows.finishTasks();
        // The current reference is the row as read back from the database, not the local object.
        AppManager.getInstance().setCurrentReference(DatabaseManager.getInstance().getOfflineReferenceMaterialTrackByContentId(101, 12, 7201));

        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OfflineDocumentFragment()).commitNow();
        // Leaves through the back icon; the rounds after it let any background write land before
        // the row is read.
        host.get().findViewById(R.id.txt_pdf_viewer_back_icon).performClick();
        OfflineRows.finishTasks();

        DocumentProgress stored = DatabaseManager.getInstance().getOfflineReferenceMaterialTrackByContentId(101, 12, 7201);
        // An empty text, as blank left it, means not set; both times must now be filled.
        assertFalse(stored.getStartedOn().isEmpty());
        assertFalse(stored.getCompletedOn().isEmpty());
        assertEquals(1, stored.getOfflineAttempts());
        assertTrue(AppManager.getInstance().isShowCompletionPopup());
        assertTrue(host.get().isFinishing());
    }
}

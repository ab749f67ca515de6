package app.offline;

import android.os.AsyncTask;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/** Rows of the offline tables as a download stores them: every text column set, blank when unknown. */
public final class OfflineRows {

    private OfflineRows() {
    }

    /**
     * Only public fields, inherited ones included, are touched. Every String becomes "", then
     * learnerId and clientId get the given ids; setInt throws if either is not an int field.
     */
    public static <T> T blank(T row, int learnerId, int clientId) throws IllegalAccessException {
        for (Field field : row.getClass().getFields()) {
            if (field.getType() == String.class) {
                field.set(row, "");
            }
        }
        for (Field field : row.getClass().getFields()) {
            if (field.getName().equals("learnerId")) {
                field.setInt(row, learnerId);
            } else if (field.getName().equals("clientId")) {
                field.setInt(row, clientId);
            }
        }
        return row;
    }

    /** Lets the AsyncTasks queued so far finish, then runs what they posted to the main thread. */
    public static void finishTasks() throws InterruptedException {
        // A result delivered on the main thread may queue another task, so three rounds finish
        // chains up to three tasks deep.
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            done.await(10, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
        }
    }
}

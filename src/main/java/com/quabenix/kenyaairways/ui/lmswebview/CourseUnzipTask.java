/*
 * Once a downloaded course archive has been extracted, records it as unzipped and opens it in the
 * SCORM player. The parent ZipExtractTask does the extraction. onPostExecute then stores the
 * extracted folder's path on the CourseTrackEntity and saves it through DatabaseManager. Only
 * after the database reports the update does it set the current course and navigate.
 */
package com.quabenix.kenyaairways.ui.lmswebview;

import android.content.Context;

import app.callback.ResultCallback;
import app.course.scorm.ScormPlayerFragment;
import app.data.DatabaseManager;
import app.util.AppManager;
import offline.track.CourseTrackEntity;
import app.media.ZipExtractTask;

public class CourseUnzipTask extends ZipExtractTask {

    private final LMSWebViewFragment fragment;
    private final CourseTrackEntity courseTrack;
    /**
     * Appended directly to destFilePath with no separator added, so destFilePath must already end
     * with one: "/courses/" plus "c1" gives "/courses/c1".
     */
    private final String destFolderName;
    private final String destFilePath;

    public CourseUnzipTask(final LMSWebViewFragment fragment, Context mContext,
                           String mZipFile,
                           String mDestination,
                           final CourseTrackEntity mOfflineCourseTrack,
                           final String destFilePath,
                           final String destFolderName) {
        super(mContext, mZipFile, mDestination);

        this.fragment = fragment;
        this.courseTrack = mOfflineCourseTrack;
        this.destFilePath = destFilePath;
        this.destFolderName = destFolderName;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);

        // A null or empty result skips every step below, so the record stays unchanged and no
        // navigation happens.
        if (result != null && !result.isEmpty()) {
            // Save Data
            courseTrack.setOfflineFilePath(destFilePath + destFolderName);
            courseTrack.setFileUnZipped(1);
            DatabaseManager.getInstance().updateOfflineCourseTrack(false, courseTrack, new ResultCallback() {
                @Override
                public void onDataUpdated(Class classModal) {
                    // Set before navigating, so the current course is in place when
                    // ScormPlayerFragment is pushed.
                    AppManager.getInstance().setCurrentCourse(courseTrack);
                    LMSWebViewFragment.getDownloadCallback(fragment).navigateToFragment(new ScormPlayerFragment());
                }
            });
        }
    }
}

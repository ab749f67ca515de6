/*
 * Runs as a foreground service that downloads a queue of learning content items one after another
 * and records each finished item locally and on the server. Two index-aligned lists drive it:
 * contents holds the download items and items holds entries carrying a course, media or reference
 * track, with currentIndex pointing at the item in flight. A start hands the item at currentIndex
 * to downloadCourse, downloadMedia or downloadReference by its file type. Each downloader marks
 * the item downloaded; when the entry has the matching track, it also inserts that track into the
 * local database and sends an encrypted status update, and from the insert callback it starts the
 * next item or stops the service. Server replies are parsed by saveCourse, saveMedia or
 * saveReference, which append new, non-duplicate items to both lists.
 */
package com.quabenix.kenyaairways.utils.custom.customservices;

import content.ContentEntry;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.quabenix.kenyaairways.R;

import app.data.DatabaseManager;
import app.download.DownloadItem;
import app.media.FileDownloadTask;
import app.offline.media.MediaTrack;
import app.offline.reference.DocumentProgress;
import app.util.AppConfig;
import app.util.AppManager;
import app.util.DateHelper;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import net.garrobex.ApiClient;

import offline.track.CourseTrackEntity;

import org.json.JSONException;
import org.json.JSONObject;

import crypto.CryptoUtils;

import callback.ApiCallback;
import app.callback.ChatInsertCallback;

import response.ApiResponse;

import aws.S3TransferBuilder;

/**
 * Android keeps at most one instance of a service at a time. onCreate loads the queue once per
 * instance, onStartCommand may run many times on that instance, and stopSelf ends it. All chain
 * state lives in public fields, so the anonymous callbacks below read and advance the same
 * currentIndex, completedCount and lists.
 */
public class ContentDownloadInBackgroundService extends Service {

    /**
     * Entries parallel to contents: items.get(i) carries the track for contents.get(i), and every
     * dispatch passes both with the same index. The two lists must grow together, as the save
     * methods do by adding to both in the same branch.
     */
    public ArrayList<ContentEntry> items;
    /**
     * Download queue. Each item holds the remote file path and the file type that picks the
     * downloader, plus the downloaded flag and local path that the downloaders set.
     */
    public ArrayList<DownloadItem> contents;
    /**
     * Client taken once in onCreate and used for the status update sent after each local insert.
     */
    public ApiClient apiClient;
    /**
     * Position of the item being downloaded. It starts at the count of already-downloaded items
     * and moves forward by one inside the advance checks, so it never goes back during the life of
     * this instance.
     */
    public int currentIndex = 0;
    /**
     * Set by the start that begins the chain. Later starts leave that chain alone, and the service
     * stops itself when the chain ends, so the next start comes to a new instance.
     */
    public boolean chainStarted;
    /**
     * Finished downloads for this instance, raised by one as each download completes. Nothing in
     * this class resets it.
     */
    public int completedCount = 0;
    /**
     * Observer of the latest S3 transfer started by downloadContent. Each call replaces it, and
     * its listener is what reacts when that transfer ends.
     */
    public TransferObserver transferObserver;

    @Override
    public void onCreate() { // Service Created only once, first time service
        super.onCreate();

        // On Android 8 and later the channel has to exist before the notification built in
        // onStartCommand can be posted. Registering the same channel id again on a later onCreate
        // only updates it.
        NotificationChannel serviceChannel = new NotificationChannel(
                FetchConversationBackgroundService.CHANNEL_ID,
                "Foreground Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT);
        getSystemService(NotificationManager.class).createNotificationChannel(serviceChannel);

        apiClient = ApiClient.getInstance();

        // The queue is read once per service instance. The service then marks items in these lists
        // and appends to them, so the order they hold here decides the download order.
        contents = AppManager.getInstance().getDownloadItems();
        items = AppManager.getInstance().getDownloadEntries();
    }

    /**
     * The first start skips past items already marked fully downloaded, then starts the chain at
     * the item the cursor lands on, or stops the service when no item is left.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) { // Every time we call the service it will call this method to perform Functionality.
        // A low-priority notification with no sound, no vibration and secret lock-screen
        // visibility, built again on every start of this instance.
        Notification notification =
                new NotificationCompat.Builder(this, FetchConversationBackgroundService.CHANNEL_ID)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setContentText("Performing operations")
                        .setSmallIcon(R.drawable.icon)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                        .setSound(null)
                        .setVibrate(null)
                        .build();
        // Started with startForegroundService, so it goes to the foreground right away.
        startForeground(FetchConversationBackgroundService.FOREGROUND_NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        // The check comes after startForeground, so a repeat start also goes to the foreground for
        // its own startForegroundService call before it returns.
        if (chainStarted)
            return START_NOT_STICKY;
        chainStarted = true;

        // move the start index forward by the number of items already downloaded
        for (int j = 0; j < contents.size(); j++) {
            // currentIndex grows by one for each item flagged downloaded, wherever it sits in the
            // list. For example, four items whose first two are done give a start index of 2.
            if (contents.get(j).isFullyDownloaded())
                currentIndex += 1;

        }
        // An empty queue gives 0 >= 0 here, and a queue whose items are all downloaded gives size
        // >= size. Either way the notification is removed and the service stops before any
        // download begins.
        if (currentIndex >= contents.size()) {
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
            return START_NOT_STICKY;
        }

        // The type picks the downloader, compared without regard to case. "html" goes to
        // downloadCourse and "video" or "audio" goes to downloadMedia. Any other type, such as the
        // "pdf" or "document" set by saveReference, goes to downloadReference. Each call starts
        // the work and returns, so later items are started from callbacks, not from here.
        if (contents.get(currentIndex).getFileType().equalsIgnoreCase("html"))
            downloadCourse(currentIndex, items.get(currentIndex));
        else if (contents.get(currentIndex).getFileType().equalsIgnoreCase("video") || contents.get(currentIndex).getFileType().equalsIgnoreCase("audio"))
            downloadMedia(currentIndex, items.get(currentIndex));
        else
            downloadReference(currentIndex, items.get(currentIndex));


        // START_NOT_STICKY means the system does not recreate the service after killing it. A
        // killed chain resumes only when something starts the service again, and the new instance
        // then recounts the downloaded items in the lists it loads in onCreate.
        return START_NOT_STICKY;
    }



    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {


        return super.onUnbind(intent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    /**
     * Goes on with the next queued item after one whose entry has no matching track, or stops the
     * service when that item was the last.
     */
    public void downloadNext() {
        // The chain advances only when at least two items exist and the cursor is not on the last
        // one. With three items, index 0 or 1 moves to the next item and index 2 stops the
        // service. A one-item queue always stops here.
        if (contents.size() > 1 && currentIndex < contents.size() - 1) {
            currentIndex++;
            // This uses the same type rule as onStartCommand. The rule is repeated inline in every
            // insert callback below, so a change to it has to be made in each copy.
            if (contents.get(currentIndex).getFileType().equalsIgnoreCase("html"))
                downloadCourse(currentIndex, items.get(currentIndex));
            else if (contents.get(currentIndex).getFileType().equalsIgnoreCase("video") || contents.get(currentIndex).getFileType().equalsIgnoreCase("audio"))
                downloadMedia(currentIndex, items.get(currentIndex));
            else
                downloadReference(currentIndex, items.get(currentIndex));
        } else {
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
        }
    }

    /**
     * Downloads the course file of contents.get(index) through a FileDownloadTask tagged "course"
     * and handles the local path it yields in onPostExecute. The index argument picks the item to
     * mark, while the move to the next item reads currentIndex. The chain always passes
     * currentIndex, so both name the same item.
     */
    public void downloadCourse(int index, ContentEntry entry) {

        new FileDownloadTask(ContentDownloadInBackgroundService.this, "course") {
            @Override
            public void onPostExecute(String path) {
                super.onPostExecute(path);

                // The item is marked downloaded before the track check, so an entry without a
                // course track still counts as done in the start-position count of onStartCommand.
                contents.get(index).setFullyDownloaded(true);
                contents.get(index).setDownloadedFilePath(path);
                completedCount += 1;

                if (completedCount > 0 && completedCount <= contents.size()) {
                    double p = ((1.0 * completedCount) / contents.size()) * 100;
                }

                // The DB insert, the server update and the move to the next item all sit inside
                // this check. If the entry has no course track, the chain goes on without them.
                if (entry.getCourseTrack() != null) {

                    // The local path goes into the track before the insert, so the stored row
                    // points at the downloaded file.
                    entry.getCourseTrack().setOfflineFilePath(path);
                    // The rest of the chain hangs off this callback: the status update and the
                    // move to the next item run only after the database reports the insert.
                    DatabaseManager.getInstance().insertOfflineCourseTrack(entry.getCourseTrack(), new ChatInsertCallback() {
                        @Override
                        public void onDataInserted(Class cClass) {

                            try {
                                final JSONObject jsonUpdate = new JSONObject();
                                jsonUpdate.put("clientId", entry.getCourseTrack().getClientId());
                                // object is the same JSONObject as jsonUpdate, so all five keys
                                // land in the payload that is encrypted and sent below.
                                JSONObject object = jsonUpdate;
                                object.put("currId", entry.getCourseTrack().getCurriculumId());
                                object.put("contentId", entry.getCourseTrack().getCourseId());
                                object.put("learnerId", entry.getCourseTrack().getLearnerId());
                                object.put("cDownloadStatus", "yes");

                                // The payload is encrypted with CryptoUtils before fetchHistory
                                // sends it. The advance further down runs right after this call
                                // returns, not from the reply callbacks.
                                apiClient.fetchHistory(ApiResponse.class, CryptoUtils.encrypt(jsonUpdate.toString()), new ApiCallback() {

                                    // A failed update is ignored here. The item stays marked
                                    // downloaded and its track stays stored locally.
                                    @Override
                                    public void onError(Throwable throwable) {

                                    }

                                    @Override
                                    public void onSuccess(Object data, Boolean isRefresh) {
                                        try {
                                            JSONObject jsonObject;
                                            // The reply is decrypted and parsed, and saveCourse
                                            // may then append a new course item to the queue. A
                                            // decrypt or parse failure, or a number error thrown
                                            // by saveCourse, ends in the catch below and queues
                                            // nothing.
                                            jsonObject = new JSONObject(CryptoUtils.decrypt(data.toString()));
                                            saveCourse(jsonObject);


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                });


                            } catch (Exception e) {
                                // Errors while building or encrypting the payload are only
                                // printed. The advance below still runs, so one bad item does not
                                // halt the chain.
                                e.printStackTrace();
                            }
                            // continue with the next queued item
                            if (contents.size() > 1 && currentIndex < contents.size() - 1) {
                                // This is the same advance rule as downloadNext, repeated inline.
                                // Items appended by the save methods before this check are within
                                // reach, because the bound reads contents.size() each time.
                                currentIndex++;
                                if (contents.get(currentIndex).getFileType().equalsIgnoreCase("html"))
                                    downloadCourse(currentIndex, items.get(currentIndex));
                                else if (contents.get(currentIndex).getFileType().equalsIgnoreCase("video") || contents.get(currentIndex).getFileType().equalsIgnoreCase("audio"))
                                    downloadMedia(currentIndex, items.get(currentIndex));
                                else
                                    downloadReference(currentIndex, items.get(currentIndex));

                            } else {
                                // This is reached on the last item or with a one-item queue: the
                                // foreground notification is removed and the service stops.
                                stopForeground(STOP_FOREGROUND_REMOVE);
                                stopSelf();
                            }
                        }
                    });

                } else {
                    downloadNext();
                }
            }
        }.execute(contents.get(index).getFilePath());
    }

    /**
     * Media counterpart of downloadCourse. The task is tagged "media", the track is the entry's
     * media track, and the insert goes through insertOfflineMediaTrack. The update sends
     * vDownloadStatus through fetchSummary, and its reply feeds saveMedia.
     */
    public void downloadMedia(int index, ContentEntry entry) {

        new FileDownloadTask(ContentDownloadInBackgroundService.this, "media") {
            @Override
            public void onPostExecute(String path) {
                super.onPostExecute(path);

                // The item is marked with its local path whatever the track check below decides.
                contents.get(index).setFullyDownloaded(true);
                contents.get(index).setDownloadedFilePath(path);
                completedCount += 1;

                if (completedCount > 0 && completedCount <= contents.size()) {
                    double p = ((1.0 * completedCount) / contents.size()) * 100;
                }
                // Without a media track the item is still marked downloaded, but nothing is stored
                // before the next item is started.
                if (entry.getMediaTrack() != null) {
                    entry.getMediaTrack().setFilePath(path);
                    // Once the insert reports back, the update is sent and then the next item is
                    // started, in that order. The advance is not tied to the server reply.
                    DatabaseManager.getInstance().insertOfflineMediaTrack(entry.getMediaTrack(), new ChatInsertCallback() {
                        @Override
                        public void onDataInserted(Class cClass) {
                            try {
                                final JSONObject jsonUpdate = new JSONObject();
                                jsonUpdate.put("clientId", entry.getMediaTrack().getClientId());
                                JSONObject object = jsonUpdate;
                                object.put("currId", entry.getMediaTrack().getCurriculumId());
                                // contentId in the update is the track's video id, the media
                                // counterpart of the course id sent by downloadCourse.
                                object.put("contentId", entry.getMediaTrack().getVideoId());
                                object.put("learnerId", entry.getMediaTrack().getLearnerId());
                                object.put("vDownloadStatus", "yes");

                                apiClient.fetchSummary(ApiResponse.class, CryptoUtils.encrypt(jsonUpdate.toString()), new ApiCallback() {

                                    @Override
                                    public void onError(Throwable throwable) {

                                    }

                                    @Override
                                    public void onSuccess(Object data, Boolean isRefresh) {
                                        try {
                                            JSONObject jsonObject;
                                            jsonObject = new JSONObject(CryptoUtils.decrypt(data.toString()));
                                            // A parsed reply may append a new media item. Errors
                                            // from decrypting, from parsing or from saveMedia's
                                            // number parsing are printed and queue nothing.
                                            saveMedia(jsonObject);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                });

                            } catch (Exception e) {
                                // Payload errors are only printed, and the advance below still
                                // runs.
                                e.printStackTrace();
                            }

                            // This is the advance rule shared with downloadNext: the last item
                            // stops the service.
                            if (contents.size() > 1 && currentIndex < contents.size() - 1) {
                                currentIndex++;

                                if (contents.get(currentIndex).getFileType().equalsIgnoreCase("html"))
                                    downloadCourse(currentIndex, items.get(currentIndex));
                                else if (contents.get(currentIndex).getFileType().equalsIgnoreCase("video") || contents.get(currentIndex).getFileType().equalsIgnoreCase("audio"))
                                    downloadMedia(currentIndex, items.get(currentIndex));
                                else
                                    downloadReference(currentIndex, items.get(currentIndex));
                            } else {
                                stopForeground(STOP_FOREGROUND_REMOVE);
                                stopSelf();
                            }
                        }
                    });

                } else {
                    downloadNext();
                }
            }
        }.execute(contents.get(index).getFilePath());
    }

    /**
     * Reference counterpart of downloadCourse, used for every type other than html, video and
     * audio. The task is tagged "reference" and the insert goes through
     * insertOfflineReferenceMaterialTrack. The update is keyed refdownloadStatus and sent through
     * fetchStats, and saveReference handles the reply.
     */
    public void downloadReference(int index, ContentEntry entry) {


        new FileDownloadTask(ContentDownloadInBackgroundService.this, "reference") {


            @Override
            public void onPostExecute(String path) {

                super.onPostExecute(path);

                // Marking happens before the track check, so an item with no reference track still
                // counts toward the start position of a later start.
                contents.get(index).setFullyDownloaded(true);
                contents.get(index).setDownloadedFilePath(path);
                completedCount += 1;

                if (completedCount > 0) {
                    double p = ((1.0 * completedCount) / contents.size()) * 100;
                }
                // Without a reference track the chain goes on without storing this item.
                if (entry.getReferenceTrack() != null) {
                    // Update offline reference table
                    entry.getReferenceTrack().setFilePath(path);
                    // Only after this insert callback fires does the chain send the update and
                    // start the next item.
                    DatabaseManager.getInstance().insertOfflineReferenceMaterialTrack(entry.getReferenceTrack(), new ChatInsertCallback() {
                        @Override
                        public void onDataInserted(Class cClass) {

                            try {
                                final JSONObject jsonUpdate = new JSONObject();
                                jsonUpdate.put("clientId", entry.getReferenceTrack().getClientId());
                                JSONObject object = jsonUpdate;
                                object.put("currId", entry.getReferenceTrack().getCurriculumId());
                                // contentId here is the track's reference id.
                                object.put("contentId", entry.getReferenceTrack().getReferenceId());
                                object.put("learnerId", entry.getReferenceTrack().getLearnerId());
                                object.put("refdownloadStatus", "yes");

                                // The encrypted payload is sent through fetchStats, and the
                                // advance below does not wait for its reply.
                                apiClient.fetchStats(ApiResponse.class, CryptoUtils.encrypt(jsonUpdate.toString()), new ApiCallback() {

                                    @Override
                                    public void onError(Throwable throwable) {

                                    }

                                    @Override
                                    public void onSuccess(Object data, Boolean isRefresh) {
                                        try {
                                            JSONObject jsonObject;
                                            jsonObject = new JSONObject(CryptoUtils.decrypt(data.toString()));
                                            // A reply may append a new reference item through
                                            // saveReference. Errors end in the catch and are only
                                            // printed.
                                            saveReference(jsonObject);


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // This is the advance rule shared with downloadNext.
                            if (contents.size() > 1 && currentIndex < contents.size() - 1) {

                                currentIndex++;

                                if (contents.get(currentIndex).getFileType().equalsIgnoreCase("html"))
                                    downloadCourse(currentIndex, items.get(currentIndex));
                                else if (contents.get(currentIndex).getFileType().equalsIgnoreCase("video") || contents.get(currentIndex).getFileType().equalsIgnoreCase("audio"))
                                    downloadMedia(currentIndex, items.get(currentIndex));
                                else
                                    downloadReference(currentIndex, items.get(currentIndex));

                            } else {
                                stopForeground(STOP_FOREGROUND_REMOVE);
                                stopSelf();
                            }
                        }

                    });

                } else {
                    downloadNext();
                }

            }
        }.execute(contents.get(index).getFilePath());
    }

    /**
     * Downloads contents.get(index) straight from S3 into the app's files directory with the
     * transfer utility instead of a FileDownloadTask. When the transfer completes it runs the
     * media-track steps of downloadMedia. The context is used only for its files directory, while
     * the transfer itself is built on this service. Any exception while setting up the transfer is
     * printed and no transfer starts.
     */
    public void downloadContent(final Context activity, final ContentEntry entry, final int index) {


        try {
            // The object key is the text after "amazonaws.com/" in the item's path, taken as
            // stArray[1]. A path without that marker yields a one-element array, so reading
            // stArray[1] throws into the outer catch.
            String[] stArray = contents.get(index).getFilePath().split("amazonaws.com/");

            // Files go under the app's internal files dir in the "QuabeNixMedia" folder. mkdirs
            // creates any missing parent folders.
            final File mediaStorageDir = new File(activity.getFilesDir().getAbsolutePath() + "/QuabeNixMedia/");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            // The local name is the last path segment with three escapes undone: %20 becomes a
            // space, %28 becomes "(" and %29 becomes ")". For example, "Safety%20Brief%281%29.mp4"
            // becomes "Safety Brief(1).mp4". Other escapes stay as they are.
            String fileName = contents.get(index).getFilePath().substring(contents.get(index).getFilePath().lastIndexOf('/') + 1);
            fileName = fileName.replace("%20", " ");
            fileName = fileName.replace("%28", "(");
            fileName = fileName.replace("%29", ")");

            final File outputFile;


            // new File(fileName) is a relative path, so exists() resolves it against the process
            // working directory.
            File outputFileInitial = new File(fileName);


            // When that check finds a file, the current time in milliseconds is prefixed with no
            // separator, giving names like "<millis>Safety Brief(1).mp4".
            if (outputFileInitial.exists())
                fileName = new Date().getTime() + fileName;

            // The final target lies in mediaStorageDir under the name chosen above, prefixed or
            // not.
            outputFile = new File(mediaStorageDir, fileName);
            // createNewFile makes an empty file only when none exists, so an existing file of this
            // name is kept and handed to the transfer.
            if (!outputFile.exists())
                outputFile.createNewFile();


            // The key gets the same three escapes undone as the file name before the download from
            // the S3TransferBuilder bucket into outputFile starts. The returned observer is kept
            // in transferObserver.
            transferObserver = new S3TransferBuilder()
                    .getTransferUtility(ContentDownloadInBackgroundService.this)
                    .download(S3TransferBuilder.getBucketName(), stArray[1].replace("%20", " ").replace("%28", "(").replace("%29", ")"), outputFile);

            transferObserver.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {

                    // This block runs once, when the transfer has completed.
                    if (state != TransferState.COMPLETED)
                        return;
                    // The item gets the absolute path of outputFile, rather than a path yielded by
                    // a task as in the other downloaders.
                    contents.get(index).setFullyDownloaded(true);
                    contents.get(index).setDownloadedFilePath(outputFile.getAbsolutePath());
                    completedCount += 1;

                    if (completedCount > 0) {
                        double p = ((1.0 * completedCount) / contents.size()) * 100;
                    }
                    // Only entries with a media track get stored and reported.
                    if (entry.getMediaTrack() != null) {
                        // The absolute local path goes into the track before the insert, as in
                        // downloadMedia.
                        entry.getMediaTrack().setFilePath(outputFile.getAbsolutePath());
                        // Update offline media table
                        DatabaseManager.getInstance().insertOfflineMediaTrack(entry.getMediaTrack(), new ChatInsertCallback() {
                            // The steps are the same as in downloadMedia: send the vDownloadStatus
                            // update, then advance from inside this insert callback.
                            @Override
                            public void onDataInserted(Class cClass) {


                                try {
                                    final JSONObject jsonUpdate = new JSONObject();
                                    jsonUpdate.put("clientId", entry.getMediaTrack().getClientId());
                                    JSONObject object = jsonUpdate;
                                    object.put("currId", entry.getMediaTrack().getCurriculumId());
                                    object.put("contentId", entry.getMediaTrack().getVideoId());
                                    object.put("learnerId", entry.getMediaTrack().getLearnerId());
                                    object.put("vDownloadStatus", "yes");

                                    // The encrypted update goes through fetchSummary, and a reply
                                    // may append a new media item via saveMedia.
                                    apiClient.fetchSummary(ApiResponse.class, CryptoUtils.encrypt(jsonUpdate.toString()), new ApiCallback() {

                                        @Override
                                        public void onError(Throwable throwable) {

                                        }

                                        @Override
                                        public void onSuccess(Object data, Boolean isRefresh) {
                                            try {
                                                JSONObject jsonObject;
                                                jsonObject = new JSONObject(CryptoUtils.decrypt(data.toString()));
                                                saveMedia(jsonObject);


                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }

                                    });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // This is the advance rule shared with downloadNext.
                                if (contents.size() > 1 && currentIndex < contents.size() - 1) {
                                    currentIndex++;

                                    if (contents.get(currentIndex).getFileType().equalsIgnoreCase("html"))
                                        downloadCourse(currentIndex, items.get(currentIndex));
                                    else if (contents.get(currentIndex).getFileType().equalsIgnoreCase("video") || contents.get(currentIndex).getFileType().equalsIgnoreCase("audio"))
                                        downloadMedia(currentIndex, items.get(currentIndex));
                                    else
                                        downloadReference(currentIndex, items.get(currentIndex));

                                } else {
                                    stopForeground(STOP_FOREGROUND_REMOVE);
                                    stopSelf();
                                }


                            }

                        });

                    } else {
                        // A completed transfer without a media track keeps its downloaded mark,
                        // and downloadNext moves on.
                        downloadNext();
                    }

                }

                // Byte progress is not tracked; only the final COMPLETED state matters.
                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                }

                // FAILED and other states return at the state check, and this handler does
                // nothing. So only a completed transfer marks the item or advances the chain from
                // this listener.
                @Override
                public void onError(int id, Exception ex) {

                }
            });

        } catch (Exception e) {
            // Setup errors land here, such as the missing key segment or an IOException from
            // createNewFile. They are printed, and the chain is not advanced from here.
            e.printStackTrace();
        }

    }

    /**
     * Reports whether any queued item has this content id, compared without regard to case. "12"
     * matches "12" but not "012", and an empty queue returns false. The save methods call it
     * before appending, so an id is queued once.
     */
    public boolean containsContent(String comparestr) {
        if (contents.size() > 0) {
            // The loop variable is named items and hides the items field inside the loop; here it
            // is one DownloadItem.
            for (DownloadItem items : contents) {

                if (items.getContentId().equalsIgnoreCase(comparestr))
                    return true;
            }
        }
        return false;
    }

    /**
     * Turns a course status reply into a CourseTrackEntity and a DownloadItem and queues both,
     * skipping ids already queued. Every key read with getString must be present: a missing one
     * throws JSONException, which is caught at the end, and nothing is queued. Numbers go through
     * Integer.parseInt or Double.parseDouble, whose NumberFormatException is not caught here and
     * reaches the caller.
     */
    public void saveCourse(JSONObject mJsonObjectCourse) {

        CourseTrackEntity oCourseTracker = new CourseTrackEntity();
        try {

            // Ids arrive as strings and are parsed to int: "42" gives 42, while "" or "4.0" throws
            // NumberFormatException.
            int clientID = Integer.parseInt(mJsonObjectCourse.getString("clientId"));
            oCourseTracker.setClientId(clientID);

            int mLearnerId = Integer.parseInt(mJsonObjectCourse.getString("learnerId"));
            oCourseTracker.setLearnerId(mLearnerId);

            int contentId = Integer.parseInt(mJsonObjectCourse.getString("contentId"));
            oCourseTracker.setCourseId(contentId);

            int courseID = Integer.parseInt(mJsonObjectCourse.getString("currId"));
            oCourseTracker.setCurriculumId(courseID);

            String currName = mJsonObjectCourse.getString("currName");
            oCourseTracker.setCurrName(currName);

            // The value is parsed as a double, then BigDecimal.intValue drops the fraction: "2.75"
            // gives 2 and "12" gives 12. Blank or spaces-only text leaves 0.
            String cpdpoints = mJsonObjectCourse.getString("cpdPoints");
            int vCpdpoints = 0;
            if (!cpdpoints.trim().isEmpty()) {
                BigDecimal bd = new BigDecimal(Double.parseDouble(cpdpoints));
                vCpdpoints = bd.intValue();
            }
            oCourseTracker.setCpdPoints(vCpdpoints);

            // The value is parsed only when the trimmed text has one to four characters: "3" gives
            // 3, while "12345" or blank leaves 0.
            String attempts = mJsonObjectCourse.getString("attempts");
            int vAttempts = 0;
            if (!attempts.trim().isEmpty() && attempts.trim().length() <= 4) {
                vAttempts = Integer.parseInt(attempts);
            }
            oCourseTracker.setAttempts(vAttempts);

            // The course reply is read with the key "dtUpdatedON", while saveMedia and
            // saveReference read "dtUpdatedOn". JSON keys are case-sensitive, so the reply must
            // use this exact spelling.
            String dtupdated = mJsonObjectCourse.getString("dtUpdatedON");
            oCourseTracker.setUpdatedOn(dtupdated);

            String courseName = mJsonObjectCourse.getString("courseName");
            oCourseTracker.setCourseName(courseName);

            String courseType = mJsonObjectCourse.getString("courseType");
            oCourseTracker.setType(courseType);

            // Empty text leaves 0; any other text goes straight to parseInt without a trim.
            String seathours = mJsonObjectCourse.getString("seathours");
            int vseathours = 0;
            if (!seathours.isEmpty()) {
                vseathours = Integer.parseInt(seathours);
            }
            oCourseTracker.setSeekTimeHours(vseathours);

            String image = mJsonObjectCourse.getString("image");
            oCourseTracker.setCourseImagePath(image);

            String seatmins = mJsonObjectCourse.getString("seatmins");
            int vseatmins = 0;
            if (!seatmins.trim().isEmpty()) {
                vseatmins = Integer.parseInt(seatmins);
            }
            oCourseTracker.setSeekTime(vseatmins);

            String onlinefilepath = mJsonObjectCourse.getString("onlineFilePath");
            oCourseTracker.setOnlineFilePath(onlinefilepath);

            String mandatory = mJsonObjectCourse.getString("mandatory");
            oCourseTracker.setMandatory(mandatory);

            String sequence = mJsonObjectCourse.getString("sequence");
            oCourseTracker.setSequence(sequence);

            // The same accessStatus value feeds both the course status and the course access
            // status.
            String accessStatus = mJsonObjectCourse.getString("accessStatus");
            oCourseTracker.setCourseStatus(accessStatus);
            oCourseTracker.setCourseAccessStatus(accessStatus);

            String cuurStatus = mJsonObjectCourse.getString("currStatus");
            oCourseTracker.setCurrStatus(cuurStatus);

            String currStartDate = mJsonObjectCourse.getString("currStartDate");
            oCourseTracker.setCurrStartDate(currStartDate);

            String currEndDate = mJsonObjectCourse.getString("currEndDate");
            oCourseTracker.setCurrEndDate(currEndDate);

            String startedon = mJsonObjectCourse.getString("startedOn");
            oCourseTracker.setStartedOn(startedon);

            String completedon = mJsonObjectCourse.getString("completedOn");
            oCourseTracker.setCompletedOn(completedon);

            String lastaccessedon = mJsonObjectCourse.getString("lastAccessedOn");
            oCourseTracker.setLastAccessedOn(lastaccessedon);

            // The value is read from the key "timesepnt" as spelled, and blank leaves 0.
            String timesepnt = mJsonObjectCourse.getString("timesepnt");
            int vTimesepnt = 0;
            if (!timesepnt.trim().isEmpty()) {
                vTimesepnt = Integer.parseInt(timesepnt);
            }
            oCourseTracker.setTimeSpent(vTimesepnt);


            String scoData = mJsonObjectCourse.getString("Scodata");
            oCourseTracker.setCourseScoData(scoData);

            String mPreviousContentStatus = mJsonObjectCourse.getString("previousContentStatus");
            oCourseTracker.setPreContentStatus(mPreviousContentStatus);

            String mPreviousContentype = mJsonObjectCourse.getString("previousContentType");
            oCourseTracker.setPreContentType(mPreviousContentype);

            oCourseTracker.setSyncedData(0);

            oCourseTracker.setOfflineAttempts(0);


            // When contentRetiralStatus is present, the two related keys are required too, and if
            // either is missing, JSONException drops the whole item. Without that key, all three
            // retiral fields are set to empty strings.
            if (mJsonObjectCourse.has("contentRetiralStatus")) {
                String vCourseRetiredStatus = mJsonObjectCourse.getString("contentRetiralStatus");
                oCourseTracker.setContentRetiralStatus(vCourseRetiredStatus);

                String expiityDate = mJsonObjectCourse.getString("contentRetiralExpiryDate");
                // The expiry date is stored after passing through DateHelper.formatDisplayDate,
                // not as received.
                expiityDate = DateHelper.formatDisplayDate(expiityDate);
                oCourseTracker.setContentRetiralExpiryDate(expiityDate);

                String expiringDays = mJsonObjectCourse.getString("contentRetiralExpiringDays");
                oCourseTracker.setContentRetiralExpiringDays(expiringDays);

            } else {
                oCourseTracker.setContentRetiralStatus("");
                oCourseTracker.setContentRetiralExpiryDate("");
                oCourseTracker.setContentRetiralExpiringDays("");
            }


            // The queue item starts at zero size, zero percent and not downloaded, so a running
            // chain treats it as pending work.
            DownloadItem mDownloadItemCourse = new DownloadItem();
            mDownloadItemCourse.setContentId(mJsonObjectCourse.getString("contentId"));
            mDownloadItemCourse.setDownloadedSize("0");
            mDownloadItemCourse.setTotalSize("0");
            mDownloadItemCourse.setFileName(mJsonObjectCourse.getString("courseName"));
            // The file type is the reply's courseType, so the dispatcher sends the item to
            // downloadCourse only if that text equals "html" without regard to case. Any other
            // value goes to downloadReference.
            mDownloadItemCourse.setFileType(mJsonObjectCourse.getString("courseType"));
            // The download path is the configured baseurl with onlineFilePath appended directly,
            // so any separator between them has to come from the two values themselves.
            mDownloadItemCourse.setFilePath(AppConfig.getInstance().getString("baseurl") + mJsonObjectCourse.getString("onlineFilePath"));
            mDownloadItemCourse.setFullyDownloaded(false);
            mDownloadItemCourse.setDownloadPercentage(0);

            // In a non-empty queue the item is appended only when containsContent finds no item
            // with the same id. contents and items are appended together to keep their indexes
            // aligned, and the entry takes its status and retiral fields from the tracker.
            if (contents.size() > 0) {
                if (!containsContent(mJsonObjectCourse.getString("contentId"))) {
                    contents.add(mDownloadItemCourse);
                    ContentEntry entry = new ContentEntry();
                    entry.setCourseTrack(oCourseTracker);
                    entry.setContentType("course");
                    entry.setStatus(oCourseTracker.getCourseStatus());
                    entry.setAccessStatus(oCourseTracker.getContentRetiralStatus());
                    entry.setExpiryDate(oCourseTracker.getContentRetiralExpiryDate());
                    entry.setExpiringDays(oCourseTracker.getContentRetiralExpiringDays());
                    items.add(entry);
                }
            } else {
                // This check is true whenever this branch runs. The first item in an empty queue
                // gets empty status and retiral fields on its entry instead of the tracker's
                // values.
                if (contents.size() == 0) {
                    contents.add(mDownloadItemCourse);
                    ContentEntry entry = new ContentEntry();
                    entry.setCourseTrack(oCourseTracker);
                    entry.setContentType("course");
                    entry.setStatus("");
                    entry.setAccessStatus("");
                    entry.setExpiryDate("");
                    entry.setExpiringDays("");
                    items.add(entry);
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Media counterpart of saveCourse. It builds a MediaTrack with typeOfDoc "video" and a
     * DownloadItem whose type comes from the file extension, then queues both unless the id is
     * already queued. A missing key drops the item through the JSONException catch, and number
     * parse errors leave the method uncaught.
     */
    public void saveMedia(JSONObject mJsonObjectCourse) {


        MediaTrack oMediaTracker = new MediaTrack();
        try {
            int clientID = Integer.parseInt(mJsonObjectCourse.getString("clientId"));

            oMediaTracker.setClientId(clientID);

            int mLearnerId = Integer.parseInt(mJsonObjectCourse.getString("learnerId"));
            oMediaTracker.setLearnerId(mLearnerId);

            int contentId = Integer.parseInt(mJsonObjectCourse.getString("contentId"));
            oMediaTracker.setVideoId(contentId);

            int courseID = Integer.parseInt(mJsonObjectCourse.getString("currId"));
            oMediaTracker.setCurriculumId(courseID);

            String currName = mJsonObjectCourse.getString("currName");
            oMediaTracker.setCurriculumName(currName);

            String contentCpdpoints = mJsonObjectCourse.getString("contentCPDPoints");
            int vContentCpdpoints = 0;
            // "0.00" stays 0. Other values are truncated, so "7.5" gives 7.
            if (!contentCpdpoints.trim().isEmpty() && !contentCpdpoints.trim().equals("0.00")) {
                BigDecimal bd = new BigDecimal(Double.parseDouble(contentCpdpoints));
                vContentCpdpoints = bd.intValue();
            }
            oMediaTracker.setCpdPoints(vContentCpdpoints);

            // Unlike saveCourse, attempts has no length limit here: any non-blank text is parsed,
            // so "12345" gives 12345.
            String attempts = mJsonObjectCourse.getString("attempts");
            int vAttempts = 0;
            if (!attempts.trim().isEmpty()) {
                vAttempts = Integer.parseInt(attempts);
            }
            oMediaTracker.setAttempts(vAttempts);

            String dtupdatedon = mJsonObjectCourse.getString("dtUpdatedOn");

            oMediaTracker.setUpdatedOn(dtupdatedon);

            String mContentName = mJsonObjectCourse.getString("contentName");
            oMediaTracker.setVideoName(mContentName);

            String mType = mJsonObjectCourse.getString("type");
            oMediaTracker.setType(mType);

            String seekTime = mJsonObjectCourse.getString("seekTime");
            int vseekTime = 0;
            if (!seekTime.trim().isEmpty()) {
                vseekTime = Integer.parseInt(seekTime);
            }
            oMediaTracker.setSeekTime(vseekTime);

            // An empty seat time is stored as "00:00", while text made only of spaces is kept as
            // is.
            String contentSeatTime = mJsonObjectCourse.getString("contentSeatTime");
            if (contentSeatTime.isEmpty())
                contentSeatTime = "00:00";

            oMediaTracker.setContSeakTime(contentSeatTime);

            String filepath = mJsonObjectCourse.getString("filepath");
            oMediaTracker.setFilePath(filepath);

            String mandatory = mJsonObjectCourse.getString("mandatory");
            oMediaTracker.setMandatory(mandatory);

            String sequence = mJsonObjectCourse.getString("sequence");
            oMediaTracker.setSequence(sequence);

            String mLearnerContStatus = mJsonObjectCourse.getString("learnerContStatus");
            oMediaTracker.setVideoStatus(mLearnerContStatus);

            String currstatus = mJsonObjectCourse.getString("currStatus");
            oMediaTracker.setCurrStatus(currstatus);

            // currStatus fills both the curriculum status and the learner curriculum status.
            oMediaTracker.setLrnCurrStatus(currstatus);

            String currstartdate = mJsonObjectCourse.getString("currStartDate");
            oMediaTracker.setCurrStartDate(currstartdate);

            String curenddate = mJsonObjectCourse.getString("currEndDate");
            oMediaTracker.setCurrEndDate(curenddate);

            String dtstartedon = mJsonObjectCourse.getString("dtStartedOn");
            oMediaTracker.setStartedOn(dtstartedon);

            String dtCompletedOn = mJsonObjectCourse.getString("dtCompletedOn");
            oMediaTracker.setCompletedOn(dtCompletedOn);

            String lastaccessedon = mJsonObjectCourse.getString("lastAccessedOn");
            oMediaTracker.setLastAccessedOn(lastaccessedon);

            String timespent = mJsonObjectCourse.getString("timespent");
            int vTimespent = 0;
            if (!timespent.trim().isEmpty()) {
                vTimespent = Integer.parseInt(timespent);
            }
            oMediaTracker.setTimeSpent(vTimespent);

            String mStatus = mJsonObjectCourse.getString("previousContentStatus");
            oMediaTracker.setPreContentStatus(mStatus);

            String mType1 = mJsonObjectCourse.getString("previousContentType");
            oMediaTracker.setPreContentType(mType1);

            String mCurrCertification = mJsonObjectCourse.getString("currCertification");
            oMediaTracker.setCurrCertificate(mCurrCertification);

            // The offline counters and the download status start at 0 for a freshly queued item.
            oMediaTracker.setSyncedData(0);
            oMediaTracker.setOfflineAttempts(0);
            oMediaTracker.setOfflineTimeSpent(0);
            oMediaTracker.setContentDownloadStatus(0);

            oMediaTracker.setTypeOfDoc("video");


            if (mJsonObjectCourse.has("contentRetiralStatus")) {
                String vCourseRetiredStatus = mJsonObjectCourse.getString("contentRetiralStatus");
                oMediaTracker.setContentRetiralStatus(vCourseRetiredStatus);

                String expiityDate = mJsonObjectCourse.getString("contentRetiralExpiryDate");
                expiityDate = DateHelper.formatDisplayDate(expiityDate);
                oMediaTracker.setContentRetiralExpiryDate(expiityDate);

                String expiringDays = mJsonObjectCourse.getString("contentRetiralExpiringDays");
                oMediaTracker.setContentRetiralExpiringDays(expiringDays);

            } else {
                oMediaTracker.setContentRetiralStatus("");
                oMediaTracker.setContentRetiralExpiryDate("");
                oMediaTracker.setContentRetiralExpiringDays("");
            }


            DownloadItem mDownloadItemCourse = new DownloadItem();
            mDownloadItemCourse.setContentId(mJsonObjectCourse.getString("contentId"));
            mDownloadItemCourse.setDownloadedSize("0");
            mDownloadItemCourse.setTotalSize("0");
            mDownloadItemCourse.setFileName(mJsonObjectCourse.getString("contentName"));

            // A path containing ".mp4" becomes "video", and one containing ".mp3" or ".m4a"
            // becomes "audio". Any other path becomes "video", like the track's type above.
            if (mJsonObjectCourse.getString("filepath").contains(".mp4")) {
                mDownloadItemCourse.setFileType("video");
            } else if (mJsonObjectCourse.getString("filepath").contains(".mp3") || mJsonObjectCourse.getString("filepath").contains(".m4a")) {
                mDownloadItemCourse.setFileType("audio");

            } else {
                mDownloadItemCourse.setFileType("video");
            }
            // This is the same baseurl join as in saveCourse, using the reply's filepath.
            mDownloadItemCourse.setFilePath(AppConfig.getInstance().getString("baseurl") + mJsonObjectCourse.getString("filepath"));
            mDownloadItemCourse.setFullyDownloaded(false);
            mDownloadItemCourse.setDownloadPercentage(0);

            // This is the same add rule as saveCourse: dedupe by content id in a non-empty queue,
            // and empty status fields for the first item of an empty one.
            if (contents.size() > 0) {
                if (!containsContent(mJsonObjectCourse.getString("contentId"))) {
                    contents.add(mDownloadItemCourse);
                    ContentEntry entry = new ContentEntry();
                    entry.setMediaTrack(oMediaTracker);
                    entry.setContentType("media");
                    entry.setStatus(oMediaTracker.getOfflineCompletedOn());
                    entry.setAccessStatus(oMediaTracker.getContentRetiralStatus());
                    entry.setExpiryDate(oMediaTracker.getContentRetiralExpiryDate());
                    entry.setExpiringDays(oMediaTracker.getContentRetiralExpiringDays());
                    items.add(entry);
                }
            } else {
                if (contents.size() == 0) {
                    contents.add(mDownloadItemCourse);
                    ContentEntry entry = new ContentEntry();
                    entry.setMediaTrack(oMediaTracker);
                    entry.setContentType("media");
                    entry.setStatus("");
                    entry.setAccessStatus("");
                    entry.setExpiryDate("");
                    entry.setExpiringDays("");
                    items.add(entry);
                }
            }


        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Reference counterpart of saveCourse. It builds a DocumentProgress whose document type comes
     * from the file path and queues it with a DownloadItem of that type. None of these types is
     * html, video or audio, so the dispatcher sends every item queued here to downloadReference.
     */
    public void saveReference(JSONObject mJsonObjectCourse) {

        DocumentProgress oReferenceTracker = new DocumentProgress();
        try {
            int clientID = Integer.parseInt(mJsonObjectCourse.getString("clientId"));
            oReferenceTracker.setClientId(clientID);

            int mLearnerId = Integer.parseInt(mJsonObjectCourse.getString("learnerId"));
            oReferenceTracker.setLearnerId(mLearnerId);

            int contentId = Integer.parseInt(mJsonObjectCourse.getString("contentId"));
            oReferenceTracker.setReferenceId(contentId);

            int courseID = Integer.parseInt(mJsonObjectCourse.getString("currId"));
            oReferenceTracker.setCurriculumId(courseID);

            String currName = mJsonObjectCourse.getString("currName");
            oReferenceTracker.setCurriculumName(currName);

            // The value is truncated as in saveCourse, so "1.9" gives 1, and blank leaves 0.
            String contentCpdpoints = mJsonObjectCourse.getString("contentCPDPoints");
            int vContentCpdpoints = 0;
            if (!contentCpdpoints.trim().isEmpty()) {
                BigDecimal bd = new BigDecimal(Double.parseDouble(contentCpdpoints));
                vContentCpdpoints = bd.intValue();
            }
            oReferenceTracker.setCpdPoints(vContentCpdpoints);

            String attempts = mJsonObjectCourse.getString("attempts");
            int vAttempts = 0;
            if (!attempts.trim().isEmpty()) {
                vAttempts = Integer.parseInt(attempts);
            }
            oReferenceTracker.setAttempts(vAttempts);

            String dtupdatedon = mJsonObjectCourse.getString("dtUpdatedOn");
            oReferenceTracker.setUpdatedOn(dtupdatedon);

            String mContentName = mJsonObjectCourse.getString("contentName");
            oReferenceTracker.setReferenceName(mContentName);

            // The reply's contentType is stored as the tracker's access type, not as its document
            // type.
            String mType = mJsonObjectCourse.getString("contentType");
            oReferenceTracker.setAccessType(mType);

            String contentSeatTime = mJsonObjectCourse.getString("contentSeatTime");
            if (contentSeatTime.isEmpty())
                contentSeatTime = "00:00";

            oReferenceTracker.setContSeekTime(contentSeatTime);

            String filepath = mJsonObjectCourse.getString("filepath");
            oReferenceTracker.setFilePath(filepath);

            String mandatory = mJsonObjectCourse.getString("mandatory");
            oReferenceTracker.setMandatory(mandatory);

            String sequence = mJsonObjectCourse.getString("sequence");
            oReferenceTracker.setSequence(sequence);

            String mLearnerContStatus = mJsonObjectCourse.getString("learnerContStatus");
            oReferenceTracker.setReferenceStatus(mLearnerContStatus);

            String currstatus = mJsonObjectCourse.getString("currStatus");
            oReferenceTracker.setCurrStatus(currstatus);

            oReferenceTracker.setLrnCurrStatus(currstatus);

            String currstartdate = mJsonObjectCourse.getString("currStartDate");
            oReferenceTracker.setCurrStartDate(currstartdate);

            String curenddate = mJsonObjectCourse.getString("currEndDate");
            oReferenceTracker.setCurrEndDate(curenddate);

            String dtstartedon = mJsonObjectCourse.getString("dtStartedOn");
            oReferenceTracker.setStartedOn(dtstartedon);

            String dtCompletedOn = mJsonObjectCourse.getString("dtCompletedOn");
            oReferenceTracker.setCompletedOn(dtCompletedOn);

            String lastaccessedon = mJsonObjectCourse.getString("lastAccessedOn");
            oReferenceTracker.setLastAccessedOn(lastaccessedon);

            String timespent = mJsonObjectCourse.getString("timespent");
            int vTimespent = 0;
            if (!timespent.trim().isEmpty()) {
                vTimespent = Integer.parseInt(timespent);
            }
            oReferenceTracker.setTimeSpent(vTimespent);

            String mStatus = mJsonObjectCourse.getString("previousContentStatus");
            oReferenceTracker.setPreContStatus(mStatus);

            String mPreviousContentype = mJsonObjectCourse.getString("previousContentType");
            oReferenceTracker.setPreContType(mPreviousContentype);

            // This reply is read with "CurrCertification", capital C, where saveMedia reads
            // "currCertification". A reply without this exact key drops the item.
            String mCurrCertification = mJsonObjectCourse.getString("CurrCertification");
            oReferenceTracker.setCurrCertificate(mCurrCertification);


            // The sync, attempt, download, time and page counters start at 0.
            oReferenceTracker.setSyncedData(0);
            oReferenceTracker.setOfflineAttempts(0);
            oReferenceTracker.setVDownStatus(0);
            oReferenceTracker.setOfflineTimeSpent(0);
            oReferenceTracker.setCurrentPage(0);


            // This is the same retiral rule as saveCourse, stored through the tracker's Retiral
            // setters.
            if (mJsonObjectCourse.has("contentRetiralStatus")) {
                String vCourseRetiredStatus = mJsonObjectCourse.getString("contentRetiralStatus");
                oReferenceTracker.setRetiralStatus(vCourseRetiredStatus);

                String expiityDate = mJsonObjectCourse.getString("contentRetiralExpiryDate");
                expiityDate = DateHelper.formatDisplayDate(expiityDate);
                oReferenceTracker.setRetiralExpiryDate(expiityDate);

                String expiringDays = mJsonObjectCourse.getString("contentRetiralExpiringDays");
                oReferenceTracker.setRetiralExpiringDays(expiringDays);

            } else {
                oReferenceTracker.setRetiralStatus("");
                oReferenceTracker.setRetiralExpiryDate("");
                oReferenceTracker.setRetiralExpiringDays("");
            }


            // The first match wins on a substring test anywhere in the path: "deck.pptx" gives
            // "ppt", "sheet.xlsx" gives "exel" and "notes.pdf.ppt" gives "pdf". A path matching
            // none of them becomes "document".
            String mType1;
            if (mJsonObjectCourse.getString("filepath").contains(".pdf")) {
                mType1 = "pdf";
            } else if (mJsonObjectCourse.getString("filepath").contains(".xls")) {
                mType1 = "exel";
            } else if (mJsonObjectCourse.getString("filepath").contains(".docs")) {
                mType1 = "word";
            } else if (mJsonObjectCourse.getString("filepath").contains(".ppt")) {
                mType1 = "ppt";
            } else {
                mType1 = "document";
            }
            oReferenceTracker.setTypeOfDoc(mType1);

            DownloadItem mDownloadItemCourse = new DownloadItem();
            mDownloadItemCourse.setContentId(mJsonObjectCourse.getString("contentId"));
            mDownloadItemCourse.setDownloadedSize("0");
            mDownloadItemCourse.setTotalSize("0");
            mDownloadItemCourse.setFileName(mJsonObjectCourse.getString("contentName"));
            // The same type string becomes the queue item's file type, which keeps it out of the
            // html, video and audio branches.
            mDownloadItemCourse.setFileType(mType1);
            mDownloadItemCourse.setFilePath(AppConfig.getInstance().getString("baseurl") + mJsonObjectCourse.getString("filepath"));
            mDownloadItemCourse.setFullyDownloaded(false);
            mDownloadItemCourse.setDownloadPercentage(0);

            // This is the same add rule as saveCourse. The entry's status is the tracker's
            // referenceStatus, which was filled from learnerContStatus.
            if (contents.size() > 0) {
                if (!containsContent(mJsonObjectCourse.getString("contentId"))) {
                    contents.add(mDownloadItemCourse);
                    ContentEntry entry = new ContentEntry();
                    entry.setReferenceTrack(oReferenceTracker);
                    entry.setContentType("reference");
                    entry.setStatus(oReferenceTracker.getReferenceStatus());
                    entry.setAccessStatus(oReferenceTracker.getRetiralStatus());
                    entry.setExpiryDate(oReferenceTracker.getRetiralExpiryDate());
                    entry.setExpiringDays(oReferenceTracker.getRetiralExpiringDays());
                    items.add(entry);
                }
            } else {
                if (contents.size() == 0) {
                    contents.add(mDownloadItemCourse);
                    ContentEntry entry = new ContentEntry();
                    entry.setReferenceTrack(oReferenceTracker);
                    entry.setContentType("reference");
                    entry.setStatus("");
                    entry.setAccessStatus("");
                    entry.setExpiryDate("");
                    entry.setExpiringDays("");
                    items.add(entry);
                }
            }


        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

}

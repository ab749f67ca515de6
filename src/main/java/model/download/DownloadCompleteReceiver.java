/*
 * Completes the task for one download when a broadcast carrying that download's id arrives.
 * Broadcasts for any other id are ignored. For a match, it reads the status from the manager,
 * then, under the manager's lock, unregisters itself and drops its entries from the manager's
 * per-id maps. It then logs an event and completes the task: a null result on status 8, the
 * manager's exception on 16, and a generic MlKitException for any other or null status.
 */
package model.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.mlkit_common.zzlm;
import com.google.android.gms.internal.mlkit_common.zzls;
import com.google.android.gms.internal.mlkit_common.zzpq;
import com.google.android.gms.internal.mlkit_common.zzpz;
import com.google.android.gms.internal.mlkit_common.zzqa;
import com.google.android.gms.internal.mlkit_common.zzqb;
import com.google.android.gms.internal.mlkit_common.zzqc;
import com.google.android.gms.tasks.TaskCompletionSource;

import annotation.KeepClassMembers;
import common.MlKitException;
import model.RemoteModel;

/**
 * Receives the broadcast for a finished download and completes the matching task.
 */
@KeepClassMembers
public final class DownloadCompleteReceiver extends BroadcastReceiver {

  /**
   * Owner of the per-id receiver and task maps, and the lock guarding them.
   */
  public final ModelDownloadManager downloadManager;
  public final long downloadId;
  public final TaskCompletionSource completionSource;

  public DownloadCompleteReceiver(ModelDownloadManager downloadManager, long downloadId, TaskCompletionSource completionSource, SyntheticMarker syntheticMarker) {
    this.downloadManager = downloadManager;
    this.downloadId = downloadId;
    this.completionSource = completionSource;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // A broadcast without this extra yields -1, which never matches unless downloadId is -1.
    long receivedDownloadId = intent.getLongExtra("extra_download_id", -1L);
    if (receivedDownloadId != downloadId) {
      return;
    }

    // Read before taking the lock; a null status falls through to the generic failure at the end.
    Integer downloadStatus = downloadManager.getDownloadStatus();
    // Unregistering and both map removals run as one step against other code synchronized on the
    // same manager.
    synchronized (downloadManager) {
      try {
        // Context.unregisterReceiver throws IllegalArgumentException if this receiver is not
        // registered; it is only logged so the map cleanup below still runs.
        ModelDownloadManager.getContextHolder(downloadManager).getApplicationContext().unregisterReceiver(this);
      } catch (IllegalArgumentException e) {
        ModelDownloadManager.getLogger().log("ModelDownloadManager",
                "Exception thrown while trying to unregister the broadcast receiver for the download",
                e);
      }
      ModelDownloadManager.getReceivers(downloadManager).remove(downloadId);
      ModelDownloadManager.getCompletionSources(downloadManager).remove(downloadId);
    }


    if (downloadStatus != null) {
      // 16: download failed
      if (downloadStatus == 16) {
        zzpz eventLogger = ModelDownloadManager.getEventLogger(downloadManager);
        zzpq logEvent = zzqc.zzg();
        ModelDownloadManager manager = this.downloadManager;
        RemoteModel model = ModelDownloadManager.getRemoteModel(manager);
        Long id = receivedDownloadId;
        // Logs with false and the manager's failure reason for this id.
        eventLogger.zze(logEvent, model, false, manager.getFailureReason(id));
        completionSource.setException(ModelDownloadManager.createDownloadException(downloadManager, id));
        return;
      }

      // 8: download succeeded
      if (downloadStatus == 8) {
        zzpz eventLogger = ModelDownloadManager.getEventLogger(downloadManager);
        zzpq logEvent = zzqc.zzg();
        RemoteModel model = ModelDownloadManager.getRemoteModel(downloadManager);
        // The result record marks no error, success and the model's hash.
        zzqa resultBuilder = zzqb.zzh();
        resultBuilder.zzb(zzlm.NO_ERROR);
        resultBuilder.zze(true);
        resultBuilder.zzd(ModelDownloadManager.getRemoteModel(downloadManager).getModelHash());
        resultBuilder.zza(zzls.SUCCEEDED);
        eventLogger.zzg(logEvent, model, resultBuilder.zzh());
        completionSource.setResult(null);
        return;
      }
    }
    // Reached for a null status or any status other than 8 or 16, logged with reason 0.
    ModelDownloadManager.getEventLogger(downloadManager).zze(zzqc.zzg(), ModelDownloadManager.getRemoteModel(downloadManager), false, 0);
    completionSource.setException(new MlKitException("Model downloading failed", 13));
  }
}

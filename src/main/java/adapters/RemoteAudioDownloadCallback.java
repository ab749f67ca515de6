package adapters;

import app.callback.ResultCallback;

/**
 * After the remote download is saved, this plays the task's own message from its offlineMedia.
 */
public class RemoteAudioDownloadCallback implements ResultCallback {

    public final RemoteAudioDownloadTask task;

    public RemoteAudioDownloadCallback(RemoteAudioDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onDataUpdated(Class classname) {
        task.adapter.playAudioUrl(task.message.getOfflineMedia(), task.seekBar, task.playView, task.pauseView);
    }
}

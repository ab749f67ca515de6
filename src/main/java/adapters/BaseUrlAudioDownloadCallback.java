package adapters;

import app.callback.ResultCallback;

/**
 * After the base URL download is saved, this plays the task's own message from its offlineMedia.
 */
public class BaseUrlAudioDownloadCallback implements ResultCallback {
    public final BaseUrlAudioDownloadTask task;

    public BaseUrlAudioDownloadCallback(BaseUrlAudioDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onDataUpdated(Class classname) {
        task.adapter.playAudioUrl(task.message.getOfflineMedia(), task.seekBar, task.playView, task.pauseView);
    }
}

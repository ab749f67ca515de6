package adapters;

import app.callback.ResultCallback;

/**
 * After the prefixed download is saved, this plays the task's own message from its offlineMedia.
 */
public class PrefixedAudioDownloadCallback implements ResultCallback {

    public final PrefixedAudioDownloadTask task;

    public PrefixedAudioDownloadCallback(PrefixedAudioDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onDataUpdated(Class classname) {
        task.adapter.playAudioUrl(task.message.getOfflineMedia(), task.seekBar, task.playView, task.pauseView);
    }
}

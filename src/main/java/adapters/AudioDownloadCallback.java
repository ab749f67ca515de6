package adapters;

import app.callback.ResultCallback;

/**
 * After the downloaded audio is saved, this plays the task's own message from its offlineMedia.
 */
public class AudioDownloadCallback implements ResultCallback {

    public final AudioDownloadTask task;

    public AudioDownloadCallback(AudioDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onDataUpdated(Class classname) {
        task.adapter.playAudioUrl(task.message.getOfflineMedia(), task.seekBar, task.playView, task.pauseView);
    }
}

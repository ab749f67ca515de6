package adapters;

import app.callback.ResultCallback;

/**
 * After the downloaded audio is saved, this plays the message at the task's position from its
 * offlineMedia.
 */
public class AudioDownloadCallback implements ResultCallback {

    public final AudioDownloadTask task;

    public AudioDownloadCallback(AudioDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onDataUpdated(Class classname) {
        // Looks the message up again by position, so the list must not have shifted since the
        // download started.
        task.adapter.playAudioUrl(task.adapter.messages.get(task.position).getOfflineMedia(), task.seekBar, task.playView, task.pauseView);
    }
}

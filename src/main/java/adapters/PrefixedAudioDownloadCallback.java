package adapters;

import app.callback.ResultCallback;

/**
 * After the prefixed download is saved, this plays the message at the task's position from its
 * offlineMedia.
 */
public class PrefixedAudioDownloadCallback implements ResultCallback {

    public final PrefixedAudioDownloadTask task;

    public PrefixedAudioDownloadCallback(PrefixedAudioDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onDataUpdated(Class classname) {
        task.adapter.playAudioUrl(task.adapter.messages.get(task.position).getOfflineMedia(), task.seekBar, task.playView, task.pauseView);
    }
}

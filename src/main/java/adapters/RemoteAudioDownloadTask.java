/*
 * Downloads an audio attachment with FileDownloadTask, saves the outcome on the message, then
 * starts playback. The path returned by the download becomes offlineMedia and the downloaded flag
 * is set to 1 before the message is written to the database. RemoteAudioDownloadCallback then
 * calls ChatAdapter.playAudioUrl with that path and this task's views.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import app.conversation.ConversationMessage;
import app.data.DatabaseManager;
import app.media.FileDownloadTask;

public class RemoteAudioDownloadTask extends FileDownloadTask {

    public final ConversationMessage message;
    public final int position;
    public final SeekBar seekBar;
    public final View playView;
    public final View pauseView;
    public final ChatAdapter adapter;

    public RemoteAudioDownloadTask(ChatAdapter adapter, Context context, String type, ConversationMessage message, int position, SeekBar seekBar, View playView, View pauseView) {
        super(context, type);
        this.adapter = adapter;
        this.message = message;
        this.position = position;
        this.seekBar = seekBar;
        this.playView = playView;
        this.pauseView = pauseView;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        // The message is updated in place first, since the callback reads offlineMedia from it
        // after the save.
        message.setOfflineMedia(result);
        message.setMediaDownloaded(1);
        // Passing this task to the callback gives playback the same seek bar and play/pause views
        // the download was started with.
        DatabaseManager.getInstance().updateConversationMessages(message, new RemoteAudioDownloadCallback(this));
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}

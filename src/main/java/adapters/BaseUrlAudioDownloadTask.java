/*
 * Fetches an audio file with FileDownloadTask and hands the saved copy to the chat adapter's
 * player. The completed path is written into the message as offlineMedia, the downloaded flag
 * becomes 1 and the message is saved. BaseUrlAudioDownloadCallback then plays that path with the
 * seek bar and play/pause views captured here.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import app.conversation.ConversationMessage;
import app.data.DatabaseManager;
import app.media.FileDownloadTask;

public class BaseUrlAudioDownloadTask extends FileDownloadTask {

    public final ConversationMessage message;
    public final int position;
    public final SeekBar seekBar;
    public final View playView;
    public final View pauseView;
    public final ChatAdapter adapter;

    public BaseUrlAudioDownloadTask(final ChatAdapter adapter, final Context context, final String type, final ConversationMessage message, final int position, final SeekBar seekBar, final View playView, final View pauseView) {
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
        // This must come before the update call, because BaseUrlAudioDownloadCallback reads the
        // path from the message and not from the result.
        message.setOfflineMedia(result);
        message.setMediaDownloaded(1);
        // The callback runs only after DatabaseManager reports the update, so playback never
        // starts before the save.
        DatabaseManager.getInstance().updateConversationMessages(message, new BaseUrlAudioDownloadCallback(this));
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}

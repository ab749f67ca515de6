/*
 * Gives typed access to the views of a layout that shows media: an image, a video view, and an
 * audio player with play and pause controls, a progress bar and a content text. inflate builds the
 * root from the layout and hands it to bind; bind can also be called on a root inflated elsewhere.
 * All nine views are required: bind checks them in a fixed order, stops at the first one that is
 * absent and throws naming it. The root is a LinearLayout and is what getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.quabenix.kenyaairways.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, since the constructor is private; all fields are final.
 */
public final class ConversationMediaPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioChatContent;

  @NonNull
  public final ImageView imgConversationMedia;

  @NonNull
  public final RelativeLayout linearActionbarConversationMediaPlayer;

  @NonNull
  public final ProgressBar progressAudioChat;

  @NonNull
  public final RelativeLayout relativeAudioPlayerChat;

  @NonNull
  public final TextView txtAudioChatPause;

  @NonNull
  public final TextView txtAudioChatPlay;

  @NonNull
  public final TextView txtConversationMediaPlayerBackIcon;

  @NonNull
  public final VideoView videoConversationMedia;

  /**
   * Only stores the references; bind has already ensured that none of them is null.
   */
  private ConversationMediaPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView audioChatContent, @NonNull ImageView imgConversationMedia,
      @NonNull RelativeLayout linearActionbarConversationMediaPlayer,
      @NonNull ProgressBar progressAudioChat,
      @NonNull RelativeLayout relativeAudioPlayerChat, @NonNull TextView txtAudioChatPause,
      @NonNull TextView txtAudioChatPlay, @NonNull TextView txtConversationMediaPlayerBackIcon,
      @NonNull VideoView videoConversationMedia) {
    this.rootView = rootView;
    this.audioChatContent = audioChatContent;
    this.imgConversationMedia = imgConversationMedia;
    this.linearActionbarConversationMediaPlayer = linearActionbarConversationMediaPlayer;
    this.progressAudioChat = progressAudioChat;
    this.relativeAudioPlayerChat = relativeAudioPlayerChat;
    this.txtAudioChatPause = txtAudioChatPause;
    this.txtAudioChatPlay = txtAudioChatPlay;
    this.txtConversationMediaPlayerBackIcon = txtConversationMediaPlayerBackIcon;
    this.videoConversationMedia = videoConversationMedia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching
    // happens in the next step when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_conversation_media_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationMediaPlayerBinding bind(@NonNull View rootView) {
    // Always set to the ID about to be looked up, so after a failed check it names exactly the
    // missing view.
    int id;
    // Checks run in a fixed order and nest, so if audio_chat_content is missing, none of the other
    // eight views are looked up and the error names audio_chat_content.
    id = R.id.audio_chat_content;
    TextView audioChatContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.audio_chat_content);
    if (audioChatContent != null) {
      id = R.id.img_conversation_media;
      ImageView imgConversationMedia = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_conversation_media);
      if (imgConversationMedia != null) {
        id = R.id.linear_actionbar_conversation_media_player;
        RelativeLayout linearActionbarConversationMediaPlayer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.linear_actionbar_conversation_media_player);
        if (linearActionbarConversationMediaPlayer != null) {
          id = R.id.progress_audio_chat;
          ProgressBar progressAudioChat = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_audio_chat);
          if (progressAudioChat != null) {
            id = R.id.relative_audio_player_chat;
            RelativeLayout relativeAudioPlayerChat = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relative_audio_player_chat);
            if (relativeAudioPlayerChat != null) {
              id = R.id.txt_audio_chat_pause;
              TextView txtAudioChatPause = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_audio_chat_pause);
              if (txtAudioChatPause != null) {
                id = R.id.txt_audio_chat_play;
                TextView txtAudioChatPlay = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_audio_chat_play);
                if (txtAudioChatPlay != null) {
                  id = R.id.txt_conversation_media_player_back_icon;
                  TextView txtConversationMediaPlayerBackIcon = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_conversation_media_player_back_icon);
                  if (txtConversationMediaPlayerBackIcon != null) {
                    id = R.id.video_conversation_media;
                    VideoView videoConversationMedia = (VideoView) ViewBindings.findChildViewById(rootView, R.id.video_conversation_media);
                    if (videoConversationMedia != null) {
                      // Reached only when all nine lookups succeeded; casting a root that is not a
                      // LinearLayout throws ClassCastException.
                      return new ConversationMediaPlayerBinding((LinearLayout) rootView,
                          audioChatContent, imgConversationMedia,
                          linearActionbarConversationMediaPlayer, progressAudioChat,
                          relativeAudioPlayerChat, txtAudioChatPause, txtAudioChatPlay,
                          txtConversationMediaPlayerBackIcon, videoConversationMedia);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Every failed check ends here; getResourceName converts id into its resource name, so the
    // message shows a readable name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

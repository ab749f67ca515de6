/*
 * Binds the fragment_offline_audio_player layout, whose RelativeLayout root must contain a Button
 * and a SeekBar under the ids play_pause_button and seek_bar. inflate builds the tree and hands it
 * to bind. bind returns an instance only when both views are found and otherwise throws a
 * NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

public final class OfflineAudioPlayerFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button playPauseButton;

  @NonNull
  public final SeekBar seekBar;

  private OfflineAudioPlayerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button playPauseButton, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.playPauseButton = playPauseButton;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineAudioPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineAudioPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is what bind receives; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_offline_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineAudioPlayerFragmentBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // If both views are missing, this check fails first and play_pause_button is the id
      // reported.
      id = R.id.play_pause_button;
      Button playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new OfflineAudioPlayerFragmentBinding((RelativeLayout) rootView, playPauseButton,
          seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

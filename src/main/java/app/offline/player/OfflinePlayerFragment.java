/*
 * Plays one locally stored track, taken from a shared app manager, either as video in a VideoView
 * or as audio through a MediaPlayer, and writes its playback state back to the local database.
 * onCreateView inflates the layout, applies an optional top-bar colour from a JSON config string,
 * and then initViews picks the video or audio path and wires every button. onResume starts a
 * one-second counter and forces landscape for .mp4 paths, and the back button folds that counter
 * and the last position into the saved track before leaving. Completion listeners and the audio
 * polling loop mark the track "Completed", fill any empty timestamps and save it. The fields
 * position, duration, seekStep, completed, elapsedSeconds and progressHandler are shared by all
 * these callbacks, and the single progressHandler field is reused by the counter and both progress
 * loops.
 */
package app.offline.player;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.quabenix.kenyaairways.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.DatabaseManager;
import app.offline.media.MediaTrack;
import app.util.AppConfig;
import app.util.AppManager;
import app.callback.ResultCallback;

/**
 * All fields are mutated from view, player and Handler callbacks, which all run on the main
 * thread, so they are read and written without locking.
 */
public class OfflinePlayerFragment extends Fragment {

    public VideoView videoView;
    public TextView backIcon;
    public ProgressBar audioProgress, videoProgress;
    /**
     * duration is the track length in milliseconds, set when a player is prepared; seekStep is one
     * hundredth of it, for example 90000 ms gives 900. Completion handlers reset both to 0, which
     * also ends the video progress loop.
     */
    public int seekStep, duration;
    public View rootView;
    public final boolean enabled = true;
    public MediaTrack mediaItem;
    public MediaPlayer audioPlayer;
    /**
     * Shared between startTimer, startAudioProgressUpdates and startVideoProgressUpdates. Each
     * loop reposts only while this field is non-null, so nulling it stops whichever loop is
     * running after its next tick.
     */
    public Handler progressHandler;
    public Animation fadeIn, fadeOut;
    public final int startOffset = 0;
    public Timer timer = new Timer();
    public TextView nameText;
    /**
     * Set only by completion handling; the back button reads it to decide between "Completed" and
     * "Started".
     */
    public boolean completed = false;
    /**
     * Last known playback position in milliseconds, refreshed by the progress loops and reset to 0
     * on completion; play buttons resume from it and the back button saves it.
     */
    public int position = 0;
    /**
     * Seconds counted by startTimer since the last onResume; the back button adds it to the saved
     * time spent.
     */
    public int elapsedSeconds = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the inflated root is returned directly, so the attach flag has no
        // effect.
        View view = inflater.inflate(R.layout.fragment_video_player, null, true);

        // brandingKeys must hold a JSON object with a "topBar" colour string. A missing key throws
        // JSONException, and a colour Color.parseColor can't read throws IllegalArgumentException;
        // both are caught, so the bar keeps its layout colour.
        if (!AppConfig.getInstance().getString("brandingKeys").isEmpty()) {
            try {
                JSONObject jsonKeys = new JSONObject(String.valueOf(AppConfig.getInstance().getString("brandingKeys")));
                view.findViewById(R.id.linear_actionbar_offline_video_player).setBackgroundColor(Color.parseColor(jsonKeys.getString("topBar")));

            } catch (
                    JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Kept so the audio polling loop can reach the play and pause buttons without a view
        // argument.
        rootView = view;
        initViews(view);
        return view;
    }

    /**
     * Everything runs in one try block, so an exception at any step (for example a null track)
     * skips all the wiring after it, including the back and play/pause listeners.
     */
    public final void initViews(View view) {
        try {
            fadeIn = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_in);
            fadeOut = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_out);
            videoView = view.findViewById(R.id.video_offline_content);
            backIcon = view.findViewById(R.id.txt_video_player_back_icon);
            nameText = view.findViewById(R.id.txt_video_name_player);
            audioProgress = view.findViewById(R.id.progress_audio_user);
            videoProgress = view.findViewById(R.id.progress_video_user);


            // Playback starts by itself below, so only the pause buttons begin visible.
            view.findViewById(R.id.txt_audio_user_play).setVisibility(View.GONE);
            view.findViewById(R.id.txt_video_user_play).setVisibility(View.GONE);

            // The track must already be stored in AppManager before this fragment is shown; there
            // is no fallback if it is absent.
            mediaItem = AppManager.getInstance().getOfflineMediaTrack();
            nameText.setText(mediaItem.getVideoName());


            // This matches only "completed" ignoring case, whereas the later checks also accept
            // "complete".
            if (mediaItem.getVideoStatus().equalsIgnoreCase("completed")) {
                AppManager.getInstance().setPreviouslyCompleted(true);
            }

            // The choice depends only on ".mp4" appearing anywhere in the path; every other path,
            // such as an .mp3 file, takes the audio branch.
            if (mediaItem.getFilePath().contains(".mp4")) {
                videoView.setVisibility(View.VISIBLE);

                DisplayMetrics displaymetrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                // The video is sized to twice the display width and the full display height; a
                // 1080 by 2340 pixel display gives 2160 by 2340.
                layoutParams.width = displaymetrics.widthPixels * 2;
                layoutParams.height = displaymetrics.heightPixels;
                layoutParams.leftMargin = 0;
                videoView.setLayoutParams(layoutParams);

                view.findViewById(R.id.relative_audio_player).setVisibility(View.GONE);

                MediaController mediaController = new MediaController(requireActivity());
                mediaController.setAnchorView(videoView);
                // The standard MediaController with its seek bar is attached only when the track
                // is already complete or its playback flag is "no"; otherwise the custom
                // play/pause bar is the only control.
                if (mediaItem.getVideoStatus().equalsIgnoreCase("Complete") || mediaItem.getVideoStatus().equalsIgnoreCase("Completed") || mediaItem.getMediaPlayback().equalsIgnoreCase("no")) {
                    videoView.setMediaController(mediaController);
                } else {
                    videoView.setMediaController(null);
                }
                videoView.setKeepScreenOn(true);
                videoView.setVideoURI(Uri.parse("file://" + mediaItem.getFilePath().replace("%20", " ").replace("%28", "(").replace("%29", ")")));

                // Returning false marks the error as unhandled here, so VideoView's own default
                // error handling runs.
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        return false;
                    }
                });

                // VideoView keeps a start or seek requested before the file is prepared and
                // applies it once preparation finishes, so this order still resumes at the saved
                // offset.
                videoView.start();
                videoView.seekTo(mediaItem.getOfflineTimeSpent());
                videoView.requestFocus();

                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Resetting position makes a later back press save the track from the
                        // beginning rather than from the end.
                        completed = true;
                        mediaItem.setVideoStatus("Completed");
                        position = 0;


                        Calendar calendar = Calendar.getInstance();
                        // Timestamps use four millisecond digits and an ISO offset, so 45 ms
                        // prints as "0045" and the zone as, for example, "+03:00"; the English
                        // locale keeps the digits ASCII.
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS XXX", Locale.ENGLISH);

                        // Existing start and completion times are never overwritten; only empty
                        // ones receive the current time.
                        if (mediaItem.getStartedOn().isEmpty())
                            mediaItem.setStartedOn(format.format(calendar.getTime()));

                        if (mediaItem.getCompletedOn().isEmpty())
                            mediaItem.setCompletedOn(format.format(calendar.getTime()));

                        if (mediaItem.getVideoStatus().equalsIgnoreCase("completed") || mediaItem.getVideoStatus().equalsIgnoreCase("complete") || mediaItem.getMediaPlayback().equalsIgnoreCase("no")) {
                            if (mediaItem.getCompletedOn().isEmpty())
                                mediaItem.setCompletedOn(format.format(calendar.getTime()));

                        }
                        mediaItem.setLastAccessedOn(format.format(calendar.getTime()));

                        // The callback body is empty, so nothing waits on this save and playback
                        // UI is not affected by its outcome.
                        DatabaseManager.getInstance().updateOfflineMediaTrack(false, mediaItem, new ResultCallback() {
                            @Override
                            public void onDataUpdated(Class type) {

                            }
                        });


                    }
                });

                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // duration comes from the prepared player, which is when the length is
                        // known; the progress loop divides by it.
                        duration = mp.getDuration();
                        seekStep = duration / 100;
                        startVideoProgressUpdates(mp);
                    }
                });

                // Complete or free tracks get setupAudioControls, which hides the custom bottom
                // bar because the MediaController is used instead; all others get the custom bar
                // with auto-hide.
                if (mediaItem.getVideoStatus().equalsIgnoreCase("Complete") || mediaItem.getVideoStatus().equalsIgnoreCase("Completed") || mediaItem.getMediaPlayback().equalsIgnoreCase("no")) {
                    setupAudioControls(view);
                } else {
                    setupVideoControls(view);
                }
            } else {
                try {
                    videoView.setVisibility(View.GONE);
                    view.findViewById(R.id.relative_audio_player).setVisibility(View.VISIBLE);
                    // The escapes are decoded as for video; only the URI's path component is
                    // passed to the player.
                    Uri mp3Uri = Uri.parse("file://" + mediaItem.getFilePath().replace("%20", " ").replace("%28", "(").replace("%29", ")"));
                    audioPlayer = new MediaPlayer();

                    audioPlayer.setDataSource(mp3Uri.getPath());
                    // prepare is synchronous and throws on an unreadable file, which lands in the
                    // catch below and shows the error toast.
                    audioPlayer.prepare();
                    // The audio bar's maximum is the duration in milliseconds, so its progress is
                    // in milliseconds, unlike the video bar which runs from 0 to 100.
                    audioProgress.setMax(audioPlayer.getDuration());
                    position = mediaItem.getOfflineTimeSpent();
                    // A saved offset at or past the end restarts from 0; for example 200000 saved
                    // with a 180000 ms track gives position 0.
                    if (mediaItem.getOfflineTimeSpent() >= audioPlayer.getDuration()) {
                        position = 0;
                    }
                    audioPlayer.start();
                    audioPlayer.seekTo(position);
                    audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Zeroing duration and seekStep marks the track as no longer loaded,
                            // and the buttons flip back to show play.
                            duration = 0;
                            seekStep = 0;
                            view.findViewById(R.id.txt_audio_user_pause).setVisibility(View.GONE);
                            view.findViewById(R.id.txt_audio_user_play).setVisibility(View.VISIBLE);

                            completed = true;
                            mediaItem.setVideoStatus("Completed");
                            position = 0;
                            Calendar calendar = Calendar.getInstance();
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS XXX", Locale.ENGLISH);

                            if (mediaItem.getStartedOn().isEmpty())
                                mediaItem.setStartedOn(format.format(calendar.getTime()));

                            if (mediaItem.getCompletedOn().isEmpty())
                                mediaItem.setCompletedOn(format.format(calendar.getTime()));

                            if (mediaItem.getVideoStatus().equalsIgnoreCase("completed") || mediaItem.getVideoStatus().equalsIgnoreCase("complete")) {
                                if (mediaItem.getCompletedOn().isEmpty()) {
                                    mediaItem.setCompletedOn(format.format(calendar.getTime()));
                                }
                            }
                            mediaItem.setLastAccessedOn(format.format(calendar.getTime()));

                            DatabaseManager.getInstance().updateOfflineMediaTrack(false, mediaItem, new ResultCallback() {
                                @Override
                                public void onDataUpdated(Class type) {

                                }
                            });

                        }
                    });


                    audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            duration = mp.getDuration();
                            seekStep = duration / 100;
                            progressHandler = new Handler();
                            startAudioProgressUpdates(mp);
                        }
                    });

                } catch (Exception e) {

                    // If even the error UI can't be shown, for instance because requireActivity
                    // throws once the fragment is detached, the method returns and the remaining
                    // listeners are not set.
                    try {
                        view.findViewById(R.id.txt_audio_user_pause).setVisibility(View.GONE);
                        view.findViewById(R.id.txt_audio_user_play).setVisibility(View.VISIBLE);
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.file_currupted), Toast.LENGTH_SHORT).show();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        return;
                    }
                }


            }

            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Stopping is wrapped because isPlaying or stop can throw
                        // IllegalStateException when the player is in an unusable state.
                        if (audioPlayer != null && audioPlayer.isPlaying()) {
                            audioPlayer.stop();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Leaving always restores portrait, undoing the landscape lock that onResume
                    // sets for video.
                    requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    // Persist the playback progress before leaving the player
                    Calendar calendar = Calendar.getInstance();
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS XXX", Locale.ENGLISH);

                    mediaItem.setLastAccessedOn(format.format(calendar.getTime()));
                    // The saved time spent becomes position plus the counted seconds; for example
                    // position 42000 with 15 counted seconds stores 42015.
                    mediaItem.setOfflineTimeSpent(position);

                    // Captured here and checked further down to decide whether the start and
                    // completion times still need filling.
                    String startedOn = mediaItem.getStartedOn();
                    String completedOn = mediaItem.getCompletedOn();
                    int offlineAttempts = mediaItem.getOfflineAttempts();
                    // Each exit through this button counts as one more offline attempt.
                    offlineAttempts = offlineAttempts + 1;
                    mediaItem.setOfflineAttempts(offlineAttempts);


                    // stopTimer nulls the shared handler, so the counter stops rescheduling and
                    // elapsedSeconds read below is its final value for this visit.
                    stopTimer();

                    int timeSpent = mediaItem.getOfflineTimeSpent();
                    timeSpent = timeSpent + elapsedSeconds;
                    mediaItem.setOfflineTimeSpent(timeSpent);


                    if (startedOn.isEmpty()) {
                        mediaItem.setStartedOn(format.format(calendar.getTime()));
                    }

                    // A completion during this visit forces "Completed" and tells AppManager;
                    // otherwise the status becomes "Started" unless it already reads "completed"
                    // ignoring case.
                    if (completed) {
                        AppManager.getInstance().setMediaCompleted(completed);
                        mediaItem.setVideoStatus("Completed");
                        if (completedOn.isEmpty()) {
                            mediaItem.setCompletedOn(format.format(calendar.getTime()));
                        }
                    } else {
                        AppManager.getInstance().setMediaCompleted(false);

                        if (!mediaItem.getVideoStatus().equalsIgnoreCase("completed")) {
                            mediaItem.setVideoStatus("Started");
                        }
                    }

                    // Going back waits for the save callback, so the screen stays open until the
                    // database reports the update.
                    DatabaseManager.getInstance().updateOfflineMediaTrack(false, mediaItem, new ResultCallback() {
                        @Override
                        public void onDataUpdated(Class type) {
                            requireActivity().onBackPressed();
                        }
                    });
                }
            });

            view.findViewById(R.id.txt_audio_user_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {

                    view.findViewById(R.id.txt_audio_user_pause).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.txt_audio_user_play).setVisibility(View.GONE);

                    // Same escape decoding as the initial load, applied to a new player on each
                    // tap.
                    Uri uri = Uri.parse("file://" + mediaItem.getFilePath().replace("%20", " ").replace("%28", "(").replace("%29", ")"));
                    // MediaPlayer.create prepares synchronously and returns null when the file
                    // can't be opened, which resets the buttons and shows the error toast.
                    audioPlayer = MediaPlayer.create(requireActivity(), uri);
                    if (audioPlayer == null) {
                        view.findViewById(R.id.txt_audio_user_pause).setVisibility(View.GONE);
                        view.findViewById(R.id.txt_audio_user_play).setVisibility(View.VISIBLE);
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.file_currupted), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The check uses the saved offset, not position: if the saved offset is at or
                    // past the end, playback restarts from 0; otherwise it resumes from the last
                    // polled position.
                    if (mediaItem.getOfflineTimeSpent() >= audioPlayer.getDuration()) {
                        position = 0;
                    }
                    audioPlayer.start();
                    audioPlayer.seekTo(position);

                    audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            duration = 0;
                            seekStep = 0;
                            // The bar is cleared here as well as the counters, so the next tap
                            // starts from an empty bar.
                            audioProgress.setProgress(0);
                            position = 0;
                            view.findViewById(R.id.txt_audio_user_pause).setVisibility(View.GONE);
                            view.findViewById(R.id.txt_audio_user_play).setVisibility(View.VISIBLE);


                            completed = true;
                            mediaItem.setVideoStatus("Completed");
                            Calendar calendar = Calendar.getInstance();
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS XXX", Locale.ENGLISH);

                            if (mediaItem.getStartedOn().isEmpty())
                                mediaItem.setStartedOn(format.format(calendar.getTime()));

                            if (mediaItem.getCompletedOn().isEmpty())
                                mediaItem.setCompletedOn(format.format(calendar.getTime()));

                            if (mediaItem.getVideoStatus().equalsIgnoreCase("completed") || mediaItem.getVideoStatus().equalsIgnoreCase("complete")) {
                                if (mediaItem.getCompletedOn().isEmpty()) {
                                    mediaItem.setCompletedOn(format.format(calendar.getTime()));
                                }
                            }
                            mediaItem.setLastAccessedOn(format.format(calendar.getTime()));

                            DatabaseManager.getInstance().updateOfflineMediaTrack(false, mediaItem, new ResultCallback() {
                                @Override
                                public void onDataUpdated(Class type) {

                                }
                            });

                        }
                    });


                    audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            duration = mp.getDuration();
                            seekStep = duration / 100;
                            progressHandler = new Handler();
                            startAudioProgressUpdates(mp);
                        }
                    });
                }
            });

            view.findViewById(R.id.txt_audio_user_pause).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    audioPlayer.pause();
                    // Nulling the shared handler stops whichever loop is scheduled on it, audio
                    // progress or the elapsed-seconds counter, from rescheduling after its next
                    // tick.
                    progressHandler = null;
                    final long progressPercentage = (audioPlayer.getCurrentPosition() * 100L) / duration;

                    view.findViewById(R.id.txt_audio_user_pause).setVisibility(View.GONE);
                    view.findViewById(R.id.txt_audio_user_play).setVisibility(View.VISIBLE);
                }
            });

            view.findViewById(R.id.txt_video_user_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {

                    // The pause button fades in and the play button fades out before the video is
                    // reloaded.
                    view.findViewById(R.id.txt_video_user_pause).startAnimation(fadeIn);
                    view.findViewById(R.id.txt_video_user_pause).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.txt_video_user_play).startAnimation(fadeOut);
                    view.findViewById(R.id.txt_video_user_play).setVisibility(View.GONE);


                    videoView.setKeepScreenOn(true);
                    // setVideoPath reloads the file, and the seek to the last polled position is
                    // kept until preparation, so playback resumes where polling last saw it.
                    videoView.setVideoPath("file://" + mediaItem.getFilePath().replace("%20", " ").replace("%28", "(").replace("%29", ")"));
                    videoView.start();
                    videoView.seekTo(position);

                    // The listeners are registered again for the reloaded video; completion also
                    // clears the bar and resets position to 0.
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            view.findViewById(R.id.txt_video_user_play).startAnimation(fadeIn);
                            view.findViewById(R.id.txt_video_user_play).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.txt_video_user_pause).startAnimation(fadeOut);
                            view.findViewById(R.id.txt_video_user_pause).setVisibility(View.GONE);

                            duration = 0;
                            seekStep = 0;

                            videoProgress.setProgress(0);


                            completed = true;
                            mediaItem.setVideoStatus("Completed");
                            position = 0;
                            Calendar calendar = Calendar.getInstance();
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS XXX", Locale.ENGLISH);

                            if (mediaItem.getStartedOn().isEmpty())
                                mediaItem.setStartedOn(format.format(calendar.getTime()));

                            if (mediaItem.getCompletedOn().isEmpty())
                                mediaItem.setCompletedOn(format.format(calendar.getTime()));

                            if (mediaItem.getVideoStatus().equalsIgnoreCase("completed") || mediaItem.getVideoStatus().equalsIgnoreCase("complete")) {
                                if (mediaItem.getCompletedOn().isEmpty()) {
                                    mediaItem.setCompletedOn(format.format(calendar.getTime()));
                                }
                            }
                            mediaItem.setLastAccessedOn(format.format(calendar.getTime()));

                            DatabaseManager.getInstance().updateOfflineMediaTrack(false, mediaItem, new ResultCallback() {
                                @Override
                                public void onDataUpdated(Class type) {

                                }
                            });

                        }
                    });

                    // Preparing the reloaded file refreshes duration and starts a new progress
                    // loop.
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            duration = mp.getDuration();
                            seekStep = duration / 100;
                            startVideoProgressUpdates(mp);

                        }
                    });
                }
            });

            view.findViewById(R.id.txt_video_user_pause).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {

                    view.findViewById(R.id.txt_video_user_play).startAnimation(fadeIn);
                    view.findViewById(R.id.txt_video_user_play).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.txt_video_user_pause).startAnimation(fadeOut);
                    view.findViewById(R.id.txt_video_user_pause).setVisibility(View.GONE);
                    // Only the video pauses; a progress loop already running keeps polling the
                    // paused position each second.
                    videoView.pause();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Runs only if progressHandler was set beforehand; the first tick comes after one second. Each
     * tick copies the player position in milliseconds into the audio bar and reposts while the
     * position is below the duration. When the end is reached, the tick marks the track complete,
     * saves it, clears the handler queue, releases the player and nulls the handler.
     */
    public void startAudioProgressUpdates(final MediaPlayer mediaPlayer) {
        if (progressHandler != null) {
            progressHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        position = mediaPlayer.getCurrentPosition();
                        audioProgress.setProgress(position);

                        // Reposting also requires the handler field to still be set, so a pause or
                        // stopTimer ends the loop at this point.
                        if (position < mediaPlayer.getDuration()) {
                            if (progressHandler != null) {
                                progressHandler.postDelayed(this, 1000);
                            }
                        } else {
                            duration = 0;
                            seekStep = 0;
                            rootView.findViewById(R.id.txt_audio_user_pause).setVisibility(View.GONE);
                            rootView.findViewById(R.id.txt_audio_user_play).setVisibility(View.VISIBLE);


                            completed = true;
                            mediaItem.setVideoStatus("Completed");
                            position = 0;
                            Calendar calendar = Calendar.getInstance();
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS XXX", Locale.ENGLISH);

                            if (mediaItem.getStartedOn().isEmpty())
                                mediaItem.setStartedOn(format.format(calendar.getTime()));

                            if (mediaItem.getCompletedOn().isEmpty())
                                mediaItem.setCompletedOn(format.format(calendar.getTime()));

                            if (mediaItem.getVideoStatus().equalsIgnoreCase("completed") || mediaItem.getVideoStatus().equalsIgnoreCase("complete")) {
                                if (mediaItem.getCompletedOn().isEmpty()) {
                                    mediaItem.setCompletedOn(format.format(calendar.getTime()));
                                }
                            }
                            mediaItem.setLastAccessedOn(format.format(calendar.getTime()));

                            DatabaseManager.getInstance().updateOfflineMediaTrack(false, mediaItem, new ResultCallback() {
                                @Override
                                public void onDataUpdated(Class type) {

                                }
                            });
                            // removeCallbacksAndMessages(null) drops every pending post on this
                            // handler, including a counter tick that shares it.
                            progressHandler.removeCallbacksAndMessages(null);
                            // The player is released before the handler is nulled, so no tick
                            // touches the released player.
                            mediaPlayer.release();
                            progressHandler = null;
                        }
                    } catch (IllegalStateException e) {
                    }
                }
            }, 1000);
        }
    }

    /**
     * Replaces whatever handler is in the shared field; the elapsed-seconds tick reposts through
     * that field, so it moves onto this new handler. An IllegalStateException from the player ends
     * the loop quietly because no repost is made.
     */
    public void startVideoProgressUpdates(final MediaPlayer mediaPlayer) {
        try {
            progressHandler = new Handler();

            progressHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        position = mediaPlayer.getCurrentPosition();

                        // Polling continues while duration is known and the bar is under 100. The
                        // percentage uses long arithmetic, so positions above 21474836 ms don't
                        // overflow; for example 30000 ms of 120000 gives 25.
                        if (duration != 0 && videoProgress.getProgress() < 100) {
                            int audioProgressPercentage = audioProgress.getProgress();
                            int progressPercentage = (int) (mediaPlayer.getCurrentPosition() * 100L / duration);
                            videoProgress.setProgress(progressPercentage);
                            if (progressHandler != null) {
                                progressHandler.postDelayed(this, 1000);
                            }
                        } else {
                            // Ending the loop nulls the shared field, which also stops the
                            // elapsed-seconds counter from rescheduling.
                            progressHandler = null;
                        }
                    } catch (IllegalStateException e) {
                    }
                }
            }, 1000);
        } catch (Exception e) {
        }
    }

    /**
     * The top bar and bottom controls fade out 2.5 seconds after setup, and each tap on the video
     * toggles them. Showing them also pushes the video down 40 pixels and queues another hide
     * after 2.5 seconds; taps in quick succession queue several hides. onTouch returns false, so
     * the touch isn't consumed and VideoView still receives it.
     */
    public final void setupVideoControls(View rootView) {
        // Hide controllers
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                rootView.findViewById(R.id.linear_actionbar_offline_video_player).startAnimation(fadeOut);
                rootView.findViewById(R.id.linear_video_media_controller).startAnimation(fadeOut);
                rootView.findViewById(R.id.linear_actionbar_offline_video_player).setVisibility(View.GONE);
                rootView.findViewById(R.id.linear_video_media_controller).setVisibility(View.GONE);
            }
        }, 2500);

        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (rootView.findViewById(R.id.linear_actionbar_offline_video_player).getVisibility() == View.GONE) {
                    rootView.findViewById(R.id.linear_actionbar_offline_video_player).startAnimation(fadeIn);
                    rootView.findViewById(R.id.linear_video_media_controller).startAnimation(fadeIn);
                    rootView.findViewById(R.id.linear_actionbar_offline_video_player).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.linear_video_media_controller).setVisibility(View.VISIBLE);

                    // The cast holds because the video sits in a RelativeLayout, whose layout
                    // params extend MarginLayoutParams.
                    ViewGroup.MarginLayoutParams recyclerView = (ViewGroup.MarginLayoutParams) videoView.getLayoutParams();
                    recyclerView.topMargin = 40;
                    videoView.setLayoutParams(recyclerView);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            rootView.findViewById(R.id.linear_actionbar_offline_video_player).startAnimation(fadeOut);
                            rootView.findViewById(R.id.linear_video_media_controller).startAnimation(fadeOut);
                            rootView.findViewById(R.id.linear_actionbar_offline_video_player).setVisibility(View.GONE);
                            rootView.findViewById(R.id.linear_video_media_controller).setVisibility(View.GONE);


                            ViewGroup.MarginLayoutParams recyclerView = (ViewGroup.MarginLayoutParams) videoView.getLayoutParams();
                            recyclerView.topMargin = 0;
                            videoView.setLayoutParams(recyclerView);
                        }
                    }, 2500);

                } else {
                    rootView.findViewById(R.id.linear_actionbar_offline_video_player).startAnimation(fadeOut);
                    rootView.findViewById(R.id.linear_video_media_controller).startAnimation(fadeOut);
                    rootView.findViewById(R.id.linear_actionbar_offline_video_player).setVisibility(View.GONE);
                    rootView.findViewById(R.id.linear_video_media_controller).setVisibility(View.GONE);

                    ViewGroup.MarginLayoutParams recyclerView = (ViewGroup.MarginLayoutParams) videoView.getLayoutParams();
                    recyclerView.topMargin = 0;
                    videoView.setLayoutParams(recyclerView);
                }
                return false;
            }
        });
    }

    /**
     * Used for video when the standard MediaController is attached: the custom bottom bar is
     * hidden at once and only the top bar fades out after 2.5 seconds and toggles on tap. The top
     * margin is only ever reset to 0 here, never raised.
     */
    public final void setupAudioControls(View rootView) {
        // Hide controllers
        rootView.findViewById(R.id.linear_video_media_controller).setVisibility(View.GONE);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                rootView.findViewById(R.id.linear_actionbar_offline_video_player).startAnimation(fadeOut);
                rootView.findViewById(R.id.linear_actionbar_offline_video_player).setVisibility(View.GONE);
            }
        }, 2500);

        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (rootView.findViewById(R.id.linear_actionbar_offline_video_player).getVisibility() == View.GONE) {
                    rootView.findViewById(R.id.linear_actionbar_offline_video_player).startAnimation(fadeIn);
                    rootView.findViewById(R.id.linear_actionbar_offline_video_player).setVisibility(View.VISIBLE);

                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            rootView.findViewById(R.id.linear_actionbar_offline_video_player).startAnimation(fadeOut);
                            rootView.findViewById(R.id.linear_actionbar_offline_video_player).setVisibility(View.GONE);


                            ViewGroup.MarginLayoutParams recyclerView = (ViewGroup.MarginLayoutParams) videoView.getLayoutParams();
                            recyclerView.topMargin = 0;
                            videoView.setLayoutParams(recyclerView);
                        }
                    }, 2500);

                } else {
                    rootView.findViewById(R.id.linear_actionbar_offline_video_player).startAnimation(fadeOut);
                    rootView.findViewById(R.id.linear_actionbar_offline_video_player).setVisibility(View.GONE);

                    ViewGroup.MarginLayoutParams recyclerView = (ViewGroup.MarginLayoutParams) videoView.getLayoutParams();
                    recyclerView.topMargin = 0;
                    videoView.setLayoutParams(recyclerView);
                }

                return false;
            }
        });
    }

    /**
     * Counts one second per tick into elapsedSeconds and reposts through the shared field, so it
     * keeps running until that field is nulled. A new Handler is created on each call.
     */
    public void startTimer() {
        progressHandler = new Handler();

        progressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                elapsedSeconds = elapsedSeconds + 1;
                if (progressHandler != null) {
                    progressHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * Pending posts are not removed, so a tick already queued still runs once and may add one more
     * second, but it does not repost.
     */
    public void stopTimer() {
        if (progressHandler != null) {
            progressHandler = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the counter when the view goes away, so it does not keep ticking after the
        // fragment is off screen.
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count restarts on every resume, so the back button adds only the seconds since the
        // last resume.
        elapsedSeconds = 0;
        startTimer();
        AppManager.getInstance().setPlayerOpened(true);
        // Landscape is forced only for .mp4 paths, matching the video branch in initViews; audio
        // keeps the current orientation.
        if (mediaItem.getFilePath().contains(".mp4")) {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}

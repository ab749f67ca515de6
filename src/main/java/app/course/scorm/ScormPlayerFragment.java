/*
 * onCreateView inflates the layout and passes it, with a fragment-scoped ScormManifestLoader, to
 * setupView. setupView applies branding, configures the WebView, registers two JavaScript bridges
 * and asks the loader to load the current course. Load results come back through LiveData to
 * loadAction, which keeps the course track record and renders the returned HTML. While the
 * fragment is resumed, a Handler adds one to elapsedTime every second, and pausing stops it. Page
 * script calls UpdateScoData.updatedata to derive a status, stamp dates and attempts, and save the
 * track through DatabaseManager, and calls FinishCourse.finishApp to stop timing and leave the
 * screen.
 */
package app.course.scorm;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.quabenix.kenyaairways.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ResultCallback;
import app.data.DatabaseManager;
import app.util.AppConfig;
import app.util.AppManager;
import offline.track.CourseTrackEntity;

/** Plays a SCORM course in a WebView and records the progress its JavaScript reports. **/

public class ScormPlayerFragment extends Fragment {

    public WebView webView;
    /**
     * Created in onCreateView and used by setupView to load the course and by the data bridge to
     * read lesson_status from SCO data.
     */
    public ScormManifestLoader viewModel;
    public TextView backIcon;
    public TextView tvCourseName;
    /**
     * Null until the first load result reaches loadAction; both bridges write progress into this
     * record.
     */
    public CourseTrackEntity scoData;
    /**
     * Non-null only while the timer runs; stopTimer sets it to null, which also ends the
     * self-reposting tick.
     */
    public Handler handler;
    /**
     * Seconds counted since the most recent onResume.
     */
    public int elapsedTime = 0;

    public final boolean isOnline = true;

    public ScormPlayerFragment() {
    }

    public final void loadAction(@NonNull final ScormManifestLoader.LoadResult action) {
        String response = action.getResponse();
        scoData = action.getCourseTrack();

        if (action.getAction() == ScormManifestLoader.LoadResult.ACTION_LOAD) {
            webView.loadDataWithBaseURL("file:///android_asset/", response, "text/html", "UTF-8", null);
        }
    }

    /**
     * The listeners, WebView settings and bridges are all set up before loadCourse at the end, so
     * the bridge objects already exist when the course HTML is rendered.
     */
    public final void setupView(ScormManifestLoader courseLaunchViewModel, View view) {
        AppConfig.initializeInstance(requireActivity());
        // Branding is optional, and an empty brandingKeys value leaves the bar uncoloured.
        // Malformed JSON, a missing topBar key or a colour string that Color.parseColor rejects is
        // caught and only logged, which keeps the layout's default colour.
        if (!AppConfig.getInstance().getValue("brandingKeys").isEmpty()) {
            try {
                JSONObject branding = new JSONObject(String.valueOf(AppConfig.getInstance().getValue("brandingKeys")));
                View ll = view.findViewById(R.id.linear_actionbar_offline_course_player);
                ll.setBackgroundColor(Color.parseColor(branding.getString("topBar")));
            } catch (JSONException | IllegalArgumentException e2) {
                e2.printStackTrace();
            }
        }

        backIcon = view.findViewById(R.id.txt_scorm_player_back_icon);
        webView = view.findViewById(R.id.webview_scorm_player);
        tvCourseName = view.findViewById(R.id.txt_course_name_player);

        // The title comes from the course held by AppManager, the same course later passed to
        // loadCourse.
        tvCourseName.setText(AppManager.getInstance().getCurrentCourse().getCourseName());
        // Create the observer which updates the UI.
        courseLaunchViewModel.getResults().observe(getViewLifecycleOwner(), new Observer<ScormManifestLoader.LoadResult>() {
            @Override
            public void onChanged(@Nullable final ScormManifestLoader.LoadResult action) {
                // LiveData can deliver null, and such values are ignored.
                if (action != null) {
                    loadAction(action);
                }

            }
        });


        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });


        webView.getSettings().setDomStorageEnabled(true);
        // JavaScript must be enabled for the page to reach the bridge objects added below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setEnableSmoothTransition(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // With no-cache mode set and the existing cache cleared, course content is not served from
        // earlier sessions.
        webView.clearCache(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Page script reaches these objects as UpdateScoData and FinishCourse, so the course HTML
        // must call them by exactly these names.
        webView.addJavascriptInterface(new JsDataBridge(), "UpdateScoData");
        webView.addJavascriptInterface(new FinishBridge(), "FinishCourse");

        webView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = 23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
            @RequiresApi(api = 21)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView follow every link itself instead of handing it
                // to another app.
                return false;
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert is cancelled and reported as handled, so page alert() calls show no
                // dialog and return at once.
                result.cancel();
                return true;
            }
        });
        // Starts the load, whose result arrives through the observer above and then loadAction.
        courseLaunchViewModel.loadCourse(AppManager.getInstance().getCurrentCourse());


    }

    // Counts the seconds spent in the player
    public void startTimer() {

        // The no-argument Handler binds to the calling thread's looper, so ticks run on the thread
        // that calls this method, the main thread when called from onResume.
        this.handler = new Handler();

        // Each tick adds one second and reposts itself. The null check stops reposting once
        // stopTimer has cleared handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                elapsedTime++;
                if (handler != null) {
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }


    // Method to stop the timer
    public void stopTimer() {
        if (handler != null) {
            // A null token removes every pending tick posted to this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_scorm_player, container, false);
        viewModel = new ViewModelProvider(this).get(ScormManifestLoader.class);
        setupView(viewModel, view);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping on pause keeps time spent in the background out of elapsedTime.
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counting restarts from zero, so elapsedTime covers only the current foreground stretch.
        elapsedTime = 0;
        startTimer();
        AppManager.getInstance().setPlayerActive(true);
    }

    public class JsDataBridge {

        @JavascriptInterface
        public void updatedata(final String value) {
            // The page's string is stored trimmed, and lesson_status is then read back from the
            // stored SCO data.
            scoData.setCourseScoData(value.trim());
            String status = "";
            viewModel.extractTagValue("lesson_status", scoData.getCourseScoData());
            // A record whose stored status is already completed or complete stays completed and is
            // flagged as previously completed. Otherwise lesson_status containing failed, or equal
            // to Not Attempted, becomes incomplete, and one containing passed becomes completed.
            // Any other value passes through unchanged. Example: "passed" gives completed, while
            // "browsed" stays "browsed".
            if (scoData.getCourseStatus().equalsIgnoreCase("completed")
                    || scoData.getCourseStatus().equalsIgnoreCase("complete")) {
                AppManager.getInstance().setPreviouslyCompleted(true);
                status = "completed";
            } else {
                status = viewModel.extractTagValue("lesson_status", scoData.getCourseScoData());
                if (status.contains("failed") || status.equalsIgnoreCase("Not Attempted")) {
                    AppManager.getInstance().setCourseCompleted(false);
                    status = "incomplete";
                } else if (status.contains("passed")) {
                    status = "completed";
                }
            }

            String startedOn = scoData.getStartedOn();
            String completedOn = scoData.getCompletedOn();
            // Each report from the page counts as one more offline attempt.
            int offline_attempts = scoData.getOfflineAttempts();
            offline_attempts += 1;
            scoData.setOfflineAttempts(offline_attempts);

            // startedOn is stamped only while it is still empty, with an ISO-8601 timestamp that
            // includes the UTC offset.
            if (startedOn.isEmpty()) {
                scoData.setStartedOn(OffsetDateTime.now().toString());
            }

            // This checks the status stored before this update, so a completion date is written
            // only once, while completedOn is still empty.
            if ((scoData.getCourseStatus().equalsIgnoreCase("completed") || scoData.getCourseStatus().equalsIgnoreCase("complete"))
                    && completedOn.isEmpty()) {
                AppManager.getInstance().setCourseCompleted(true);
                AppManager.getInstance().setPreviouslyCompleted(false);
                scoData.setCompletedOn(OffsetDateTime.now().toString());
            }

            // The derived status also marks the course complete, which covers a fresh passed
            // report that the stored status does not yet show.
            if (status.equalsIgnoreCase("completed") || status.equalsIgnoreCase("complete")) {
                AppManager.getInstance().setCourseCompleted(true);
            }
            // The old status is overwritten only after the checks above have read it.
            scoData.setCourseStatus(status);
            scoData.setLastAccessedOn(OffsetDateTime.now().toString());

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS");
            try {
                dateFormat.parse(dateFormat.format(new Date()));
                // Adds the seconds counted since the last resume to the saved total. Example: 120
                // stored plus an elapsedTime of 30 gives 150.
                int timeSpent = scoData.getOfflineTimeSpent() + elapsedTime;
                scoData.setOfflineTimeSpent(timeSpent);
            } catch (ParseException parseError) {
                parseError.printStackTrace();
            }

            // Saves the updated record; the callback is empty, so the outcome is not acted on.
            DatabaseManager.getInstance().updateOfflineCourseTrack(false, scoData, new ResultCallback() {
                @Override
                public void onDataUpdated(Class classname) {

                }
            });

        }
    }

    public class FinishBridge {

        /**
         * This is called on a WebView background thread, so the work is posted to the UI thread,
         * where the view and the timer can be touched.
         */
        @JavascriptInterface
        public void finishApp() {
            if (webView != null) {
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopTimer();
                        // The saved time is replaced with the seconds counted in this foreground
                        // stretch. The timer is stopped first so that this value cannot change
                        // during the write.
                        scoData.setOfflineTimeSpent(elapsedTime);

                        if (webView != null) {
                            // Loading an empty page before going back stops the course page and
                            // its script from running on.
                            webView.loadDataWithBaseURL("http://localhost", "", "text/html", "UTF-8", null);
                            requireActivity().onBackPressed();
                        }
                    }
                });

            }
        }
    }

}

/*
 * Hosts the learning platform's web pages in a WebView and links them to native features through a
 * JavaScript bridge named mobileApp. Page scripts call the bridge to store the learner's
 * identifiers, open links outside the app, start a QR attendance scan or request offline
 * downloads. Download requests go to the view model, and its results come back through the
 * observed live data into handleAction. handleAction parses the JSON into track entities and
 * DownloadItem rows and appends them to the paired downloadItems and downloadEntries lists. A
 * chain driven by currentIndex and isDownloading then downloads the queued items one at a time,
 * storing each finished file in the local database and reporting it to the server before starting
 * the next. If the fragment pauses with unfinished items, both lists are handed to a foreground
 * service, and that service is stopped again on resume.
 */
package com.quabenix.kenyaairways.ui.lmswebview;

import content.ContentEntry;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LmsWebviewFragmentBinding;
import app.data.DatabaseManager;
import app.download.DownloadItem;
import app.media.FileDownloadTask;
import app.media.LoadingDialog;
import app.offline.OfflineDocumentFragment;
import app.offline.media.MediaTrack;
import app.offline.player.OfflinePlayerFragment;
import app.offline.reference.DocumentProgress;
import app.util.AppConfig;
import app.util.AppManager;
import app.util.AppUtils;
import app.util.DateHelper;

import adapters.DownloadFilesAdapter;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.quabenix.kenyaairways.ActivityHome;
import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.login.launchscreen.LaunchScreenActivity;
import com.quabenix.kenyaairways.login.usernamepasswordactivity.UsernamePasswordActivity;
import com.quabenix.kenyaairways.scannerui.CameraSourcePreview;
import com.quabenix.kenyaairways.scannerui.GraphicOverlay;
import com.quabenix.kenyaairways.utils.connectivity.ConnectivityReceiver;
import com.quabenix.kenyaairways.utils.custom.customservices.ContentDownloadInBackgroundService;

import camera.BarcodeCallback;
import camera.BarcodeProcessor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.garrobex.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import home.HomeFragment;

import crypto.CryptoUtils;

import navigation.ChatListHost;

import codec.Codec;

import androidx.core.content.ContextCompat;

import callback.ApiCallback;
import app.callback.ChatInsertCallback;

import session.SessionResult;

import aws.S3TransferBuilder;

import offline.track.CourseTrackEntity;

import listeners.RecyclerItemClickListener;

public class LMSWebViewFragment extends Fragment implements View.OnClickListener {

    public static final int PERMISSION_REQUEST_CODE = 100;
    public LMSWebViewViewModel viewModel;
    public LmsWebviewFragmentBinding layoutBinding;
    /**
     * Request code for the image chooser started in onShowFileChooser. onActivityResult handles a
     * result only when it carries this code and a file-path callback is still waiting.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 1;
    public static final int IMAGE_CAPTURE_REQUEST_CODE = 1;
    public final Uri nullUri = null;
    public String baseUrl;
    public WebView webView;
    public ValueCallback<Uri> uploadCallback;
    /**
     * WebView callback for the file chooser that is still waiting for an answer. It is stored in
     * onShowFileChooser and answered exactly once, with URIs or null, in onActivityResult, which
     * then clears it so a later chooser does not reuse it.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Absolute path of the temporary image file made for a camera capture. onActivityResult turns
     * it into the result URI when the returned intent is null and the result code is RESULT_OK.
     */
    public String photoPath;
    /**
     * Progress dialog shown while pages load and download requests run. It is created in initViews
     * only when the network is up, and again by the try-again button, so it can be null at first;
     * the main client's page callbacks check for null before using it.
     */
    public LoadingDialog loadingDialog;
    /**
     * Parent fragment, cast in onCreateView. Its setVisibility is switched off while the QR
     * scanner or the invalid-access dialog is showing and switched back on afterwards.
     */
    public HomeFragment homeCallback;
    /**
     * Guard that lets logout run only once per fragment instance, because several URL branches and
     * dialog buttons can each trigger it.
     */
    public boolean isLoggingOut = false;
    public ProgressBar progressBar;
    /**
     * Host activity, cast in onAttach. onItemClicked uses it to move to the offline player or
     * offline document screens.
     */
    public ChatListHost downloadCallback;
    public TextView progressText;
    public DownloadFilesAdapter downloadAdapter;
    public RecyclerView recyclerView;
    /**
     * Rows shown in the download list. Position i here always pairs with position i in
     * downloadEntries: the parse methods append to both lists together, and the download methods
     * read both with the same index.
     */
    public ArrayList<DownloadItem> downloadItems;
    /**
     * Track data for each queued download, matched by index to downloadItems. After a file
     * finishes, its track is written to the local database.
     */
    public ArrayList<ContentEntry> downloadEntries;
    /**
     * Number of queued items whose file has finished downloading. onPause and onItemClicked
     * compare it with downloadItems.size() to decide whether unfinished work must go to the
     * background service.
     */
    public int completedCount;
    public TextView downloadingCountText;
    /**
     * Index of the item currently being downloaded. The parse methods set it when they start a new
     * chain, and each completion callback moves it forward by one.
     */
    public int currentIndex;
    /**
     * True from the start of a download until the chain finishes its last item. The parse methods
     * start a new download only while it is false, so two chains never run over the same lists at
     * once.
     */
    public boolean isDownloading;
    /**
     * Observer for the most recent S3 transfer started by downloadAmazonMedia; its listener drives
     * progress and completion for that item.
     */
    public TransferObserver transferObserver;
    public TextView expandIcon;
    public ConstraintLayout downloadLayout;
    public TextView collapseIcon;
    public LinearLayout collapsedDownloadLayout;
    public TextView downloadSizeText;
    public CameraSourcePreview cameraSourcePreview;
    public GraphicOverlay graphicOverlay;
    public LinearLayout qrCodeAttendanceLayout;
    public static final String BARCODE_MODE = "Barcode Detection";
    public BarcodeProcessor barcodeProcessor = null;
    /**
     * Starts in FACE_CONTOUR_MODE. showQrScanner switches it to BARCODE_MODE, and startProcessor's
     * switch installs a frame processor only for that mode.
     */
    public String currentMode = FACE_CONTOUR_MODE;
    public static final int GRAPHIC_MODE_ID = 1;
    public static final String FACE_CONTOUR_MODE = "Face Contour";
    /**
     * Either "Phone" or "Tablet", set in onCreateView before initViews runs, because loadLmsPage
     * sends it as the deviceType query parameter of the start page.
     */
    public String deviceType = "";

    /**
     * Returns true only when the permission is granted; a denied check gives false.
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    // Returns true if the device is a tablet
    public static boolean isTablet(Context ctx) {
        // Masks out the size bits of screenLayout and compares them as an ordered value, so both
        // large (3) and xlarge (4) screens count as tablets while small and normal ones do not.
        return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Opens a finished item from the download list with the viewer that matches its file type.
     * Taps on unfinished items show an alert. Any exception, such as a stored id that does not
     * parse as a number or a missing database row, is caught and printed.
     */
    private void onItemClicked(View view, int position) {
        try {

            if (downloadItems.get(position).isFullyDownloaded()) {
                // If other queued items are still unfinished, both lists are handed to AppManager
                // and the foreground service is started before leaving this screen, so the
                // remaining downloads keep going. For example, with 3 items and completedCount 1
                // the service starts; with 3 of 3 it does not.
                if (completedCount < downloadItems.size()) {
                    AppManager.getInstance().setDownloadItems(downloadItems);
                    AppManager.getInstance().setDownloadEntries(downloadEntries);
                    Intent service = new Intent(getActivity(), ContentDownloadInBackgroundService.class);
                    getActivity().startForegroundService(service);
                }
                // The item's file type chooses the path. "html" items are course packages that may
                // need unzipping, "video" and "audio" items open the offline player, and any other
                // type is treated as a reference document.
                if (downloadItems.get(position).getFileType().equalsIgnoreCase("html")) {
                    // The learner and client ids are kept encrypted in AppConfig, so each lookup
                    // decrypts them and parses them to int. Together with the item's content id
                    // they select the offline row for this learner.
                    CourseTrackEntity courseTrack = DatabaseManager.getInstance()
                            .getOfflineCourseTrackByContentId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance()
                                            .getString("learnerid")))
                                    , Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance()
                                            .getString("clientid")))
                                    , Integer.parseInt(downloadItems.get(position).getContentId()));
                    // A course whose package has not been extracted yet is unzipped in the
                    // background into the QuabeNixCourses folder under the app's private files
                    // directory. A track already marked as unzipped (value 1) skips this step.
                    if (courseTrack.getFileUnZipped() != 1) {
                        String destinationFilePath = getActivity().getFilesDir().getAbsolutePath() + "/QuabeNixCourses/";
                        // Both names come from the last path segment of the stored offline path.
                        // For example, a path ending in "/QuabeNixCourses/intro.zip" gives the
                        // filename "intro.zip" and the folder name "intro". Note that replace
                        // removes every ".zip" in that segment, not only the one at the end.
                        String filename = courseTrack.getOfflineFilePath().substring(courseTrack.getOfflineFilePath().lastIndexOf("/") + 1);
                        String foldername = courseTrack.getOfflineFilePath().substring(courseTrack.getOfflineFilePath().lastIndexOf("/") + 1).replace(".zip", "");
                        new CourseUnzipTask(LMSWebViewFragment.this, getActivity(), destinationFilePath + filename, destinationFilePath + foldername
                                , courseTrack, destinationFilePath, foldername).execute("");
                    }
                } else if (downloadItems.get(position).getFileType().equalsIgnoreCase("video") || downloadItems.get(position).
                        getFileType().equalsIgnoreCase("audio")) {
                    MediaTrack mediaTrack = DatabaseManager.getInstance()
                            .getOfflineMediaTrackByContentId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance()
                                            .getString("learnerid")))
                                    , Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance()
                                            .getString("clientid")))
                                    , Integer.parseInt(downloadItems.get(position).getContentId()));
                    // The media track is placed in AppManager before the player fragment is
                    // created, because the fragment is built with no arguments.
                    AppManager.getInstance().setCurrentMedia(mediaTrack);
                    downloadCallback.navigateToFragment(new OfflinePlayerFragment());
                } else {
                    // Any file type other than html, video or audio is looked up as reference
                    // material and opened in the offline document screen.
                    DocumentProgress documentProgress = DatabaseManager.getInstance()
                            .getOfflineReferenceMaterialTrackByContentId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance()
                                            .getString("learnerid")))
                                    , Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance()
                                            .getString("clientid")))
                                    , Integer.parseInt(downloadItems.get(position).getContentId()));
                    AppManager.getInstance().setCurrentReference(documentProgress);
                    downloadCallback.navigateToFragment(new OfflineDocumentFragment());
                }
            } else {
                // Items still downloading cannot be opened; the alert tells the user to wait until
                // the download completes.
                AppUtils appUtils =  new AppUtils();
                appUtils.showMessageDialog(getActivity(), getActivity().getResources().getString(R.string.complete_download_alert));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the main WebView once, from initViews after the chrome client is installed and
     * before the main WebViewClient is set. It enables JavaScript, popup windows, DOM storage,
     * database, file and content access and no-cache loading, and registers JsBridge as mobileApp
     * for the first page.
     */
    @JavascriptInterface
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})

    private void setWebViewSettings() {

        // A fixed user-agent string replaces the WebView default for every request this view
        // makes.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 12; Pixel 4 XL) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.131 Mobile Safari/537.36");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Allowing scripts to open windows and turning on multiple-window support sends
        // window.open calls to onCreateWindow in the chrome client instead of the current page.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setEnableSmoothTransition(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setHorizontalScrollBarEnabled(false);
        // Local file access stays on, but pages loaded from file URLs cannot read content from
        // other origins.
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(false);
        webView.clearCache(true);
        webView.clearHistory();
        // This static switch turns on remote debugging for every WebView in the process, not only
        // this one.
        WebView.setWebContentsDebuggingEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.clearCache(true);
        CookieManager.getInstance().setAcceptCookie(true);
        // LOAD_NO_CACHE fetches every resource from the network, which matches the cache clearing
        // done here and in loadLmsPage.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Lets media on the page start playing without a tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setDomStorageEnabled(true);
        // The bridge is registered here for the first load. After that, setBridgeFor adds or
        // removes it before each navigation, depending on the target host.
        webView.addJavascriptInterface(new JsBridge(), "mobileApp");
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Methods the page can call through window.mobileApp. WebView calls them on its own background
     * thread, not the UI thread, which is why dialogs and view changes started from here go
     * through runOnUiThread.
     */
    public class JsBridge {
        /**
         * Marks externallink in AppConfig and then opens content as a URI in another app through
         * ACTION_VIEW; both branches do the same thing, whether or not the text contains
         * open=browser.
         */
        @JavascriptInterface
        public void sendToAndroid(String content) {
            AppConfig.getInstance().putBoolean("externallink", true);
            if (content != null && content.contains("open=browser")) {
                openExternalLink(content);
            } else {
                openExternalLink(content);
            }
        }

        /**
         * Reads an "&"-separated list, for example "learnerId=12&clientId=3&emailId=x@y&langId=1".
         * It stores "12", "3" and "x@y" encrypted and "1" as plain text. Each key is found with
         * contains and removed with replace, so segment order does not matter and unknown segments
         * are ignored. Afterwards it marks the user as logged in and asks the view model for the
         * learner's parameters; the result arrives in handleAction as PARAMETERS.
         */
        @JavascriptInterface
        public void getUserInfoInAndroid(String userInfo) {
            try {
                String[] userValues = userInfo.split("&");
                for (int i = 0; i < userValues.length; i++) {
                    if (userValues[i].contains("learnerId=")) {
                        AppConfig.getInstance().putString("learnerid",
                                CryptoUtils.encrypt(userValues[i].replace("learnerId=", "")));
                    } else if (userValues[i].contains("clientId=")) {
                        AppConfig.getInstance().putString("clientid",
                                CryptoUtils.encrypt(userValues[i].replace("clientId=", "")));
                    } else if (userValues[i].contains("emailId=")) {
                        AppConfig.getInstance().putString("email",
                                CryptoUtils.encrypt(userValues[i].replace("emailId=", "")));
                    } else if (userValues[i].contains("langId=")) {
                        // The language id is stored in plain text and applied at once. A value
                        // that is not a number throws in parseInt, and the catch then skips the
                        // remaining segments and the parameters request.
                        AppConfig.getInstance().putString("languageId",
                                userValues[i].replace("langId=", ""));
                        AppUtils appUtils = new AppUtils();
                        appUtils.setAppLanguage(getActivity(), getActivity(),
                                Integer.parseInt(AppConfig.getInstance().getString("languageId")));

                    }
                }
                // Clears the SSO flag and sets loggedIn before the request. Any key missing from
                // userInfo is read back from the value stored earlier, and clientkey always comes
                // from storage.
                AppConfig.getInstance().putBoolean("ssoclicked", false);
                AppConfig.getInstance().putBoolean("loggedIn", true);
                JSONObject option = new JSONObject();
                option.put("learnerid", CryptoUtils.decrypt(AppConfig.getInstance().getString("learnerid")));
                option.put("clientid", CryptoUtils.decrypt(AppConfig.getInstance().getString("clientid")));
                option.put("clientkey", CryptoUtils.decrypt(AppConfig.getInstance().getString("clientkey")));
                viewModel.requestParameters(CryptoUtils.encrypt(option.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Only the "timezone" segment is used. For example, "batchId=5&timezone=UTC" stores "UTC"
         * after trimming, and the QR scanner then opens. startProcessor later sends that stored
         * value with the attendance request.
         */
        @JavascriptInterface
        public void scanQRCodeForBatchAndroid(String attendanceDetails) {
            String[] parameterValues = attendanceDetails.split("&");
            for (int i = 0; i < parameterValues.length; i++) {
                if (parameterValues[i].contains("timezone")) {
                    String[] offlineTimeZone = parameterValues[i].split("=");
                    AppConfig.getInstance().putString("timezone", offlineTimeZone[1].trim());
                }
            }
            showQrScanner();
        }

        /**
         * Parses comma-separated key=value pairs into a map, for example
         * "contentType=Video,contentid=7,currid=2,downloadStatus=no". Map keys are case-sensitive,
         * while the contentType value is compared without regard to case. Only Video, podcast,
         * ReferenceMaterial and Course trigger a request; any other type does nothing.
         */
        @JavascriptInterface
        public void downloadContentOnAndroid(String contentDetails) {
            Map<String, String> stringMap = new HashMap<>();
            String[] downloadContents = contentDetails.split(",");
            for (int i = 0; i < downloadContents.length; i++) {
                String[] keyValueArray = downloadContents[i].split("=");
                stringMap.put(keyValueArray[0], keyValueArray[1]);
            }
            // A request without a timezone stores an empty string, so a timezone from an earlier
            // request does not carry over.
            if (stringMap.get("timezone") != null) {
                AppConfig.getInstance().putString("offlinetimezone", stringMap.get("timezone"));
            } else {
                AppConfig.getInstance().putString("offlinetimezone", "");
            }
            AppUtils utils = new AppUtils();
            if (utils.isNetworkAvailable(getActivity())) {
                // A downloadStatus of "yes" means the content is already on the device, so the
                // user is asked to confirm in showDownloadAlert before it is fetched again. Any
                // other status requests it at once.
                if (stringMap.get("downloadStatus").equalsIgnoreCase("yes")) {
                    if (stringMap.get("contentType").equalsIgnoreCase("Video") || stringMap.get("contentType").equalsIgnoreCase("podcast")) {
                        showDownloadAlert(getActivity().getResources().getString(R.string.selected_video_already_downloaded), stringMap);
                    } else if (stringMap.get("contentType").equalsIgnoreCase("ReferenceMaterial")) {
                        showDownloadAlert(getActivity().getResources().getString(R.string.selected_document_already_downloaded), stringMap);
                    } else if (stringMap.get("contentType").equalsIgnoreCase("Course")) {
                        showDownloadAlert(getActivity().getResources().getString(R.string.selected_course_already_downloaded), stringMap);
                    }
                } else {
                    // Video and podcast go to requestMedia, ReferenceMaterial to requestReference
                    // and Course to requestCourse. The loading dialog shows on the UI thread and
                    // is dismissed in handleAction when the matching result arrives.
                    if (stringMap.get("contentType").equalsIgnoreCase("Video") || stringMap.get("contentType").equalsIgnoreCase("podcast")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.show();
                            }
                        });
                        try {
                            // The payload takes its values from the lower-case map keys
                            // (contentid, currid, learnerid, clientid) and writes them under
                            // camel-case JSON keys. A key missing from the map gives null, and put
                            // with a null value leaves that field out of the JSON. The whole
                            // payload is encrypted before it is sent.
                            JSONObject option = new JSONObject();
                            option.put("contentType", stringMap.get("contentType"));
                            option.put("contentId", stringMap.get("contentid"));
                            option.put("currId", stringMap.get("currid"));
                            option.put("learnerId", stringMap.get("learnerid"));
                            option.put("clientId", stringMap.get("clientid"));
                            option.put("osType", stringMap.get("osType"));
                            option.put("downloadStatus", stringMap.get("downloadStatus"));
                            option.put("clientType", stringMap.get("clientType"));
                            viewModel.requestMedia(CryptoUtils.encrypt(option.toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (stringMap.get("contentType").equalsIgnoreCase("ReferenceMaterial")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.show();
                            }
                        });
                        try {
                            JSONObject option = new JSONObject();
                            option.put("contentType", stringMap.get("contentType"));
                            option.put("contentId", stringMap.get("contentid"));
                            option.put("currId", stringMap.get("currid"));
                            option.put("learnerId", stringMap.get("learnerid"));
                            option.put("clientId", stringMap.get("clientid"));
                            option.put("osType", stringMap.get("osType"));
                            option.put("downloadStatus", stringMap.get("downloadStatus"));
                            option.put("clientType", stringMap.get("clientType"));
                            viewModel.requestReference(CryptoUtils.encrypt(option.toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (stringMap.get("contentType").equalsIgnoreCase("Course")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.show();
                            }
                        });
                        try {
                            JSONObject option = new JSONObject();
                            option.put("contentType", stringMap.get("contentType"));
                            option.put("contentId", stringMap.get("contentid"));
                            option.put("currId", stringMap.get("currid"));
                            option.put("learnerId", stringMap.get("learnerid"));
                            option.put("clientId", stringMap.get("clientid"));
                            option.put("osType", stringMap.get("osType"));
                            option.put("downloadStatus", stringMap.get("downloadStatus"));
                            option.put("clientType", stringMap.get("clientType"));
                            viewModel.requestCourse(CryptoUtils.encrypt(option.toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // Without a network, a no-internet message dialog is shown on the UI thread and no
                // request is made.
                getActivity().runOnUiThread(() -> utils.showMessageDialog(getActivity(), getActivity().getResources().getString(R.string.no_internet)));
            }
        }
    }

    /**
     * Asks the user to confirm downloading content again. The Download button sends the same
     * per-type request as downloadContentOnAndroid, using the parsed params; Close only dismisses.
     * It is called from the bridge thread, so the dialog is shown through runOnUiThread.
     */
    public void showDownloadAlert(String alertMessage, final Map<String, String> params) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getActivity().getResources().getString(R.string.label_alert));
        alertDialog.setMessage(alertMessage);

        alertDialog
                .setPositiveButton(getActivity().getResources().getString(R.string.download),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Same dispatch as the direct path: Video and podcast become media
                                // requests, ReferenceMaterial a reference request and Course a
                                // course request, each with the loading dialog shown first.
                                if (params.get("contentType").equalsIgnoreCase("Video") || params.get("contentType").equalsIgnoreCase("podcast")) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingDialog.show();
                                        }
                                    });
                                    try {
                                        JSONObject option = new JSONObject();
                                        option.put("contentType", params.get("contentType"));
                                        option.put("contentId", params.get("contentid"));
                                        option.put("currId", params.get("currid"));
                                        option.put("learnerId", params.get("learnerid"));
                                        option.put("clientId", params.get("clientid"));
                                        option.put("osType", params.get("osType"));
                                        option.put("downloadStatus", params.get("downloadStatus"));
                                        option.put("clientType", params.get("clientType"));
                                        viewModel.requestMedia(CryptoUtils.encrypt(option.toString()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (params.get("contentType").equalsIgnoreCase("ReferenceMaterial")) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingDialog.show();
                                        }
                                    });
                                    try {
                                        JSONObject option = new JSONObject();
                                        option.put("contentType", params.get("contentType"));
                                        option.put("contentId", params.get("contentid"));
                                        option.put("currId", params.get("currid"));
                                        option.put("learnerId", params.get("learnerid"));
                                        option.put("clientId", params.get("clientid"));
                                        option.put("osType", params.get("osType"));
                                        option.put("downloadStatus", params.get("downloadStatus"));
                                        option.put("clientType", params.get("clientType"));
                                        viewModel.requestReference(CryptoUtils.encrypt(option.toString()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (params.get("contentType").equalsIgnoreCase("Course")) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingDialog.show();
                                        }
                                    });
                                    try {
                                        JSONObject option = new JSONObject();
                                        option.put("contentType", params.get("contentType"));
                                        option.put("contentId", params.get("contentid"));
                                        option.put("currId", params.get("currid"));
                                        option.put("learnerId", params.get("learnerid"));
                                        option.put("clientId", params.get("clientid"));
                                        option.put("osType", params.get("osType"));
                                        option.put("downloadStatus", params.get("downloadStatus"));
                                        option.put("clientType", params.get("clientType"));
                                        viewModel.requestCourse(CryptoUtils.encrypt(option.toString()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

        alertDialog
                .setNegativeButton(getActivity().getResources().getString(R.string.close),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
        getActivity().runOnUiThread(alertDialog::show);
    }

    /**
     * Binds views and click listeners, chooses between the SSO page and the default start page,
     * then installs the chrome client, the WebView settings, the main WebViewClient and the
     * download-list tap handler. onCreateView calls it after inflating the binding and registering
     * the results observer.
     */
    public final void initViews() {
        webView = layoutBinding.webviewLms;
        downloadItems = new ArrayList<>();
        downloadEntries = new ArrayList<>();
        progressBar = layoutBinding.progressBarTotalDownloadCommon;
        progressText = layoutBinding.progressTextCommon;
        downloadingCountText = layoutBinding.txtDownloadingTotalFilesCommon;
        recyclerView = layoutBinding.recyclerDownloadFilesList;
        downloadLayout = layoutBinding.constrainRecyclerDownload;
        expandIcon = layoutBinding.txtExpandViewIcon;
        collapseIcon = layoutBinding.txtCollapsViewIcon;
        collapsedDownloadLayout = layoutBinding.linearCollapsedDownload;
        qrCodeAttendanceLayout = layoutBinding.linearBatchQrCodeAttendance;
        layoutBinding.txtCloseQrCodeDialogue.setOnClickListener(this);
        expandIcon.setOnClickListener(this);
        collapseIcon.setOnClickListener(this);
        layoutBinding.txtBackArrowSso.setOnClickListener(this);
        layoutBinding.btnTryAgainToLoad.setOnClickListener(this);
        AppUtils appUtils = new AppUtils();
        // The loading dialog is created only on this branch. If the fragment starts offline it
        // stays null until the try-again button creates it, and callbacks that use it without a
        // null check depend on that button.
        if (appUtils.isNetworkAvailable(getActivity())) {
            loadingDialog = new LoadingDialog(getActivity(), R.color.orange);
            // In SSO mode the top bar is shown, tinted with the topBar colour from the stored
            // brandingKeys JSON and given the client logo, and the stored ssourl is loaded.
            // Otherwise the bar is hidden and loadLmsPage("") builds the default start URL.
            if (AppConfig.getInstance().getBoolean("ssoclicked")) {
                layoutBinding.relativeActionbarSsoLogin.setVisibility(View.VISIBLE);
                try {
                    // Malformed branding JSON or a colour string Color.parseColor cannot read (it
                    // throws IllegalArgumentException) is caught, and the bar keeps its layout
                    // background.
                    JSONObject branding = new JSONObject(String.valueOf(AppConfig.getInstance().getString("brandingKeys")));
                    layoutBinding.relativeActionbarSsoLogin.setBackgroundColor(Color.parseColor(branding.getString("topBar")));
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                layoutBinding.imgPortalSso.setImageBitmap(appUtils.base64ToBitmap(AppConfig.getInstance().getString("clientLogo")));
                loadLmsPage(AppConfig.getInstance().getString("ssourl"));
            } else {
                layoutBinding.relativeActionbarSsoLogin.setVisibility(View.GONE);
                loadLmsPage("");
            }
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection!", Toast.LENGTH_LONG).show();
        }

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                new StringBuilder().append("Console messages ======== ").append(consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            // Handles window.open from the page. It builds a new WebView with JavaScript and popup
            // settings, adds it as a child of the requesting view, passes it back through the
            // WebViewTransport in resultMsg and sends the message so the engine loads the popup
            // into it. PopupWebViewClient then handles its navigations, and returning true
            // confirms that a window was created.
            @Override
            @JavascriptInterface
            @SuppressLint("SetJavaScriptEnabled")
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                new StringBuilder().append("New webview in course onCreateWindow ====== ").append(resultMsg.toString());
                final WebView newWebView = new WebView(getActivity());
                newWebView.getSettings().setJavaScriptEnabled(true);
                newWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                newWebView.getSettings().setDomStorageEnabled(true);
                newWebView.getSettings().setSupportMultipleWindows(true);
                newWebView.getSettings().setUseWideViewPort(true);
                newWebView.getSettings().setLoadWithOverviewMode(true);
                newWebView.getSettings().setBuiltInZoomControls(true);
                newWebView.getSettings().setSupportZoom(false);
                newWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                newWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
                newWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

                view.addView(newWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();

                newWebView.setWebViewClient(new PopupWebViewClient());
                return true;
            }

            // Replaces the page's alert() with a native dialog. Pressing OK dismisses it and
            // resolves the JsResult, which lets the script that called alert() continue. Returning
            // true tells WebView the app has handled the alert.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setMessage(message)
                        .setPositiveButton(getActivity().getResources().getString(R.string.label_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                result.cancel();
                            }
                        })
                        .show();
                return true;
            }

            // Handles a file input on the page. Any callback still waiting is first answered with
            // null, then the new one is stored for onActivityResult. If a camera app exists, a
            // temporary image file is created and its path saved in photoPath. The activity
            // started is a chooser wrapping an image-only GET_CONTENT picker, and its result
            // returns under FILE_CHOOSER_REQUEST_CODE.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                AppConfig.getInstance().putBoolean("externallink", true);
                if (LMSWebViewFragment.this.filePathCallback != null) {
                    LMSWebViewFragment.this.filePathCallback.onReceiveValue(null);
                }

                LMSWebViewFragment.this.filePathCallback = filePathCallback;

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    // create the file where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", photoPath);
                    } catch (IOException ex) {
                        // Error occurred while creating the File

                    }

                    if (photoFile != null) {
                        photoPath = photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    }

                }

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

                startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);
                return true;
            }


        });
        setWebViewSettings();
        webView.setWebViewClient(new MainWebViewClient());
        // A tap on a row passes its position straight to onItemClicked. The position indexes
        // downloadItems directly, which works because the adapter is always built from that same
        // list.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), (view, position) -> {
            onItemClicked(view, position);
        }));
    }


    /**
     * Downloads one reference document as a step of the sequential chain. When it finishes, the
     * item is marked done, its track is stored with the local path, the server is told, and the
     * chain moves to the next index.
     */
    public void downloadReferenceContent(final int index, final ContentEntry entry) {
        // Set before the task starts, so a parse method that queues more items meanwhile appends
        // them without starting a second, parallel download.
        isDownloading = true;
        FileDownloadTask filedownloadTask = new FileDownloadTask(getActivity(), "reference") {
            @Override
            public void onPostExecute(String filePath) {
                super.onPostExecute(filePath);
                // Records the finished file on the row and counts it. The text changes only while
                // completedCount is between 1 and the list size. For example, completedCount 2
                // with 3 items reads as the downloaded and of strings around "2" and "3", followed
                // by the plural files string; a single item uses the singular string.
                downloadItems.get(index).setFullyDownloaded(true);
                downloadItems.get(index).setDownloadedFilePath(filePath);
                completedCount += 1;
                if (completedCount > 0 && completedCount <= downloadItems.size()) {
                    if (downloadItems.size() == 1) {
                        downloadingCountText.setText(LMSWebViewFragment.this.getActivity().getResources().getString(R.string.downloaded) + " " + completedCount + " " + LMSWebViewFragment.this.getActivity().getResources().getString(R.string.of) + " " + downloadItems.size() + " " + LMSWebViewFragment.this.getActivity().getResources().getString(R.string.file));
                    } else {
                        downloadingCountText.setText(LMSWebViewFragment.this.getActivity().getResources().getString(R.string.downloaded) + " " + completedCount + " " + LMSWebViewFragment.this.getActivity().getResources().getString(R.string.of) + " " + downloadItems.size() + " " + LMSWebViewFragment.this.getActivity().getResources().getString(R.string.files));
                    }
                }
                // With a reference track, its file path is set and it is inserted into the local
                // database. The server report and the move to the next item happen only inside the
                // insert callback, so the next download starts after the row is written.
                if (entry.getReferenceTrack() != null) {
                    entry.getReferenceTrack().setFilePath(filePath);
                    DatabaseManager.getInstance().insertOfflineReferenceMaterialTrack(entry.getReferenceTrack(), new ChatInsertCallback() {
                        @Override
                        public void onDataInserted(Class classname) {
                            try {
                                JSONObject option = new JSONObject();
                                option.put("clientId", entry.getReferenceTrack().getClientId());
                                option.put("currId", entry.getReferenceTrack().getCurriculumId());
                                option.put("contentId", entry.getReferenceTrack().getReferenceId());
                                option.put("learnerId", entry.getReferenceTrack().getLearnerId());
                                // Each content type reports completion with its own flag and
                                // view-model call: refdownloadStatus via requestProgress here,
                                // cDownloadStatus via requestDetails for courses, and
                                // vDownloadStatus via requestStatus for media.
                                option.put("refdownloadStatus", "yes");
                                viewModel.requestProgress(CryptoUtils.encrypt(option.toString()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The chain moves on only while there is a later item. With 3 items,
                            // finishing index 0 starts index 1 and finishing index 1 starts index
                            // 2. Finishing index 2, the last one, sets isDownloading to false so
                            // the next parse can start a new chain. The next item's file type
                            // chooses the method: html, video or audio, or reference.
                            if (downloadItems.size() > 1 && currentIndex < downloadItems.size() - 1) {
                                currentIndex += 1;
                                if (downloadItems.get(currentIndex).getFileType().equalsIgnoreCase("html")) {
                                    downloadHtmlContent(currentIndex,
                                            downloadEntries.get(currentIndex));
                                } else if (downloadItems.get(currentIndex).getFileType().equalsIgnoreCase("video") || downloadItems.get(currentIndex).
                                        getFileType().equalsIgnoreCase("audio")) {
                                    downloadMediaContent(currentIndex,
                                            downloadEntries.get(currentIndex));
                                } else {
                                    downloadReferenceContent(currentIndex,
                                            downloadEntries.get(currentIndex));
                                }
                            } else {
                                isDownloading = false;
                            }
                        }
                    });
                }
            }

            @Override
            public void onProgressUpdate(Long... values) {
                super.onProgressUpdate(values);
                // Progress values are read as downloaded bytes in values[0] and total bytes in
                // values[1]. Both are formatted for the row, and the percentage drives the item,
                // the overall bar and its label.
                downloadItems.get(index).setTotalSize(formatFileSize(values[1].intValue()));
                downloadItems.get(index).setDownloadedSize(formatFileSize(values[0].intValue()));
                downloadItems.get(index).setDownloadPercentage(computePercent(values[0].intValue(),
                        values[1].intValue()));
                progressBar.setProgress(computePercent(values[0].intValue(),
                        values[1].intValue()));
                progressText.setText(computePercent(values[0].intValue(),
                        values[1].intValue()) + "%");
                // The adapter and layout manager are rebuilt on every progress tick, so the whole
                // list rebinds with the new sizes and percentages.
                downloadAdapter = new DownloadFilesAdapter(LMSWebViewFragment.this.getActivity(), downloadItems);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(LMSWebViewFragment.this.getActivity());
                ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(downloadAdapter);
                downloadAdapter.notifyDataSetChanged();
            }
        };
        // Downloads from the item's filePath, which the parse methods built as the stored baseurl
        // plus the server-relative path.
        filedownloadTask.execute(downloadItems.get(index).getFilePath());
    }

    /**
     * Static accessor for the host activity reference; it is null until onAttach has run.
     */
    public static ChatListHost getDownloadCallback(LMSWebViewFragment fragment) {
        return fragment.downloadCallback;
    }

    /**
     * The host activity must implement ChatListHost. Otherwise this cast throws ClassCastException
     * while the fragment is attaching.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        downloadCallback = (ChatListHost) context;
    }

    /**
     * Downloads one course package as a step of the chain. Its offline file path is written into
     * the course track, which onItemClicked later reads to find the zip and the folder to extract
     * it to.
     */
    public void downloadHtmlContent(final int index, final ContentEntry entry) {
        isDownloading = true;
        FileDownloadTask filedownloadTask = new FileDownloadTask(getActivity(), "course") {
            @Override
            public void onPostExecute(String filePath) {
                super.onPostExecute(filePath);
                downloadItems.get(index).setFullyDownloaded(true);
                downloadItems.get(index).setDownloadedFilePath(filePath);
                completedCount += 1;
                if (completedCount > 0 && completedCount <= downloadItems.size()) {
                    if (downloadItems.size() == 1) {
                        downloadingCountText.setText(LMSWebViewFragment.this.getActivity().getResources().getString(R.string.downloaded) + " " + completedCount + " " + LMSWebViewFragment.this.getActivity().getResources().getString(R.string.of) + " " + downloadItems.size() + " " + LMSWebViewFragment.this.getActivity().getResources().getString(R.string.file));
                    } else {
                        downloadingCountText.setText(LMSWebViewFragment.this.getActivity().getResources().getString(R.string.downloaded) + " " + completedCount + " " + LMSWebViewFragment.this.getActivity().getResources().getString(R.string.of) + " " + downloadItems.size() + " " + LMSWebViewFragment.this.getActivity().getResources().getString(R.string.files));
                    }
                }
                // Only a course track gets stored here. Its insert callback reports the download
                // with cDownloadStatus and then starts the next item in the same way as the
                // reference path.
                if (entry.getCourseTrack() != null) {
                    entry.getCourseTrack().setOfflineFilePath(filePath);
                    DatabaseManager.getInstance().insertOfflineCourseTrack(entry.getCourseTrack(), new ChatInsertCallback() {
                        @Override
                        public void onDataInserted(Class classname) {
                            try {
                                JSONObject option = new JSONObject();
                                option.put("clientId", entry.getCourseTrack().getClientId());
                                option.put("currId", entry.getCourseTrack().getCurriculumId());
                                option.put("contentId", entry.getCourseTrack().getCourseId());
                                option.put("learnerId", entry.getCourseTrack().getLearnerId());
                                option.put("cDownloadStatus", "yes");
                                viewModel.requestDetails(CryptoUtils.encrypt(option.toString()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (downloadItems.size() > 1 && currentIndex < downloadItems.size() - 1) {
                                currentIndex += 1;
                                if (downloadItems.get(currentIndex).getFileType().equalsIgnoreCase("html")) {
                                    downloadHtmlContent(currentIndex,
                                            downloadEntries.get(currentIndex));
                                } else if (downloadItems.get(currentIndex).getFileType().equalsIgnoreCase("video") || downloadItems.get(currentIndex).
                                        getFileType().equalsIgnoreCase("audio")) {
                                    downloadMediaContent(currentIndex,
                                            downloadEntries.get(currentIndex));
                                } else {
                                    downloadReferenceContent(currentIndex,
                                            downloadEntries.get(currentIndex));
                                }
                            } else {
                                isDownloading = false;
                            }
                        }
                    });
                }
            }

            @Override
            public void onProgressUpdate(Long... values) {
                super.onProgressUpdate(values);
                downloadItems.get(index).setTotalSize(formatFileSize(values[1].intValue()));
                downloadItems.get(index).setDownloadedSize(formatFileSize(values[0].intValue()));
                downloadItems.get(index).setDownloadPercentage(computePercent(values[0].intValue(),
                        values[1].intValue()));
                progressBar.setProgress(computePercent(values[0].intValue(),
                        values[1].intValue()));
                progressText.setText(computePercent(values[0].intValue(),
                        values[1].intValue()) + "%");
                downloadAdapter = new DownloadFilesAdapter(LMSWebViewFragment.this.getActivity(), downloadItems);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(LMSWebViewFragment.this.getActivity());
                ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(downloadAdapter);
                downloadAdapter.notifyDataSetChanged();
            }
        };
        filedownloadTask.execute(downloadItems.get(index).getFilePath());
    }

    /**
     * Downloads one media file over plain HTTP as a step of the chain. S3-hosted media started
     * directly by parseMedia uses downloadAmazonMedia instead.
     */
    public void downloadMediaContent(final int index, final ContentEntry entry) {
        isDownloading = true;
        FileDownloadTask filedownloadTask = new FileDownloadTask(getActivity(), "media") {
            @Override
            public void onPostExecute(String filePath) {
                super.onPostExecute(filePath);
                downloadItems.get(index).setFullyDownloaded(true);
                downloadItems.get(index).setDownloadedFilePath(filePath);
                completedCount += 1;
                if (completedCount > 0 && completedCount <= downloadItems.size()) {
                    if (downloadItems.size() == 1) {
                        downloadingCountText.setText(LMSWebViewFragment.this.getActivity().getResources().getString(R.string.downloaded) + " " + completedCount + " " + LMSWebViewFragment.this.getActivity().getResources().getString(R.string.of) + " " + downloadItems.size() + " " + LMSWebViewFragment.this.getActivity().getResources().getString(R.string.file));
                    } else {
                        downloadingCountText.setText(LMSWebViewFragment.this.getActivity().getResources().getString(R.string.downloaded) + " " + completedCount + " " + LMSWebViewFragment.this.getActivity().getResources().getString(R.string.of) + " " + downloadItems.size() + " " + LMSWebViewFragment.this.getActivity().getResources().getString(R.string.files));
                    }
                }
                // The media track stores the local path and is inserted into the database; the
                // insert callback reports vDownloadStatus and advances the chain.
                if (entry.getMediaTrack() != null) {
                    entry.getMediaTrack().setFilePath(filePath);
                    DatabaseManager.getInstance().insertOfflineMediaTrack(entry.getMediaTrack(), new ChatInsertCallback() {
                        @Override
                        public void onDataInserted(Class classname) {
                            try {
                                JSONObject option = new JSONObject();
                                option.put("clientId", entry.getMediaTrack().getClientId());
                                option.put("currId", entry.getMediaTrack().getCurriculumId());
                                option.put("contentId", entry.getMediaTrack().getVideoId());
                                option.put("learnerId", entry.getMediaTrack().getLearnerId());
                                option.put("vDownloadStatus", "yes");
                                viewModel.requestStatus(CryptoUtils.encrypt(option.toString()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (downloadItems.size() > 1 && currentIndex < downloadItems.size() - 1) {
                                currentIndex += 1;
                                if (downloadItems.get(currentIndex).getFileType().equalsIgnoreCase("html")) {
                                    downloadHtmlContent(currentIndex,
                                            downloadEntries.get(currentIndex));
                                } else if (downloadItems.get(currentIndex).getFileType().equalsIgnoreCase("video") || downloadItems.get(currentIndex).
                                        getFileType().equalsIgnoreCase("audio")) {
                                    downloadMediaContent(currentIndex,
                                            downloadEntries.get(currentIndex));
                                } else {
                                    downloadReferenceContent(currentIndex,
                                            downloadEntries.get(currentIndex));
                                }
                            } else {
                                isDownloading = false;
                            }
                        }
                    });
                }
            }

            @Override
            public void onProgressUpdate(Long... values) {
                super.onProgressUpdate(values);
                downloadItems.get(index).setTotalSize(formatFileSize(values[1].intValue()));
                downloadItems.get(index).setDownloadedSize(formatFileSize(values[0].intValue()));
                downloadItems.get(index).setDownloadPercentage(computePercent(values[0].intValue(),
                        values[1].intValue()));
                progressBar.setProgress(computePercent(values[0].intValue(),
                        values[1].intValue()));
                progressText.setText(computePercent(values[0].intValue(),
                        values[1].intValue()) + "%");
                downloadAdapter = new DownloadFilesAdapter(LMSWebViewFragment.this.getActivity(), downloadItems);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(LMSWebViewFragment.this.getActivity());
                ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(downloadAdapter);
                downloadAdapter.notifyDataSetChanged();
            }
        };
        filedownloadTask.execute(downloadItems.get(index).getFilePath());
    }


    /**
     * Linear scan that matches content ids without regard to case. The parse methods use it so a
     * content id already in the queue is not added twice. An empty list returns false.
     */
    public boolean containsContent(String contentId) {
        if (downloadItems.size() > 0) {
            for (DownloadItem item :
                    downloadItems) {
                if (item.getContentId().equalsIgnoreCase(contentId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Client for the main WebView. It shows and hides the loading dialog around page loads, shows
     * the no-internet panel for network errors, and in shouldOverrideUrlLoading sends special URLs
     * to logout, a reload, external apps or a parameters refresh.
     */
    public class MainWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            // Calling super passes main-frame errors on to the four-argument overload below, which
            // is where the no-internet panel is shown.
            super.onReceivedError(view, request, error);
            new StringBuilder().append("onReceivedError description in webview is ==== ").append(error.getDescription()).append(" URL === ").append(request.getUrl());

        }

        /**
         * The panel appears only when the description contains one of the four listed Chromium net
         * error codes; other errors leave the page as it is.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            new StringBuilder().append("onReceivedError description in webview is ==== ").append(description).append(" --- ").append(failingUrl);
            if (description.contains("net::ERR_INTERNET_DISCONNECTED") || description.contains("net::ERR_EMPTY_RESPONSE") || description.contains("net::ERR_HTTP_RESPONSE_CODE_FAIL") || description.contains("net::ERR_ADDRESS_UNREACHABLE")) {
                if (layoutBinding.relativeNoInternetConnection != null) {
                    layoutBinding.relativeNoInternetConnection.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Dismisses the loading dialog when a page finishes. The null check covers a fragment that
         * was created offline, where the dialog was never made.
         */
        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            new StringBuilder().append("onReceivedHttpError description in webview is ==== ").append(errorResponse.getEncoding()).append(" :: ").append(errorResponse.getResponseHeaders()).append(" === ").append(request.getUrl());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            new StringBuilder().append("\t\tpublic void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {\n" +
                    " description in webview is ==== ").append(error.getPrimaryError()).append(" :: ").append(error.getCertificate()).append(" === ").append(error.getUrl());
        }

        /**
         * Matches the URL against substrings in a fixed order, and the first matching branch wins.
         * The method returns super's result, which is false by default, so WebView still loads the
         * URL itself even after a branch has called stopLoading.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            new StringBuilder().append("Url in logout are ===== ").append(url);
            view.clearCache(true);

            // The bridge is set for the destination host before any matching, so scripts on the
            // next page see mobileApp only when that host is the platform's own.
            setBridgeFor(view, url);
            // Takes everything after the last dot as the extension. For example, a URL ending in
            // "/courses/guide.pdf" gives "pdf", while "guide.pdf?x=1" gives "pdf?x=1", which
            // matches none of the listed types.
            String ext = "";
            int i = url.lastIndexOf('.');
            if (i > 0) {
                ext = url.substring(i + 1);
            }
            // Because && binds tighter than ||, this reads as "open=browser" OR ("/courses/" AND
            // an office or PDF extension). Such URLs are stopped here and opened in an outside
            // app.
            if (url.contains("open=browser") || url.contains("/courses/") && (
                    ext.equals("doc") || ext.equals("docx") || ext.equals("ppt") || ext.equals("pptx")
                            || ext.equals("xls") || ext.equals("xlsx") || ext.equals("pdf"))) {
                view.stopLoading();
                loadingDialog.dismiss();
                openExternalLink(url);
            } else if (url.contains("overridden=overridden") || url.contains("/login/")
                    || url.contains("errorCode=SessionTimeOut")) {
                view.stopLoading();
                loadingDialog.dismiss();
                loadLmsPage("");
            } else if (url.contains("errorCode=SSOlogout") || url.contains("lr_logout")) {
                loadingDialog.dismiss();
                logout();

            } else if (url.contains("errorCode=invalid_access")) {
                loadingDialog.dismiss();
                homeCallback.setVisibility(View.GONE);
                view.stopLoading();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getActivity().getResources().getString(R.string.something_wrong_connect_to_admin));
                builder.setPositiveButton(getActivity().getResources().getString(R.string.label_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        logout();
                    }
                });
                builder.show();

            } else if (url.contains("my_learning.jsp")) {
                if (url.contains("my_learning.jsp?updatecount=1")) {
                    try {
                        JSONObject option = new JSONObject();
                        option.put("learnerid", CryptoUtils.decrypt(AppConfig.getInstance().getString("learnerid")));
                        option.put("clientid", CryptoUtils.decrypt(AppConfig.getInstance().getString("clientid")));
                        option.put("clientkey", CryptoUtils.decrypt(AppConfig.getInstance().getString("clientkey")));
                        viewModel.requestParameters(CryptoUtils.encrypt(option.toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (layoutBinding != null) {
                        layoutBinding.relativeActionbarSsoLogin.setVisibility(View.GONE);
                        homeCallback.setVisibility(View.VISIBLE);
                    }
                    if (!AppManager.getInstance().getPendingUrl().isEmpty()) {
                        view.loadUrl(AppManager.getInstance().getPendingUrl());
                        AppManager.getInstance().setPendingUrl("");
                        AppManager.getInstance().setPendingTitle("");
                        AppManager.getInstance().setPendingReferrer("");
                    }
                }
            } else if (url.contains("e_language.jsp?successfull=yes") || url.contains("my_learning.jsp?updatecount=1")) {
                try {
                    JSONObject option = new JSONObject();
                    option.put("learnerid", CryptoUtils.decrypt(AppConfig.getInstance().getString("learnerid")));
                    option.put("clientid", CryptoUtils.decrypt(AppConfig.getInstance().getString("clientid")));
                    option.put("clientkey", CryptoUtils.decrypt(AppConfig.getInstance().getString("clientkey")));
                    viewModel.requestParameters(CryptoUtils.encrypt(option.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Loads a page after clearing the cache, the view and the history, resuming timers and
     * reloading, so that going back cannot return to earlier pages. Exceptions, such as a failed
     * decryption, are caught and printed.
     */
    public final void loadLmsPage(String url) {
        try {
            webView.clearCache(true);
            webView.clearView();
            webView.clearHistory();
            webView.resumeTimers();
            webView.reload();
            if (ConnectivityReceiver.isConnected(getActivity())) {
                // An empty url builds the start URL: baseUrl +
                // "navigationcontroller?uniqueIdentifier4=learningplan&clientKey=K&uniqueIdentifier3=E&deviceType=Phone&osVersion=N&osType=android".
                // Here K and E are the decrypted client key and email, and N is the SDK level.
                if (url.isEmpty()) {
                    String username = CryptoUtils.decrypt(AppConfig.getInstance().getString("email"));
                    String requestParameters = "uniqueIdentifier4=" + "learningplan" + "&clientKey=" + CryptoUtils.decrypt(AppConfig.getInstance().getString("clientkey")) + "&uniqueIdentifier3=" + username
                            + "&deviceType=" + deviceType + "&osVersion=" + Build.VERSION.SDK_INT + "&osType=" + "android";
                    webView.loadUrl(baseUrl + "navigationcontroller?" + requestParameters);
                } else {
                    // A non-empty url is loaded as given only in SSO mode. Otherwise the pending
                    // URL from AppManager is loaded and the argument is ignored. Both branches
                    // clear the pending URL, title and referrer.
                    if (AppConfig.getInstance().getBoolean("ssoclicked")) {
                        webView.loadUrl(url);
                        AppManager.getInstance().setPendingUrl("");
                        AppManager.getInstance().setPendingTitle("");
                        AppManager.getInstance().setPendingReferrer("");
                    } else {
                        webView.loadUrl(AppManager.getInstance().getPendingUrl());
                        AppManager.getInstance().setPendingUrl("");
                        AppManager.getInstance().setPendingTitle("");
                        AppManager.getInstance().setPendingReferrer("");
                    }
                }
            } else {
                // When offline, only a no-internet dialog is shown, and only while the fragment
                // still has an activity.
                if (getActivity() != null) {
                    AppUtils appUtils = new AppUtils();
                    appUtils.showMessageDialog(getActivity(), getActivity().getResources().getString(R.string.no_internet));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers the WebView file chooser. A null intent with RESULT_OK means the camera case, so
     * photoPath becomes a file URI. Otherwise the intent's data string becomes the single result.
     * A cancel or an empty result delivers null. The callback is cleared after one delivery, as
     * WebView requires.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || filePathCallback == null) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }

        Uri[] results = null;
        if (intent == null) {
            if (photoPath != null && resultCode == Activity.RESULT_OK) {
                try {
                    results = new Uri[]{Uri.fromFile(new File(photoPath))};
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            String dataString = intent.getDataString();
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }

        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    /**
     * Runs once per instance. It wipes stored settings and most of the app's private data, starts
     * the launch screen as a fresh task, and finishes the host activity.
     */
    public final void logout() {

        if (isLoggingOut) return;
        isLoggingOut = true;
       clearAppData();
        Intent intent = new Intent(getActivity(), LaunchScreenActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every existing activity in the task, so
        // pressing back after logout cannot return to the signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        try {
            Runtime.getRuntime().exec("adb shell pm clear com.quabenix.kenyaairways");
        } catch (Exception e) {
            e.printStackTrace();
        }
        getActivity().finish();
    }

    /**
     * Picks the largest unit whose value is above 1024 of the unit below. 512 bytes gives "0.50
     * KB"; 1572864 bytes is 1536 KB, which becomes "1.50 MB"; exactly 1048576 bytes is 1024 KB,
     * not above 1024, so it stays "1024.00 KB". String.format uses the default locale, so the
     * decimal separator can be a comma.
     */
    public String formatFileSize(int filesize) {
        double kb = filesize / 1024.0;
        double mb = ((kb > 1024) ? kb / 1024 : 0.0);
        double gb = ((mb > 1024) ? mb / 1024 : 0.0);

        if (gb > 0.0) {
            return String.format("%.2f", gb) + " GB";
        } else if (mb > 0.0) {
            return String.format("%.2f", mb) + " MB";
        } else {
            return String.format("%.2f", kb) + " KB";
        }
    }

    /**
     * Widens to long before multiplying by 100, so large byte counts do not overflow int. Integer
     * division truncates: 1 of 3 bytes gives 33. A total of 0 throws ArithmeticException.
     */
    public final int computePercent(int downloadedbytes, int totalbytes) {
        long percent = ((long) downloadedbytes * 100) / (long) totalbytes;
        return (int) percent;
    }

    /**
     * Order matters here: the view model and AppConfig must be ready, and baseUrl and deviceType
     * must be set, before initViews calls loadLmsPage. The parent fragment must be a HomeFragment,
     * or the cast throws.
     */
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(LMSWebViewViewModel.class);
        AppConfig.initializeInstance(getActivity());
        homeCallback = (HomeFragment) getParentFragment();
        baseUrl = AppConfig.getInstance().getString("baseurl") + "/";
        layoutBinding = LmsWebviewFragmentBinding.inflate(inflater, container, false);
        if (!isTablet(getActivity())) {
            deviceType = "Phone";
        } else {
            deviceType = "Tablet";
        }
        // Results are observed for the lifetime of the view, so handleAction runs only while the
        // binding exists. Null results are ignored.
        viewModel.getLiveResults().observe(getViewLifecycleOwner(), new Observer<LMSWebViewViewModel.Result>() {
            @Override
            public void onChanged(@Nullable final LMSWebViewViewModel.Result action) {
                if (action != null) {
                    handleAction(action);
                }
            }
        });
        RelativeLayout root = layoutBinding.getRoot();
        initViews();
        return root;
    }

    /**
     * Releases the barcode processor and dismisses the dialog, then drops the binding, which ends
     * the view's lifetime.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (barcodeProcessor != null) {
            barcodeProcessor.release();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        layoutBinding = null;
    }

    /**
     * If any queued item is still unfinished when the fragment pauses, both lists go to AppManager
     * and the foreground download service is started to carry on the work.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (completedCount < downloadItems.size()) {
            AppManager.getInstance().setDownloadItems(downloadItems);
            AppManager.getInstance().setDownloadEntries(downloadEntries);
            Intent service = new Intent(getActivity(), ContentDownloadInBackgroundService.class);
            getActivity().startForegroundService(service);
        }
    }

    /**
     * After any permission request, the frame processor is started again for the current mode.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        startProcessor(currentMode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Stops the background download service when the fragment returns. When the network is up, the
     * AppManager in-progress flag is also cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().stopService(new Intent(getActivity(), ContentDownloadInBackgroundService.class));
        AppUtils appUtils = new AppUtils();
        if (appUtils.isNetworkAvailable(getActivity())) {
            if (AppManager.getInstance().isDownloadInProgress()) {
                AppManager.getInstance().setDownloadInProgress(false);
            }
        }
    }

    /**
     * Shows or hides the no-internet panel according to connectivity each time the fragment
     * becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
       AppUtils appUtils = new AppUtils();
        if (appUtils.isNetworkAvailable(getActivity())) {
            layoutBinding.relativeNoInternetConnection.setVisibility(View.GONE);
        } else {
            layoutBinding.relativeNoInternetConnection.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Opens the URI in another app with ACTION_VIEW. startActivity throws
     * ActivityNotFoundException if no app can handle it.
     */
    public final void openExternalLink(String content) {

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(content));
        startActivity(browserIntent);
    }

    /* Offers the mobileApp bridge to the organisation's own pages only, the host of its baseurl */
    public final void setBridgeFor(WebView view, String url) {
        // Hosts are compared without regard to case. A URL without a host gets the bridge removed.
        // A new interface becomes visible to scripts only after the next page load, which is why
        // this runs before each navigation.
        String host = Uri.parse(url).getHost();
        if (host != null && host.equalsIgnoreCase(Uri.parse(AppConfig.getInstance().getString("baseurl")).getHost())) {
            view.addJavascriptInterface(new JsBridge(), "mobileApp");
        } else {
            view.removeJavascriptInterface("mobileApp");
        }
    }


    /**
     * Client for popup WebViews made in onCreateWindow. It shows and hides the loading dialog and
     * sends popup navigations either to an outside app or into the main view.
     */
    public class PopupWebViewClient extends WebViewClient {


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingDialog.dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadingDialog.show();

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);

        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            new StringBuilder().append(" onReceivedSslError description in webview is ==== ").append(error.toString());
        }

        /**
         * open=browser stops both the popup and the main view and opens the URL in another app.
         * Any other URL gets the main view's bridge set for its host and is loaded into the main
         * view. Because super returns false, the popup itself also goes on to load it.
         */
        @JavascriptInterface
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            setBridgeFor(view, url);
            if (url.contains("open=browser")) {
                view.stopLoading();
                webView.stopLoading();
                loadingDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getActivity().startActivity(intent);
            } else {
                setBridgeFor(webView, url);
                webView.loadUrl(url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Fetches the profile image on a background thread and stores it as base64 under profilepic. A
     * failed download or decode yields null, and then nothing is stored.
     */
    public class ProfilePicTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        public Bitmap doInBackground(String... params) {
            Bitmap bitEmp;
            String image = params[0];
            try {
                URL url = new URL(image);
                bitEmp = BitmapFactory.decodeStream(url.openStream());
            } catch (Exception e) {
                e.printStackTrace();
                bitEmp = null;
            }
            return bitEmp;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                AppUtils appUtils = new AppUtils();
                AppConfig.getInstance().putString("profilepic", appUtils.bitmapToBase64(bitmap));
            }
        }
    }

    /**
     * Handles the five clickable views bound in initViews; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing the scanner restores the web view, stops the camera preview, releases the
            // processor, slides the panel out, shows the parent fragment and restarts the host
            // activity.
            case R.id.txt_close_qr_code_dialogue:
                webView.setVisibility(View.VISIBLE);
                cameraSourcePreview.stop();
                if (barcodeProcessor != null) {
                    barcodeProcessor.release();
                }
                viewModel.slideOut(qrCodeAttendanceLayout);
                qrCodeAttendanceLayout.setVisibility(View.GONE);
                homeCallback.setVisibility(View.VISIBLE);
                ((ActivityHome) getActivity()).restartActivity();
                break;
            // Back from SSO clears the SSO flag, opens the username and password screen and
            // finishes the host activity.
            case R.id.txt_back_arrow_sso:
                AppConfig.getInstance().putBoolean("ssoclicked", false);
                Intent intent = new Intent(getActivity(), UsernamePasswordActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
                break;
            // Try again does nothing while still offline. Once online it hides the panel, creates
            // the loading dialog again and repeats initViews' choice between the SSO page and the
            // default start page.
            case R.id.btn_try_again_to_load:
                AppUtils appUtilities = new AppUtils();
                if (appUtilities.isNetworkAvailable(getActivity())) {
                    layoutBinding.relativeNoInternetConnection.setVisibility(View.GONE);
                    loadingDialog = new LoadingDialog(getActivity(), R.color.app_black);
                    if (AppConfig.getInstance().getBoolean("ssoclicked")) {
                        layoutBinding.relativeActionbarSsoLogin.setVisibility(View.VISIBLE);
                        try {
                            JSONObject branding = new JSONObject(String.valueOf(AppConfig.getInstance().getString("brandingKeys")));
                            layoutBinding.relativeActionbarSsoLogin.setBackgroundColor(Color.parseColor(branding.getString("topBar")));
                        } catch (JSONException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        layoutBinding.imgPortalSso.setImageBitmap(appUtilities.base64ToBitmap(AppConfig.getInstance().getString("clientLogo")));
                        loadLmsPage(AppConfig.getInstance().getString("ssourl"));
                    } else {
                        layoutBinding.relativeActionbarSsoLogin.setVisibility(View.GONE);
                        loadLmsPage("");
                    }
                }
                break;
            // Collapsing and expanding swap which icon is visible and animate both the list
            // background and the list container through the view model.
            case R.id.txt_collaps_view_icon:
                expandIcon.setVisibility(View.VISIBLE);
                viewModel.collapse(layoutBinding.relativeDownloadBackground);
                viewModel.collapse(downloadLayout);
                collapseIcon.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.GONE);
                break;
            case R.id.txt_expand_view_icon:
                expandIcon.setVisibility(View.GONE);
                viewModel.expand(layoutBinding.relativeDownloadBackground);
                viewModel.expand(downloadLayout);
                collapseIcon.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }

    }

    /**
     * Clears AppConfig and then deletes every entry in the app's data directory, which is the
     * parent of the cache directory, except lib, files and databases. Downloaded offline content
     * in files and the local database therefore survive a logout.
     */
    public final void clearAppData() {
        AppConfig.getInstance().clear();
        File cacheDirectory = getActivity().getCacheDir();
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {
            String[] fileNames = applicationDirectory.list();
            for (String fileName : fileNames) {
                if (!fileName.equalsIgnoreCase("lib") && !fileName.equalsIgnoreCase("files") && !fileName.equalsIgnoreCase("databases")) {
                    deleteRecursive(new File(applicationDirectory, fileName));
                }
            }
        }
    }

    //Creating Image file
    public final File createImageFile() throws IOException {

        // The file name prefix is "JPEG_" plus a yyyyMMdd_HHmmss timestamp and an underscore.
        // createTempFile then adds random digits and ".jpg" in the public Pictures directory, so
        // two captures in the same second still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        return File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    /**
     * Works depth-first. A plain file reports the result of its own delete, and a directory
     * reports the combined result of all its children. A null argument returns true.
     */
    public final boolean deleteRecursive(File fileOrDirectory) {
        boolean isDeleted = true;

        if (fileOrDirectory != null) {
            if (fileOrDirectory.isDirectory()) {
                String[] children = fileOrDirectory.list();
                for (int i = 0; i < children.length; i++) {
                    // The result stays true only while every child succeeds; one failure makes it
                    // false for good. For example, children returning true, false, true give
                    // false.
                    if (deleteRecursive(new File(fileOrDirectory, children[i])) && isDeleted) {
                        isDeleted = true;
                    } else {
                        isDeleted = false;
                    }
                }
            } else {
                isDeleted = fileOrDirectory.delete();
            }
        }
        return isDeleted;
    }

    /**
     * Downloads an S3-hosted media item with the AWS transfer utility into the QuabeNixMedia
     * folder under private files, and then takes the same completion path as the other downloads.
     * Setup errors are caught and printed.
     */
    public void downloadAmazonMedia(final Context context, final ContentEntry entry, int index) {
        try {
            String fileName;
            // The object key is whatever follows "amazonaws.com/" in the item's URL, so the URL
            // must contain that marker.
            String[] fileNames = downloadItems.get(index).getFilePath().split("amazonaws.com/");
            File file = new File(context.getFilesDir().getAbsolutePath() + "/QuabeNixMedia/");
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file name and the key decode only %20, %28 and %29. For example,
            // "videos/My%20Clip%20%281%29.mp4" becomes the key "videos/My Clip (1).mp4" and the
            // local file "My Clip (1).mp4".
            fileName = downloadItems.get(index).getFilePath().substring(downloadItems.get(index).getFilePath().lastIndexOf('/') + 1)
                    .replace("%20", " ").replace("%28", "(").replace("%29", ")");
            File newFile = new File(fileName);
            if (newFile.exists()) {
                fileName = new Date().getTime() + fileName;
            }
            final File fileForDownload = new File(file, fileName);
            // An empty target file is created up front, and the transfer then writes into it.
            if (!fileForDownload.exists()) {
                fileForDownload.createNewFile();
            }
            S3TransferBuilder s3TransferBuilder = new S3TransferBuilder();
            // The download uses the bucket named by S3TransferBuilder. The returned observer
            // reports progress and state changes to the listener below.
            transferObserver = s3TransferBuilder.getTransferUtility(getActivity()).download(S3TransferBuilder.getBucketName()
                    , fileNames[1].replace("%20", " ").replace("%28", "(").replace("%29", ")"), fileForDownload);
            // Get notified when the download status or progress changes.
            transferObserver.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // Only the COMPLETED state acts; waiting, in-progress and other states return
                    // at once.
                    if (state != TransferState.COMPLETED) {
                        return;
                    }
                    downloadItems.get(index).setFullyDownloaded(true);
                    downloadItems.get(index).setDownloadedFilePath(fileForDownload.getAbsolutePath());
                    completedCount += 1;
                    if (completedCount > 0 && completedCount <= downloadItems.size()) {
                        if (downloadItems.size() == 1) {
                            downloadingCountText.setText(LMSWebViewFragment.this.getActivity().getResources().getString(R.string.downloaded) + " " + completedCount + " " + LMSWebViewFragment.this.getActivity().getResources().getString(R.string.of) + " " + downloadItems.size() + " " + LMSWebViewFragment.this.getActivity().getResources().getString(R.string.file));
                        } else {
                            downloadingCountText.setText(LMSWebViewFragment.this.getActivity().getResources().getString(R.string.downloaded) + " " + completedCount + " " + LMSWebViewFragment.this.getActivity().getResources().getString(R.string.of) + " " + downloadItems.size() + " " + LMSWebViewFragment.this.getActivity().getResources().getString(R.string.files));
                        }
                    }
                    // As in the HTTP path, the media track stores the local path and is inserted;
                    // the insert callback reports vDownloadStatus and advances the chain.
                    if (entry.getMediaTrack() != null) {
                        entry.getMediaTrack().setFilePath(fileForDownload.getAbsolutePath());
                        DatabaseManager.getInstance().insertOfflineMediaTrack(entry.getMediaTrack(), new ChatInsertCallback() {
                            @Override
                            public void onDataInserted(Class classname) {
                                try {
                                    JSONObject option = new JSONObject();
                                    option.put("clientId", entry.getMediaTrack().getClientId());
                                    option.put("currId", entry.getMediaTrack().getCurriculumId());
                                    option.put("contentId", entry.getMediaTrack().getVideoId());
                                    option.put("learnerId", entry.getMediaTrack().getLearnerId());
                                    option.put("vDownloadStatus", "yes");
                                    viewModel.requestStatus(CryptoUtils.encrypt(option.toString()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (downloadItems.size() > 1 && currentIndex < downloadItems.size() - 1) {
                                    currentIndex += 1;
                                    if (downloadItems.get(currentIndex).getFileType().equalsIgnoreCase("html")) {
                                        downloadHtmlContent(currentIndex,
                                                downloadEntries.get(currentIndex));
                                    } else if (downloadItems.get(currentIndex).getFileType().equalsIgnoreCase("video") || downloadItems.get(currentIndex).
                                            getFileType().equalsIgnoreCase("audio")) {
                                        downloadMediaContent(currentIndex,
                                                downloadEntries.get(currentIndex));
                                    } else {
                                        downloadReferenceContent(currentIndex,
                                                downloadEntries.get(currentIndex));
                                    }
                                } else {
                                    isDownloading = false;
                                }
                            }
                        });
                    }
                }

                // S3 reports byte counts as long values. Math.toIntExact throws
                // ArithmeticException for files over Integer.MAX_VALUE bytes, about 2 GiB, before
                // any formatting.
                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    downloadItems.get(index).setTotalSize(formatFileSize(Math.toIntExact(bytesTotal)));
                    downloadItems.get(index).setDownloadedSize(formatFileSize(Math.toIntExact(bytesCurrent)));
                    downloadItems.get(index).setDownloadPercentage(computePercent(Math.toIntExact(bytesCurrent),
                            Math.toIntExact(bytesTotal)));
                    progressBar.setProgress(computePercent(Math.toIntExact(bytesCurrent),
                            Math.toIntExact(bytesTotal)));
                    progressText.setText(computePercent(Math.toIntExact(bytesCurrent),
                            Math.toIntExact(bytesTotal)) + "%");
                    downloadAdapter = new DownloadFilesAdapter(LMSWebViewFragment.this.getActivity(), downloadItems);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(LMSWebViewFragment.this.getActivity());
                    ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(downloadAdapter);
                    downloadAdapter.notifyDataSetChanged();
                }

                // A failed transfer only shows a retry message; the item is not marked as
                // downloaded.
                @Override
                public void onError(int id, Exception ex) {
                    AppUtils appUtils = new AppUtils();
                    appUtils.showMessageDialog(LMSWebViewFragment.this.getActivity(), LMSWebViewFragment.this.getActivity().getResources().getString(R.string.something_went_wrong_try_again));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full-screen dialog that cannot be cancelled, showing the server's attendance message. View
     * curriculum loads my_learning.jsp for the scanned curriculum; Continue just closes it.
     */
    public void showAttendanceDialog(String error, String currId) {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_attandance_response_dialog);
        TextView errorMsg = dialog.findViewById(R.id.txt_attendance_alert_Message);
        errorMsg.setText(error);

        final TextView curriculumText = dialog.findViewById(R.id.txt_attendance_view_curriculum);
        final TextView continueText = dialog.findViewById(R.id.txt_attendance_continue);
        curriculumText.setText(getActivity().getResources().getString(R.string.view_curriculum));
        continueText.setText(getActivity().getResources().getString(R.string.label_continue));
        curriculumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The same URL is both saved as pending and passed in, so loadLmsPage opens it in
                // either mode: SSO mode loads the argument, and the default mode loads the pending
                // URL.
                AppManager.getInstance().setPendingUrl(AppConfig.getInstance().getString("baseurl") + "/lr/my_learning.jsp?currId=" + currId);
                loadLmsPage(AppConfig.getInstance().getString("baseurl") + "/lr/my_learning.jsp?currId=" + currId);
            }
        });

        continueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Runs on the UI thread because the bridge calls it from a background thread. The preview and
     * overlay must be bound before startProcessor, which gives the overlay to a new processor.
     */
    public void showQrScanner() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.setVisibility(View.GONE);
                qrCodeAttendanceLayout.setVisibility(View.VISIBLE);
                cameraSourcePreview = layoutBinding.camQrCodePreview;
                graphicOverlay = layoutBinding.camQrCodeOverlay;
                currentMode = BARCODE_MODE;
                startProcessor(currentMode);
                layoutBinding.txtPlaceQrCodeInstruction.setText(getActivity().getResources().getString(R.string.place_qr_code_inside));
                homeCallback.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Creates the processor and starts the camera preview only when none exists, so calling this
     * again just replaces the frame processor. Any failure while setting up shows a toast with the
     * exception message.
     */
    public final void startProcessor(String mode) {
        if (barcodeProcessor == null) {
            barcodeProcessor = new BarcodeProcessor(getActivity(), graphicOverlay);
            startCameraPreview();
        }

        try {
            switch (mode) {
                case BARCODE_MODE:
                    barcodeProcessor.setProcessor(
                            new com.quabenix.kenyaairways.scannerui.BarcodeFrameProcessor(
                                    new BarcodeCallback() {
                                        @Override
                                        public void onBarcodeDetected(String content) {
                                            // Detection is stopped at the first code, so one scan
                                            // produces one attendance request.
                                            barcodeProcessor.stop();
                                            cameraSourcePreview.stop();
                                            try {
                                                // The scanned text is decrypted, decoded and parsed
                                                // as JSON. A code that has batchId must also have
                                                // sessionId, currId, batchStartedOn and
                                                // batchEndedOn, or getString throws and the outer
                                                // catch prints it.
                                                JSONObject barcodeResponse = new JSONObject(Codec.decode(CryptoUtils.decrypt(content)).text());
                                                if (barcodeResponse.has("batchId")) {
                                                    JSONObject option = new JSONObject();
                                                    option.put("clientId", CryptoUtils.decrypt(AppConfig.getInstance().getString("clientid")));
                                                    option.put("learnerId", CryptoUtils.decrypt(AppConfig.getInstance().getString("learnerid")));
                                                    option.put("batchId", barcodeResponse.getString("batchId"));
                                                    option.put("sessionId", barcodeResponse.getString("sessionId"));
                                                    option.put("currId", barcodeResponse.getString("currId"));
                                                    option.put("batchStartedOn", barcodeResponse.getString("batchStartedOn"));
                                                    option.put("batchEndedOn", barcodeResponse.getString("batchEndedOn"));
                                                    // The learner marks their own attendance as
                                                    // Attended, and the timezone stored by
                                                    // scanQRCodeForBatchAndroid goes with it.
                                                    option.put("markedBy", "learner");
                                                    option.put("status", "Attended");
                                                    option.put("timezone", AppConfig.getInstance().getString("timezone"));
                                                    String attenddanceRequest = CryptoUtils.encrypt(option.toString());
                                                    loadingDialog.show();
                                                    ApiClient.getInstance().fetchSession(SessionResult.class, attenddanceRequest, new ApiCallback() {
                                                        @Override
                                                        public void onError(Throwable t) {
                                                            loadingDialog.dismiss();
                                                        }

                                                        @Override
                                                        public void onSuccess(Object data, Boolean validResponse) {
                                                            loadingDialog.dismiss();
                                                            // A valid response is decrypted. A status of "true"
                                                            // shows successMsg and anything else shows
                                                            // errorCode, in both cases after closing the scanner
                                                            // and with the scanned currId. An invalid response
                                                            // closes the scanner and shows a general error.
                                                            if (validResponse) {
                                                                try {
                                                                    String responseEncryptedString = (String) data;
                                                                    JSONObject attendanceResponse = new JSONObject(CryptoUtils.decrypt(responseEncryptedString));
                                                                    if (attendanceResponse.getString("status").equalsIgnoreCase("true")) {
                                                                        closeQrScanner();
                                                                        showAttendanceDialog(attendanceResponse.getString("successMsg"), barcodeResponse.getString("currId"));
                                                                    } else {
                                                                        closeQrScanner();
                                                                        showAttendanceDialog(attendanceResponse.getString("errorCode"), barcodeResponse.getString("currId"));
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            } else {
                                                                closeQrScanner();
                                                                AppUtils appUtils = new AppUtils();
                                                                appUtils.showMessageDialog(LMSWebViewFragment.this.getActivity(), LMSWebViewFragment.this.getActivity().getResources().getString(R.string.something_wrong));
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    // A QR code without batchId is not an attendance
                                                    // code, so the scanner closes and a titled QR error
                                                    // dialog appears.
                                                    closeQrScanner();
                                                    AppUtils appUtils = new AppUtils();
                                                    appUtils.showTitledDialog(LMSWebViewFragment.this.getActivity(), LMSWebViewFragment.this.getActivity().getResources().getString(R.string.qrcode_error_title), LMSWebViewFragment.this.getActivity().getResources().getString(R.string.qrcode_error_message));
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }));
                    break;
            }
        } catch (Exception e) {
            Toast.makeText(
                            getActivity(),
                            "Can not create image processor: " + e.getMessage(),
                            Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Restores the web view and parent fragment and releases the processor. Setting it to null
     * makes the next startProcessor build a new one and start the preview again.
     */
    public void closeQrScanner() {
        webView.setVisibility(View.VISIBLE);
        cameraSourcePreview.stop();
        if (barcodeProcessor != null) {
            barcodeProcessor.release();
            barcodeProcessor = null;
        }
        viewModel.slideOut(qrCodeAttendanceLayout);
        qrCodeAttendanceLayout.setVisibility(View.GONE);
        homeCallback.setVisibility(View.VISIBLE);
    }

    /**
     * If the preview fails to start, the processor is released and set to null, so the next
     * startProcessor tries again from scratch.
     */
    public final void startCameraPreview() {

        if (barcodeProcessor != null) {
            try {
                cameraSourcePreview.start(barcodeProcessor, graphicOverlay);
            } catch (IOException e) {
                e.printStackTrace();
                barcodeProcessor.release();
                barcodeProcessor = null;
            }

        }
    }

    /**
     * Returns a fixed list of four permissions once the package info lookup succeeds; if the
     * lookup throws, an empty array comes back.
     */
    public final String[] getRequiredPermissions() {
        try {
            getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), PackageManager.GET_PERMISSIONS);
            return new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_NETWORK_STATE"};
        } catch (Exception e) {
            return new String[0];
        }
    }

    /**
     * Sends each view-model result to its handler. Course, media and reference results dismiss the
     * loading dialog on the UI thread and pass non-empty JSON to the matching parse method, which
     * queues the download. Parsing errors are printed.
     */
    public final void handleAction(@NonNull final LMSWebViewViewModel.Result action) {
        String response = action.getResponse();
        switch (action.getAction()) {
            case LMSWebViewViewModel.Result.COURSE:
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                });
                if (!response.isEmpty()) {
                    try {
                        JSONObject courseTrack = new JSONObject(response);
                        parseCourse(courseTrack);
                        String destinationFilePath = AppConfig.getInstance().getString("baseurl") + courseTrack.getString("onlineFilePath");
                    } catch (JSONException err) {
                        err.printStackTrace();
                    }
                }
                break;
            case LMSWebViewViewModel.Result.MEDIA:
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                });
                if (!response.isEmpty()) {
                    try {
                        JSONObject mediaTrack = new JSONObject(response);
                        parseMedia(mediaTrack);
                        String destinationFilePath = AppConfig.getInstance().getString("baseurl") + mediaTrack.getString("filepath");
                    } catch (JSONException err) {
                        err.printStackTrace();
                    }
                }
                break;
            case LMSWebViewViewModel.Result.REFERENCE:
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                });
                if (!response.isEmpty()) {
                    try {
                        JSONObject documentProgress = new JSONObject(response);
                        parseReference(documentProgress);
                        String destinationFilePath = AppConfig.getInstance().getString("baseurl") + documentProgress.getString("filepath");
                    } catch (JSONException err) {
                        err.printStackTrace();
                    }
                }
                break;
            // The parameters result stores languageId. It saves a non-empty photopath in
            // AppManager and fetches the image from baseurl plus that path, applies the language,
            // and restarts the host, which must be an ActivityHome.
            case LMSWebViewViewModel.Result.PARAMETERS:
                if (response != null && !response.isEmpty()) {
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        AppConfig.getInstance().putString("languageId", responseObject.getString("languageId"));
                        if (responseObject.has("photopath")) {
                            if (!responseObject.getString("photopath").isEmpty()) {
                                AppManager.getInstance().setPhotoPath(responseObject.getString("photopath"));
                                ProfilePicTask profilePicTask = new ProfilePicTask();
                                profilePicTask.execute(AppConfig.getInstance().getString("baseurl") + responseObject.getString("photopath"));
                            }
                        }
                        AppUtils appUtils = new AppUtils();
                        appUtils.setAppLanguage(getActivity(), getActivity(), Integer.parseInt(AppConfig.getInstance().getString("languageId")));
                        ((ActivityHome) getActivity()).restartActivity();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns a course response into a CourseTrackEntity and a DownloadItem, queues them as a pair
     * and starts a download chain when none is running. Every key read with getString must be
     * present; a missing one throws JSONException, which is caught, and nothing is queued.
     */
    public void parseCourse(JSONObject mJsonObjectCourse) {
        CourseTrackEntity courseTrack = new CourseTrackEntity();
        try {
            int clientId = Integer.parseInt(mJsonObjectCourse.getString("clientId"));
            int courseLearnerId = Integer.parseInt(mJsonObjectCourse.getString("learnerId"));
            int courseId = Integer.parseInt(mJsonObjectCourse.getString("contentId"));
            int curriculumId = Integer.parseInt(mJsonObjectCourse.getString("currId"));
            String currName = mJsonObjectCourse.getString("currName");
            int cpdpoints;
            // CPD points arrive as a decimal string and are truncated toward zero: "2.75" becomes
            // 2. An empty value gives 0.
            if (!mJsonObjectCourse.getString("cpdPoints").trim().isEmpty()) {
                BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(mJsonObjectCourse.getString("cpdPoints")));
                cpdpoints = bigDecimal.intValue();
            } else {
                cpdpoints = 0;
            }
            int attempt = 0;
            // Attempts are parsed only when the trimmed text has at most 4 characters: "12" gives
            // 12, while "12345" and an empty value give 0.
            if (!mJsonObjectCourse.getString("attempts").trim().isEmpty() && mJsonObjectCourse.getString("attempts").trim().length() <= 4) {
                attempt = Integer.parseInt(mJsonObjectCourse.getString("attempts"));

            }
            String updatedOn = mJsonObjectCourse.getString("dtUpdatedON");
            String courseName = mJsonObjectCourse.getString("courseName");
            String type = mJsonObjectCourse.getString("courseType");
            String imagePath = mJsonObjectCourse.getString("image");
            int seekTimeInHours = mJsonObjectCourse.getString("seathours").isEmpty() ? 0 : Integer.parseInt(mJsonObjectCourse.getString("seathours"));
            int seekTimeInMins = mJsonObjectCourse.getString("seatmins").trim().isEmpty() ? 0 : Integer.parseInt(mJsonObjectCourse.getString("seatmins"));
            String onlineFilePath = mJsonObjectCourse.getString("onlineFilePath");
            String mandatory = mJsonObjectCourse.getString("mandatory");
            String sequence = mJsonObjectCourse.getString("sequence");
            String courseStatus = mJsonObjectCourse.getString("accessStatus");
            String currStatus = mJsonObjectCourse.getString("currStatus");
            String currStartDate = mJsonObjectCourse.getString("currStartDate");
            String currEndDate = mJsonObjectCourse.getString("currEndDate");
            String startOn = mJsonObjectCourse.getString("startedOn");
            String completeOn = mJsonObjectCourse.getString("completedOn");
            String lastAccessedOn = mJsonObjectCourse.getString("lastAccessedOn");
            int timeSpent = mJsonObjectCourse.getString("timesepnt").trim().isEmpty() ? 0 : Integer.parseInt(mJsonObjectCourse.getString("timesepnt"));
            String scoData = mJsonObjectCourse.getString("Scodata");
            String prerequisiteStatus = mJsonObjectCourse.getString("previousContentStatus");
            String prerequisiteContentType = mJsonObjectCourse.getString("previousContentType");

            courseTrack.setClientId(clientId);
            courseTrack.setLearnerId(courseLearnerId);
            courseTrack.setCourseId(courseId);
            courseTrack.setCurriculumId(curriculumId);
            courseTrack.setCurrName(currName);
            courseTrack.setCpdPoints(cpdpoints);
            courseTrack.setAttempts(attempt);
            courseTrack.setUpdatedOn(updatedOn);
            courseTrack.setCourseName(courseName);
            courseTrack.setType(type);
            courseTrack.setCourseImagePath(imagePath);
            courseTrack.setSeekTimeHours(seekTimeInHours);
            courseTrack.setSeekTime(seekTimeInMins);
            courseTrack.setOnlineFilePath(onlineFilePath);
            courseTrack.setMandatory(mandatory);
            courseTrack.setSequence(sequence);
            courseTrack.setCourseStatus(courseStatus);
            courseTrack.setCourseAccessStatus(courseStatus);
            courseTrack.setCurrStatus(currStatus);
            courseTrack.setCurrStartDate(currStartDate);
            courseTrack.setCurrEndDate(currEndDate);
            courseTrack.setStartedOn(startOn);
            courseTrack.setCompletedOn(completeOn);
            courseTrack.setLastAccessedOn(lastAccessedOn);
            courseTrack.setTimeSpent(timeSpent);
            courseTrack.setCourseScoData(scoData);
            courseTrack.setPreContentStatus(prerequisiteStatus);
            courseTrack.setPreContentType(prerequisiteContentType);
            // A freshly downloaded course starts with no offline attempts and no offline time
            // spent.
            courseTrack.setOfflineAttempts(0);
            courseTrack.setOfflineTimeSpent(0);
            // Retirement fields come with a formatted expiry date when the server sends them;
            // otherwise all three are empty strings.
            if (mJsonObjectCourse.has("contentRetiralStatus")) {
                courseTrack.setContentRetiralStatus(mJsonObjectCourse.getString("contentRetiralStatus"));
                courseTrack.setContentRetiralExpiryDate(DateHelper.formatDisplayDate(mJsonObjectCourse.getString("contentRetiralExpiryDate")));
                courseTrack.setContentRetiralExpiringDays(mJsonObjectCourse.getString("contentRetiralExpiringDays"));
            } else {
                courseTrack.setContentRetiralStatus("");
                courseTrack.setContentRetiralExpiryDate("");
                courseTrack.setContentRetiralExpiringDays("");
            }

            // A new row starts at zero progress. Its file type is the courseType, which the chain
            // and onItemClicked compare with "html", and its URL is baseurl plus onlineFilePath.
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setContentId(mJsonObjectCourse.getString("contentId"));
            downloadItem.setDownloadedSize("0");
            downloadItem.setTotalSize("0");
            downloadItem.setFileName(mJsonObjectCourse.getString("courseName"));
            downloadItem.setFileType(mJsonObjectCourse.getString("courseType"));
            downloadItem.setFilePath(AppConfig.getInstance().getString("baseurl") + mJsonObjectCourse.getString("onlineFilePath"));
            downloadItem.setFullyDownloaded(false);
            downloadItem.setDownloadPercentage(0);

            // When the queue already has items, a new content id is added together with an entry
            // copying the track's status and retirement fields, while a duplicate is skipped. The
            // very first item goes into an empty queue with empty status fields. Both lists grow
            // together, which keeps their indices aligned.
            if (downloadItems.size() > 0) {
                if (!containsContent(mJsonObjectCourse.getString("contentId"))) {
                    downloadItems.add(downloadItem);
                    ContentEntry entry = new ContentEntry();
                    entry.setCourseTrack(courseTrack);
                    entry.setContentType("course");
                    entry.setStatus(courseTrack.getCourseStatus());
                    entry.setAccessStatus(courseTrack.getCourseAccessStatus());
                    entry.setExpiryDate(courseTrack.getContentRetiralExpiryDate());
                    entry.setExpiringDays(courseTrack.getContentRetiralExpiringDays());
                    downloadEntries.add(entry);
                }
            } else if (downloadItems.size() == 0) {
                downloadItems.add(downloadItem);
                ContentEntry entry = new ContentEntry();
                entry.setCourseTrack(courseTrack);
                entry.setContentType("course");
                entry.setStatus("");
                entry.setAccessStatus("");
                entry.setExpiryDate("");
                entry.setExpiringDays("");
                downloadEntries.add(entry);
            }
            // Shows the collapsed download panel with a count of queued files (singular string for
            // one) and rebuilds the list.
            if (downloadItems.size() > 0) {
                collapsedDownloadLayout.setVisibility(View.VISIBLE);
                if (downloadItems.size() == 1) {
                    downloadingCountText.setText(getActivity().getResources().getString(R.string.downloading) + " " + downloadItems.size() + " " + getActivity().getResources().getString(R.string.file));
                } else {
                    downloadingCountText.setText(getActivity().getResources().getString(R.string.downloading) + " " + downloadItems.size() + " " + getActivity().getResources().getString(R.string.files));
                }
                downloadAdapter = new DownloadFilesAdapter(getActivity(), downloadItems);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(downloadAdapter);
                downloadAdapter.notifyDataSetChanged();
                // Starts a chain only when none is running and this exact item was just appended.
                // A duplicate content id leaves a different last element, so nothing starts. While
                // a chain runs, the new item is downloaded when the chain's index reaches it.
                if (!isDownloading && downloadItems.get(downloadItems.size() - 1) == downloadItem) {
                    currentIndex = downloadItems.size() - 1;
                    downloadHtmlContent(currentIndex,
                            downloadEntries.get(
                                    currentIndex));
                }
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Turns a media response into a MediaTrack and a DownloadItem, queues them the same way as
     * parseCourse, and picks the S3 or HTTP download path by the track type. A missing key throws
     * JSONException, which is caught, and nothing is queued.
     */
    public void parseMedia(JSONObject mJsonObjectCourse) {
        MediaTrack mediaTrack = new MediaTrack();
        try {
            int clientId = Integer.parseInt(mJsonObjectCourse.getString("clientId"));
            int learnerId = Integer.parseInt(mJsonObjectCourse.getString("learnerId"));
            int videoId = Integer.parseInt(mJsonObjectCourse.getString("contentId"));
            int curriculumId = Integer.parseInt(mJsonObjectCourse.getString("currId"));
            String currName = mJsonObjectCourse.getString("currName");
            int curriculumCpdPoints = 0;
            // Both an empty value and "0.00" give 0; other values truncate, so "3.5" becomes 3.
            if (!mJsonObjectCourse.getString("contentCPDPoints").trim().isEmpty() && !mJsonObjectCourse.getString("contentCPDPoints").trim().equals("0.00")) {
                BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(mJsonObjectCourse.getString("contentCPDPoints")));
                curriculumCpdPoints = bigDecimal.intValue();
            }
            int attempt = 0;
            if (!mJsonObjectCourse.getString("attempts").trim().isEmpty()) {
                attempt = Integer.parseInt(mJsonObjectCourse.getString("attempts"));
            }

            String updatedOn = mJsonObjectCourse.getString("dtUpdatedOn");
            String name = mJsonObjectCourse.getString("contentName");
            String type = mJsonObjectCourse.getString("type");
            int seekTime = 0;
            if (!mJsonObjectCourse.getString("seekTime").trim().isEmpty()) {
                seekTime = Integer.parseInt(mJsonObjectCourse.getString("seekTime"));
            }
            String filePath = mJsonObjectCourse.getString("filepath");
            String contentSeakTime = mJsonObjectCourse.getString("contentSeatTime");
            String mandatory = mJsonObjectCourse.getString("mandatory");
            String sequence = mJsonObjectCourse.getString("sequence");
            String videoStatus = mJsonObjectCourse.getString("learnerContStatus");
            String curriculumStatus = mJsonObjectCourse.getString("currStatus");
            String curriculumStartDate = mJsonObjectCourse.getString("currStartDate");
            String curriculumEndDate = mJsonObjectCourse.getString("currEndDate");
            String startOn = mJsonObjectCourse.getString("dtStartedOn");
            String completeOn = mJsonObjectCourse.getString("dtCompletedOn");
            String lastAccessedOn = mJsonObjectCourse.getString("lastAccessedOn");
            int timeSpent = 0;
            if (!mJsonObjectCourse.getString("timespent").trim().isEmpty()) {
                timeSpent = Integer.parseInt(mJsonObjectCourse.getString("timespent"));
            }
            String prerequisiteStatus = mJsonObjectCourse.getString("previousContentStatus");
            String prerequisiteContentType = mJsonObjectCourse.getString("previousContentType");
            String certificate = mJsonObjectCourse.getString("currCertification");
            String mediaPlayback;
            // Playback settings default to "no" when the server leaves mediaPlayback out.
            if (mJsonObjectCourse.has("mediaPlayback")) {
                mediaPlayback = mJsonObjectCourse.getString("mediaPlayback");
            } else {
                mediaPlayback = "no";
            }
            int contentDownloadStatus = 0;
            int synData = 0;
            int offlineAttempts = 0;
            int offlineTimeSpent = 0;


            mediaTrack.setClientId(clientId);
            mediaTrack.setLearnerId(learnerId);
            mediaTrack.setVideoId(videoId);
            mediaTrack.setCurriculumId(curriculumId);
            mediaTrack.setCurriculumName(currName);
            mediaTrack.setCpdPoints(curriculumCpdPoints);
            mediaTrack.setAttempts(attempt);
            mediaTrack.setUpdatedOn(updatedOn);
            mediaTrack.setVideoName(name);
            mediaTrack.setType(type);
            mediaTrack.setSeekTime(seekTime);
            mediaTrack.setFilePath(filePath);
            // An empty content seat time is stored as "00:00".
            mediaTrack.setContSeakTime(contentSeakTime.isEmpty() ? "00:00" : contentSeakTime);
            mediaTrack.setMandatory(mandatory);
            mediaTrack.setSequence(sequence);
            mediaTrack.setVideoStatus(videoStatus);
            mediaTrack.setCurrStatus(curriculumStatus);
            mediaTrack.setLrnCurrStatus(curriculumStatus);
            mediaTrack.setCurrStartDate(curriculumStartDate);
            mediaTrack.setCurrEndDate(curriculumEndDate);
            mediaTrack.setStartedOn(startOn);
            mediaTrack.setCompletedOn(completeOn);
            mediaTrack.setLastAccessedOn(lastAccessedOn);
            mediaTrack.setTimeSpent(timeSpent);
            mediaTrack.setPreContentStatus(prerequisiteStatus);
            mediaTrack.setPreContentType(prerequisiteContentType);
            mediaTrack.setCurrCertificate(certificate);
            mediaTrack.setOfflineAttempts(offlineAttempts);
            mediaTrack.setOfflineTimeSpent(offlineTimeSpent);
            mediaTrack.setMediaPlayback(mediaPlayback);
            mediaTrack.setContentDownloadStatus(contentDownloadStatus);
            mediaTrack.setSyncedData(synData);
            // The document type is "video" for every media track, audio included; the row's file
            // type below is what tells audio apart.
            mediaTrack.setTypeOfDoc("video");
            if (mJsonObjectCourse.has("contentRetiralStatus")) {
                mediaTrack.setContentRetiralStatus(mJsonObjectCourse.getString("contentRetiralStatus"));
                mediaTrack.setContentRetiralExpiryDate(DateHelper.formatDisplayDate(mJsonObjectCourse.getString("contentRetiralExpiryDate")));
                mediaTrack.setContentRetiralExpiringDays(mJsonObjectCourse.getString("contentRetiralExpiringDays"));
            } else {
                mediaTrack.setContentRetiralStatus("");
                mediaTrack.setContentRetiralExpiryDate("");
                mediaTrack.setContentRetiralExpiringDays("");
            }

            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setContentId(mJsonObjectCourse.getString("contentId"));
            downloadItem.setDownloadedSize("0");
            downloadItem.setTotalSize("0");
            downloadItem.setFileName(mJsonObjectCourse.getString("contentName"));
            // The row type comes from the file path: ".mp4" gives video, ".mp3" or ".m4a" gives
            // audio, and anything else falls back to video. For example, "clip.m4a" is audio.
            if (mJsonObjectCourse.getString("filepath").contains(".mp4")) {
                downloadItem.setFileType("video");
            } else if (mJsonObjectCourse.getString("filepath").contains(".mp3") || mJsonObjectCourse.getString("filepath").contains(".m4a")) {
                downloadItem.setFileType("audio");
            } else {
                downloadItem.setFileType("video");
            }

            // For type "amazon_s3" the filepath is already a full S3 URL and is used as it is;
            // other media is served from baseurl plus the relative path.
            if (mediaTrack.getType().equalsIgnoreCase("amazon_s3")) {
                downloadItem.setFilePath(mJsonObjectCourse.getString("filepath"));
            } else {
                downloadItem.setFilePath(AppConfig.getInstance().getString("baseurl") + mJsonObjectCourse.getString("filepath"));
            }

            downloadItem.setFullyDownloaded(false);
            downloadItem.setDownloadPercentage(0);

            // Same de-duplication and paired appending as parseCourse, with the entry's status
            // fields taken from the media track.
            if (downloadItems.size() > 0) {
                if (!containsContent(mJsonObjectCourse.getString("contentId"))) {
                    downloadItems.add(downloadItem);
                    ContentEntry entry = new ContentEntry();
                    entry.setMediaTrack(mediaTrack);
                    entry.setContentType("media");
                    entry.setStatus(mediaTrack.getOfflineCompletedOn());
                    entry.setAccessStatus(mediaTrack.getCurrStatus());
                    entry.setExpiryDate(mediaTrack.getContentRetiralExpiryDate());
                    entry.setExpiringDays(mediaTrack.getContentRetiralExpiringDays());
                    downloadEntries.add(entry);
                }
            } else if (downloadItems.size() == 0) {
                downloadItems.add(downloadItem);
                ContentEntry entry = new ContentEntry();
                entry.setMediaTrack(mediaTrack);
                entry.setContentType("media");
                entry.setStatus("");
                entry.setAccessStatus("");
                entry.setExpiryDate("");
                entry.setExpiringDays("");
                downloadEntries.add(entry);
            }
            if (downloadItems.size() > 0) {
                collapsedDownloadLayout.setVisibility(View.VISIBLE);
                if (downloadItems.size() == 1) {
                    downloadingCountText.setText(getActivity().getResources().getString(R.string.downloading) + " " + downloadItems.size() + " " + getActivity().getResources().getString(R.string.file));
                } else {
                    downloadingCountText.setText(getActivity().getResources().getString(R.string.downloading) + " " + downloadItems.size() + " " + getActivity().getResources().getString(R.string.files));
                }
                downloadAdapter = new DownloadFilesAdapter(getActivity(), downloadItems);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(downloadAdapter);
                downloadAdapter.notifyDataSetChanged();
                // The same start rule as parseCourse applies. S3-typed media starts through
                // downloadAmazonMedia, and everything else through the HTTP downloadMediaContent.
                if (!isDownloading && downloadItems.get(downloadItems.size() - 1) == downloadItem) {
                    currentIndex = downloadItems.size() - 1;
                    if (mediaTrack.getType().equalsIgnoreCase("amazon_s3")) {
                        downloadAmazonMedia(getActivity(), downloadEntries.get(currentIndex), currentIndex);
                    } else {
                        downloadMediaContent(currentIndex,
                                downloadEntries.get(currentIndex));
                    }
                }
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Turns a reference-material response into a DocumentProgress and a DownloadItem, queues them
     * as a pair and starts a chain when idle. A missing key throws JSONException, which is caught,
     * and nothing is queued.
     */
    public void parseReference(JSONObject mJsonObjectReference) {
        DocumentProgress mDocumentProgress = new DocumentProgress();
        try {
            int clientId = Integer.parseInt(mJsonObjectReference.getString("clientId"));
            int learnerId = Integer.parseInt(mJsonObjectReference.getString("learnerId"));
            int id = Integer.parseInt(mJsonObjectReference.getString("contentId"));
            int curriculumId = Integer.parseInt(mJsonObjectReference.getString("currId"));
            String currName = mJsonObjectReference.getString("currName");
            // CPD points truncate toward zero, so "1.9" becomes 1; an empty value gives 0.
            int contentCpdPoints = mJsonObjectReference.getString("contentCPDPoints").trim().isEmpty() ? 0 : (new BigDecimal(Double.parseDouble(mJsonObjectReference.getString("contentCPDPoints")))).intValue();
            int attempt = mJsonObjectReference.getString("attempts").trim().isEmpty() ? 0 : Integer.parseInt(mJsonObjectReference.getString("attempts"));
            String updatedOn = mJsonObjectReference.getString("dtUpdatedOn");
            String name = mJsonObjectReference.getString("contentName");
            String introContent = mJsonObjectReference.getString("contentType");
            String contentSeakTime = mJsonObjectReference.getString("contentSeatTime");
            String filePath = mJsonObjectReference.getString("filepath");


            String mandatory = mJsonObjectReference.getString("mandatory");
            String sequence = mJsonObjectReference.getString("sequence");
            String learnerContentStatus = mJsonObjectReference.getString("learnerContStatus");
            String currStatus = mJsonObjectReference.getString("currStatus");
            String currStartDate = mJsonObjectReference.getString("currStartDate");
            String currEndDate = mJsonObjectReference.getString("currEndDate");
            String startOn = mJsonObjectReference.getString("dtStartedOn");
            String completeOn = mJsonObjectReference.getString("dtCompletedOn");
            String lastAccessedOn = mJsonObjectReference.getString("lastAccessedOn");
            int timeSpent = !mJsonObjectReference.getString("timespent").trim().isEmpty() ? Integer.parseInt(mJsonObjectReference.getString("timespent")) : 0;
            String prerequisiteStatus = mJsonObjectReference.getString("previousContentStatus");
            String prerequisiteContentType = mJsonObjectReference.getString("previousContentType");
            String certificate = mJsonObjectReference.getString("CurrCertification");

            String urlType;
            // The first substring that matches decides the type, checked in the order pdf, xls,
            // docs, ppt. For example, "notes.xlsx" contains ".xls" and becomes "exel", "deck.pptx"
            // becomes "ppt", and "a.docx" matches none and becomes "document".
            if (filePath.contains(".pdf")) {
                urlType = "pdf";
            } else if (filePath.contains(".xls")) {
                urlType = "exel";
            } else if (filePath.contains(".docs")) {
                urlType = "word";
            } else if (filePath.contains(".ppt")) {
                urlType = "ppt";
            } else {
                urlType = "document";
            }

            int synced = 0;
            int offlineAtmpts = 0;
            int offlineTimeSpent = 0;
            int unzipped = 0;
            String offlineCompleted = "";

            mDocumentProgress.setClientId(clientId);
            mDocumentProgress.setLearnerId(learnerId);
            mDocumentProgress.setReferenceId(id);
            mDocumentProgress.setCurriculumId(curriculumId);
            mDocumentProgress.setCurriculumName(currName);
            mDocumentProgress.setCpdPoints(contentCpdPoints);
            mDocumentProgress.setAttempts(attempt);
            mDocumentProgress.setUpdatedOn(updatedOn);
            mDocumentProgress.setReferenceName(name);
            mDocumentProgress.setAccessType(introContent);
            // An empty seat time is stored as "00:00", as for media.
            mDocumentProgress.setContSeekTime(contentSeakTime.isEmpty() ? "00:00" : contentSeakTime);
            mDocumentProgress.setFilePath(filePath);
            mDocumentProgress.setMandatory(mandatory);
            mDocumentProgress.setSequence(sequence);
            mDocumentProgress.setReferenceStatus(learnerContentStatus);
            mDocumentProgress.setCurrStatus(currStatus);
            mDocumentProgress.setLrnCurrStatus(currStatus);
            mDocumentProgress.setCurrStartDate(currStartDate);
            mDocumentProgress.setCurrEndDate(currEndDate);
            mDocumentProgress.setStartedOn(startOn);
            mDocumentProgress.setCompletedOn(completeOn);
            mDocumentProgress.setLastAccessedOn(lastAccessedOn);
            mDocumentProgress.setTimeSpent(timeSpent);
            mDocumentProgress.setPreContStatus(prerequisiteStatus);
            mDocumentProgress.setPreContType(prerequisiteContentType);
            mDocumentProgress.setCurrCertificate(certificate);
            mDocumentProgress.setSyncedData(synced);
            mDocumentProgress.setOfflineAttempts(offlineAtmpts);
            mDocumentProgress.setOfflineTimeSpent(offlineTimeSpent);
            // A new reference track starts as not synced, with no offline attempts or time spent,
            // a download status of 0 and no offline completion date.
            mDocumentProgress.setVDownStatus(unzipped);
            mDocumentProgress.setOfflineCompletedOn(offlineCompleted);
            if (mJsonObjectReference.has("contentRetiralStatus")) {
                mDocumentProgress.setRetiralStatus(mJsonObjectReference.getString("contentRetiralStatus"));
                mDocumentProgress.setRetiralExpiryDate(DateHelper.formatDisplayDate(mJsonObjectReference.getString("contentRetiralExpiryDate")));
                mDocumentProgress.setRetiralExpiringDays(mJsonObjectReference.getString("contentRetiralExpiringDays"));
            } else {
                mDocumentProgress.setRetiralStatus("");
                mDocumentProgress.setRetiralExpiryDate("");
                mDocumentProgress.setRetiralExpiringDays("");
            }

            mDocumentProgress.setTypeOfDoc(urlType);


            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setContentId(mJsonObjectReference.getString("contentId"));
            downloadItem.setDownloadedSize("0");
            downloadItem.setTotalSize("0");
            downloadItem.setFileName(mJsonObjectReference.getString("contentName"));
            // The row type is the urlType chosen above. Since none of those values is html, video
            // or audio, the chain and onItemClicked treat these rows as reference documents.
            downloadItem.setFileType(urlType);
            downloadItem.setFilePath(AppConfig.getInstance().getString("baseurl") + mJsonObjectReference.getString("filepath"));
            downloadItem.setFullyDownloaded(false);
            downloadItem.setDownloadPercentage(0);

            // Same de-duplication and paired appending as the other parse methods, with the
            // entry's status fields taken from the document track.
            if (downloadItems.size() > 0) {
                if (!containsContent(mJsonObjectReference.getString("contentId"))) {
                    downloadItems.add(downloadItem);
                    ContentEntry entry = new ContentEntry();
                    entry.setReferenceTrack(mDocumentProgress);
                    entry.setContentType("reference");
                    entry.setStatus(mDocumentProgress.getReferenceStatus());
                    entry.setAccessStatus(mDocumentProgress.getCurrStatus());
                    entry.setExpiryDate(mDocumentProgress.getRetiralExpiryDate());
                    entry.setExpiringDays(mDocumentProgress.getRetiralExpiringDays());
                    downloadEntries.add(entry);
                }
            } else if (downloadItems.size() == 0) {
                downloadItems.add(downloadItem);
                ContentEntry entry = new ContentEntry();
                entry.setReferenceTrack(mDocumentProgress);
                entry.setContentType("reference");
                entry.setStatus("");
                entry.setAccessStatus("");
                entry.setExpiryDate("");
                entry.setExpiringDays("");
                downloadEntries.add(entry);
            }
            if (downloadItems.size() > 0) {
                collapsedDownloadLayout.setVisibility(View.VISIBLE);
                if (downloadItems.size() == 1) {
                    downloadingCountText.setText(getActivity().getResources().getString(R.string.downloading) + " " + downloadItems.size() + " " + getActivity().getResources().getString(R.string.file));
                } else {
                    downloadingCountText.setText(getActivity().getResources().getString(R.string.downloading) + " " + downloadItems.size() + " " + getActivity().getResources().getString(R.string.files));
                }
                downloadAdapter = new DownloadFilesAdapter(getActivity(), downloadItems);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(downloadAdapter);
                downloadAdapter.notifyDataSetChanged();
                // With no chain running and this item just appended, its index becomes current and
                // the reference download starts.
                if (!isDownloading && downloadItems.get(downloadItems.size() - 1) == downloadItem) {
                    currentIndex = downloadItems.size() - 1;
                    downloadReferenceContent(currentIndex,
                            downloadEntries.get(
                                    currentIndex));
                }
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }

    }
}

/*
 * Shows the offline reference document currently selected in AppManager. A path containing ".pdf"
 * is drawn in the embedded PDFView, starting at the document's stored page; any other file is
 * handed to an external app while the WebView shows a notice. A one-second Handler timer runs from
 * onResume to onPause, and the seconds it counts are added to the document's time spent when the
 * user goes back or the file is handed off. On back, attempts, timestamps, status and page are
 * written to the shared document object and saved through DatabaseManager; for PDFs, navigation
 * waits for the save callback.
 */
package app.offline;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.quabenix.kenyaairways.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.offline.reference.DocumentProgress;

import app.callback.ResultCallback;

import app.util.AppManager;
import app.util.AppConfig;
import app.data.DatabaseManager;

public class OfflineDocumentFragment extends Fragment {
    public TextView backIcon, nameView;
    public WebView webView;
    public PDFView pdfView;
    public DocumentProgress document;
    /**
     * Seconds counted by the timer since the latest onResume; only this span is added to the
     * document's time spent.
     */
    public int elapsedSeconds = 0;
    /**
     * Zero-based page reported by the PDF listener. On back it is compared with pageCount - 1, so
     * for a 10-page PDF only page 9 counts as the last page. Both fields stay 0 until the listener
     * fires, and 0 never equals -1.
     */
    public int currentPage;
    public int pageCount;
    /**
     * Non-null only while the timer chain runs; the tick checks it before reposting.
     */
    public Handler handler;
    public final boolean isReady = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_document_viewer, null);

        // A non-empty brandingKeys string is parsed as JSON and its "topBar" colour is applied. A
        // missing key throws JSONException and a malformed colour makes Color.parseColor throw
        // IllegalArgumentException; both are caught, so the layout's default bar colour stays.
        if(!AppConfig.getInstance().getString("brandingKeys").isEmpty())
        {
            try {
                JSONObject firebaseKeys = new JSONObject(String.valueOf(AppConfig.getInstance().getString("brandingKeys")));

                View topbar = view.findViewById(R.id.linear_actionbar_offline_pdf_viewer);
                topbar.setBackgroundColor(Color.parseColor(firebaseKeys.getString("topBar")));
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        bindViews(view);

        return view;
    }
    /**
     * Looks up the views, reads the selected document, starts either the PDF load or the external
     * hand-off, and installs the back handler that saves progress.
     */
    public final void bindViews(View view) {
        pdfView = view.findViewById(R.id.pdfview_offline_document);
        backIcon  = view.findViewById(R.id.txt_pdf_viewer_back_icon);
        nameView = view.findViewById(R.id.txt_pdf_name_viewer);
        webView = view.findViewById(R.id.webview_offline_document);
        webView.getSettings().setJavaScriptEnabled(true);
        // Each override only calls super, so the WebView keeps default error, SSL and navigation
        // behaviour.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });


        // The selection must be set in AppManager before this fragment is created, because the
        // next line dereferences it.
        this.document = AppManager.getInstance().getSelectedDocument();

        nameView.setText(document.getReferenceName());

        // The status is matched case-insensitively against both "completed" and "complete".
        if (this.document.getReferenceStatus().equalsIgnoreCase("completed") || this.document.getReferenceStatus().equalsIgnoreCase("complete") ) {
            AppManager.getInstance().setDocumentCompleted(true);
        }

        // The path is tested with contains, not endsWith, so ".pdf" anywhere in the path selects
        // the PDFView branch.
        if(this.document.getFilePath().contains(".pdf")) {
            try {
                File file = new File(this.document.getFilePath());

                // defaultPage resumes at the page saved on the last exit.
                pdfView.fromUri(Uri.fromFile(file)).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(this.document.getCurrentPage())
                        .swipeHorizontal(true)
                        .onPageChange(new OnPageChangeListener() {
                            @Override
                            public void onPageChanged(int page, int pageCount) {
                                currentPage = page;
                                OfflineDocumentFragment.this.pageCount = pageCount;
                            }
                        })
                        .onPageChange(new OnPageChangeListener() {
                            @Override
                            public void onPageChanged(int page, int pageCount) {

                                currentPage= page;
                                OfflineDocumentFragment.this.pageCount = pageCount;
                                // Also writes the page to the document as it changes, not only on
                                // back.
                                document.setCurrentPage(page);

                            }
                        })
                        .enableAnnotationRendering(false)
                        .password(null)
                        .scrollHandle(null)
                        .enableAntialiasing(true)
                        .spacing(5)
                        .autoSpacing(true)
                        .pageFitPolicy(FitPolicy.WIDTH)
                        .fitEachPage(true)
                        .pageSnap(false)
                        .pageFling(false)
                        .nightMode(false)
                        .load();


            } catch (Exception ex) {
                // A failed load is only printed, and the PDFView stays empty.
                ex.printStackTrace();
            }
        }else
        {
            // For non-PDF files, the PDFView is hidden, the notice page is shown, and the external
            // viewer is launched at once.
            pdfView.setVisibility(View.GONE);

            String url = this.document.getFilePath();
            String wallPost = "<!DOCTYPE html><html><body><p style='text-align:center;font-size:15px;position: absolute;top: 40%;margin:10px'>Please check if you have installed a supporting app to open the document for viewing.</br></br>Close this window after you return back on this screen.</p></body></html>";
            webView.loadData(wallPost, "text/html", "UTF-8");
            openWithExternalApp(url);
        }

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each back press from this screen counts as one more offline attempt.
                int views = document.getOfflineAttempts() + 1;
                document.setOfflineAttempts(views);
                // The timer is stopped before elapsedSeconds is read, so no tick can change it
                // afterwards.
                stopTimer();
                int timeSpent = document.getTimeSpent() + elapsedSeconds; //in seconds
                document.setTimeSpent(timeSpent);

                Calendar calendar = Calendar.getInstance();
                // SSSS zero-pads milliseconds to four digits, so 45 ms becomes 0045, and XXX adds
                // an offset such as +03:00.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS XXX", Locale.ENGLISH);
                String datetimeStamp = df.format(calendar.getTime());
                document.setLastAccessedOn(datetimeStamp);
                String startDate = document.getStartedOn();
                String endDate = document.getCompletedOn();

                // An empty startedOn means the document was never opened, so the first access
                // stamp is kept from then on.
                if (startDate.isEmpty()){
                    document.setStartedOn(datetimeStamp);
                }

                // Only PDFs are saved here, because other files were already saved in
                // openWithExternalApp.
                if (document.getFilePath().contains(".pdf")) {

                    if (document.getReferenceStatus().equalsIgnoreCase("completed") || document.getReferenceStatus().  equalsIgnoreCase("complete")){
                        AppManager.getInstance().setDocumentCompleted(true);
                    }
                    else {
                        AppManager.getInstance().setDocumentCompleted(false);

                        // Reaching the last page asks for the completion popup and sets
                        // completedOn once. Leaving earlier marks the document "Started".
                        if (currentPage == (pageCount - 1)) {
                            AppManager.getInstance().setShowCompletionPopup(true);

                            if (endDate.isEmpty()) {
                                document.setCompletedOn(datetimeStamp);
                            }

                        } else {
                            document.setReferenceStatus("Started");
                            AppManager.getInstance().setShowCompletionPopup(false);
                        }

                    }
                    // The saved page becomes defaultPage on the next open.
                    document.setCurrentPage(currentPage);
                    // The screen closes only when the save callback fires, so progress is stored
                    // before leaving.
                    DatabaseManager.getInstance().updateOfflineReferenceMaterialTrack(false,document,  new ResultCallback() {
                        @Override
                        public void onDataUpdated(Class classname) {


                            requireActivity().onBackPressed();
                        }
                    });

                } else {

                    requireActivity().onBackPressed();

                }

            }
        });
    }

    public void loadDocument(String document) {
        if (document.endsWith(".pdf")) {
            loadPdf(document);
        }
        else if (document.endsWith(".jpg") || document.endsWith(".jpeg") || document.endsWith(".png") || document.endsWith(".JPEG") || document.endsWith(".PNG")) {
            loadImage(document);
        } else {
            webView.loadUrl("file://" + document);
        }
    }

    /**
     * Builds a FileProvider content URI and wraps it in an img tag that fills the page.
     * getUriForFile throws IllegalArgumentException for files outside the provider's configured
     * paths.
     */
    public void loadImage(String imagePath) {
        File imgFile = new  File(imagePath);
        Uri uri = FileProvider.getUriForFile(requireActivity(), "com.example.learning.fileprovider", imgFile);
        webView.loadDataWithBaseURL(null, "<html><body><img src=\"" + uri + "\" width=\"100%\" height=\"100%\"/></body></html>", "text/html", "utf-8", null);
    }

    /**
     * The path is passed unencoded as the file query parameter of the bundled asset viewer page.
     */
    public void loadPdf(String pdfPath){
        webView.loadUrl("file:///android_asset/pdfviewer/index.html?file=" + pdfPath);
    }


    //opens the document in an external app chosen by content type and saves the tracking data

    public void openWithExternalApp(String documentUrl) {

        // Steps run in order: record timestamps, stop the timer, save, then launch the intent.
        if (document.getReferenceStatus().equalsIgnoreCase("completed") || document.getReferenceStatus().equalsIgnoreCase("complete")){
            AppManager.getInstance().setDocumentCompleted(true);
        }

        String datetimeStamp;
        String tempURL = "";
        final String url = documentUrl;

        String startDate = "";
        String endDate = document.getCompletedOn();
        startDate = document.getStartedOn();

        Calendar calendar = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS XXX", Locale.ENGLISH);
        datetimeStamp = df.format(calendar.getTime());

        if (startDate.isEmpty()){
            document.setStartedOn(datetimeStamp);
        }

        // Both startedOn and completedOn are filled on the first open, so a handed-off document
        // counts as completed as soon as it is opened.
        if (endDate.isEmpty()) {
            document.setCompletedOn(datetimeStamp);
        }

        // The page resets to 0, since an external app reports no page back.
        document.setCurrentPage(0);
        // From bindViews this runs during onCreateView, before onResume starts the timer, so on a
        // first view handler is null and elapsedSeconds is 0. timeSpent then gains nothing here.
        stopTimer();
        int timeSpent = document.getTimeSpent() + elapsedSeconds; //in seconds
        document.setTimeSpent(timeSpent);

        AppManager.getInstance().setShowCompletionPopup(true);

        // The save is not awaited, and the intent below is launched whatever the result.
        DatabaseManager.getInstance().updateOfflineReferenceMaterialTrack(false,document,  new ResultCallback() {
            @Override
            public void onDataUpdated(Class classname) {
            }
        });

        try {
            tempURL = FileProvider.getUriForFile(requireActivity(), "com.example.learning.fileprovider", new File(url)).toString();
            tempURL = tempURL.replace("file://","content://");

            Uri path = Uri.parse(tempURL);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The first matching substring decides the MIME type, so order matters: "a.docx"
            // matches ".doc" first and gets application/msword.
            if (url.contains(".doc") || url.contains(".docx")) {
                // Word document
                intent.setDataAndType(path, "application/msword");
            } else if (url.contains(".pdf")) {
                // PDF file
                intent.setDataAndType(path, "application/pdf");
            } else if (url.contains(".ppt") || url.contains(".pptx")) {
                // Powerpoint file
                intent.setDataAndType(path, "application/vnd.ms-powerpoint");
            } else if (url.contains(".xls") || url.contains(".xlsx")) {
                // Excel file
                intent.setDataAndType(path, "application/vnd.ms-excel");
            } else if (url.contains(".zip")) {
                // ZIP file
                intent.setDataAndType(path, "application/zip");
            } else if (url.contains(".rar")) {
                // RAR file
                intent.setDataAndType(path, "application/x-rar-compressed");
            }  else if (url.contains(".rtf")) {
                // RTF file
                intent.setDataAndType(path, "application/rtf");
            } else if (url.contains(".wav") || url.contains(".mp3")) {
                // WAV audio file
                // MP3 audio file
                intent.setDataAndType(path, "audio/x-wav");
            } else if (url.contains(".gif")) {
                // GIF file
                intent.setDataAndType(path, "image/gif");
            } else if (url.contains(".jpg") ||
                    url.contains(".jpeg") || url.contains(".png")) {
                // JPG file
                intent.setDataAndType(path, "image/*");
            } else if (url.contains(".txt")) {
                // Text file
                intent.setDataAndType(path, "text/plain");
            } else if (url.contains(".3gp") || url.contains(".mpg") ||
                    url.contains(".mpeg") || url.contains(".mpe") || url.contains(".mp4") || url.contains(".avi")) {
                // Video files
                intent.setDataAndType(path, "video/*");
            } else {
                // Any file type not listed gets a wildcard type, so every app that accepts generic
                // content can be offered.
                intent.setDataAndType(path, "*/*");
            }

            // NEW_TASK starts the viewer in its own task. The grant flags let it read and write
            // through the content URI without its own file access.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // Any exception, including no installed app for the type, is caught and dropped, and
            // the notice page stays visible.
            requireActivity().startActivity(intent);

        } catch (Exception e) {
        }

    }

    // counts the seconds spent on the document until the handler is cleared
    public void startTimer() {
        // new Handler() binds to the calling thread's looper, here the main thread that runs
        // onResume.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each tick adds one second and reposts itself only while the handler field is
                // set. stopTimer removes the pending tick and clears the field, ending the chain.
                elapsedSeconds++;
                if (handler != null)
                    handler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    /**
     * Removes any pending tick and drops the handler reference, so the chain does not repost.
     */
    public void stopTimer() {
        // The null check makes repeated calls harmless, for example onPause after a back press.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here keeps time spent away from the screen out of the count.
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The count restarts on every resume, so seconds counted before a pause are not carried
        // over.
        elapsedSeconds = 0;
        startTimer();

        // Sets the global flag that marks the viewer as active.
        AppManager.getInstance().setDocumentViewerActive(true);
    }

}

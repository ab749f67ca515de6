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
    public int elapsedSeconds = 0;
    public int currentPage;
    public int pageCount;
    public Handler handler;
    public final boolean isReady = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_document_viewer, null);

        // Branding is optional. With no keys stored the top bar keeps its layout colour, and a
        // malformed JSON string is logged and ignored.
        if(!AppConfig.getInstance().getString("brandingKeys").isEmpty())
        {
            try {
                JSONObject firebaseKeys = new JSONObject(String.valueOf(AppConfig.getInstance().getString("brandingKeys")));

                View topbar = view.findViewById(R.id.linear_actionbar_offline_pdf_viewer);
                // topBar must be a colour string that Color.parseColor accepts, such as "#RRGGBB".
                topbar.setBackgroundColor(Color.parseColor(firebaseKeys.getString("topBar")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        bindViews(view);

        return view;
    }
    /**
     * Reads the selected document from AppManager. It picks the in-app PDF view or hands off to an
     * external app, and wires the back button to save tracking data before leaving.
     */
    public final void bindViews(View view) {
        pdfView = view.findViewById(R.id.pdfview_offline_document);
        backIcon  = (TextView) view.findViewById(R.id.txt_pdf_viewer_back_icon);
        nameView = (TextView) view.findViewById(R.id.txt_pdf_name_viewer);
        webView = view.findViewById(R.id.webview_offline_document);
        webView.getSettings().setJavaScriptEnabled(true);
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


        this.document = AppManager.getInstance().getSelectedDocument();

        nameView.setText(document.getDocumentName());

        // The completed flag is set as soon as the viewer opens, for both PDF and external
        // documents.
        if (this.document.getStatus().equalsIgnoreCase("completed") || this.document.getStatus().equalsIgnoreCase("complete") ) {
            AppManager.getInstance().setDocumentCompleted(true);
        }

        // This matches ".pdf" anywhere in the path, not only at the end. Every other path goes to
        // an external app.
        if(this.document.getDocumentPath().contains(".pdf")) {
            try {
                File file = new File(this.document.getDocumentPath());

                pdfView.fromUri(Uri.fromFile(file)).g(true).C(false).f(true).b(this.document.getLastPage())
                        .C(true)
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
                                // Keeps the document's last page in step with every page change,
                                // as well as the save on back.
                                document.setLastPage(page);

                            }
                        })
                        .d(false)
                        .z(null)
                        .A(null)
                        .e(true)
                        .B(5)
                        .a(true)
                        .pageFitPolicy(FitPolicy.WIDTH)
                        .h(true)
                        .x(false)
                        .w(false)
                        .k(false)
                        .j();


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }else
        {
            pdfView.setVisibility(View.GONE);

            String url = this.document.getDocumentPath();
            // A placeholder shown in the web view while the external app has the document. The
            // user closes this screen after returning.
            String wallPost = "<!DOCTYPE html><html><body><p style='text-align:center;font-size:15px;position: absolute;top: 40%;margin:10px'>Please check if you have installed a supporting app to open the document for viewing.</br></br>Close this window after you return back on this screen.</p></body></html>";
            webView.loadData(wallPost, "text/html", "UTF-8");
            // Saving the tracking data and launching the external app both happen inside this
            // call.
            openWithExternalApp(url);
        }

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int views = document.getViewCount() + 1;
                document.setViewCount(views);
                stopTimer();
                // Adds this visit's seconds to the stored total. For example, 120 stored plus 45
                // elapsed saves 165.
                int timeSpent = document.getTimeSpent() + elapsedSeconds; //in seconds
                document.setTimeSpent(timeSpent);

                Calendar calendar = Calendar.getInstance();
                // Timestamps use four fraction digits and an ISO offset, with an English locale so
                // digits and symbols do not vary by device language.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS XXX", Locale.ENGLISH);
                String datetimeStamp = df.format(calendar.getTime());
                document.setLastAccessedDate(datetimeStamp);
                String startDate = document.getStartDate();
                String endDate = document.getEndDate();

                // The start date is written only on the first open, when none is stored yet.
                if (startDate.isEmpty()){
                    document.setStartDate(datetimeStamp);
                }

                if (document.getDocumentPath().contains(".pdf")) {

                    // Status is compared case-insensitively, and both "completed" and "complete"
                    // count as done.
                    if (document.getStatus().equalsIgnoreCase("completed") || document.getStatus().  equalsIgnoreCase("complete")){
                        AppManager.getInstance().setDocumentCompleted(true);
                    }
                    else {
                        AppManager.getInstance().setDocumentCompleted(false);

                        // currentPage is zero-based, so the last page is pageCount - 1. For a
                        // 10-page file, reaching index 9 counts as finishing it.
                        if (currentPage == (pageCount - 1)) {
                            AppManager.getInstance().setShowCompletionPopup(true);

                            // The end date keeps the first time the last page was reached, and
                            // later visits do not overwrite it.
                            if (endDate.isEmpty()) {
                                document.setEndDate(datetimeStamp);
                            }

                        } else {
                            // Leaving before the last page marks the document as started and
                            // suppresses the completion popup.
                            document.setStatus("Started");
                            AppManager.getInstance().setShowCompletionPopup(false);
                        }

                    }
                    document.setLastPage(currentPage);
                    // Going back waits for the save callback, so the tracking record is written
                    // before the screen is left.
                    DatabaseManager.getInstance().updateOfflineReferenceMaterialTrack(false,document,  new ResultCallback() {
                        @Override
                        public void onDataUpdated(Class classname) {


                            t().onBackPressed();
                        }
                    });

                } else {

                    t().onBackPressed();

                }

            }
        });
    }

    public void loadDocument(String document) {
        // The suffix checks are case-sensitive. Upper-case forms are matched only for JPEG and
        // PNG.
        if (document.endsWith(".pdf")) {
            loadPdf(document);
        }
        else if (document.endsWith(".jpg") || document.endsWith(".jpeg") || document.endsWith(".png") || document.endsWith(".JPEG") || document.endsWith(".PNG")) {
            loadImage(document);
        } else {
            // Anything that is neither PDF nor image is loaded straight from the file path.
            webView.loadUrl("file://" + document);
        }
    }

    public void loadImage(String imagePath) {
        File imgFile = new  File(imagePath);
        Uri uri = FileProvider.getUriForFile(t(), "com.example.learning.fileprovider", imgFile);
        // The image is shown at the full width and height of the web view.
        webView.loadDataWithBaseURL(null, "<html><body><img src=\"file://" + uri + "\" width=\"100%\" height=\"100%\"/></body></html>", "text/html", "utf-8", null);
    }

    public void loadPdf(String pdfPath){
        // The path is passed unencoded as the file query parameter of the bundled viewer page.
        webView.loadUrl("file:///android_asset/pdfviewer/index.html?file=" + pdfPath);
    }


    //opens the document in an external app chosen by content type and saves the tracking data

    public void openWithExternalApp(String documentUrl) {

        if (document.getStatus().equalsIgnoreCase("completed") || document.getStatus().equalsIgnoreCase("complete")){
            AppManager.getInstance().setDocumentCompleted(true);
        }

        String datetimeStamp;
        String tempURL = "";
        final String url = documentUrl;

        String startDate = "";
        String endDate = document.getEndDate();
        startDate = document.getStartDate();

        Calendar calendar = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS XXX", Locale.ENGLISH);
        datetimeStamp = df.format(calendar.getTime());

        if (startDate.isEmpty()){
            document.setStartDate(datetimeStamp);
        }

        if (endDate.isEmpty()) {
            document.setEndDate(datetimeStamp);
        }

        // An external file has no page position, so the page is reset to 0. Opening it counts as
        // finishing, so the end date is set now and the completion popup is requested.
        document.setLastPage(0);
        stopTimer();
        int timeSpent = document.getTimeSpent() + elapsedSeconds; //in seconds
        document.setTimeSpent(timeSpent);

        AppManager.getInstance().setShowCompletionPopup(true);

        DatabaseManager.getInstance().updateOfflineReferenceMaterialTrack(false,document,  new ResultCallback() {
            @Override
            public void onDataUpdated(Class classname) {
            }
        });

        try {
            tempURL = Uri.fromFile(new File(url)).toString();
            tempURL = tempURL.replace("file://","content://");

            Uri path = Uri.parse(tempURL);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // These are substring checks and the first match wins, so order matters. ".docx"
            // already contains ".doc", ".pptx" contains ".ppt", ".xlsx" contains ".xls", and
            // ".mpeg" contains ".mpe". A folder name holding one of these strings also matches.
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
                intent.setDataAndType(path, "*/*");
            }

            // NEW_TASK lets the viewer start in its own task. The grant flags pass read and write
            // access for the given URI to the receiving app.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // Any failure here, including no app handling the type, is swallowed. The tracking
            // data above is already saved by then.
            t().startActivity(intent);

        } catch (Exception e) {
        }

    }

    // counts the seconds spent on the document until the handler is cleared
    public void startTimer() {
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each tick adds one second and reposts itself only while the handler field is
                // set. Clearing the field in stopTimer ends the chain at the next tick.
                elapsedSeconds++;
                if (handler != null)
                    handler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    /**
     * Only drops the handler reference. A tick already posted still runs once but will not repost.
     */
    public void stopTimer() {
        if (handler != null) {
            handler = null;
        }
    }

    @Override
    public void f1() {
        super.f1();

        // Reset before starting so only this visit's seconds are added to the stored total when
        // the viewer closes.
        elapsedSeconds = 0;
        startTimer();

        AppManager.getInstance().setDocumentViewerActive(true);
    }

}

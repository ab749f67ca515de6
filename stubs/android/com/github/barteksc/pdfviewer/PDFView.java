/*
 * Stands in for com.github.barteksc.pdfviewer.PDFView (AndroidPdfViewer), whose renderer, pdfium,
 * is native code with no build for this JVM host. Only what the offline document viewer calls:
 * fromUri(..) and the configurator it chains. Loading reads the file, counts its pages and reports
 * the default page to the page-change listeners; pages are not drawn.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The option setters ignore their arguments, whereas AndroidPdfViewer applies them (swipe,
 * spacing, password, night mode). load here counts page objects in the raw bytes and tells the
 * listeners of the clamped default page at once. The library instead decodes and draws pages in
 * the background.
 */
public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private int currentPage;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public class Configurator {
        private final Uri uri;
        private final List<OnPageChangeListener> pageChangeListeners = new ArrayList<>();
        private int defaultPage;

        Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            pageChangeListeners.add(listener);
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            return this;
        }

        public Configurator fitEachPage(boolean fitEachPage) {
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            return this;
        }

        /** Opens the document and shows its default page (the last page when it has fewer). */
        public void load() {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                Matcher pages = PAGE.matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
                pageCount = 0;
                while (pages.find()) {
                    pageCount++;
                }
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("cannot open " + uri, e);
            }
            // A default page past the end is clamped to the last page: defaultPage 5 of 3 pages
            // gives page 2.
            currentPage = Math.max(0, Math.min(defaultPage, pageCount - 1));
            for (OnPageChangeListener listener : pageChangeListeners) {
                listener.onPageChanged(currentPage, pageCount);
            }
        }
    }
}

/* Stands in for AndroidPdfViewer's page-change listener (see PDFView beside it). */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}

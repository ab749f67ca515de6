/* Stands in for AndroidPdfViewer's scroll handle type (see PDFView beside it); the viewer passes none. */
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}

/* Stands in for AndroidPdfViewer's page fit policy (see PDFView beside it). */
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}

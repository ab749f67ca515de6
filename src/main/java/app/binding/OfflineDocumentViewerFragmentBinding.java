/*
 * Binds the fragment_offline_document_viewer layout, whose root is a LinearLayout holding an
 * action bar, a PDFView, a WebView and two text views. inflate produces the tree and passes it to
 * bind. bind finds the five required children in order and builds the binding only when all exist;
 * otherwise it throws a NullPointerException with the name of the first id it could not find.
 * getRoot returns the same LinearLayout bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.quabenix.kenyaairways.R;

public final class OfflineDocumentViewerFragmentBinding implements ViewBinding {
  /**
   * A LinearLayout here, unlike the RelativeLayout roots of the other bindings, so bind casts to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearActionbarOfflinePdfViewer;

  /**
   * Typed as the library's PDFView; a view of another class under this id makes bind throw
   * ClassCastException rather than report it missing.
   */
  @NonNull
  public final PDFView pdfviewOfflineDocument;

  @NonNull
  public final TextView txtPdfNameViewer;

  @NonNull
  public final TextView txtPdfViewerBackIcon;

  @NonNull
  public final WebView webviewOfflineDocument;

  private OfflineDocumentViewerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat linearActionbarOfflinePdfViewer,
      @NonNull PDFView pdfviewOfflineDocument, @NonNull TextView txtPdfNameViewer,
      @NonNull TextView txtPdfViewerBackIcon, @NonNull WebView webviewOfflineDocument) {
    this.rootView = rootView;
    this.linearActionbarOfflinePdfViewer = linearActionbarOfflinePdfViewer;
    this.pdfviewOfflineDocument = pdfviewOfflineDocument;
    this.txtPdfNameViewer = txtPdfNameViewer;
    this.txtPdfViewerBackIcon = txtPdfViewerBackIcon;
    this.webviewOfflineDocument = webviewOfflineDocument;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineDocumentViewerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineDocumentViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind sees the layout's own top view; when attachToParent is
    // true, parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.fragment_offline_document_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineDocumentViewerFragmentBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // The action bar is checked first, so it is the id named whenever it is missing, whatever
      // else is absent.
      id = R.id.linear_actionbar_offline_pdf_viewer;
      LinearLayoutCompat linearActionbarOfflinePdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (linearActionbarOfflinePdfViewer == null) {
        break missingId;
      }

      id = R.id.pdfview_offline_document;
      PDFView pdfviewOfflineDocument = ViewBindings.findChildViewById(rootView, id);
      if (pdfviewOfflineDocument == null) {
        break missingId;
      }

      id = R.id.txt_pdf_name_viewer;
      TextView txtPdfNameViewer = ViewBindings.findChildViewById(rootView, id);
      if (txtPdfNameViewer == null) {
        break missingId;
      }

      id = R.id.txt_pdf_viewer_back_icon;
      TextView txtPdfViewerBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtPdfViewerBackIcon == null) {
        break missingId;
      }

      id = R.id.webview_offline_document;
      WebView webviewOfflineDocument = ViewBindings.findChildViewById(rootView, id);
      if (webviewOfflineDocument == null) {
        break missingId;
      }

      return new OfflineDocumentViewerFragmentBinding((LinearLayout) rootView,
          linearActionbarOfflinePdfViewer, pdfviewOfflineDocument, txtPdfNameViewer,
          txtPdfViewerBackIcon, webviewOfflineDocument);
    }
    // Reports the id whose lookup failed by its full resource name, package:id/entry, instead of
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

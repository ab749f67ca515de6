/*
 * Holds references to a scanner screen on a RelativeLayout root: a camera preview, a graphic
 * overlay, an image view and a back text view, plus the root itself exposed again as
 * qrCodeTopLayout. inflate produces the root, optionally attaches it, and passes it to bind. bind
 * finds the four children by id in order and throws with the name of the first absent one before
 * any holder is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.scannerui.CameraSourcePreview;
import com.quabenix.kenyaairways.scannerui.GraphicOverlay;

public final class QrCodeScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GraphicOverlay camQrCodeOverlay;

  @NonNull
  public final CameraSourcePreview camQrCodePreview;

  @NonNull
  public final AppCompatImageView imgQrWindow;

  /**
   * Set from the root itself in bind, so it is the same object as the private rootView returned by
   * getRoot.
   */
  @NonNull
  public final RelativeLayout qrCodeTopLayout;

  @NonNull
  public final TextView txtGoToBackPage;

  private QrCodeScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull GraphicOverlay camQrCodeOverlay, @NonNull CameraSourcePreview camQrCodePreview,
      @NonNull AppCompatImageView imgQrWindow, @NonNull RelativeLayout qrCodeTopLayout,
      @NonNull TextView txtGoToBackPage) {
    this.rootView = rootView;
    this.camQrCodeOverlay = camQrCodeOverlay;
    this.camQrCodePreview = camQrCodePreview;
    this.imgQrWindow = imgQrWindow;
    this.qrCodeTopLayout = qrCodeTopLayout;
    this.txtGoToBackPage = txtGoToBackPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; with attachToParent true, parent must be non-null since addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_qr_code_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeScannerBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if that view is missing.
    int id;
    // The order affects only the error: overlay, preview, window image, then back text. The first
    // null found leaves its id in id for the message, and the later lookups are skipped.
    missingId: {
      id = R.id.cam_Qr_Code_Overlay;
      GraphicOverlay camQrCodeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (camQrCodeOverlay == null) {
        break missingId;
      }

      id = R.id.cam_Qr_Code_Preview;
      CameraSourcePreview camQrCodePreview = ViewBindings.findChildViewById(rootView, id);
      if (camQrCodePreview == null) {
        break missingId;
      }

      id = R.id.img_qr_window;
      AppCompatImageView imgQrWindow = ViewBindings.findChildViewById(rootView, id);
      if (imgQrWindow == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, so id is not changed here; a root that is
      // not a RelativeLayout throws ClassCastException at this point, after the first three
      // children were already found.
      RelativeLayout qrCodeTopLayout = (RelativeLayout) rootView;

      id = R.id.txt_go_to_back_page;
      TextView txtGoToBackPage = ViewBindings.findChildViewById(rootView, id);
      if (txtGoToBackPage == null) {
        break missingId;
      }

      return new QrCodeScannerBinding((RelativeLayout) rootView, camQrCodeOverlay, camQrCodePreview,
          imgQrWindow, qrCodeTopLayout, txtGoToBackPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

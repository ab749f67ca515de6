/*
 * Gives typed references to every view the fragment_lms_webview layout is required to hold, plus
 * its RelativeLayout root. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up all 23 child ids in a fixed order and reaches the private constructor only when every
 * one is found. The first id not found ends the lookup with a NullPointerException that names it.
 * All fields are final and set solely by that constructor, so a binding keeps pointing at the same
 * views for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.scannerui.CameraSourcePreview;
import com.quabenix.kenyaairways.scannerui.GraphicOverlay;

/**
 * Instances exist only as the result of bind, so a caller holding one can use each public field
 * without a null check, as the annotations on them state.
 */
public final class LmsWebviewFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot rather than exposed as a field; bind fills it by casting the view it was
   * given, so the layout's top element has to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout batchQrTopLayout;

  @NonNull
  public final AppCompatButton btnTryAgainToLoad;

  /**
   * Declared with the app's own view classes. If the layout put a view of another class under this
   * id, the lookup in bind would throw ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final GraphicOverlay camQrCodeOverlay;

  @NonNull
  public final CameraSourcePreview camQrCodePreview;

  @NonNull
  public final ConstraintLayout constrainRecyclerDownload;

  @NonNull
  public final AppCompatImageView imgPortalSso;

  @NonNull
  public final AppCompatImageView imgQrWindow;

  @NonNull
  public final LinearLayout linearBatchQrCodeAttendance;

  @NonNull
  public final LinearLayout linearCollapsedDownload;

  @NonNull
  public final ProgressBar progressBarTotalDownloadCommon;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressTextCommon;

  @NonNull
  public final RecyclerView recyclerDownloadFilesList;

  @NonNull
  public final RelativeLayout relativeActionbarSsoLogin;

  @NonNull
  public final RelativeLayout relativeDownloadBackground;

  @NonNull
  public final RelativeLayout relativeNoInternetConnection;

  @NonNull
  public final TextView txtBackArrowSso;

  @NonNull
  public final TextView txtCloseQrCodeDialogue;

  @NonNull
  public final TextView txtCollapsViewIcon;

  @NonNull
  public final TextView txtDownloadingTotalFilesCommon;

  @NonNull
  public final TextView txtExpandViewIcon;

  @NonNull
  public final TextView txtPlaceQrCodeInstruction;

  @NonNull
  public final WebView webviewLms;

  /**
   * Private so the only way in is through bind, which has already proved every argument non-null;
   * it stores the references and looks nothing up.
   */
  private LmsWebviewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout batchQrTopLayout, @NonNull AppCompatButton btnTryAgainToLoad,
      @NonNull GraphicOverlay camQrCodeOverlay, @NonNull CameraSourcePreview camQrCodePreview,
      @NonNull ConstraintLayout constrainRecyclerDownload,
      @NonNull AppCompatImageView imgPortalSso, @NonNull AppCompatImageView imgQrWindow,
      @NonNull LinearLayout linearBatchQrCodeAttendance,
      @NonNull LinearLayout linearCollapsedDownload,
      @NonNull ProgressBar progressBarTotalDownloadCommon, @NonNull RelativeLayout progressLayout,
      @NonNull TextView progressTextCommon, @NonNull RecyclerView recyclerDownloadFilesList,
      @NonNull RelativeLayout relativeActionbarSsoLogin,
      @NonNull RelativeLayout relativeDownloadBackground,
      @NonNull RelativeLayout relativeNoInternetConnection, @NonNull TextView txtBackArrowSso,
      @NonNull TextView txtCloseQrCodeDialogue, @NonNull TextView txtCollapsViewIcon,
      @NonNull TextView txtDownloadingTotalFilesCommon, @NonNull TextView txtExpandViewIcon,
      @NonNull TextView txtPlaceQrCodeInstruction, @NonNull WebView webviewLms) {
    this.rootView = rootView;
    this.batchQrTopLayout = batchQrTopLayout;
    this.btnTryAgainToLoad = btnTryAgainToLoad;
    this.camQrCodeOverlay = camQrCodeOverlay;
    this.camQrCodePreview = camQrCodePreview;
    this.constrainRecyclerDownload = constrainRecyclerDownload;
    this.imgPortalSso = imgPortalSso;
    this.imgQrWindow = imgQrWindow;
    this.linearBatchQrCodeAttendance = linearBatchQrCodeAttendance;
    this.linearCollapsedDownload = linearCollapsedDownload;
    this.progressBarTotalDownloadCommon = progressBarTotalDownloadCommon;
    this.progressLayout = progressLayout;
    this.progressTextCommon = progressTextCommon;
    this.recyclerDownloadFilesList = recyclerDownloadFilesList;
    this.relativeActionbarSsoLogin = relativeActionbarSsoLogin;
    this.relativeDownloadBackground = relativeDownloadBackground;
    this.relativeNoInternetConnection = relativeNoInternetConnection;
    this.txtBackArrowSso = txtBackArrowSso;
    this.txtCloseQrCodeDialogue = txtCloseQrCodeDialogue;
    this.txtCollapsViewIcon = txtCollapsViewIcon;
    this.txtDownloadingTotalFilesCommon = txtDownloadingTotalFilesCommon;
    this.txtExpandViewIcon = txtExpandViewIcon;
    this.txtPlaceQrCodeInstruction = txtPlaceQrCodeInstruction;
    this.webviewLms = webviewLms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmsWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout attributes on the XML root are not resolved against any
    // container, and the caller must place getRoot() in a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmsWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true inflate would return parent
    // rather than the layout's own top view, and bind needs the latter. parent still supplies
    // layout params, and the add is done by hand below.
    View root = inflater.inflate(R.layout.fragment_lms_webview, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so when a required view is missing the exception is thrown with
    // root already in parent.
    return bind(root);
  }

  @NonNull
  public static LmsWebviewFragmentBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each break jumps past the return below to the error lines after the block, taking along the
    // id last assigned; the return is reached only when all 23 lookups have succeeded.
    missingId: {
      // Each id is assigned before its lookup, so the order here decides what is reported. With
      // both btn_try_again_to_load and webview_lms absent, the break happens at the second check,
      // id still holds btn_try_again_to_load, and webview_lms is never looked up.
      id = R.id.batch_qr_TopLayout;
      // Searches the views below rootView, not rootView itself, and returns null when none carries
      // this id, which is the only case that breaks out.
      RelativeLayout batchQrTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (batchQrTopLayout == null) {
        break missingId;
      }

      id = R.id.btn_try_again_to_load;
      AppCompatButton btnTryAgainToLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgainToLoad == null) {
        break missingId;
      }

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

      id = R.id.constrain_recycler_download;
      ConstraintLayout constrainRecyclerDownload = ViewBindings.findChildViewById(rootView, id);
      if (constrainRecyclerDownload == null) {
        break missingId;
      }

      id = R.id.img_portal_sso;
      AppCompatImageView imgPortalSso = ViewBindings.findChildViewById(rootView, id);
      if (imgPortalSso == null) {
        break missingId;
      }

      id = R.id.img_qr_window;
      AppCompatImageView imgQrWindow = ViewBindings.findChildViewById(rootView, id);
      if (imgQrWindow == null) {
        break missingId;
      }

      id = R.id.linear_batch_qr_code_attendance;
      LinearLayout linearBatchQrCodeAttendance = ViewBindings.findChildViewById(rootView, id);
      if (linearBatchQrCodeAttendance == null) {
        break missingId;
      }

      id = R.id.linear_collapsed_download;
      LinearLayout linearCollapsedDownload = ViewBindings.findChildViewById(rootView, id);
      if (linearCollapsedDownload == null) {
        break missingId;
      }

      id = R.id.progress_bar_total_download_common;
      ProgressBar progressBarTotalDownloadCommon = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTotalDownloadCommon == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_text_common;
      TextView progressTextCommon = ViewBindings.findChildViewById(rootView, id);
      if (progressTextCommon == null) {
        break missingId;
      }

      id = R.id.recycler_download_files_list;
      RecyclerView recyclerDownloadFilesList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDownloadFilesList == null) {
        break missingId;
      }

      id = R.id.relative_actionbar_sso_login;
      RelativeLayout relativeActionbarSsoLogin = ViewBindings.findChildViewById(rootView, id);
      if (relativeActionbarSsoLogin == null) {
        break missingId;
      }

      id = R.id.relative_download_background;
      RelativeLayout relativeDownloadBackground = ViewBindings.findChildViewById(rootView, id);
      if (relativeDownloadBackground == null) {
        break missingId;
      }

      id = R.id.relative_no_internet_connection;
      RelativeLayout relativeNoInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (relativeNoInternetConnection == null) {
        break missingId;
      }

      id = R.id.txt_back_arrow_sso;
      TextView txtBackArrowSso = ViewBindings.findChildViewById(rootView, id);
      if (txtBackArrowSso == null) {
        break missingId;
      }

      id = R.id.txt_close_qr_code_dialogue;
      TextView txtCloseQrCodeDialogue = ViewBindings.findChildViewById(rootView, id);
      if (txtCloseQrCodeDialogue == null) {
        break missingId;
      }

      id = R.id.txt_collaps_view_icon;
      TextView txtCollapsViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtCollapsViewIcon == null) {
        break missingId;
      }

      id = R.id.txt_downloading_total_files_common;
      TextView txtDownloadingTotalFilesCommon = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadingTotalFilesCommon == null) {
        break missingId;
      }

      id = R.id.txt_expand_view_icon;
      TextView txtExpandViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtExpandViewIcon == null) {
        break missingId;
      }

      id = R.id.txt_place_qr_code_instruction;
      TextView txtPlaceQrCodeInstruction = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceQrCodeInstruction == null) {
        break missingId;
      }

      id = R.id.webview_lms;
      // Last lookup; once it passes, every local is non-null and the constructor call below can go
      // ahead.
      WebView webviewLms = ViewBindings.findChildViewById(rootView, id);
      if (webviewLms == null) {
        break missingId;
      }

      // The cast needs the inflated or given root to be a RelativeLayout; any other class throws
      // ClassCastException here, after all children were found.
      return new LmsWebviewFragmentBinding((RelativeLayout) rootView, batchQrTopLayout,
          btnTryAgainToLoad, camQrCodeOverlay, camQrCodePreview, constrainRecyclerDownload,
          imgPortalSso, imgQrWindow, linearBatchQrCodeAttendance, linearCollapsedDownload,
          progressBarTotalDownloadCommon, progressLayout, progressTextCommon,
          recyclerDownloadFilesList, relativeActionbarSsoLogin, relativeDownloadBackground,
          relativeNoInternetConnection, txtBackArrowSso, txtCloseQrCodeDialogue, txtCollapsViewIcon,
          txtDownloadingTotalFilesCommon, txtExpandViewIcon, txtPlaceQrCodeInstruction, webviewLms);
    }
    // Turns the numeric id into its full resource name, in the package:id/entry form, so the
    // message says which view is missing rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

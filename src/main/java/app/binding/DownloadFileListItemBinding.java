/*
 * Binds the item_download_file_list layout. bind walks a fixed list of required child ids under
 * the root, from the progress bar to the progress text, and stores each view it finds in a public
 * final field. Both inflate overloads inflate the layout and then hand the root to bind, so every
 * path builds the binding the same way. A missing child aborts with a NullPointerException naming
 * its resource, so a binding that exists always has all seven views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

public final class DownloadFileListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBarDownloadItem;

  @NonNull
  public final RelativeLayout relativeProgressLayoutDownloadItem;

  @NonNull
  public final TextView txtDownloadCompleteSign;

  @NonNull
  public final TextView txtDownloadFileName;

  @NonNull
  public final TextView txtDownloadFileSize;

  @NonNull
  public final TextView txtFileIcon;

  @NonNull
  public final TextView txtProgressItemDownload;

  private DownloadFileListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBarDownloadItem,
      @NonNull RelativeLayout relativeProgressLayoutDownloadItem,
      @NonNull TextView txtDownloadCompleteSign, @NonNull TextView txtDownloadFileName,
      @NonNull TextView txtDownloadFileSize, @NonNull TextView txtFileIcon,
      @NonNull TextView txtProgressItemDownload) {
    this.rootView = rootView;
    this.progressBarDownloadItem = progressBarDownloadItem;
    this.relativeProgressLayoutDownloadItem = relativeProgressLayoutDownloadItem;
    this.txtDownloadCompleteSign = txtDownloadCompleteSign;
    this.txtDownloadFileName = txtDownloadFileName;
    this.txtDownloadFileSize = txtDownloadFileSize;
    this.txtFileIcon = txtFileIcon;
    this.txtProgressItemDownload = txtProgressItemDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadFileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_* attributes on the root give no layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the root get layout params fitted to parent. The
    // inflater also returns the root itself, not parent, which bind needs. The optional addView
    // then performs the attach.
    View root = inflater.inflate(R.layout.item_download_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadFileListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup overwrites id before it searches, so a break leaves id on the failing view.
      // For example, when only txt_file_icon is absent, the six lookups before it succeed and the
      // error names txt_file_icon.
      id = R.id.progress_bar_download_item;
      ProgressBar progressBarDownloadItem = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownloadItem == null) {
        break missingId;
      }

      id = R.id.relative_progress_layout_download_item;
      RelativeLayout relativeProgressLayoutDownloadItem = ViewBindings.findChildViewById(rootView, id);
      if (relativeProgressLayoutDownloadItem == null) {
        break missingId;
      }

      id = R.id.txt_download_complete_sign;
      TextView txtDownloadCompleteSign = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadCompleteSign == null) {
        break missingId;
      }

      id = R.id.txt_download_file_name;
      TextView txtDownloadFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadFileName == null) {
        break missingId;
      }

      id = R.id.txt_download_file_size;
      TextView txtDownloadFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadFileSize == null) {
        break missingId;
      }

      id = R.id.txt_file_icon;
      TextView txtFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtFileIcon == null) {
        break missingId;
      }

      id = R.id.txt_progress_item_download;
      TextView txtProgressItemDownload = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressItemDownload == null) {
        break missingId;
      }

      // All seven children were found. The root is cast to LinearLayout here, which throws
      // ClassCastException if the layout's root is some other type.
      return new DownloadFileListItemBinding((LinearLayout) rootView, progressBarDownloadItem,
          relativeProgressLayoutDownloadItem, txtDownloadCompleteSign, txtDownloadFileName,
          txtDownloadFileSize, txtFileIcon, txtProgressItemDownload);
    }
    // getResourceName gives the full package:type/entry name for the id left by the break, so the
    // message points at the exact entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

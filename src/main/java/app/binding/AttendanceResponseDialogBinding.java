/*
 * Wraps the inflated custom_attandance_response_dialog layout, keeping its LinearLayout root and
 * three TextViews as typed fields. Callers either use inflate, which builds the view tree and
 * hands it to bind, or call bind on a tree they already have. bind looks up every child by id and
 * only then runs the private constructor, so each field of a returned binding is non-null. A
 * missing child makes bind throw instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

/**
 * View binding for the custom_attandance_response_dialog layout.
 */
public final class AttendanceResponseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtAttendanceAlertMessage;

  @NonNull
  public final TextView txtAttendanceContinue;

  @NonNull
  public final TextView txtAttendanceViewCurriculum;

  private AttendanceResponseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtAttendanceAlertMessage, @NonNull TextView txtAttendanceContinue,
      @NonNull TextView txtAttendanceViewCurriculum) {
    this.rootView = rootView;
    this.txtAttendanceAlertMessage = txtAttendanceAlertMessage;
    this.txtAttendanceContinue = txtAttendanceContinue;
    this.txtAttendanceViewCurriculum = txtAttendanceViewCurriculum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceResponseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means no container layout params are applied to the root, and the
    // root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceResponseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the attach argument is false lets the inflater size the root's layout
    // params from the parent without adding it. The add happens below only when asked, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_attandance_response_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceResponseDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that was not
    // found. The message below then names that one view, which is the first missing view in lookup
    // order.
    missingId: {
      id = R.id.txt_attendance_alert_Message;
      TextView txtAttendanceAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtAttendanceAlertMessage == null) {
        break missingId;
      }

      id = R.id.txt_attendance_continue;
      TextView txtAttendanceContinue = ViewBindings.findChildViewById(rootView, id);
      if (txtAttendanceContinue == null) {
        break missingId;
      }

      id = R.id.txt_attendance_view_curriculum;
      TextView txtAttendanceViewCurriculum = ViewBindings.findChildViewById(rootView, id);
      if (txtAttendanceViewCurriculum == null) {
        break missingId;
      }

      return new AttendanceResponseDialogBinding((LinearLayout) rootView, txtAttendanceAlertMessage,
          txtAttendanceContinue, txtAttendanceViewCurriculum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

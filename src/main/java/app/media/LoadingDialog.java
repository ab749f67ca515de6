/*
 * Wraps an Android Dialog showing a progress_circle layout with no title, full width and a
 * transparent background. The dialog is built once in the constructor, then shown and closed
 * through show, hide and dismiss. show and dismiss catch any exception and print it instead of
 * throwing.
 */
package app.media;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import com.quabenix.kenyaairways.R;

public class LoadingDialog {

    public Dialog dialog;
    public final Context context;
    public ProgressBar progressBar;

    /**
     * Builds the dialog at once, so show can follow directly; setup also creates a Handler bound
     * to the calling thread's looper.
     */
    public LoadingDialog(Context context, int color) {
        this.context = context;
        setup(color);
    }

    /**
     * Cancels only a showing dialog; cancel tells any cancel listener before dismissing.
     */
    public void dismiss() {
        try {
            dialog.getOwnerActivity();
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The screens' name for dismiss. */
    public void hide() {
        dismiss();
    }

    public void setup(int color) {
        dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progress_circle);
        // The back key can close the dialog.
        dialog.setCancelable(true);


        // If getWindow returns null, the default window size and background are kept.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // transparent background
        }


        // Looked up after setContentView, since the view exists only in that layout.
        progressBar = dialog.findViewById(R.id.progressBar);
        Handler handlerProg = new Handler();
        // The orange tint is applied at once and then every 300 ms while the dialog is showing;
        // the chain ends at the first run that finds it not showing, and the tint stays set.
        handlerProg.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.kenyaairways_theam_orange_colour), PorterDuff.Mode.MULTIPLY);
                if (dialog.isShowing()) {
                    new Handler().postDelayed(this, 300);
                }
            }
        }, 0);

    }

    /**
     * Shows the dialog only when it is not already showing.
     */
    public void show() {

        try {
            if (null != dialog && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

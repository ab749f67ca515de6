package app.context;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Used to listen to the availability of a particular Context.
 */
public interface OnContextAvailableListener {
    /**
     * Called when the Context becomes available for a {@link ContextAwareComponent}.
     *
     * @param context The `Context` available
     */
    void onContextAvailable(@NonNull Context context);
}

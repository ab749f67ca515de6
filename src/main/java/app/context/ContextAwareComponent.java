package app.context;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implemented by components that can provide a {@code Context} and notify listeners once it is
 * available.
 */
public interface ContextAwareComponent {
    /**
     * Adds a listener that will be called when this component is attached to a Context.
     *
     * @param listener The listener added
     */
    void addOnContextAvailableListener(@NonNull OnContextAvailableListener listener);

    /**
     * Gets the context of this component if it is available, or `null` if it is not.
     *
     * @return The context of this component or `null` if it has not yet been received through
     *     {@link #addOnContextAvailableListener(OnContextAvailableListener)}
     */
    @Nullable
    Context getContext();

    /**
     * Removes a listener that will be called when this component is attached to a Context.
     *
     * @param listener The listener to remove
     */
    void removeOnContextAvailableListener(@NonNull OnContextAvailableListener listener);
}

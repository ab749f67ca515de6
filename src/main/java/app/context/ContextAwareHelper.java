/*
 * Stores the latest Context in a volatile field and keeps listeners in a copy-on-write set, so
 * dispatchOnContextAvailable can iterate while listeners are added or removed. Dispatch stores the
 * context first and then calls each listener.
 */
package app.context;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the current Context and notifies registered listeners when it becomes available.
 */
public final class ContextAwareHelper {

    public volatile Context availableContext;

    public final Set<OnContextAvailableListener> listeners = new CopyOnWriteArraySet<>();


    public void addOnContextAvailableListener(@NonNull OnContextAvailableListener listener) {
        // A listener added after a dispatch is called at once with the stored context and is still
        // registered, so later dispatches reach it too.
        if (availableContext != null) {
            listener.onContextAvailable(availableContext);
        }
        listeners.add(listener);
    }


    public void clearAvailableContext() {
        // After clearing, a newly added listener is not called until the next dispatch.
        availableContext = null;
    }


    @Nullable
    public Context peekAvailableContext() {
        return availableContext;
    }


    public void removeOnContextAvailableListener(@NonNull OnContextAvailableListener listener) {
        listeners.remove(listener);
    }

    public void dispatchOnContextAvailable(@NonNull Context context) {
        availableContext = context;
        for (OnContextAvailableListener listener: listeners) {
            listener.onContextAvailable(context);
        }
    }
}

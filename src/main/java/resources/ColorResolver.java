package resources;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Looks up colour resources for the current theme. */
public final class ColorResolver {

    private ColorResolver() {
    }

    public static int getColor(Context context, int colorRes) {
        // ContextCompat applies the context's theme from API 23; older versions resolve the colour
        // without it.
        return ContextCompat.getColor(context, colorRes);
    }
}

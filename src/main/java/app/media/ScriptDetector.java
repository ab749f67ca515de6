/*
 * Checks an app's data directory tree for files whose names end in one of six script extensions.
 * hasScriptFiles supplies the directory, and containsScript walks it depth-first, returning at the
 * first match.
 */
package app.media;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class ScriptDetector {
    public static final String TAG = "ScriptDetectionUtil";
    /**
     * Matched with case-sensitive endsWith, so a name such as RUN.SH is not counted.
     */
    public static final Set<String> SCRIPT_EXTENSIONS = new HashSet<>();

    static {
        // Add common script extensions
        SCRIPT_EXTENSIONS.add(".sh"); // Shell script
        SCRIPT_EXTENSIONS.add(".py"); // Python
        SCRIPT_EXTENSIONS.add(".js"); // JavaScript
        SCRIPT_EXTENSIONS.add(".rb"); // Ruby
        SCRIPT_EXTENSIONS.add(".pl"); // Perl
        SCRIPT_EXTENSIONS.add(".php"); // PHP
    }

    public static boolean containsScript(File directory) {
        // Null input, a missing path or a plain file gives false.
        if (directory == null || !directory.isDirectory()) {
            return false;
        }

        File[] files = directory.listFiles();
        // listFiles returns null when the directory cannot be read; that subtree then counts as
        // having no scripts.
        if (files == null) {
            return false;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                // A match deep in a subdirectory ends the whole search at once.
                if (containsScript(file)) {
                    return true;
                }
            } else {
                String fileName = file.getName();
                for (String extension : SCRIPT_EXTENSIONS) {
                    if (fileName.endsWith(extension)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Any exception, such as one from a null context, is logged and reported as false.
     */
    public static boolean hasScriptFiles(Context context) {
        try {
            android.content.pm.ApplicationInfo appInfo = context.getApplicationInfo();
            String dataDir = appInfo.dataDir;
            File appDataDir = new File(dataDir);
            return containsScript(appDataDir);
        } catch (Exception e) {
            Log.e(TAG, "Error checking for script files", e);
            return false;
        }
    }
}

/*
 * Registers activity lifecycle callbacks that drive the app-wide behaviour once StartupHelper has
 * run and the SQLCipher libraries are loaded. Start and stop events update a counter that decides
 * when presence goes online or offline. Each resume runs isDeviceCompromised, which ORs twelve
 * checks: file paths, package lookups, system properties read through getprop, the RootBeer
 * library, process listings and debugger state. Each destroy resets DatabaseManager, and the next
 * clean resume initialises it again.
 */
package com.quabenix.kenyaairways.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import app.data.DatabaseManager;
import app.media.PresenceStatus;
import app.util.AppConfig;
import app.util.AppUtils;

import com.google.firebase.database.DatabaseReference;

import com.scottyab.rootbeer.RootBeer;

import app.startup.StartupHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Application class that loads the SQLCipher libraries and, on every activity resume, runs device
 * integrity checks; any positive check clears preferences, deletes the local database and finishes
 * the activity. While any activity is started, the signed-in learner's presence is kept online.
 */
public class KenyaAirwaysApp extends Application {

    // Activities started and not yet stopped; none means the app has left the foreground.
    private int startedActivities;

    /**
     * Each entry is "name=value". The name is read through getprop and compared with the value, so
     * a result of true means ro.debuggable reads 1 or ro.secure reads 0. For example,
     * "ro.secure=0" splits into "ro.secure" and "0". A null reading never matches.
     */
    public static boolean isDebuggableBuild() {
        String[] props = new String[]{"ro.debuggable=1", "ro.secure=0"};
        int count = props.length;

        for (int i = 0; i < count; ++i) {
            String s = props[i];
            String[] test = getSystemProperty(s.split("=")[0]);

            if (test[1] != null && test[1].equals(s.split("=")[1])) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns {name, first output line}. The second slot is null when the command throws or prints
     * nothing, and any lines after the first are ignored.
     */
    public static String[] getSystemProperty(String propName) {
        String[] result = new String[2];

        try {
            Process process = Runtime.getRuntime().exec("getprop " + propName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            result[0] = propName;
            result[1] = reader.readLine();
            reader.close();
            process.destroy();
        } catch (Exception e) {
            result[1] = null;
        }

        return result;
    }

    /**
     * A proxy counts only when both the host and the port are set and the host is non-empty. A
     * non-numeric port throws, is logged, and leaves the result false.
     */
    public static boolean isProxyConfigured(Context context) {
        boolean proxyConfigured = false;

        try {
            String proxyHost = System.getProperty("http.proxyHost");
            String proxyPortString = System.getProperty("http.proxyPort");
            int proxyPort = -1;
            if (proxyPortString != null) {
                proxyPort = Integer.parseInt(proxyPortString);
            }

            if (proxyHost != null && !proxyHost.isEmpty() && proxyPort != -1) {
                proxyConfigured = true;
            }
        } catch (Exception e) {
            Log.e("ProxyCheck", "Error checking for proxy", e);
        }

        return proxyConfigured;
    }

    public boolean isApkModified() {
        try {
            String apkPath = this.getPackageManager().getApplicationInfo(this.getPackageName(), 0).sourceDir;
            File apkFile = new File(apkPath);
            long expectedSize = 123456L;
            return apkFile.length() == expectedSize;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stops at the first listed directory that exists and that this process can write to.
     */
    public final boolean hasWritableSystemDir() {
        boolean hasWritable = false;
        String[] writablePaths = new String[]{"/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"};
        String[] paths = writablePaths;
        int count = writablePaths.length;

        for (int i = 0; i < count; ++i) {
            String path = paths[i];
            File dir = new File(path);
            if (dir.exists() && dir.canWrite()) {
                hasWritable = true;
                break;
            }
        }

        return hasWritable;
    }

    /**
     * The do-while returns false once the list is exhausted and true at the first package
     * isPackageInstalled finds.
     */
    public final boolean hasRootPackages() {
        List<String> packages = new ArrayList<>();
        packages.add("eu.chainfire.supersu");
        packages.add("com.noshufou.android.su");
        packages.add("com.thirdparty.superuser");
        packages.add("com.koushikdutta.superuser");
        packages.add("com.zachspong.temprootremovejb");
        packages.add("com.ramdroid.appquarantine");

        Iterator<String> iterator = packages.iterator();

        String str;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            str = iterator.next();
        } while(!this.isPackageInstalled(str));

        return true;
    }

    /**
     * Only directories that exist are searched, and the first su or busybox file found returns
     * true; for example, /data/local/xbin/busybox alone is enough.
     */
    public final boolean hasSuInDataLocalDirs() {
        String[] dataDirs = new String[]{"/data/local", "/data/local/bin", "/data/local/xbin", "/su/bin"};
        String[] commands = new String[]{"su", "busybox"};
        String[] dirs = dataDirs;
        int dirCount = dataDirs.length;

        for (int i = 0; i < dirCount; ++i) {
            String dir = dirs[i];
            File dirFile = new File(dir);
            if (dirFile.exists() && dirFile.isDirectory()) {
                String[] binaries = commands;
                int commandCount = commands.length;

                for (int j = 0; j < commandCount; ++j) {
                    String command = binaries[j];
                    File commandFile = new File(dirFile, command);
                    if (commandFile.exists()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean hasSuInSystemPaths() {
        String[] systemPaths = new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"};
        String[] paths = systemPaths;
        int count = systemPaths.length;

        for (int i = 0; i < count; ++i) {
            String path = paths[i];
            File suFile = new File(path);
            if (suFile.exists()) {
                return true;
            }
        }

        return false;
    }

    /**
     * A null Build.TAGS counts as not signed with test keys.
     */
    public final boolean isTestKeysBuild() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    public final boolean isRootedByRootBeer() {
        RootBeer rootBeer = new RootBeer(this);
        // || stops at the first RootBeer check that reports true.
        return rootBeer.isRooted() || rootBeer.detectRootManagementApps() || rootBeer.detectPotentiallyDangerousApps() || rootBeer.checkForBinary("su") || rootBeer.checkForDangerousProps() || rootBeer.checkForRWPaths() || rootBeer.checkSuExists() || rootBeer.checkForRootNative();
    }

    public final boolean hasKnownSuPaths() {
        String[] suPaths = new String[]{"/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"};
        String[] paths = suPaths;
        int count = suPaths.length;

        for (int i = 0; i < count; ++i) {
            String path = paths[i];
            File suFile = new File(path);
            if (suFile.exists()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Each preference name is the file name without ".xml". Clearing through an editor also
     * empties the in-memory SharedPreferences, and apply() writes asynchronously. When the
     * directory is absent, listFiles returns null and nothing is cleared.
     */
    public final void clearSharedPreferences() {
        try {
            File sharedPrefDir = new File(this.getApplicationInfo().dataDir, "shared_prefs");
            File[] prefFiles = sharedPrefDir.listFiles();
            if (prefFiles != null) {
                File[] files = prefFiles;
                int count = prefFiles.length;

                for (int i = 0; i < count; ++i) {
                    File file = files[i];
                    String prefName = file.getName().replace(".xml", "");
                    SharedPreferences sharedPreferences = this.getSharedPreferences(prefName, 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.clear();
                    editor.apply();
                }
            }
        } catch (Exception e) {
            Log.e("MyApplication", "Error clearing shared preferences", e);
        }

    }

    public final void deleteRoomDatabase() {
        try {
            // Only the file at the path returned for this database name is targeted; the outcomes
            // are built into strings but not logged.
            File dbFile = this.getApplicationContext().getDatabasePath("QuabeNix_5.0");

            if (dbFile.exists()) {
                if (dbFile.delete()) {
                    new StringBuilder().append("Room database file deleted: ").append(dbFile.getAbsolutePath());
                } else {
                    new StringBuilder().append("Failed to delete Room database file: ").append(dbFile.getAbsolutePath());
                }
            } else {
                new StringBuilder().append("Room database file does not exist: ").append(dbFile.getAbsolutePath());
            }
        } catch (Exception e) {
            Log.e("MyApplication", "Error deleting Room database file", e);
        }

    }

    public final boolean isProcessRunning(String processName) {
        try {
            Process process = Runtime.getRuntime().exec("ps | grep " + processName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            for (String line = null;;) {
                if (!((line = reader.readLine()) != null))
                    break;
                if (line.contains(processName)) {
                    return true;
                }
            }

            reader.close();
            process.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Returns at the first listed name found, and each name costs a separate process launch in
     * isProcessRunning.
     */
    public boolean hasFridaProcess() {
        String[] fridaProcessNames = new String[]{"frida-server", "frida-agent", "frida-inject", "frida-gadget"};
        String[] names = fridaProcessNames;
        int count = fridaProcessNames.length;

        for (int i = 0; i < count; ++i) {
            String fridaProcessName = names[i];
            if (this.isProcessRunning(fridaProcessName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * True as soon as any one of the listed files exists; directories are not checked.
     */
    public boolean hasFridaFiles() {
        String[] fridaPaths = new String[]{"/data/local/tmp/frida-server", "/data/local/tmp/frida-agent", "/data/local/tmp/frida", "/data/local/tmp/frida-inject"};
        String[] paths = fridaPaths;
        int count = fridaPaths.length;

        for (int i = 0; i < count; ++i) {
            String path = paths[i];
            File fridaFile = new File(path);
            if (fridaFile.exists()) {
                return true;
            }
        }

        return false;
    }

    public boolean isDebuggerAttached() {
        return Debug.isDebuggerConnected();
    }

    public final boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = this.getPackageManager();

        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is the only false case.
            packageManager.getPackageInfo(packageName, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final void registerActivityLifecycleHooks() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppCompatDelegate.setDefaultNightMode(1);
                activity.getWindow().setFlags(8192, 8192);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // A newly started activity starts before the previous one stops, so the count goes
                // 1 to 2 to 1 when switching screens and presence stays online. Each start
                // rewrites the presence timestamp.
                startedActivities++;
                KenyaAirwaysApp.this.updatePresence(true);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Runs on every resume, so the full set of checks, including the getprop and ps
                // processes, repeats each time a screen returns. A positive result wipes
                // preferences and the database, then finishes only the resumed activity.
                if (KenyaAirwaysApp.this.isDeviceCompromised()) {
                    Toast.makeText(activity, "Unauthorised access! Closing the application.", Toast.LENGTH_LONG).show();
                    KenyaAirwaysApp.this.clearSharedPreferences();
                    KenyaAirwaysApp.this.deleteRoomDatabase();
                    activity.finish();
                } else {
                    DatabaseManager.initializeInstance(KenyaAirwaysApp.this);
                }

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Presence is removed only when the last started activity stops and the count
                // reaches zero.
                if (--startedActivities == 0) {
                    KenyaAirwaysApp.this.updatePresence(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Any destroyed activity resets DatabaseManager, including one finished after a
                // compromise check.
                DatabaseManager.reset();
            }
        });
    }

    /**
     * Writes the signed-in learner's presence where a one-to-one chat with the learner looks for
     * it, or removes it. The clientid and learnerid settings hold the ids encrypted.
     */
    public final void updatePresence(boolean online) {
        AppConfig.initializeInstance(this);
        // Nothing is written while signed out. Online writes a PresenceStatus stamped with the
        // current time, and offline deletes the node instead of storing an offline value.
        if (AppConfig.getInstance().getBoolean("loggedIn")) {
            String clientId = AppConfig.getInstance().getString("clientid");
            String learnerId = AppConfig.getInstance().getString("learnerid");
            DatabaseReference status = new AppUtils().getUserActiveStatusRef().child(clientId).child(learnerId);
            if (online) {
                status.setValue(new PresenceStatus(clientId, "online", System.currentTimeMillis(), learnerId));
            } else {
                status.removeValue();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The native SQLCipher libraries load here, before the first activity resume initialises
        // DatabaseManager. The hooks are registered before any activity is created, so the first
        // one already gets the window settings and counting.
        StartupHelper.initialize(this);
        SQLiteDatabase.loadLibs(this);
        this.registerActivityLifecycleHooks();
        this.getCodeCacheDir().setReadOnly();
    }

    public boolean isDeviceCompromised() {
        // || short-circuits, so the first positive check skips the rest; for example, an existing
        // /sbin/su returns true without any package lookups or process launches.
        boolean compromised = this.hasKnownSuPaths() || this.hasRootPackages() || isDebuggableBuild() || this.isRootedByRootBeer() || this.hasWritableSystemDir() || this.hasSuInDataLocalDirs() || this.isTestKeysBuild() || this.hasFridaProcess() || this.isDebuggerAttached() || this.hasFridaFiles() || this.isApkModified() || this.hasSuInSystemPaths();
        return compromised;
    }

}

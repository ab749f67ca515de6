/*
 * Stands in for SQLCipher for Android (net.sqlcipher.database.SQLiteDatabase), whose native
 * libraries do not run on this JVM host. Only the member the app calls is here.
 */
package net.sqlcipher.database;

import android.content.Context;

public class SQLiteDatabase {

    /**
     * SQLCipher loads its native libraries here. The stand-in has none to load: the database runs
     * on the framework's SQLite (see SupportFactory).
     */
    public static synchronized void loadLibs(Context context) {
    }
}

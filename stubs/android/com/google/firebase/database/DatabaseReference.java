/*
 * Stands in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database), a
 * remote service that cannot be reached here. Only what AppUtils.getUserActiveStatusRef calls:
 * the path of a child, whether the location is kept in sync, and a read of its value, which fails
 * as a read does when the database cannot be reached.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference {
    private final String path;
    private boolean keepSynced;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    public void keepSynced(boolean keepSynced) {
        this.keepSynced = keepSynced;
    }

    public Task<DataSnapshot> get() {
        return Tasks.forException(new IllegalStateException("Firebase Realtime Database not reachable: " + path));
    }
}

/*
 * Stands in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database), a
 * remote service that cannot be reached here. Only what AppUtils.getUserActiveStatusRef calls:
 * the path of a child and whether the location is kept in sync.
 */
package com.google.firebase.database;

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
}

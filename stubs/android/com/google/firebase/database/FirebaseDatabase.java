/*
 * Stands in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database), a
 * remote service that cannot be reached here. Only what AppUtils.getUserActiveStatusRef calls:
 * the shared instance and references by path.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}

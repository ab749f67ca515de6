/*
 * Stands in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database), a
 * remote service that cannot be reached here. Only what AppUtils.getUserActiveStatusRef calls:
 * the shared instance and references by path. The database's values are kept in this process,
 * by path.
 */
package com.google.firebase.database;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> values = new ConcurrentHashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}

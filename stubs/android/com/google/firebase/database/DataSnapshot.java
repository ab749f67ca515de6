/*
 * Stands in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database), a remote
 * service that cannot be reached here. Only what ChatFragment reads: the value at a location.
 */
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}

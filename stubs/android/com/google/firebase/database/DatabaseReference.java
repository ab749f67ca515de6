/*
 * Stands in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database), a
 * remote service that cannot be reached here. Only what the app calls: the path of a child,
 * whether the location is kept in sync, setting a value there (an object is kept as the database
 * keeps one, a map of its public fields by name), reading it back and removing it.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;
    private boolean keepSynced;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public void keepSynced(boolean keepSynced) {
        this.keepSynced = keepSynced;
    }

    /**
     * Null throws here, where Firebase deletes the location; a String or number becomes an empty
     * map.
     */
    public Task<Void> setValue(Object value) {
        HashMap<String, Object> fields = new HashMap<>();
        try {
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    fields.put(field.getName(), field.get(value));
                }
            }
        } catch (IllegalAccessException e) {
            return Tasks.forException(e);
        }
        database.values.put(path, fields);
        return Tasks.forResult(null);
    }

    public Task<DataSnapshot> get() {
        return Tasks.forResult(new DataSnapshot(database.values.get(path)));
    }

    public Task<Void> removeValue() {
        database.values.remove(path);
        return Tasks.forResult(null);
    }
}

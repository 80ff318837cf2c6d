/*
 * Stand-in for the Firebase Realtime Database client's DatabaseReference: a path into the
 * in-memory tree of FirebaseDatabase, with only the members that the app calls.
 */
package com.google.firebase.database;

import java.util.Map;

public class DatabaseReference {

    public interface CompletionListener {
        void onComplete(DatabaseError databaseError, DatabaseReference databaseReference);
    }

    private final FirebaseDatabase database;
    // "" for the root, else the keys joined by "/".
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference getRoot() {
        return database.getReference();
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public DatabaseReference push() {
        return child(database.newKey());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public void setValue(Object value) {
        setValue(value, null);
    }

    public void setValue(Object value, CompletionListener listener) {
        if (database.denies(path)) {
            complete(listener, new DatabaseError());
            return;
        }
        database.write(path, value);
        complete(listener, null);
    }

    // Writes each entry at its own path below this one; the siblings stay. A refused entry
    // refuses the whole update.
    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        for (String key : update.keySet()) {
            if (database.denies(child(key).path)) {
                complete(listener, new DatabaseError());
                return;
            }
        }
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            database.write(child(entry.getKey()).path, entry.getValue());
        }
        complete(listener, null);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        database.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(database.read(path)));
            }
        });
    }

    private void complete(final CompletionListener listener, final DatabaseError error) {
        if (listener != null) {
            database.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(error, DatabaseReference.this);
                }
            });
        }
    }

    @Override
    public String toString() {
        return "/" + path;
    }
}

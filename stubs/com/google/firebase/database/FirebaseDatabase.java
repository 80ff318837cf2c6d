/*
 * Stand-in for the Firebase Realtime Database client, which no package registry serves:
 * an in-memory JSON tree shared by the whole app, with only the members that the app calls.
 * Like the real client, it calls listeners back later on the main thread, never inside the call.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    // Each node is a Map of its children by key, or a leaf value.
    private final Map<String, Object> tree = new LinkedHashMap<>();
    private final AtomicLong pushCount = new AtomicLong();
    // Writes at or below this path are refused, as the server's security rules can; null for none.
    String deniedPath;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    // A new key for push(): the time of the call, then a counter, so keys sort in the order made.
    String newKey() {
        return "-" + Long.toString(System.currentTimeMillis(), 36) + "-" + pushCount.incrementAndGet();
    }

    boolean denies(String path) {
        return deniedPath != null && (path + "/").startsWith(deniedPath + "/");
    }

    void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    // A copy of the value at path, or null when nothing is stored there.
    synchronized Object read(String path) {
        Object node = tree;
        if (!path.isEmpty()) {
            for (String key : path.split("/")) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
            }
        }
        return toStored(node);
    }

    // Stores value at path, creating the nodes on the way; null removes what is there.
    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object value) {
        Object stored = toStored(value);
        if (path.isEmpty()) {
            tree.clear();
            if (stored instanceof Map) {
                tree.putAll((Map<String, Object>) stored);
            }
            return;
        }
        String[] keys = path.split("/");
        Map<String, Object> node = tree;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = node.get(keys[i]);
            if (!(next instanceof Map)) {
                if (stored == null) {
                    return;
                }
                next = new LinkedHashMap<String, Object>();
                node.put(keys[i], next);
            }
            node = (Map<String, Object>) next;
        }
        if (stored == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], stored);
        }
    }

    // Copies maps deeply, drops null children and turns ServerValue.TIMESTAMP into the time now.
    private static Object toStored(Object value) {
        if (ServerValue.TIMESTAMP.equals(value)) {
            return System.currentTimeMillis();
        }
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = toStored(entry.getValue());
            if (child != null) {
                copy.put(String.valueOf(entry.getKey()), child);
            }
        }
        return copy;
    }
}

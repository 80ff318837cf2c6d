package com.google.firebase.database;

// Test helper: refuses writes at or below path, as the server's security rules can; null for none.
public final class DatabaseRules {

    private DatabaseRules() {
    }

    public static void denyWrites(String path) {
        FirebaseDatabase.getInstance().deniedPath = path;
    }
}

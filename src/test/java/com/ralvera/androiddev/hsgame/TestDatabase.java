/*
 * clear empties the tree and lifts any refused path, putUser seeds one member record, and read
 * waits for a single-value read. Records are stored in the shape the app uses, with points as
 * strings.
 */
package com.ralvera.androiddev.hsgame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.DatabaseRules;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

// Test helper: fills and reads the app's database through its own client API.
final class TestDatabase {

    private TestDatabase() {
    }

    static DatabaseReference ref(String path) {
        // Slashes in path give a nested reference, because child joins keys with "/".
        return FirebaseDatabase.getInstance().getReference().child(path);
    }

    static void clear() {
        // Lifts any refusal left by an earlier test before the wipe.
        DatabaseRules.denyWrites(null);
        // Writing null at the root removes every stored node.
        FirebaseDatabase.getInstance().getReference().setValue(null);
    }

    static void putUser(String mobile, String password, String points) {
        Map<String, Object> user = new HashMap<>();
        user.put("user_name", "Asha");
        user.put("user_phone", mobile);
        user.put("user_email", "asha@example.com");
        user.put("user_pass", password);
        // Points are stored as a string; last_date is a fixed long.
        user.put("user_point", points);
        user.put("day_point", "0");
        user.put("last_date", 1L);
        ref("userDetails/" + mobile).setValue(user);
    }

    // The value stored at path, as the app's listeners see it once the main thread runs.
    static Object read(String path) {
        // A one-element array lets the anonymous listener hand its value back.
        final Object[] value = new Object[1];
        ref(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Asking for Object returns the stored value unchanged: a map for a node,
                // otherwise the leaf value, or null when nothing is stored.
                value[0] = dataSnapshot.getValue(Object.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The listener runs only once the main looper runs what was posted.
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }
}

/*
 * Stand-in for the Firebase Realtime Database client's DatabaseError (see FirebaseDatabase).
 * One is made only for a write that FirebaseDatabase's deniedPath refuses.
 */
package com.google.firebase.database;

public class DatabaseError {
}

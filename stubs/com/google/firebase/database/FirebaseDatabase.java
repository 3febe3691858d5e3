// Replacement for the Firebase Realtime Database: its data is the JSON file that the system
// property firebase.database names.
package com.google.firebase.database;

public class FirebaseDatabase
{
    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(final String key) {
        return new DatabaseReference(key);
    }
}

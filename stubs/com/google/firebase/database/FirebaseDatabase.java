// Replacement for the Firebase Realtime Database: the server's data is the JSON file that the
// system property firebase.database names (the database's tree, as Firebase exports it).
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

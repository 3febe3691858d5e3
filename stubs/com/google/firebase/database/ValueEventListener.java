// Replacement for the Firebase Realtime Database: receives a node's data or a read error.
package com.google.firebase.database;

public interface ValueEventListener
{
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}

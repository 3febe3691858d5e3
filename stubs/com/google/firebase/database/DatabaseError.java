// Replacement for the Firebase Realtime Database: the database could not be read.
package com.google.firebase.database;

public class DatabaseError
{
}

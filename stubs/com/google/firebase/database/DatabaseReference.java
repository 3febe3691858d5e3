// Replacement for the Firebase Realtime Database: a reference to one top-level node of the file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;

public class DatabaseReference
{
    private final String key;

    DatabaseReference(final String key) {
        this.key = key;
    }

    /**
     * Reads the file now and posts the node's snapshot to the main thread, or onCancelled when
     * the file is not named, can't be read or can't be parsed.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        try (Reader reader = new FileReader(System.getProperty("firebase.database"))) {
            final DataSnapshot snapshot = new DataSnapshot(JsonParser.parseReader(reader).getAsJsonObject().get(this.key));
            handler.post(() -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            handler.post(() -> listener.onCancelled(new DatabaseError()));
        }
        return listener;
    }
}

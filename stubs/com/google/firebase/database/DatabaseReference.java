// Replacement for the Firebase Realtime Database: a reference to one top-level node of the file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DatabaseReference
{
    private static final Set<List<Object>> LISTENERS = new HashSet<List<Object>>();
    private final String key;

    DatabaseReference(final String key) {
        this.key = key;
    }

    /**
     * Reads the file now and posts the node's snapshot to the main thread, or onCancelled when
     * the file is not named, can't be read or can't be parsed; a removed listener gets neither.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        final List<Object> entry = List.of(this.key, listener);
        LISTENERS.add(entry);
        final Handler handler = new Handler(Looper.getMainLooper());
        try (Reader reader = new FileReader(System.getProperty("firebase.database"))) {
            final DataSnapshot snapshot = new DataSnapshot(JsonParser.parseReader(reader).getAsJsonObject().get(this.key));
            handler.post(() -> {
                if (LISTENERS.contains(entry)) {
                    listener.onDataChange(snapshot);
                }
            });
        } catch (Exception e) {
            handler.post(() -> {
                if (LISTENERS.contains(entry)) {
                    listener.onCancelled(new DatabaseError());
                }
            });
        }
        return listener;
    }

    public void removeEventListener(final ValueEventListener listener) {
        LISTENERS.remove(List.of(this.key, listener));
    }
}

// Replacement for the Firebase Realtime Database: one node of the JSON tree; Gson maps it.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DataSnapshot
{
    private static final Gson GSON = new Gson();
    private final JsonElement value;

    DataSnapshot(final JsonElement value) {
        this.value = value;
    }

    /** The node's children in file order: an object's values, or an array's elements. */
    public Iterable<DataSnapshot> getChildren() {
        final List<DataSnapshot> children = new ArrayList<DataSnapshot>();
        if (this.value instanceof JsonObject) {
            for (final JsonElement element : ((JsonObject)this.value).asMap().values()) {
                children.add(new DataSnapshot(element));
            }
        }
        if (this.value instanceof JsonArray) {
            for (final JsonElement element : (JsonArray)this.value) {
                children.add(new DataSnapshot(element));
            }
        }
        return children;
    }

    /** The node mapped to valueType; a missing node or a JSON null maps to null. */
    public <T> T getValue(final Class<T> valueType) {
        return GSON.fromJson(this.value, valueType);
    }
}

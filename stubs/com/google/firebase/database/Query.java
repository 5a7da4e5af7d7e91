// Stand-in for the Firebase Realtime Database client: hands the children under a path of the JSON
// file to a listener, in key order, on the main looper after the call has returned, until the
// listener is removed.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Query {
    /** The listeners added and not yet removed. */
    private static final Set<ChildEventListener> LISTENING = Collections.newSetFromMap(new IdentityHashMap<>());
    final String path;

    Query(String path) {
        this.path = path;
    }

    /** Children are always given in key order. */
    public Query orderByKey() {
        return this;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        List<DataSnapshot> children = children(read());
        LISTENING.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            String previousKey = null;
            for (DataSnapshot child : children) {
                if (!LISTENING.contains(listener))
                    return;
                listener.onChildAdded(child, previousKey);
                previousKey = child.key;
            }
        });
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        LISTENING.remove(listener);
    }

    private JsonElement read() {
        String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
        if (file == null)
            return null;
        try (Reader reader = new FileReader(file)) {
            JsonElement node = JsonParser.parseReader(reader);
            for (String name : path.split("/")) {
                if (name.isEmpty())
                    continue;
                if (node == null || !node.isJsonObject())
                    return null;
                node = node.getAsJsonObject().get(name);
            }
            return node;
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + file, e);
        }
    }

    private static List<DataSnapshot> children(JsonElement node) {
        List<DataSnapshot> children = new ArrayList<>();
        if (node != null && node.isJsonArray()) {
            for (int i = 0; i < node.getAsJsonArray().size(); i++)
                if (!node.getAsJsonArray().get(i).isJsonNull())
                    children.add(new DataSnapshot(String.valueOf(i), node.getAsJsonArray().get(i)));
        } else if (node != null && node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : node.getAsJsonObject().entrySet())
                children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
            children.sort((a, b) -> compareKeys(a.key, b.key));
        }
        return children;
    }

    /** Firebase's key order: keys that are 32-bit integers first, by value, then the rest as strings. */
    static int compareKeys(String a, String b) {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null)
            return x.compareTo(y);
        if (x != null || y != null)
            return x != null ? -1 : 1;
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        try {
            return key.matches("-?(0|[1-9][0-9]*)") ? Integer.valueOf(key) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

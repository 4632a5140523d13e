// Stand-in for the Firebase Realtime Database client: a path in the JSON file that
// FirebaseDatabase names.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseReference {

    private final String[] path;
    private final List<ValueEventListener> listeners = new ArrayList<>();

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        String[] keys = Arrays.copyOf(path, path.length + 1);
        keys[path.length] = pathString;
        return new DatabaseReference(keys);
    }

    /**
     * Reads the file and hands the node's snapshot, or the reason it could not be read, to the
     * listener on the main thread, unless the listener has been removed by then.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                JsonElement node;
                try (Reader reader = new FileReader(System.getProperty("firebase.database", "stubs/database.json"))) {
                    node = new Gson().fromJson(reader, JsonElement.class);
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError(e.getMessage()));
                    return;
                }
                for (String key : path) {
                    node = node instanceof JsonObject ? ((JsonObject) node).get(key) : null;
                }
                listener.onDataChange(new DataSnapshot(node));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}

// Stand-in for Firebase Realtime Database's FirebaseDatabase (not available here): one in-memory
// tree on the device, read and written through DatabaseReference; nothing is remote.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** Children of the root, by key; a child is either a Map of its own children or a leaf value. */
    final Map<String, Object> root = new LinkedHashMap<>();
    final Map<String, List<ValueEventListener>> listeners = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    synchronized Object read(String path) {
        Object node = root;
        for (String key : DatabaseReference.keys(path)) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object value) {
        List<String> keys = DatabaseReference.keys(path);
        Map<String, Object> node = root;
        for (int i = 0; i < keys.size() - 1; i++) {
            Object child = node.get(keys.get(i));
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                node.put(keys.get(i), child);
            }
            node = (Map<String, Object>) child;
        }
        // Removing the last child leaves its parent as an empty map, which still exists here,
        // whereas Firebase treats a node with no children as absent.
        if (value == null) {
            node.remove(keys.get(keys.size() - 1));
        } else {
            // Values are kept as given, so an Integer written here reads back as an Integer, while
            // Firebase returns whole numbers as Long.
            node.put(keys.get(keys.size() - 1), copy(value));
        }
        // Listeners on the written path, on its ancestors and on its descendants all see a change.
        for (String listened : new ArrayList<>(listeners.keySet())) {
            if (listened.equals(path) || path.startsWith(listened + "/") || listened.startsWith(path + "/")
                    || listened.isEmpty()) {
                for (ValueEventListener listener : new ArrayList<>(listeners.get(listened))) {
                    deliver(listened, listener);
                }
            }
        }
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(path, list);
        }
        list.add(listener);
        deliver(path, listener);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        if (list != null) {
            list.remove(listener);
        }
    }

    private void deliver(final String path, final ValueEventListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<ValueEventListener> list;
                Object value;
                synchronized (FirebaseDatabase.this) {
                    list = listeners.get(path);
                    value = copy(read(path));
                }
                if (list != null && list.contains(listener)) {
                    listener.onDataChange(new DataSnapshot(value));
                }
            }
        });
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                copy.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
            }
            return copy;
        }
        return value;
    }
}

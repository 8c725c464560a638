// Stand-in for Firebase Realtime Database's DataSnapshot (not available here): one node of the
// in-memory tree, copied as it was when delivered.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String childKey : DatabaseReference.keys(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(childKey) : null;
        }
        return new DataSnapshot(node);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(entry.getValue()));
            }
        }
        return children;
    }

    /**
     * Only casts, unlike Firebase, which maps a node onto the given class; a type that differs
     * throws ClassCastException.
     */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }
}

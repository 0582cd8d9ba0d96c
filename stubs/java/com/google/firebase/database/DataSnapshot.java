// Stand-in for the Firebase Realtime Database snapshot (not served here): a copy of one node.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public Object getValue() {
        return copy(value);
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    private static Object copy(Object v) {
        // Maps stay HashMap even with integer keys, which the real SDK may turn into a List.
        if (!(v instanceof Map)) return v;
        HashMap<String, Object> m = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put((String) e.getKey(), copy(e.getValue()));
        return m;
    }

    @Override
    public String toString() {
        return "DataSnapshot { ref = " + ref + ", value = " + value + " }";
    }
}

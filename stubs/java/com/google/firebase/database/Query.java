// Stand-in for the Firebase Realtime Database query (not served here): ordering and listener registration.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {
    final String path;
    private final String orderBy;

    Query(String path, String orderBy) {
        this.path = path;
        this.orderBy = orderBy;
    }

    public Query orderByChild(String child) {
        return new Query(path, child);
    }

    public Query orderByKey() {
        return new Query(path, null);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        FirebaseDatabase.getInstance().register(this, listener);
        return listener;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().register(this, listener);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        FirebaseDatabase.getInstance().unregister(path, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().unregister(path, listener);
    }

    List<String> sorted(final Map<String, Object> children) {
        List<String> keys = new ArrayList<>(children.keySet());
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int c = orderBy == null ? 0 : compareValues(childOf(children.get(a)), childOf(children.get(b)));
                // Keys compare as plain strings here, so 10 precedes 2; Firebase puts integer keys
                // first, numerically.
                return c != 0 ? c : a.compareTo(b);
            }
        });
        return keys;
    }

    private Object childOf(Object node) {
        // A nested path such as a/b is looked up as one key here, where Firebase follows each
        // segment.
        return node instanceof Map ? ((Map<?, ?>) node).get(orderBy) : null;
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : 4;
    }

    private static int compareValues(Object a, Object b) {
        int c = rank(a) - rank(b);
        if (c != 0 || a == null) return c;
        if (a instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }
}

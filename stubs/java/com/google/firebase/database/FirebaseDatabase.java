// Stand-in for the Firebase Realtime Database (not served here): an in-process tree shared by the app, one per process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    static final String URL = "https://mlive.local";
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static final int VALUE = 0, ADDED = 1, CHANGED = 2, REMOVED = 3;

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /**
     * Does nothing, as there is no server link, where Firebase would reconnect after going
     * offline.
     */
    public void goOnline() {
    }

    void set(String path, Object value) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            Object old = root;
            root = put(root, segments(path), 0, normalize(value, System.currentTimeMillis()));
            for (Registration r : registrations) fire(r, get(old, r.query.path), get(root, r.query.path), false, events);
        }
        post(events);
    }

    void register(Query query, Object listener) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            Registration r = new Registration(query, listener);
            registrations.add(r);
            fire(r, null, get(root, query.path), true, events);
        }
        post(events);
    }

    synchronized void unregister(String path, Object listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration r = it.next();
            if (r.query.path.equals(path) && r.listener == listener) {
                r.active = false;
                it.remove();
            }
        }
    }

    // Events go to the main looper after the lock is released, so listeners may write back.
    private void fire(Registration r, Object before, Object after, boolean initial, List<Runnable> events) {
        DatabaseReference ref = new DatabaseReference(r.query.path);
        if (r.listener instanceof ValueEventListener) {
            if (initial || !Objects.equals(before, after)) events.add(event(r, VALUE, new DataSnapshot(ref, after), null));
            return;
        }
        Map<String, Object> was = children(before), now = children(after);
        for (String k : r.query.sorted(was)) {
            if (!now.containsKey(k)) events.add(event(r, REMOVED, new DataSnapshot(ref.child(k), was.get(k)), null));
        }
        List<String> keys = r.query.sorted(now);
        for (int i = 0; i < keys.size(); i++) {
            if (!was.containsKey(keys.get(i))) events.add(event(r, ADDED, new DataSnapshot(ref.child(keys.get(i)), now.get(keys.get(i))), i > 0 ? keys.get(i - 1) : null));
        }
        // No onChildMoved is ever raised, even when an orderByChild value change reorders keys,
        // unlike Firebase, which also reports the move.
        for (int i = 0; i < keys.size(); i++) {
            Object o = was.get(keys.get(i));
            if (o != null && !o.equals(now.get(keys.get(i)))) events.add(event(r, CHANGED, new DataSnapshot(ref.child(keys.get(i)), now.get(keys.get(i))), i > 0 ? keys.get(i - 1) : null));
        }
    }

    private static void post(List<Runnable> events) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable e : events) main.post(e);
    }

    private static Runnable event(final Registration r, final int kind, final DataSnapshot s, final String previous) {
        return new Runnable() {
            @Override
            public void run() {
                if (!r.active) return;
                if (kind == VALUE) {
                    ((ValueEventListener) r.listener).onDataChange(s);
                    return;
                }
                ChildEventListener l = (ChildEventListener) r.listener;
                if (kind == ADDED) l.onChildAdded(s, previous);
                else if (kind == CHANGED) l.onChildChanged(s, previous);
                else l.onChildRemoved(s);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.<String, Object>emptyMap();
    }

    private static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    private static Object get(Object node, String path) {
        for (String s : segments(path)) node = children(node).get(s);
        return node;
    }

    // Copy-on-write, so trees captured before a write stay as they were.
    private static Object put(Object node, String[] seg, int i, Object value) {
        if (i == seg.length) return value;
        HashMap<String, Object> m = new HashMap<>(children(node));
        Object c = put(m.get(seg[i]), seg, i + 1, value);
        if (c == null) m.remove(seg[i]);
        else m.put(seg[i], c);
        return m.isEmpty() ? null : m;
    }

    // Stored form: HashMap for objects (ServerValue.TIMESTAMP becomes the write time), Long for integral numbers.
    private static Object normalize(Object v, long now) {
        if (v instanceof Map) {
            if (((Map<?, ?>) v).containsKey(".sv")) return now;
            HashMap<String, Object> m = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                Object c = normalize(e.getValue(), now);
                // Keys with '.', '#', '$', '[' or ']' are accepted here, where Firebase throws.
                if (c != null) m.put(String.valueOf(e.getKey()), c);
            }
            return m.isEmpty() ? null : m;
        }
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
        }
        if (v instanceof Number) return ((Number) v).longValue();
        // Lists and plain objects are stored as they are, where Firebase turns them into child
        // nodes.
        return v;
    }

    private static class Registration {
        final Query query;
        final Object listener;
        volatile boolean active = true;

        Registration(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}

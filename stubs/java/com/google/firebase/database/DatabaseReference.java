// Stand-in for the Firebase Realtime Database reference (not served here): a path in the in-process tree.
package com.google.firebase.database;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long lastPushTime, pushCount;

    DatabaseReference(String path) {
        super(path, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference((path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    // Client-made key: 8 chars of time then 12 of a counter, so keys sort in creation order.
    public DatabaseReference push() {
        char[] key = new char[20];
        synchronized (DatabaseReference.class) {
            long t = lastPushTime = Math.max(System.currentTimeMillis(), lastPushTime);
            // Firebase fills these 12 chars randomly; a counter does here, so it restarts in each
            // process.
            long n = ++pushCount;
            for (int i = 7; i >= 0; i--, t /= 64) key[i] = PUSH_CHARS.charAt((int) (t % 64));
            for (int i = 19; i >= 8; i--, n /= 64) key[i] = PUSH_CHARS.charAt((int) (n % 64));
        }
        return child(new String(key));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public void setValue(Object value) {
        FirebaseDatabase.getInstance().set(path, value);
    }

    public void updateChildren(java.util.Map<String, Object> update) {
        // Each entry writes separately here; Firebase applies the whole map atomically.
        for (java.util.Map.Entry<String, Object> e : update.entrySet()) child(e.getKey()).setValue(e.getValue());
    }

    public void removeValue() {
        setValue(null);
    }

    @Override
    public String toString() {
        return FirebaseDatabase.URL + "/" + path;
    }
}

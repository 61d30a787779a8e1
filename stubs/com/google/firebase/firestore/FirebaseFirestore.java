// Stand-in for Firebase Firestore, written for this project: an in-memory document store that
// lives as long as the process. Writes apply at once; their Tasks, and snapshot listener events,
// complete on the main looper as the real client's do.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

/** The database: documents by path ("users/u1", "users/u1/seen/0"), each a map of fields. */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Watch> watches = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseFirestore() {
    }

    @NonNull
    public static synchronized FirebaseFirestore getInstance() {
        // No FirebaseApp is needed here. Firestore's getInstance() throws IllegalStateException
        // when the default FirebaseApp has not been initialized.
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    /** Empties the store and drops every listener, so a test starts from no data. */
    public static void clearAllData() {
        FirebaseFirestore firestore = getInstance();
        synchronized (firestore) {
            firestore.documents.clear();
            for (Watch watch : firestore.watches) watch.active = false;
            firestore.watches.clear();
        }
    }

    /** A collection by its path ("users", or "users/u1/seen"). */
    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        String path = normalizePath(collectionPath);
        if (path.split("/").length % 2 == 0) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but " + path + " has " + path.split("/").length);
        }
        return new CollectionReference(this, path);
    }

    /** A document by its path ("users/u1"). */
    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        String path = normalizePath(documentPath);
        if (path.split("/").length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but " + path + " has " + path.split("/").length);
        }
        return new DocumentReference(this, path);
    }

    private static String normalizePath(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        if (trimmed.isEmpty() || trimmed.contains("//")) {
            throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not be empty or contain // in them.");
        }
        return trimmed;
    }

    /** A 20-character id like the ones Firestore generates. */
    static String autoId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return id.toString();
    }

    // ---- Tasks: completed on a worker thread, as the real client does, so their listeners run on
    // the main looper (the Task default) and a blocked caller can still await them.

    private static final java.util.concurrent.Executor WORKER = java.util.concurrent.Executors.newSingleThreadExecutor(work -> {
        Thread thread = new Thread(work, "firestore-worker");
        thread.setDaemon(true);
        return thread;
    });

    <T> Task<T> succeed(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        WORKER.execute(() -> source.setResult(result));
        return source.getTask();
    }

    private <T> Task<T> fail(Exception e) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        WORKER.execute(() -> source.setException(e));
        return source.getTask();
    }

    /** A listener that gets the current snapshot now and a new one whenever it changes. */
    private final class Watch implements ListenerRegistration {
        final Supplier<?> source;
        final EventListener<Object> listener;
        Object last;
        volatile boolean active = true;

        Watch(Supplier<?> source, EventListener<Object> listener) {
            this.source = source;
            this.listener = listener;
        }

        void check() {
            Object snapshot = source.get();
            if (last != null && last.equals(snapshot)) return;
            last = snapshot;
            mainHandler.post(() -> {
                if (active) listener.onEvent(snapshot, null);
            });
        }

        @Override
        public void remove() {
            synchronized (FirebaseFirestore.this) {
                active = false;
                watches.remove(this);
            }
        }
    }

    synchronized <T> ListenerRegistration listen(Supplier<T> source, EventListener<T> listener) {
        Watch watch = new Watch(source, (EventListener<Object>) (EventListener<?>) listener);
        watches.add(watch);
        watch.check();
        return watch;
    }

    private void changed() {
        for (Watch watch : new ArrayList<>(watches)) watch.check();
    }

    // ---- Reads

    synchronized DocumentSnapshot snapshot(String path) {
        Map<String, Object> data = documents.get(path);
        return new DocumentSnapshot(this, path, data == null ? null : (Map<String, Object>) copy(data));
    }

    /** The documents directly in a collection, by id. */
    synchronized List<DocumentSnapshot> collectionDocuments(String collectionPath) {
        List<DocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : documents.subMap(prefix, prefix + Character.MAX_VALUE).entrySet()) {
            if (e.getKey().indexOf('/', prefix.length()) < 0) {
                result.add(new DocumentSnapshot(this, e.getKey(), (Map<String, Object>) copy(e.getValue())));
            }
        }
        return result;
    }

    // ---- Writes

    Task<Void> set(String path, Object data, SetOptions options) {
        Map<String, Object> fields = encodeDocument(data);
        synchronized (this) {
            Map<String, Object> document = documents.get(path);
            if (!options.merge || document == null) document = new LinkedHashMap<>();
            if (options.fieldMask == null) {
                // Without merge, a FieldValue.delete() in the data just leaves the field absent
                // here. Firestore rejects delete() in a set() that does not use merge.
                merge(document, fields);
            } else {
                for (FieldPath field : options.fieldMask) {
                    Object value = Query.valueAt(fields, null, field);
                    if (value == Query.MISSING) {
                        throw new IllegalArgumentException("Field '" + field + "' is specified in your field mask but not in your input data.");
                    }
                    putPath(document, field.segments, value);
                }
            }
            documents.put(path, document);
            changed();
        }
        // The Task succeeds once queued, with no server or security rules involved. Firestore's
        // write Task completes only when the backend accepts the write, and it can fail, for
        // example with PERMISSION_DENIED.
        return succeed(null);
    }

    /** pairs: FieldPath, value, FieldPath, value, ... */
    Task<Void> update(String path, List<Object> pairs) {
        List<Object> values = new ArrayList<>();
        for (int i = 1; i < pairs.size(); i += 2) values.add(encode(pairs.get(i)));
        synchronized (this) {
            Map<String, Object> document = documents.get(path);
            if (document == null) {
                return fail(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path,
                        FirebaseFirestoreException.Code.NOT_FOUND));
            }
            for (int i = 0; i < pairs.size(); i += 2) {
                putPath(document, ((FieldPath) pairs.get(i)).segments, values.get(i / 2));
            }
            changed();
        }
        return succeed(null);
    }

    Task<Void> delete(String path) {
        synchronized (this) {
            // Like Firestore, the document's sub-collections stay.
            documents.remove(path);
            changed();
        }
        return succeed(null);
    }

    /** Sets fields from data into target; nested maps are merged field by field. */
    private static void merge(Map<String, Object> target, Map<String, Object> data) {
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object value = e.getValue();
            if (value instanceof Map) {
                Object existing = target.get(e.getKey());
                Map<String, Object> nested = existing instanceof Map ? (Map<String, Object>) existing : new LinkedHashMap<>();
                merge(nested, (Map<String, Object>) value);
                target.put(e.getKey(), nested);
            } else {
                putLeaf(target, e.getKey(), value);
            }
        }
    }

    /** Sets the field at the path, making the maps on the way; a map value replaces the field. */
    private static void putPath(Map<String, Object> document, List<String> segments, Object value) {
        Map<String, Object> target = document;
        for (String segment : segments.subList(0, segments.size() - 1)) {
            Object next = target.get(segment);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                target.put(segment, next);
            }
            target = (Map<String, Object>) next;
        }
        String last = segments.get(segments.size() - 1);
        if (value instanceof Map) {
            Map<String, Object> replaced = new LinkedHashMap<>();
            merge(replaced, (Map<String, Object>) value);
            target.put(last, replaced);
        } else {
            putLeaf(target, last, value);
        }
    }

    private static void putLeaf(Map<String, Object> target, String key, Object value) {
        if (value instanceof FieldValue) {
            FieldValue fieldValue = (FieldValue) value;
            // serverTimestamp() is stored at once as the local current time. Firestore's local
            // snapshots read a pending server timestamp as null by default until the server sets
            // it.
            if (fieldValue.op.equals(FieldValue.DELETE)) target.remove(key);
            else target.put(key, fieldValue.applyTo(target.get(key)));
        } else {
            target.put(key, value);
        }
    }

    // ---- Values: what a document stores

    private static Map<String, Object> encodeDocument(Object data) {
        Object value = encode(data);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: " + data.getClass().getName());
        }
        return (Map<String, Object>) value;
    }

    /**
     * A value as stored: whole numbers as Long, other numbers as Double, dates as Timestamp, maps
     * and lists copied, model objects as maps of their properties. FieldValue sentinels stay.
     */
    static Object encode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double || value instanceof Timestamp || value instanceof DocumentReference
                || value instanceof FieldValue) {
            return value;
        }
        // Short and Byte are accepted here and stored as Long. Firestore's class mapper rejects
        // them as unsupported number types.
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Number) {
            throw new IllegalArgumentException("Numbers of type " + value.getClass().getSimpleName() + " are not supported, please use an int, long, float or double");
        }
        if (value instanceof Character) throw new IllegalArgumentException("Characters are not supported, please use Strings");
        if (value instanceof Date) return new Timestamp((Date) value);
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) throw new IllegalArgumentException("Maps with non-string keys are not supported");
                map.put((String) e.getKey(), encode(e.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            if (!(value instanceof List)) throw new IllegalArgumentException("Serializing Collections is not supported, please use Lists instead");
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(encode(item));
            return list;
        }
        if (value.getClass().isArray()) throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        if (value instanceof Enum) return ((Enum<?>) value).name();
        return DocumentSnapshot.Bean.of(value.getClass()).serialize(value);
    }

    /** A deep copy of a stored value (maps and lists; the rest is immutable). */
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put((String) e.getKey(), copy(e.getValue()));
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(copy(item));
            return list;
        }
        return value;
    }
}

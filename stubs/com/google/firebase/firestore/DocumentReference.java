// Stand-in for Firebase Firestore's DocumentReference, written for this project.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A document's path; reads and writes go to the in-memory store. */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    @NonNull
    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @NonNull
    public String getPath() {
        return path;
    }

    @NonNull
    public CollectionReference getParent() {
        return new CollectionReference(firestore, path.substring(0, path.lastIndexOf('/')));
    }

    @NonNull
    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    /** A sub-collection of this document ("comments", or a longer relative path). */
    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return firestore.collection(path + "/" + collectionPath);
    }

    /** Replaces the document with the data (a Map or a model object). */
    @NonNull
    public Task<Void> set(@NonNull Object data) {
        return set(data, SetOptions.OVERWRITE);
    }

    @NonNull
    public Task<Void> set(@NonNull Object data, @NonNull SetOptions options) {
        return firestore.set(path, data, options);
    }

    /** Updates the fields named by the keys (dotted paths reach into maps); fails if the document is missing. */
    @NonNull
    public Task<Void> update(@NonNull Map<String, Object> data) {
        List<Object> pairs = new ArrayList<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            pairs.add(FieldPath.fromDotSeparatedPath(e.getKey()));
            pairs.add(e.getValue());
        }
        return firestore.update(path, pairs);
    }

    @NonNull
    public Task<Void> update(@NonNull String field, @Nullable Object value, Object... moreFieldsAndValues) {
        return update(FieldPath.fromDotSeparatedPath(field), value, moreFieldsAndValues);
    }

    @NonNull
    public Task<Void> update(@NonNull FieldPath fieldPath, @Nullable Object value, Object... moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of arguments that alternate between field names and values");
        }
        List<Object> pairs = new ArrayList<>();
        pairs.add(fieldPath);
        pairs.add(value);
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            Object field = moreFieldsAndValues[i];
            if (field instanceof String) pairs.add(FieldPath.fromDotSeparatedPath((String) field));
            else if (field instanceof FieldPath) pairs.add(field);
            else throw new IllegalArgumentException("Excepted field name at argument position " + (i + 2) + " but got " + field + " in call to update. The arguments to update should alternate between field names and values");
            pairs.add(moreFieldsAndValues[i + 1]);
        }
        return firestore.update(path, pairs);
    }

    @NonNull
    public Task<Void> delete() {
        return firestore.delete(path);
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        // The snapshot is read from the in-memory store when get() is called, unlike Firestore,
        // whose get() reads the document from the server or its cache.
        return firestore.succeed(firestore.snapshot(path));
    }

    /** Sends the document now and again after every change to it, until removed. */
    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<DocumentSnapshot> listener) {
        return firestore.listen(() -> firestore.snapshot(path), listener);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && path.equals(((DocumentReference) o).path)
                && firestore == ((DocumentReference) o).firestore;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}

// Stand-in for Firebase Firestore's FieldPath, written for this project.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A path to a field inside a document: its segments, or the special document-id path. */
public final class FieldPath {
    private static final FieldPath DOCUMENT_ID = new FieldPath(Collections.singletonList("__name__"));

    final List<String> segments;

    private FieldPath(List<String> segments) {
        this.segments = segments;
    }

    /** A path from field names, each taken literally (dots are not split). */
    @NonNull
    public static FieldPath of(@NonNull String... fieldNames) {
        if (fieldNames.length == 0) throw new IllegalArgumentException("Invalid field path. Provided path must not be empty.");
        for (String name : fieldNames) {
            if (name == null || name.isEmpty()) throw new IllegalArgumentException("Invalid field name at argument. Field names must not be null or empty.");
        }
        return new FieldPath(Collections.unmodifiableList(new ArrayList<>(Arrays.asList(fieldNames))));
    }

    /** The path that stands for the document's id in queries. */
    @NonNull
    public static FieldPath documentId() {
        return DOCUMENT_ID;
    }

    /** "a.b.c" as the segments a, b, c. */
    static FieldPath fromDotSeparatedPath(@NonNull String path) {
        if (path.matches(".*[~*/\\[\\]].*")) {
            throw new IllegalArgumentException("Invalid field path (" + path + "). Paths must not contain '~', '*', '/', '[', or ']'");
        }
        try {
            return of(path.split("\\.", -1));
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Invalid field path (" + path + "). Paths must not be empty, begin with '.', end with '.', or contain '..'");
        }
    }

    boolean isDocumentId() {
        return this == DOCUMENT_ID;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldPath && segments.equals(((FieldPath) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return String.join(".", segments);
    }
}

// Stand-in for Firebase Firestore's FieldValue, written for this project.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Sentinel values for set() and update() that act on the field's current value. */
public abstract class FieldValue {
    static final String DELETE = "delete";
    private static final String SERVER_TIMESTAMP = "serverTimestamp";
    private static final String ARRAY_UNION = "arrayUnion";
    private static final String ARRAY_REMOVE = "arrayRemove";
    private static final String INCREMENT = "increment";

    final String op;
    private final List<Object> elements;
    private final Object operand;

    FieldValue(String op, List<Object> elements, Object operand) {
        this.op = op;
        this.elements = elements;
        this.operand = operand;
    }

    private static FieldValue make(String op, Object[] elements, Object operand) {
        List<Object> encoded = new ArrayList<>();
        if (elements != null) {
            for (Object element : Arrays.asList(elements)) encoded.add(FirebaseFirestore.encode(element));
        }
        return new FieldValue(op, encoded, operand) {};
    }

    /** Removes the field. */
    @NonNull
    public static FieldValue delete() {
        return make(DELETE, null, null);
    }

    /** The time of the write. */
    @NonNull
    public static FieldValue serverTimestamp() {
        return make(SERVER_TIMESTAMP, null, null);
    }

    /** Adds each element the array does not hold yet (a missing or non-array field becomes the array). */
    @NonNull
    public static FieldValue arrayUnion(@NonNull Object... elements) {
        return make(ARRAY_UNION, elements, null);
    }

    /** Removes every occurrence of each element (a missing or non-array field becomes empty). */
    @NonNull
    public static FieldValue arrayRemove(@NonNull Object... elements) {
        return make(ARRAY_REMOVE, elements, null);
    }

    /** Adds l to the number (a missing or non-numeric field becomes l). */
    @NonNull
    public static FieldValue increment(long l) {
        return make(INCREMENT, null, l);
    }

    @NonNull
    public static FieldValue increment(double l) {
        return make(INCREMENT, null, l);
    }

    /** The value the field gets when this is applied to its current value (null if missing). */
    Object applyTo(Object current) {
        switch (op) {
            case SERVER_TIMESTAMP:
                return Timestamp.now();
            case ARRAY_UNION: {
                List<Object> result = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
                for (Object element : elements) {
                    if (!Query.containsValue(result, element)) result.add(element);
                }
                return result;
            }
            case ARRAY_REMOVE: {
                List<Object> result = new ArrayList<>();
                if (current instanceof List) {
                    for (Object item : (List<?>) current) {
                        if (!Query.containsValue(elements, item)) result.add(item);
                    }
                }
                return result;
            }
            case INCREMENT:
                if (!(current instanceof Number)) return operand;
                if (current instanceof Long && operand instanceof Long) return (Long) current + (Long) operand;
                return ((Number) current).doubleValue() + ((Number) operand).doubleValue();
            default:
                throw new IllegalStateException("FieldValue." + op + "() cannot be applied here");
        }
    }
}

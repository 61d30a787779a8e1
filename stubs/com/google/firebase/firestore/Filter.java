// Stand-in for Firebase Firestore's Filter, written for this project.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** A condition on a field (or a composite of conditions) that query results must meet. */
public class Filter {
    static final String EQUAL = "==", NOT_EQUAL = "!=", LESS_THAN = "<", LESS_THAN_OR_EQUAL = "<=",
            GREATER_THAN = ">", GREATER_THAN_OR_EQUAL = ">=", ARRAY_CONTAINS = "array-contains",
            ARRAY_CONTAINS_ANY = "array-contains-any", IN = "in", NOT_IN = "not-in";

    final FieldPath field;
    final String op;
    final Object value;
    /** Set for and()/or(): the parts, all of which (and) or one of which (or) must match. */
    final List<Filter> parts;
    final boolean and;

    private Filter(FieldPath field, String op, Object value) {
        this.field = field;
        this.op = op;
        this.value = normalize(field, value);
        this.parts = null;
        this.and = true;
    }

    private Filter(List<Filter> parts, boolean and) {
        this.field = null;
        this.op = null;
        this.value = null;
        this.parts = parts;
        this.and = and;
    }

    /** Values are stored as documents store them; document-id values become plain ids. */
    private static Object normalize(FieldPath field, Object value) {
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(normalize(field, item));
            return list;
        }
        // A document-id value becomes the reference's bare id, and a string id is kept as given
        // with no check. Firestore, when such a filter joins a collection query on documentId(),
        // rejects a string id that contains a '/'.
        if (field.isDocumentId() && value instanceof DocumentReference) return ((DocumentReference) value).getId();
        return FirebaseFirestore.encode(value);
    }

    @NonNull public static Filter equalTo(@NonNull String field, @Nullable Object value) { return equalTo(FieldPath.fromDotSeparatedPath(field), value); }
    @NonNull public static Filter equalTo(@NonNull FieldPath field, @Nullable Object value) { return new Filter(field, EQUAL, value); }
    @NonNull public static Filter notEqualTo(@NonNull String field, @Nullable Object value) { return notEqualTo(FieldPath.fromDotSeparatedPath(field), value); }
    @NonNull public static Filter notEqualTo(@NonNull FieldPath field, @Nullable Object value) { return new Filter(field, NOT_EQUAL, value); }
    @NonNull public static Filter greaterThan(@NonNull String field, @Nullable Object value) { return greaterThan(FieldPath.fromDotSeparatedPath(field), value); }
    @NonNull public static Filter greaterThan(@NonNull FieldPath field, @Nullable Object value) { return new Filter(field, GREATER_THAN, value); }
    @NonNull public static Filter greaterThanOrEqualTo(@NonNull String field, @Nullable Object value) { return greaterThanOrEqualTo(FieldPath.fromDotSeparatedPath(field), value); }
    @NonNull public static Filter greaterThanOrEqualTo(@NonNull FieldPath field, @Nullable Object value) { return new Filter(field, GREATER_THAN_OR_EQUAL, value); }
    @NonNull public static Filter lessThan(@NonNull String field, @Nullable Object value) { return lessThan(FieldPath.fromDotSeparatedPath(field), value); }
    @NonNull public static Filter lessThan(@NonNull FieldPath field, @Nullable Object value) { return new Filter(field, LESS_THAN, value); }
    @NonNull public static Filter lessThanOrEqualTo(@NonNull String field, @Nullable Object value) { return lessThanOrEqualTo(FieldPath.fromDotSeparatedPath(field), value); }
    @NonNull public static Filter lessThanOrEqualTo(@NonNull FieldPath field, @Nullable Object value) { return new Filter(field, LESS_THAN_OR_EQUAL, value); }
    @NonNull public static Filter arrayContains(@NonNull String field, @Nullable Object value) { return arrayContains(FieldPath.fromDotSeparatedPath(field), value); }
    @NonNull public static Filter arrayContains(@NonNull FieldPath field, @Nullable Object value) { return new Filter(field, ARRAY_CONTAINS, value); }
    @NonNull public static Filter arrayContainsAny(@NonNull String field, @NonNull List<? extends Object> values) { return arrayContainsAny(FieldPath.fromDotSeparatedPath(field), values); }
    @NonNull public static Filter arrayContainsAny(@NonNull FieldPath field, @NonNull List<? extends Object> values) { return new Filter(field, ARRAY_CONTAINS_ANY, values); }
    @NonNull public static Filter inArray(@NonNull String field, @NonNull List<? extends Object> values) { return inArray(FieldPath.fromDotSeparatedPath(field), values); }
    @NonNull public static Filter inArray(@NonNull FieldPath field, @NonNull List<? extends Object> values) { return new Filter(field, IN, values); }
    @NonNull public static Filter notInArray(@NonNull String field, @NonNull List<? extends Object> values) { return notInArray(FieldPath.fromDotSeparatedPath(field), values); }
    @NonNull public static Filter notInArray(@NonNull FieldPath field, @NonNull List<? extends Object> values) { return new Filter(field, NOT_IN, values); }
    @NonNull public static Filter or(@NonNull Filter... filters) { return new Filter(Arrays.asList(filters), false); }
    @NonNull public static Filter and(@NonNull Filter... filters) { return new Filter(Arrays.asList(filters), true); }

    /** Whether the document (its data and id) meets this filter. A missing field never matches. */
    boolean matches(Map<String, Object> data, String id) {
        if (parts != null) {
            for (Filter part : parts) {
                if (part.matches(data, id) != and) return !and;
            }
            return and;
        }
        Object current = Query.valueAt(data, id, field);
        if (current == Query.MISSING) return false;
        switch (op) {
            case EQUAL:
                return Query.sameValue(current, value);
            case NOT_EQUAL:
                return current != null && !Query.sameValue(current, value);
            case ARRAY_CONTAINS:
                return current instanceof List && Query.containsValue((List<?>) current, value);
            case ARRAY_CONTAINS_ANY:
                if (!(current instanceof List)) return false;
                for (Object item : (List<?>) value) {
                    if (Query.containsValue((List<?>) current, item)) return true;
                }
                return false;
            case IN:
                return Query.containsValue((List<?>) value, current);
            case NOT_IN:
                return current != null && !Query.containsValue((List<?>) value, current);
            default:
                // Range comparisons only hold between values of the same kind (numbers with numbers, ...)
                if (Query.typeOrder(current) != Query.typeOrder(value)) return false;
                int c = Query.compareValues(current, value);
                switch (op) {
                    case LESS_THAN: return c < 0;
                    case LESS_THAN_OR_EQUAL: return c <= 0;
                    case GREATER_THAN: return c > 0;
                    default: return c >= 0;
                }
        }
    }

    /** Adds the fields this filter compares by inequality (they order the results implicitly). */
    void collectInequalityFields(List<FieldPath> out) {
        if (parts != null) {
            for (Filter part : parts) part.collectInequalityFields(out);
        } else if (!op.equals(EQUAL) && !op.equals(ARRAY_CONTAINS) && !op.equals(ARRAY_CONTAINS_ANY)
                && !op.equals(IN) && !out.contains(field)) {
            out.add(field);
        }
    }
}

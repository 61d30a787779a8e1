// Stand-in for Firebase Firestore's Query, written for this project: filters, orders, a start
// cursor and a limit, run over the in-memory documents of one collection.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** An immutable query over one collection; each method returns a new query. */
public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    /** Marks a field the document does not have (unlike a field holding null). */
    static final Object MISSING = new Object();

    final FirebaseFirestore firestore;
    /** The collection's path, e.g. "users" or "posts/p1/comments". */
    final String path;
    private final List<Filter> filters;
    private final List<FieldPath> orderFields;
    private final List<Direction> orderDirections;
    private final long limit;
    /** startAfter: the snapshot, or the values, after which results begin. */
    private final DocumentSnapshot startAfterDocument;
    private final List<Object> startAfterValues;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), -1, null, null);
    }

    private Query(FirebaseFirestore firestore, String path, List<Filter> filters, List<FieldPath> orderFields,
                  List<Direction> orderDirections, long limit, DocumentSnapshot startAfterDocument, List<Object> startAfterValues) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orderFields = orderFields;
        this.orderDirections = orderDirections;
        this.limit = limit;
        this.startAfterDocument = startAfterDocument;
        this.startAfterValues = startAfterValues;
    }

    @NonNull
    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    @NonNull
    public Query where(@NonNull Filter filter) {
        // The filter is added without the checks Firestore makes when a filter joins a query, such
        // as rejecting null in a range comparison or an empty list for whereIn.
        List<Filter> more = new ArrayList<>(filters);
        more.add(filter);
        return new Query(firestore, path, more, orderFields, orderDirections, limit, startAfterDocument, startAfterValues);
    }

    @NonNull public Query whereEqualTo(@NonNull String field, @Nullable Object value) { return where(Filter.equalTo(field, value)); }
    @NonNull public Query whereEqualTo(@NonNull FieldPath fieldPath, @Nullable Object value) { return where(Filter.equalTo(fieldPath, value)); }
    @NonNull public Query whereLessThan(@NonNull String field, @NonNull Object value) { return where(Filter.lessThan(field, value)); }
    @NonNull public Query whereLessThan(@NonNull FieldPath fieldPath, @NonNull Object value) { return where(Filter.lessThan(fieldPath, value)); }
    @NonNull public Query whereLessThanOrEqualTo(@NonNull String field, @NonNull Object value) { return where(Filter.lessThanOrEqualTo(field, value)); }
    @NonNull public Query whereLessThanOrEqualTo(@NonNull FieldPath fieldPath, @NonNull Object value) { return where(Filter.lessThanOrEqualTo(fieldPath, value)); }
    @NonNull public Query whereGreaterThan(@NonNull String field, @NonNull Object value) { return where(Filter.greaterThan(field, value)); }
    @NonNull public Query whereGreaterThan(@NonNull FieldPath fieldPath, @NonNull Object value) { return where(Filter.greaterThan(fieldPath, value)); }
    @NonNull public Query whereGreaterThanOrEqualTo(@NonNull String field, @NonNull Object value) { return where(Filter.greaterThanOrEqualTo(field, value)); }
    @NonNull public Query whereGreaterThanOrEqualTo(@NonNull FieldPath fieldPath, @NonNull Object value) { return where(Filter.greaterThanOrEqualTo(fieldPath, value)); }
    @NonNull public Query whereArrayContains(@NonNull String field, @NonNull Object value) { return where(Filter.arrayContains(field, value)); }
    @NonNull public Query whereArrayContains(@NonNull FieldPath fieldPath, @NonNull Object value) { return where(Filter.arrayContains(fieldPath, value)); }
    @NonNull public Query whereIn(@NonNull String field, @NonNull List<? extends Object> values) { return where(Filter.inArray(field, values)); }
    @NonNull public Query whereIn(@NonNull FieldPath fieldPath, @NonNull List<? extends Object> values) { return where(Filter.inArray(fieldPath, values)); }

    @NonNull
    public Query orderBy(@NonNull String field) {
        return orderBy(FieldPath.fromDotSeparatedPath(field), Direction.ASCENDING);
    }

    @NonNull
    public Query orderBy(@NonNull FieldPath fieldPath) {
        return orderBy(fieldPath, Direction.ASCENDING);
    }

    @NonNull
    public Query orderBy(@NonNull String field, @NonNull Direction direction) {
        return orderBy(FieldPath.fromDotSeparatedPath(field), direction);
    }

    @NonNull
    public Query orderBy(@NonNull FieldPath fieldPath, @NonNull Direction direction) {
        List<FieldPath> fields = new ArrayList<>(orderFields);
        List<Direction> directions = new ArrayList<>(orderDirections);
        fields.add(fieldPath);
        directions.add(direction);
        return new Query(firestore, path, filters, fields, directions, limit, startAfterDocument, startAfterValues);
    }

    @NonNull
    public Query limit(long limit) {
        if (limit <= 0) throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        return new Query(firestore, path, filters, orderFields, orderDirections, limit, startAfterDocument, startAfterValues);
    }

    /** Results begin after this document, by the query's order. */
    @NonNull
    public Query startAfter(@NonNull DocumentSnapshot snapshot) {
        if (!snapshot.exists()) throw new IllegalArgumentException("Can't use a DocumentSnapshot for a document that doesn't exist for startAfter().");
        return new Query(firestore, path, filters, orderFields, orderDirections, limit, snapshot, null);
    }

    /** Results begin after these values of the orderBy fields, in order. */
    @NonNull
    public Query startAfter(Object... fieldValues) {
        if (fieldValues.length > orderFields.size()) throw new IllegalArgumentException("Too many arguments provided to startAfter(). The number of arguments must be less than or equal to the number of orderBy() clauses.");
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < fieldValues.length; i++) {
            Object value = fieldValues[i];
            values.add(orderFields.get(i).isDocumentId() && value instanceof DocumentReference
                    ? ((DocumentReference) value).getId() : FirebaseFirestore.encode(value));
        }
        return new Query(firestore, path, filters, orderFields, orderDirections, limit, null, values);
    }

    @NonNull
    public Task<QuerySnapshot> get() {
        // This Task always succeeds with the in-memory results. Firestore's get() can fail, for
        // example with PERMISSION_DENIED or UNAVAILABLE, and its snapshot may come from the local
        // cache.
        return firestore.succeed(run());
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<QuerySnapshot> listener) {
        return firestore.listen(this::run, listener);
    }

    /** The documents of the collection that match, in order, after the cursor, up to the limit. */
    QuerySnapshot run() {
        // The full order: the explicit orderBy fields, then inequality fields, then the document id.
        List<FieldPath> fields = new ArrayList<>(orderFields);
        List<Direction> directions = new ArrayList<>(orderDirections);
        Direction last = directions.isEmpty() ? Direction.ASCENDING : directions.get(directions.size() - 1);
        List<FieldPath> inequalities = new ArrayList<>();
        for (Filter filter : filters) filter.collectInequalityFields(inequalities);
        for (FieldPath field : inequalities) {
            if (!fields.contains(field)) {
                fields.add(field);
                directions.add(last);
            }
        }
        if (!fields.contains(FieldPath.documentId())) {
            fields.add(FieldPath.documentId());
            directions.add(last);
        }
        List<QueryDocumentSnapshot> matching = new ArrayList<>();
        for (DocumentSnapshot doc : firestore.collectionDocuments(path)) {
            if (matches(doc, fields)) matching.add(new QueryDocumentSnapshot(firestore, doc.path, doc.data));
        }
        matching.sort((a, b) -> {
            for (int i = 0; i < fields.size(); i++) {
                int c = compareValues(valueAt(a.data, a.getId(), fields.get(i)), valueAt(b.data, b.getId(), fields.get(i)));
                if (c != 0) return directions.get(i) == Direction.DESCENDING ? -c : c;
            }
            return 0;
        });
        List<Object> cursor = startAfterValues;
        if (startAfterDocument != null) {
            cursor = new ArrayList<>();
            for (FieldPath field : fields) {
                Object value = valueAt(startAfterDocument.data, startAfterDocument.getId(), field);
                cursor.add(value == MISSING ? null : value);
            }
        }
        List<QueryDocumentSnapshot> results = new ArrayList<>();
        for (QueryDocumentSnapshot doc : matching) {
            if (cursor != null && !isAfter(doc, cursor, fields, directions)) continue;
            if (limit >= 0 && results.size() >= limit) break;
            results.add(doc);
        }
        return new QuerySnapshot(this, results);
    }

    private boolean matches(DocumentSnapshot doc, List<FieldPath> orderBy) {
        for (Filter filter : filters) {
            if (!filter.matches(doc.data, doc.getId())) return false;
        }
        // A document without an orderBy field is left out, as Firestore does.
        for (FieldPath field : orderBy) {
            if (valueAt(doc.data, doc.getId(), field) == MISSING) return false;
        }
        return true;
    }

    private static boolean isAfter(DocumentSnapshot doc, List<Object> cursor, List<FieldPath> fields, List<Direction> directions) {
        for (int i = 0; i < cursor.size() && i < fields.size(); i++) {
            int c = compareValues(valueAt(doc.data, doc.getId(), fields.get(i)), cursor.get(i));
            if (c != 0) return directions.get(i) == Direction.DESCENDING ? c < 0 : c > 0;
        }
        return false;
    }

    /** The value at the path in a document's data (its id for documentId()), or MISSING. */
    static Object valueAt(Map<String, Object> data, String id, FieldPath field) {
        if (field.isDocumentId()) return id;
        Object current = data;
        for (String segment : field.segments) {
            if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(segment)) return MISSING;
            current = ((Map<?, ?>) current).get(segment);
        }
        return current;
    }

    static boolean sameValue(Object a, Object b) {
        return typeOrder(a) == typeOrder(b) && compareValues(a, b) == 0;
    }

    static boolean containsValue(List<?> list, Object value) {
        for (Object item : list) {
            if (sameValue(item, value)) return true;
        }
        return false;
    }

    /** Firestore's order of value kinds: null, booleans, numbers, timestamps, strings, references, arrays, maps. */
    static int typeOrder(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Timestamp) return 3;
        if (value instanceof String) return 4;
        if (value instanceof DocumentReference) return 6;
        if (value instanceof List) return 8;
        if (value instanceof Map) return 9;
        return 10;
    }

    static int compareValues(Object a, Object b) {
        int ta = typeOrder(a), tb = typeOrder(b);
        if (ta != tb) return Integer.compare(ta, tb);
        switch (ta) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
                // Double.compare places NaN above every other number here. Firestore orders NaN
                // before all other numbers.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                // String.compareTo orders by UTF-16 code units, but Firestore orders strings by
                // their UTF-8 bytes. So characters outside the Basic Multilingual Plane can sort
                // differently against characters from U+E000 upward.
                return ((String) a).compareTo((String) b);
            case 6:
                return compareValues(Arrays.asList(((DocumentReference) a).getPath().split("/")),
                        Arrays.asList(((DocumentReference) b).getPath().split("/")));
            case 8: {
                List<?> la = (List<?>) a, lb = (List<?>) b;
                for (int i = 0; i < la.size() && i < lb.size(); i++) {
                    int c = compareValues(la.get(i), lb.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(la.size(), lb.size());
            }
            case 9: {
                Map<?, ?> ma = (Map<?, ?>) a, mb = (Map<?, ?>) b;
                List<String> ka = new ArrayList<>(new TreeSet<>((java.util.Set<String>) ma.keySet()));
                List<String> kb = new ArrayList<>(new TreeSet<>((java.util.Set<String>) mb.keySet()));
                for (int i = 0; i < ka.size() && i < kb.size(); i++) {
                    int c = ka.get(i).compareTo(kb.get(i));
                    if (c == 0) c = compareValues(ma.get(ka.get(i)), mb.get(kb.get(i)));
                    if (c != 0) return c;
                }
                return Integer.compare(ka.size(), kb.size());
            }
            default:
                return a.equals(b) ? 0 : Integer.compare(a.hashCode(), b.hashCode());
        }
    }
}

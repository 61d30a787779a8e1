// Stand-in for Firebase Firestore's SetOptions, written for this project.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** How set() writes: replace the document, merge all given fields, or merge only some. */
public final class SetOptions {
    static final SetOptions OVERWRITE = new SetOptions(false, null);
    private static final SetOptions MERGE_ALL = new SetOptions(true, null);

    final boolean merge;
    /** The fields to merge; null merges every field of the data. */
    final List<FieldPath> fieldMask;

    private SetOptions(boolean merge, List<FieldPath> fieldMask) {
        this.merge = merge;
        this.fieldMask = fieldMask;
    }

    @NonNull
    public static SetOptions merge() {
        return MERGE_ALL;
    }

    @NonNull
    public static SetOptions mergeFields(@NonNull List<String> fields) {
        List<FieldPath> paths = new ArrayList<>();
        for (String field : fields) paths.add(FieldPath.fromDotSeparatedPath(field));
        return new SetOptions(true, paths);
    }

    @NonNull
    public static SetOptions mergeFields(@NonNull String... fields) {
        return mergeFields(Arrays.asList(fields));
    }

    @NonNull
    public static SetOptions mergeFieldPaths(@NonNull List<FieldPath> fields) {
        return new SetOptions(true, new ArrayList<>(fields));
    }
}

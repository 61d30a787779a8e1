/*
 * Orders File objects oldest first by last-modified time; non-File arguments fail with
 * ClassCastException.
 */
package app.core;

import java.io.File;
import java.util.Comparator;

public final class LastModifiedComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((File) first).lastModified(), ((File) second).lastModified());
    }
}

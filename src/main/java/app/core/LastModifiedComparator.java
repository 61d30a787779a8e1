package app.core;

import java.io.File;
import java.util.Comparator;

public final class LastModifiedComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return y7.b_2.G(((File) first).lastModified(), ((File) second).lastModified());
    }
}

/*
 * Orders CommentUI items by their date field, oldest first; compareValues puts null dates before
 * all others.
 */
package app.viewmodels;

import app.model.CommentUI;

import java.util.Comparator;

public final class ItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        CommentUI c = (CommentUI) a;
        CommentUI d = (CommentUI) b;
        return kotlin.comparisons.ComparisonsKt.compareValues(c.date, d.date);
    }
}

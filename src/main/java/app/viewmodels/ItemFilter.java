/*
 * Shared, stateless function that returns a new list holding only the CommentUI items of the given
 * list, in their original order.
 */
package app.viewmodels;

import app.model.CommentUI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ItemFilter INSTANCE = new ItemFilter();

    public ItemFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object items) {
        List list = (List) items;
        // Iterating over a copy leaves the caller's list untouched; items of other types are
        // simply dropped.
        ArrayList itemsCopy = new ArrayList(list);
        ArrayList comments = new ArrayList<>();
        Iterator iterator = itemsCopy.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof CommentUI) {
                comments.add(item);
            }
        }

        return comments;
    }
}

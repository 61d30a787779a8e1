/*
 * Merges a freshly fetched notification list into FeedViewModel's cache. Elements that are not
 * NotificationItem are dropped, duplicates collapse and items already in cachedItems are skipped.
 * The rest go to the front of the cache before the whole cache is published to items.
 */
package app.viewmodels;

import android.util.Log;

import app.model.NotificationItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotificationsUpdateHandler extends Lambda implements Function1 {
    public final FeedViewModel viewModel;

    public NotificationsUpdateHandler(FeedViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        List outputList = (List) value;
        Intrinsics.checkNotNullExpressionValue(outputList, "outputList");
        ArrayList notifications = new ArrayList();
        for (Object element : (Iterable) outputList) {
            if (element instanceof NotificationItem) {
                notifications.add(element);
            }
        }

        // toSet keeps first-seen order while removing duplicates.
        Set visibleNotifications = kotlin.collections.CollectionsKt.toSet(notifications);
        // An empty set leaves cachedItems and items untouched and only logs the count.
        if (!visibleNotifications.isEmpty()) {
            Log.e("newNotifications", "changed visible " + visibleNotifications.size());
            ArrayList newNotifications = new ArrayList();
            Iterator iterator = visibleNotifications.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                NotificationItem it = (NotificationItem) element;
                if (!this.viewModel.cachedItems.contains(it)) {
                    newNotifications.add(element);
                }
            }

            // Prepending keeps new items on top. With cache [A, B] and input [C, A, C], the set is
            // {C, A}, only C is new, and the cache becomes [C, A, B].
            this.viewModel.cachedItems.addAll(0, kotlin.collections.CollectionsKt.toList(newNotifications));

            this.viewModel.items.setValue(this.viewModel.cachedItems);
        }

        Log.e("NotificationsViewModel", "get new Notifications: list of notifications is " + visibleNotifications.size());
        return Unit.INSTANCE;
    }
}

/*
 * Handles one list of mapped notifications for FeedViewModel. It keeps the NotificationItem
 * entries, adds the ones not yet cached to pendingItems, appends the distinct pending entries to
 * cachedItems and publishes that list. If the batch is empty and pageOffset is above 10, it pages
 * on through appendPage instead. Every call ends by setting hasMoreItems to false.
 */
package app.viewmodels;

import android.util.Log;

import app.model.NotificationItem;

import java.util.ArrayList;
import java.util.List;

public final class NotificationsListHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FeedViewModel viewModel;

    public NotificationsListHandler(FeedViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object items) {
        Iterable outputList = (List) items;
        ArrayList notifications = new ArrayList<>();

        for (Object item : outputList) {
            if (item instanceof NotificationItem) {
                notifications.add(item);
            }
        }

        FeedViewModel viewModel = this.viewModel;
        if (!notifications.isEmpty()) {
            ArrayList newItems = new ArrayList<>();

            for (Object item : notifications) {
                NotificationItem notification = (NotificationItem) item;
                // Membership uses NotificationItem equality, so an item already cached is not
                // queued again.
                if (!viewModel.cachedItems.contains(notification)) {
                    newItems.add(item);
                }
            }

            viewModel.pendingItems.addAll(newItems);
            ArrayList cachedItems = viewModel.cachedItems;
            // toSet removes duplicates within pendingItems and keeps their first-seen order before
            // they are appended.
            cachedItems.addAll(kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.toSet(viewModel.pendingItems)));
            viewModel.items.setValue(cachedItems);
        } else if (viewModel.pageOffset > 10) {
            viewModel.appendPage(viewModel.allNotifications);
        }

        viewModel.hasMoreItems.setValue(Boolean.FALSE);
        Log.e("NotificationsViewModel", "getNotifications: list of notifications is " + notifications.size());
        return kotlin.Unit.INSTANCE;
    }
}

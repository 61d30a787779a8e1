/*
 * Pages through a list of post ids ten at a time and gathers loaded items for display. getMoreIds
 * cuts the next slice of allIds and moves cursor on. addItems merges items into loadedItems, then
 * either requests another page or publishes them and clears the loading flags. The constructor
 * also subscribes to the current user's document.
 */
package app.viewmodels;

import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.u_2;

import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.model.UserData;

import app.model.ListItem;
import app.posts.ListOfPostsManager;
import app.posts.UsersDatabaseManager;
import app.session.SessionEventListener;
import app.callbacks.UsersSession;
import app.util.EnumChecks;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ListOfPostsViewModel extends ViewModel {
    // Index of the next page of ids to hand out; -1 once the last page was taken.
    public int cursor;
    public boolean isLoadingMore;
    public final ListOfPostsManager listOfPostsManager;
    public final UsersSession usersSession;
    public final int flow;
    public final u_2<UserData> userData;
    public final u_2<Boolean> isLoading;
    public final u_2<List<ListItem>> items;
    /**
     * Insertion-ordered set, so an item loaded twice is kept once, in the place it first arrived.
     */
    public final LinkedHashSet loadedItems;
    public final ArrayList allIds;

    public ListOfPostsViewModel(UsersDatabaseManager usersDatabaseManager, ListOfPostsManager listOfPostsManager, UsersSession usersSession, int flow) {
        super();
        Intrinsics.checkNotNullParameter(usersDatabaseManager, "usersDatabaseManager");
        Intrinsics.checkNotNullParameter(listOfPostsManager, "listOfPostsManager");
        Intrinsics.checkNotNullParameter(usersSession, "usersSession");
        EnumChecks.checkNotNull(flow, "flow");
        this.listOfPostsManager = listOfPostsManager;
        this.usersSession = usersSession;
        this.flow = flow;
        // Registers a snapshot listener on the current user's document, with SessionEventListener
        // kind 4 bound to this view model.
        usersDatabaseManager.getUserDocument(ApplicationInfo.Companion.getCurrentUserId()).addSnapshotListener(new SessionEventListener(4, this));
        this.userData = new u_2<>();
        this.isLoading = new u_2<>();
        this.items = new u_2<>();
        this.loadedItems = new LinkedHashSet<>();
        this.allIds = new ArrayList<>();
    }

    // Returns the next page of at most 10 ids and advances the cursor.
    public static final List getMoreIds(ListOfPostsViewModel viewModel) {
        int currentCursor = viewModel.cursor;
        ArrayList ids = viewModel.allIds;
        Log.e("getMoreIds", "cursor = " + currentCursor + ", allIds = " + ids.size());
        int page = viewModel.cursor;
        int start = page * 10;
        List pageIds;
        // A negative cursor returns an empty list and leaves the cursor unchanged.
        if (page < 0) {
            pageIds = new ArrayList<>();
        } else if (ids.size() == 0) {
            pageIds = new ArrayList<>();
        } else {
            int end;
            // More than ten ids left after start means a full page with more to follow. With 25
            // ids: cursor 0 gives 0..10 and cursor 1; cursor 1 gives 10..20 and cursor 2; cursor 2
            // gives 20..25 and cursor -1. With exactly 20 ids, cursor 1 takes 10..20 and goes
            // straight to -1.
            if (ids.size() - start > 10) {
                viewModel.cursor++;
                end = start + 10;
            } else {
                viewModel.cursor = -1;
                end = ids.size();
            }
            // subList returns a view over allIds, not a copy.
            pageIds = ids.subList(start, end);
        }
        return pageIds;
    }

    // Loads another page while fewer than two items are collected and more pages remain.
    public static final void addItems(ListOfPostsViewModel viewModel, Set newItems) {
        Set collected = viewModel.loadedItems;
        collected.addAll(newItems);
        // cursor > 0 excludes both -1 and 0. Only with fewer than two items and a positive cursor
        // is another page requested through LoadMorePostsCoroutine.
        if (collected.size() < 2 && viewModel.cursor > 0) {
            y7.b_2.j0(o5.a_2.D(viewModel), fe.l0_2.a, new LoadMorePostsCoroutine(viewModel, null), 2);
        } else {
            List list = ld.l_2.A1(collected);
            viewModel.isLoadingMore = false;
            viewModel.items.j(list);
            viewModel.isLoading.j(Boolean.FALSE);
        }
    }
}

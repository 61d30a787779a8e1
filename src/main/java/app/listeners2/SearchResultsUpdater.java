/*
 * Updates the search screen when results arrive. A non-empty list hides the categories list, shows
 * the results list and submits a copy of the items to the fragment's FollowersAdapter. An empty
 * list only hides the results list.
 */
package app.listeners2;

import androidx.recyclerview.widget.RecyclerView;

import com.quavotor.whabe.presentation.main.SearchFragment;

import java.util.List;

import feed2.FollowersAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SearchResultsUpdater extends Lambda implements Function1 {
    public final SearchFragment fragment;

    public SearchResultsUpdater(SearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List it = (List) obj;
        // The empty branch leaves the categories list's visibility as it was.
        if (!it.isEmpty()) {
            ((RecyclerView) this.fragment.getBinding().categories).setVisibility(8);
            ((RecyclerView) this.fragment.getBinding().searchResults).setVisibility(0);
            FollowersAdapter followersAdapter = this.fragment.adapter;
            // toList builds a new list, so later changes to the incoming list do not reach the
            // list the adapter holds.
            followersAdapter.submitList(CollectionsKt.toList(it));
        } else {
            ((RecyclerView) this.fragment.getBinding().searchResults).setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Pushes each non-empty list received for the followers screen into the fragment's adapter.
 */
package app.listeners2;

import com.quavotor.whabe.presentation.main.FollowersFragment;

import java.util.List;

import feed2.FollowersAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class FollowersListHandler extends Lambda implements Function1 {
    public final FollowersFragment fragment;

    public FollowersListHandler(FollowersFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        List it = (List) p1;
        // An empty list is ignored, so the adapter keeps showing its previous items instead of
        // being cleared.
        if (!it.isEmpty()) {
            FollowersAdapter adapter = this.fragment.adapter;
            // toList hands the adapter its own copy, so later changes to the received list do not
            // reach the list the adapter holds.
            adapter.submitList(CollectionsKt.toList(it));
        }

        return Unit.INSTANCE;
    }
}

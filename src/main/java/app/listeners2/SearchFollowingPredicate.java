/*
 * Decides whether an account id appears in the following list of the user currently held by the
 * search view model. The answer is returned as a boxed Boolean for the search screen.
 */
package app.listeners2;

import com.quavotor.whabe.model.UserData;
import com.quavotor.whabe.presentation.main.SearchFragment;

import java.util.List;

import app.viewmodels.SearchViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SearchFollowingPredicate extends Lambda implements Function1 {
    public final SearchFragment fragment;

    public SearchFollowingPredicate(SearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        String it = (String) p1;
        SearchViewModel viewModel = fragment.getViewModel();
        UserData data = viewModel.currentUser.getValue();
        // true when the current user follows the given account
        boolean following;
        // currentUser is read on every call, so results track updates; a null user or a null
        // following list gives false rather than an exception.
        if (data != null) {
            List<String> followingIds = data.getFollowing();
            following = followingIds != null && followingIds.contains(it);
        } else {
            following = false;
        }
        return following;
    }
}

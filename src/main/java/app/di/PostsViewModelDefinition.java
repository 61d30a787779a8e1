/*
 * Builds a PagedIdsViewModel whose mode comes from a PostsFlow read out of an optional Bundle in
 * the Koin parameters. A missing Bundle or missing flow falls back to new PostsFlow(1). The flow's
 * status is then mapped to an index, which must be 0, 1 or 2.
 */
package app.di;

import android.os.Bundle;

import app.callbacks.UsersSession;
import app.model.PostsFlow;
import app.posts.GridOfPostsManager;
import app.posts.UsersDatabaseManager;
import app.viewmodels.PagedIdsViewModel;
import kotlin.NoWhenBranchMatchedException;
import support.HashUtils;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PostsViewModelDefinition extends Lambda<PagedIdsViewModel> implements Function2<Scope, ParametersHolder, PagedIdsViewModel> {

    public static final PostsViewModelDefinition INSTANCE = new PostsViewModelDefinition();

    public PostsViewModelDefinition() {
        super(2);
    }

    @Override
    public final PagedIdsViewModel invoke(Scope $this$viewModel, ParametersHolder _argument) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(_argument, "<name for destructuring parameter 0>");
        // getOrNull returns a Bundle parameter, or null when the caller passed none.
        Bundle objectExtra = (Bundle) _argument.getOrNull(Reflection.getOrCreateKotlinClass(Bundle.class));
        // The flow is read under the key Posts_flow, so a Bundle without that key also yields null
        // here.
        PostsFlow flow = objectExtra != null ? (PostsFlow) objectExtra.getParcelable("Posts_flow") : null;
        if (flow == null) {
            flow = new PostsFlow(1);
        }
        // Any index other than 0, 1 or 2 throws NoWhenBranchMatchedException instead of building a
        // view model.
        int n = HashUtils.statusIndex(flow.status);
        if (n == 0) {
            // Each of the three accepted indexes builds the view model from the same three
            // dependencies and passes flow.status through unchanged.
            return new PagedIdsViewModel((UsersDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null), (GridOfPostsManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(GridOfPostsManager.class), null, null), (UsersSession) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersSession.class), null, null), flow.status);
        }
        if (n == 1) {
            return new PagedIdsViewModel((UsersDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null), (GridOfPostsManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(GridOfPostsManager.class), null, null), (UsersSession) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersSession.class), null, null), flow.status);
        }
        if (n != 2) {
            throw new NoWhenBranchMatchedException();
        }
        // GridOfPostsManager is a factory, so each view model built here gets its own instance,
        // while UsersDatabaseManager and UsersSession are shared singletons.
        return new PagedIdsViewModel((UsersDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null), (GridOfPostsManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(GridOfPostsManager.class), null, null), (UsersSession) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersSession.class), null, null), flow.status);
    }
}

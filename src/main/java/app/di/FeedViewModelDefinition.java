/*
 * Creates a FinishAuthorizationViewModel by resolving three dependencies from the Koin scope and
 * passing them to its constructor: the auth holder, the users database manager and the sign-in
 * manager.
 */
package app.di;

import app.posts.AuthHolder;
import app.posts.SignInManager;
import app.posts.UsersDatabaseManager;
import app.viewmodels.FinishAuthorizationViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FeedViewModelDefinition extends Lambda<FinishAuthorizationViewModel> implements Function2<Scope, ParametersHolder, FinishAuthorizationViewModel> {
    public static final FeedViewModelDefinition INSTANCE = new FeedViewModelDefinition();

    public FeedViewModelDefinition() {
        super(2);
    }

    @Override
    public final FinishAuthorizationViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Argument order must match the constructor: AuthHolder, then UsersDatabaseManager, then
        // SignInManager. A missing definition for any of them makes Koin throw during creation.
        return new FinishAuthorizationViewModel((AuthHolder) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AuthHolder.class), null, null), (UsersDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null), (SignInManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SignInManager.class), null, null));
    }
}

/*
 * Creates a SignupViewModel for Koin with the SignInManager resolved from the current scope as its
 * only dependency. The parameters holder is ignored after the null check.
 */
package app.di;

import app.posts.SignInManager;
import app.viewmodels.SignupViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SearchViewModelDefinition extends Lambda<SignupViewModel> implements Function2<Scope, ParametersHolder, SignupViewModel> {
    public static final SearchViewModelDefinition INSTANCE = new SearchViewModelDefinition();

    public SearchViewModelDefinition() {
        super(2);
    }

    @Override
    public final SignupViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The manager comes from the scope by type alone, so a single SignInManager definition
        // serves this and the other sign-in view models.
        return new SignupViewModel((SignInManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SignInManager.class), null, null));
    }
}

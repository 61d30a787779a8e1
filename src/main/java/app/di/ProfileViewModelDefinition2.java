/*
 * Creates a UsernameViewModel for Koin, passing it the SignInManager resolved from the scope. The
 * parameters holder is checked for null but not read.
 */
package app.di;

import app.posts.SignInManager;
import app.viewmodels.UsernameViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ProfileViewModelDefinition2 extends Lambda<UsernameViewModel> implements Function2<Scope, ParametersHolder, UsernameViewModel> {
    public static final ProfileViewModelDefinition2 INSTANCE = new ProfileViewModelDefinition2();

    public ProfileViewModelDefinition2() {
        super(2);
    }

    @Override
    public final UsernameViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // A missing SignInManager definition makes this lookup throw, so UsernameViewModel
        // creation depends on that entry being registered.
        return new UsernameViewModel((SignInManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SignInManager.class), null, null));
    }
}

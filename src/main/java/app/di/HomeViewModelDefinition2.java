/*
 * Creates an EmailViewModel for Koin, giving it the SignInManager resolved from the current scope.
 * The parameters holder is null-checked and otherwise unused.
 */
package app.di;

import app.posts.SignInManager;
import app.viewmodels.EmailViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class HomeViewModelDefinition2 extends Lambda<EmailViewModel> implements Function2<Scope, ParametersHolder, EmailViewModel> {
    public static final HomeViewModelDefinition2 INSTANCE = new HomeViewModelDefinition2();

    public HomeViewModelDefinition2() {
        super(2);
    }

    @Override
    public final EmailViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // SignInManager is resolved by type with no qualifier. If the Koin graph lacks it, this
        // throws and the view model is not created.
        return new EmailViewModel((SignInManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SignInManager.class), null, null));
    }
}

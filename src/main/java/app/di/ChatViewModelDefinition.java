/*
 * Creates a StatusViewModel for Koin, passing it nothing from the scope or the parameters.
 */
package app.di;

import app.viewmodels.StatusViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ChatViewModelDefinition extends Lambda<StatusViewModel> implements Function2<Scope, ParametersHolder, StatusViewModel> {
    public static final ChatViewModelDefinition INSTANCE = new ChatViewModelDefinition();

    public ChatViewModelDefinition() {
        super(2);
    }

    @Override
    public final StatusViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // StatusViewModel takes no constructor arguments, so after the null checks neither the
        // scope nor the parameters are read, and each call yields a fresh object.
        return new StatusViewModel();
    }
}

/*
 * Builds a NewPostViewModel from the PermissionDeniedDialog, PostRepository and UsersSession
 * resolved out of the Koin scope. The parameters argument is not read.
 */
package app.di;

import app.callbacks.PostRepository;
import app.callbacks.UsersSession;
import app.posts.PermissionDeniedDialog;
import app.viewmodels.NewPostViewModel;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ModerationViewModelDefinition extends Lambda<NewPostViewModel> implements Function2<Scope, ParametersHolder, NewPostViewModel> {

    public static final ModerationViewModelDefinition INSTANCE = new ModerationViewModelDefinition();

    public ModerationViewModelDefinition() {
        super(2);
    }

    @Override
    public final NewPostViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // PostRepository pulls in media storage, both database managers and the cloud-function
        // client, so the first creation of this view model can build all of them. Each of those is
        // a singleton and is reused afterwards.
        return new NewPostViewModel((PermissionDeniedDialog) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PermissionDeniedDialog.class), null, null), (PostRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PostRepository.class), null, null), (UsersSession) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersSession.class), null, null));
    }
}

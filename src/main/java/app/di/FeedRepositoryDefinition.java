package app.di;

import app.posts.PermissionDeniedDialog;
import pf.ParametersHolder;
import sf.Scope;
import vd.Function2;
import wd.Intrinsics;
import wd.Lambda;

public final class FeedRepositoryDefinition extends Lambda implements Function2<Scope, ParametersHolder, PermissionDeniedDialog> {

    public static final FeedRepositoryDefinition INSTANCE = new FeedRepositoryDefinition();

    public FeedRepositoryDefinition() {
        super(2);
    }

    /**
     * Needs nothing from the scope. It is registered as a single, so AccountSettingsViewModel and
     * NewPostViewModel receive the same PermissionDeniedDialog.
     */
    @Override
    public final PermissionDeniedDialog invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new PermissionDeniedDialog();
    }
}

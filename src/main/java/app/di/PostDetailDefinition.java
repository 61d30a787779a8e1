/*
 * Creates a PostDetailsViewModel from four managers resolved out of the Koin scope, plus a Post
 * read from an optional Bundle among the creation parameters. When there is no Bundle, or it has
 * no "PostItem" entry, the view model is given a null Post.
 */
package app.di;

import android.os.Bundle;

import app.home.MediaStorageManager;
import app.model.Post;
import app.posts.OptionMenuManager;
import app.posts.PostsDatabaseManager;
import app.posts.UsersDatabaseManager;
import app.viewmodels.PostDetailsViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PostDetailDefinition extends Lambda<PostDetailsViewModel> implements Function2<Scope, ParametersHolder, PostDetailsViewModel> {
    public static final PostDetailDefinition INSTANCE = new PostDetailDefinition();

    public PostDetailDefinition() {
        super(2);
    }

    @Override
    public final PostDetailsViewModel invoke(Scope $this$viewModel, ParametersHolder backStackEntry) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(backStackEntry, "<name for destructuring parameter 0>");
        // getOrNull tolerates requests made without a Bundle, returning null instead of throwing.
        // This lets the view model be created even when no post was passed along.
        Bundle bundle = (Bundle) backStackEntry.getOrNull(Reflection.getOrCreateKotlinClass(Bundle.class));
        // The constructor order is option menu manager, users manager, posts manager, media
        // storage manager, then the Post. The Post is read with getParcelable, so it must have
        // been stored as a Parcelable under "PostItem", and the view model must handle a null
        // Post.
        return new PostDetailsViewModel((OptionMenuManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(OptionMenuManager.class), null, null), (UsersDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null), (PostsDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PostsDatabaseManager.class), null, null), (MediaStorageManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null, null), bundle != null ? (Post) bundle.getParcelable("PostItem") : null);
    }
}

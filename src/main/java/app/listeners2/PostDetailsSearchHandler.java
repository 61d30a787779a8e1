/*
 * Takes a string and has the PostDetailsFragment navigate to the account it names through
 * navigateToAccount.
 */
package app.listeners2;

import com.quavotor.whabe.presentation.main.PostDetailsFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PostDetailsSearchHandler extends Lambda implements Function1 {
    public final PostDetailsFragment fragment;

    public PostDetailsSearchHandler(PostDetailsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        String it = (String) o;
        // A null argument throws an exception naming "it" here, so navigateToAccount never gets
        // null from this handler.
        Intrinsics.checkNotNullParameter(it, "it");
        int i = PostDetailsFragment.DEFAULT_INDEX;
        this.fragment.navigateToAccount(it);
        return Unit.INSTANCE;
    }
}

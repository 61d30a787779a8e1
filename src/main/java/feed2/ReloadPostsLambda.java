/*
 * A Kotlin function of arity 0; each invoke calls trimOldFiles on the given PostAdapter's
 * imageLoader and returns Unit.
 */
package feed2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadPostsLambda extends Lambda implements Function0 {
    public final PostAdapter adapter;

    public ReloadPostsLambda(PostAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        this.adapter.imageLoader.trimOldFiles();
        return Unit.INSTANCE;
    }
}

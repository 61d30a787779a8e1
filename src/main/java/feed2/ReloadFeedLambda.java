/*
 * A no-argument Kotlin function (arity 0) that, when invoked, asks the PostAdapter's imageLoader
 * to trim old files and returns Unit.
 */
package feed2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadFeedLambda extends Lambda implements Function0 {
    public final PostAdapter adapter;

    public ReloadFeedLambda(PostAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        this.adapter.imageLoader.trimOldFiles();
        return Unit.INSTANCE;
    }
}

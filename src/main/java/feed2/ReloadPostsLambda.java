package feed2;

import kd.Unit;
import vd.Function0;
import wd.Lambda;

/**
 * No-argument callback that reloads the adapter's image loader and returns Unit.
 */
public final class ReloadPostsLambda extends Lambda implements Function0 {
    public final PostAdapter adapter;

    public ReloadPostsLambda(PostAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        this.adapter.imageLoader.reload();
        return Unit.INSTANCE;
    }
}

package app.viewmodels;

import android.util.Log;

import java.util.List;

public final class FeedLogger extends wd.k_2 implements vd.l_2 {
    public static final FeedLogger INSTANCE = new FeedLogger();

    public FeedLogger() {
        super(1);
    }

    @Override
    public final Object m(Object posts) {
        // Only logs the count at error level. The posts are left unchanged.
        Log.e("FeedViewModel", "subscribe: list of UIposts is " + ((List) posts).size());

        return kd.j_2.a;
    }
}

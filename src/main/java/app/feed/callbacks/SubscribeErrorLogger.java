package app.feed.callbacks;

import android.util.Log;

public final class SubscribeErrorLogger extends wd.k_2 implements vd.l_2 {
    public static final SubscribeErrorLogger INSTANCE = new SubscribeErrorLogger();

    public SubscribeErrorLogger() {
        super(1);
    }

    /**
     * Only logs; the error is not rethrown. A null message logs as "null".
     */
    @Override
    public final Object m(Object obj) {
        Throwable th = (Throwable) obj;
        Log.e("BaseFeedViewModel", "subscribe: error is " + th.getMessage());
        return kd.j_2.a;
    }
}

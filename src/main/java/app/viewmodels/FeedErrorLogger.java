package app.viewmodels;

import android.util.Log;

public final class FeedErrorLogger extends wd.k_2 implements vd.l_2 {
    public static final FeedErrorLogger INSTANCE = new FeedErrorLogger();

    public FeedErrorLogger() {
        super(1);
    }

    @Override
    public final Object m(Object error) {
        Throwable throwable = (Throwable) error;
        // Logs only the message, without a stack trace. A null message shows as null.
        Log.e("FeedViewModel", "subscribe: error is " + throwable.getMessage());
        return kd.j_2.a;
    }
}

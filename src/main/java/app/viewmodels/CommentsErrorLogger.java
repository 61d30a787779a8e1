package app.viewmodels;

import android.util.Log;

import java.util.Arrays;

public final class CommentsErrorLogger extends wd.k_2 implements vd.l_2 {
    public static final CommentsErrorLogger INSTANCE = new CommentsErrorLogger();

    public CommentsErrorLogger() {
        super(1);
    }

    @Override
    public final Object m(Object error) {
        Throwable throwable = (Throwable) error;
        // Logs the message and the full stack trace. A null message shows as the text null.
        Log.e("mapFSCommentsToUI", "mapFSCommentsToUI: " + throwable.getMessage() + "\n " + Arrays.toString(throwable.getStackTrace()));
        return kd.j_2.a;
    }
}

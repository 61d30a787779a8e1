package app.viewmodels;

import android.util.Log;

import java.util.List;

public final class CommentsLogger extends wd.k_2 implements vd.l_2 {
    public static final CommentsLogger INSTANCE = new CommentsLogger();

    public CommentsLogger() {
        super(1);
    }

    @Override
    public final Object m(Object comments) {
        // Only logs the count at error level. The list itself is left unchanged.
        Log.e("mapFSCommentsToUI", " list of comments is " + ((List) comments).size());
        return kd.j_2.a;
    }
}

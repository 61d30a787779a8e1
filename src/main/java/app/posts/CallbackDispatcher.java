package app.posts;

import com.quavotor.whabe.presentation.start.StartActivity;

// Passes a task's success result on to the wrapped function
public final class CallbackDispatcher implements g6.g_2 {
    public final int kind;
    public final vd.l_2 callback;

    public CallbackDispatcher(int kind, vd.l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * Any kind other than 9 takes the default branch. Every branch calls the callback exactly once
     * with the same result.
     */
    @Override
    public final void a(Object result) {
        switch (kind) {
            case 9:
                {
                    // Reads StartActivity's static field before passing the result on
                    int stable = StartActivity.stable;
                    callback.m(result);
                    return;
                }
            default:
                {
                    callback.m(result);
                    return;
                }
        }
    }
}

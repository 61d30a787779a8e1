package app.posts;

import com.quavotor.whabe.presentation.start.StartActivity;

// Passes a task's success result on to the wrapped function
public final class CallbackDispatcher implements com.google.android.gms.tasks.OnSuccessListener {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    public CallbackDispatcher(int kind, kotlin.jvm.functions.Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * Any kind other than 9 takes the default branch. Every branch calls the callback exactly once
     * with the same result.
     */
    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 9:
                {
                    // Reads StartActivity's static field before passing the result on
                    int stable = StartActivity.stable;
                    callback.invoke(result);
                    return;
                }
            default:
                {
                    callback.invoke(result);
                    return;
                }
        }
    }
}

/*
 * Adapts a Play services task success callback to a FunctionResultForwarder and passes the task's
 * result object unchanged to it.
 */
package app.posts;

import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.functions.Function1;

public final class ResultListener implements OnSuccessListener {
    public final Function1 listener;

    public ResultListener(FunctionResultForwarder listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object o) {
        listener.invoke(o);
    }
}

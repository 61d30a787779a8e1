/*
 * Passes each Boolean loading flag it receives to the new post fragment's setLoader, keeping the
 * loading indicator in step with the observed value.
 */
package app.listeners2;

import com.quavotor.whabe.presentation.main.NewPostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NewPostVisibilityHandler extends Lambda implements Function1 {
    public final NewPostFragment fragment;

    public NewPostVisibilityHandler(NewPostFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        Boolean it = (Boolean) p1;
        this.fragment.setLoader(it);
        return Unit.INSTANCE;
    }
}

/*
 * Forwards each Boolean it receives to the followers fragment's showLoader, so the loader follows
 * the observed loading state; the value is passed on unchanged.
 */
package app.listeners2;

import com.quavotor.whabe.presentation.main.FollowersFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FollowersFollowHandler2 extends Lambda implements Function1 {
    public final FollowersFragment fragment;

    public FollowersFollowHandler2(FollowersFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        Boolean it = (Boolean) p1;
        this.fragment.showLoader(it);

        return Unit.INSTANCE;
    }
}

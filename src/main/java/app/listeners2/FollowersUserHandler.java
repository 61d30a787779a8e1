/*
 * Loads the followers or following list for each user value received, choosing between them by the
 * fragment's isFollowers argument.
 */
package app.listeners2;

import android.os.Bundle;

import com.quavotor.whabe.model.UserData;
import com.quavotor.whabe.presentation.main.FollowersFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FollowersUserHandler extends Lambda implements Function1 {
    public final FollowersFragment fragment;

    public FollowersUserHandler(FollowersFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        UserData user = (UserData) p1;
        Bundle arguments = this.fragment.getArguments();
        // Without arguments isFollowers stays null, and areEqual with TRUE then gives false, as a
        // missing key does. Unlike FollowersDataHandler, no account id is checked and the user is
        // passed on even when null.
        Boolean isFollowers = arguments != null ? Boolean.valueOf(arguments.getBoolean("isFollowers")) : null;
        this.fragment.getViewModel().getListOfFollowers(Intrinsics.areEqual(isFollowers, Boolean.TRUE), user);
        return Unit.INSTANCE;
    }
}

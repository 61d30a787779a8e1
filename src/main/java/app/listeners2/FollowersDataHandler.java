/*
 * Reacts to a user value arriving for the followers screen. It reads an account id from the
 * fragment's arguments, then either asks the view model to listen to that account or loads the
 * followers or following list for the user passed in. The arguments are read again on each call,
 * so the bundle the fragment holds at that moment decides the branch.
 */
package app.listeners2;

import android.os.Bundle;

import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.model.UserData;
import com.quavotor.whabe.presentation.main.FollowersFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FollowersDataHandler extends Lambda implements Function1 {
    public final FollowersFragment fragment;

    public FollowersDataHandler(FollowersFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        UserData user = (UserData) p1;
        Bundle arguments = this.fragment.getArguments();
        String id;
        if (arguments != null) {
            id = arguments.getString("account_id");
        } else {
            id = null;
        }

        // another user's account: listen to it, otherwise load the own list
        if (!Intrinsics.areEqual(id, ApplicationInfo.INSTANCE.getRegisteredUserId()) && id != null) {
            this.fragment.getViewModel().setAccountListener(id);
        } else {
            Boolean isFollowers = null;
            Bundle listArguments = this.fragment.getArguments();
            if (listArguments != null) {
                // getBoolean returns false when the key is absent, so only an explicit true asks
                // for the followers list.
                isFollowers = listArguments.getBoolean("isFollowers");
            }

            // A null user skips loading entirely; the listener branch above never uses the user at
            // all.
            if (user != null) {
                this.fragment.getViewModel().getListOfFollowers(Intrinsics.areEqual(isFollowers, Boolean.TRUE), user);
            }
        }

        return Unit.INSTANCE;
    }
}

package app.listeners2;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.navigation.NavHostUtilsKt;
import app.posts.FailureCallback;
import app.posts.UsersDatabaseManager;
import com.google.android.gms.tasks.Task;
import app.viewmodels.SearchViewModel;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.presentation.main.SearchFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bound reference to SearchFragment.handleOnFollow(boolean, String). The receiver passed in is the
 * fragment.
 */
public final class SearchFollowHandler extends FunctionReferenceImpl implements Function2 {
    public SearchFollowHandler(Object object) {
        super(2, object, SearchFragment.class, "handleOnFollow", "handleOnFollow(ZLjava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        boolean bl = (Boolean)object;
        String string = (String)object2;
        Intrinsics.checkNotNullParameter(string, "p1");
        SearchFragment searchFragment = (SearchFragment)this.receiver;
        int initialState = SearchFragment.INITIAL_STATE;
        searchFragment.getClass();
        // A non-empty registered user id counts as signed in. Without one, nothing is written, and
        // the login screen opens with its cross button visible.
        if (ApplicationInfo.INSTANCE.getRegisteredUserId2().length() > 0) {
            SearchViewModel viewModel = searchFragment.getViewModel();
            viewModel.getClass();
            UsersDatabaseManager usersDatabaseManager = viewModel.usersDatabaseManager;
            Task<Void> task;
            FailureCallback callback;
            // true follows the user id in string and false unfollows it. Only failure gets a
            // listener, so success has no callback here.
            if (bl) {
                task = usersDatabaseManager.following(string);
                callback = new FailureCallback(26);
            } else {
                task = usersDatabaseManager.unfollowing(string);
                callback = new FailureCallback(27);
            }
            task.addOnFailureListener(callback);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("cross_button_visibility", true);
            FragmentActivity activity = searchFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            NavHostUtilsKt.navigateToLogin(activity, false, bundle);
        }
        return Unit.INSTANCE;
    }
}

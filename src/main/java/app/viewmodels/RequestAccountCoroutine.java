/*
 * Coroutine body that publishes a fetched account to FollowersViewModel.selectedUser. It suspends
 * nowhere, so one pass of invokeSuspend does all the work, and a null user leaves selectedUser
 * untouched.
 */
package app.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.quavotor.whabe.model.UserData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.quavotor.whabe.viewmodels.FollowersViewModel$requestAccount$1$1",
        f = "FollowersViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class RequestAccountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserData user;
    public final FollowersViewModel viewModel;

    public RequestAccountCoroutine(UserData user, FollowersViewModel viewModel, Continuation completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.user = user;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The coroutine machinery calls create to get a fresh instance bound to completion. The
        // captured user and view model carry over unchanged, and the scope argument is not kept.
        return (Continuation) (new RequestAccountCoroutine(this.user, this.viewModel, completion));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RequestAccountCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value is a failure, so a failed resume never reaches the LiveData
        // write.
        kotlin.ResultKt.throwOnFailure(result);
        UserData user = this.user;
        if (user != null) {
            MutableLiveData selectedUser = this.viewModel.selectedUser;

            Intrinsics.checkNotNull(user);
            selectedUser.setValue(user);
        }

        return Unit.INSTANCE;
    }
}

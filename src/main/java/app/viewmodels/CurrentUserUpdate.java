/*
 * Coroutine body that publishes a user record to FeedViewModel2.currentUser. A null record leaves
 * the previous value in place, so observers are not cleared when the lookup finds nothing. create
 * rebuilds the instance with the same captured record and view model, and invoke runs it at once.
 */
package app.viewmodels;

import androidx.lifecycle.MutableLiveData;
import com.quavotor.whabe.model.UserData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Updates observable state with user data
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.quavotor.whabe.viewmodels.AccountViewModel$setCurrentUserListener$1$1", f = "AccountViewModel.kt", l = {}, m = "invokeSuspend")
public final class CurrentUserUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final UserData userData;
    public final FeedViewModel2 accountViewModel;

    public CurrentUserUpdate(UserData userData, FeedViewModel2 accountViewModel, Continuation<? super CurrentUserUpdate> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.userData = userData;
        this.accountViewModel = accountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        UserData userData = this.userData;
        if (userData != null) {
            MutableLiveData<UserData> currentUser = accountViewModel.currentUser;
            // LiveData.setValue may only be called on the main thread, so this body must run on a
            // main-thread dispatcher.
            currentUser.setValue(userData);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CurrentUserUpdate) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CurrentUserUpdate(userData, accountViewModel, (Continuation) completion);
    }
}

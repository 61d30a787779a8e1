/*
 * Coroutine body that publishes another account's user record to FeedViewModel2.users. A null
 * record is skipped, leaving whatever users held before. create rebuilds the instance with the
 * same captured record and view model, and invoke runs it straight away with Unit.
 */
package app.viewmodels;

import androidx.lifecycle.MutableLiveData;
import com.quavotor.whabe.model.UserData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

// Posts the other account's user data when it is not null
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.quavotor.whabe.viewmodels.AccountViewModel$setOtherAccountListener$1$1", f = "AccountViewModel.kt", l = {}, m = "invokeSuspend")
public final class OtherAccountUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final UserData userData;
    public final FeedViewModel2 accountViewModel;


    public OtherAccountUpdate(UserData userData, FeedViewModel2 accountViewModel, Continuation<? super OtherAccountUpdate> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.userData = userData;
        this.accountViewModel = accountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume before the record is touched.
        kotlin.ResultKt.throwOnFailure(result);
        UserData userData = this.userData;
        if (userData != null) {
            MutableLiveData<UserData> users = accountViewModel.users;
            Intrinsics.checkNotNull(userData);
            // setValue delivers the value to active observers at once and must be called on the
            // main thread, so this body needs a main-thread dispatcher.
            users.setValue(userData);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OtherAccountUpdate) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new OtherAccountUpdate(userData, accountViewModel, (Continuation) completion);
    }
}

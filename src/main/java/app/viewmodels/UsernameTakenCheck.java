/*
 * Coroutine body that maps a username query result onto UsernameViewModel. Both the usernameState
 * error value and the isUsernameTaken flag are set from whether the query returned any document.
 * It suspends nowhere, so a single invokeSuspend pass finishes the work.
 */
package app.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.firestore.QuerySnapshot;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.core.AuthError;

@DebugMetadata(
        c = "com.quavotor.whabe.viewmodels.UsernameViewModel$checkUserNameTaken$1$1",
        f = "UsernameViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UsernameTakenCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UsernameViewModel viewModel;
    public final QuerySnapshot snapshot;

    public UsernameTakenCheck(UsernameViewModel viewModel, QuerySnapshot snapshot, Continuation completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.viewModel = viewModel;
        this.snapshot = snapshot;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Returns a fresh instance bound to completion, reusing the captured view model and
        // snapshot.
        return (Continuation) (new UsernameTakenCheck(viewModel, snapshot, completion));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UsernameTakenCheck) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        boolean isEmpty = snapshot.getDocuments().isEmpty();
        MutableLiveData taken = viewModel.isUsernameTaken;
        MutableLiveData state = viewModel.usernameState;

        // No documents gives usernameState EMPTY and isUsernameTaken true. One or more documents
        // gives USERNAME_IS_TAKEN and false, so isUsernameTaken receives the emptiness of the
        // result as is.
        if (isEmpty) {
            // The state is set before the flag, so an observer of isUsernameTaken already finds
            // the matching usernameState.
            state.setValue(AuthError.EMPTY);
            isEmpty = true;
        } else {
            state.setValue(AuthError.USERNAME_IS_TAKEN);
            isEmpty = false;
        }

        taken.setValue(isEmpty);
        return Unit.INSTANCE;
    }
}

/*
 * Receives the result of a username lookup and moves its handling into a coroutine on
 * UsernameViewModel's scope. There, UsernameTakenCheck turns the result into LiveData state, while
 * invoke itself returns at once.
 */
package app.viewmodels;

import com.google.firebase.firestore.QuerySnapshot;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UsernameCheckHandler extends Lambda implements Function1 {
    public final UsernameViewModel viewModel;

    public UsernameCheckHandler(UsernameViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        QuerySnapshot it = (QuerySnapshot) value;
        // Each result starts its own coroutine with the default start mode, which schedules it
        // immediately; the coroutine is cancelled along with the view model.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this.viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (new UsernameTakenCheck(this.viewModel, it, (Continuation) null)));
        return Unit.INSTANCE;
    }
}

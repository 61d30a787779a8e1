package callbacks;

import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;

import app.viewmodels.SignupCheckEmailJob;
import app.viewmodels.SignupViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The end of a search task (kind 4: the sign-up e-mail check of ClickDispatcher 14, target a
 * SignupViewModel): a successful search is read by SignupCheckEmailJob in the view model's scope,
 * which sets isEmailTaken and checkEmailResult; a failed one only stops here (the search's own
 * failure listener logs it).
 */
public final class CompletionCallback implements OnCompleteListener {
    public final int kind;
    public final Object target;

    public CompletionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onComplete(Task task) {
        SignupViewModel viewModel = (SignupViewModel) this.target;
        if (!task.isSuccessful()) {
            return;
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SignupCheckEmailJob(viewModel, (Task<QuerySnapshot>) task, null));
    }
}

/*
 * Turns the result of an email lookup into EmailViewModel state. Any matching document sets
 * isEmailTaken to true with emailState EMPTY; no document sets it to false with
 * EMAIL_IS_NOT_IN_DATABASE.
 */
package app.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.firestore.QuerySnapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.core.AuthError;

public final class EmailCheckHandler extends Lambda implements Function1 {
    public final EmailViewModel viewModel;

    public EmailCheckHandler( EmailViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        boolean isEmpty = ((QuerySnapshot) value).getDocuments().isEmpty();
        MutableLiveData taken = this.viewModel.isEmailTaken;
        MutableLiveData state = this.viewModel.emailState;
        Object result;
        if (!isEmpty) {
            // emailState is set before isEmailTaken, so an observer of isEmailTaken already finds
            // the matching state.
            state.setValue(AuthError.EMPTY);
            result = true;
        } else {
            state.setValue(AuthError.EMAIL_IS_NOT_IN_DATABASE);
            result = false;
        }

        taken.setValue(result);
        return Unit.INSTANCE;
    }
}

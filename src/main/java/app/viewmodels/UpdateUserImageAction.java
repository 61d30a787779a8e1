/*
 * Chains a name change and an image save. invoke calls updateName with the text, passing an
 * UpdateUriAction as its callback; that action saves the Uri and then receives the original close
 * callback.
 */
package app.viewmodels;

import android.net.Uri;

import app.listeners2.AccountEditCloseAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateUserImageAction extends Lambda implements Function0 {
    public final AccountEditViewModel repository;
    public final String value;
    public final Uri uri;
    public final Function0 callback;

    public UpdateUserImageAction(AccountEditViewModel repository, String value, Uri uri, AccountEditCloseAction callback) {
        super(0);
        this.repository = repository;
        this.value = value;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        String text = String.valueOf(this.value);
        // The image save is not started here; it runs only if and when updateName invokes the
        // wrapper.
        this.repository.updateName(text, (Function0) (new UpdateUriAction(this.repository, this.uri, this.callback)));
        return Unit.INSTANCE;
    }
}

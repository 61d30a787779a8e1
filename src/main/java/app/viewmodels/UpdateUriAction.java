/*
 * Deferred image save: on invoke it hands the stored Uri and the callback to
 * AccountEditViewModel.saveImage. UpdateUserImageAction uses it as its follow-up step.
 */
package app.viewmodels;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpdateUriAction extends Lambda implements Function0 {
    public final Uri url;
    public final AccountEditViewModel repository;
    public final Function0 callback;

    public UpdateUriAction(AccountEditViewModel repository, Uri url, Function0 callback) {
        super(0);
        this.repository = repository;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Uri newUrl = this.url;
        // A missing Uri becomes Uri.EMPTY, so saveImage always gets a non-null Uri.
        if (newUrl == null) {
            newUrl = Uri.EMPTY;
        }
        Intrinsics.checkNotNullExpressionValue(newUrl, "newUrl ?: Uri.EMPTY");
        this.repository.saveImage(newUrl, this.callback);
        return Unit.INSTANCE;
    }
}

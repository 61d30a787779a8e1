package app.viewmodels;

import android.app.Activity;

import com.quavotor.whabe.presentation.start.StartActivity;

public final class AuthorizationLinkHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final StartViewModel viewModel;

    public AuthorizationLinkHandler(StartViewModel viewModel, StartActivity activity) {
        super(1);
        this.viewModel = viewModel;
        this.activity = activity;
    }

    public final Activity activity;

    @Override
    public final Object invoke(Object item) {
        String value = (String) item;
        StartViewModel viewModel = this.viewModel;
        // Starts a NewsDownloader job for each emitted value without waiting for it. That job
        // holds on to the activity.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NewsDownloader(value, viewModel, this.activity, null));
        return kotlin.Unit.INSTANCE;
    }
}

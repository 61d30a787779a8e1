package app.viewmodels;

import android.content.Context;

import java.io.File;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.quavotor.whabe.viewmodels.StartViewModel",
        f = "StartViewModel.kt",
        l = {51},
        m = "getOnBoarding"
)
public final class StartOnBoardingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public StartViewModel spilledViewModel;
    public Context context;
    public File file;
    public final StartViewModel viewModel;

    public StartOnBoardingContinuation(StartViewModel viewModel, kotlin.coroutines.Continuation<? super StartOnBoardingContinuation> completion) {
        super((kotlin.coroutines.Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks a resumption, so getOnBoarding continues from the context and
        // file saved here and ignores the null argument.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.getOnBoarding((Context) null, this);
    }
}

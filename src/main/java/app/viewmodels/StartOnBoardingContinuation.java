/*
 * Continuation object for StartViewModel.getOnBoarding. It keeps the view model, a context and a
 * file across a suspension; r stores the resumed result, flags the resume in label, and re-enters
 * getOnBoarding with this object and a null argument.
 */
package app.viewmodels;

import android.content.Context;

import java.io.File;

@pd.e_2(
        c = "com.quavotor.whabe.viewmodels.StartViewModel",
        f = "StartViewModel.kt",
        l = {51},
        m = "getOnBoarding"
)
public final class StartOnBoardingContinuation extends pd.c {
    public Object result;
    public int label;
    public StartViewModel spilledViewModel;
    public Context context;
    public File file;
    public final StartViewModel viewModel;

    public StartOnBoardingContinuation(StartViewModel viewModel, nd.d_2<? super StartOnBoardingContinuation> completion) {
        super((nd.d_2) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resume rather than a first call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.getOnBoarding(null, this);
    }
}

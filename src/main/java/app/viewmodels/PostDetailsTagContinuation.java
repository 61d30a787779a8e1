/*
 * Continuation object for PostDetailsViewModel.mapUserDataToUi. It keeps the user data across a
 * suspension; r stores the resumed result, flags the resume in label, and re-enters that function
 * with this object and a null argument.
 */
package app.viewmodels;

import com.quavotor.whabe.model.UserData;

@pd.e_2(
        c = "com.quavotor.whabe.viewmodels.PostDetailsViewModel",
        f = "PostDetailsViewModel.kt",
        l = {379},
        m = "mapTag"
)
public final class PostDetailsTagContinuation extends pd.c {
    public Object result;
    public int label;
    public UserData userData;
    public final PostDetailsViewModel viewModel;

    public PostDetailsTagContinuation(PostDetailsViewModel viewModel, nd.d_2<? super PostDetailsTagContinuation> completion) {
        super((nd.d_2) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resume rather than a first call.
        this.label |= Integer.MIN_VALUE;
        return PostDetailsViewModel.mapUserDataToUi(this.viewModel, null, this);
    }
}

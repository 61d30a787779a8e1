package app.viewmodels;

import app.core.AuthError;

@pd.e_2(
        c = "com.quavotor.whabe.viewmodels.SignupViewModel$checkEmail$1$1",
        f = "SignupViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SignupCheckEmailJob extends pd.h_2 implements vd.p_2 {
    public final SignupViewModel viewModel;
    public final g6.j_2<i9.q_2> taskSource;

    public SignupCheckEmailJob(SignupViewModel viewModel, g6.j_2<i9.q_2> taskSource, nd.d_2<? super SignupCheckEmailJob> completion) {
        super(completion);
        this.viewModel = viewModel;
        this.taskSource = taskSource;
    }

    @Override
    public final nd.d_2<kd.j_2> f(Object value, nd.d_2<?> completion) {
        return (nd.d_2<kd.j_2>) (nd.d_2) new SignupCheckEmailJob(this.viewModel, this.taskSource, (nd.d_2) completion);
    }

    @Override
    public final Object h(Object scope, Object completion) {
        return ((SignupCheckEmailJob) (Object) this.f(scope, (nd.d_2) completion)).r(kd.j_2.a);
    }

    @Override
    public final Object r(Object result) {
        y7.b_2.C0(result);
        // No matching documents means the e-mail is not used yet
        boolean empty = this.taskSource.n().e().isEmpty();
        SignupViewModel viewModel = this.viewModel;
        androidx.lifecycle.u_2<AuthError> checkEmailResult = viewModel.checkEmailResult;
        androidx.lifecycle.u_2<Boolean> isEmailTaken = viewModel.isEmailTaken;
        AuthError error;
        // Each run posts exactly one error value: EMPTY when the query matched nothing, and
        // EMAIL_IS_TAKEN when it matched something.
        if (empty) {
            isEmailTaken.j(Boolean.TRUE);
            error = AuthError.EMPTY;
        } else {
            isEmailTaken.j(Boolean.FALSE);
            error = AuthError.EMAIL_IS_TAKEN;
        }

        // checkEmailResult is written after isEmailTaken, so code reacting to the result sees that
        // run's flag already written.
        checkEmailResult.j(error);
        return kd.j_2.a;
    }
}

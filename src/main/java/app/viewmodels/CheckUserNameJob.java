package app.viewmodels;

@pd.e_2(
        c = "com.quavotor.whabe.viewmodels.FinishAuthorizationViewModel$checkUserName$1$1",
        f = "FinishAuthorizationViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CheckUserNameJob extends pd.h_2 implements vd.p_2 {
    public final FinishAuthorizationViewModel viewModel;
    public final i9.q_2 snapshot;

    public CheckUserNameJob(FinishAuthorizationViewModel viewModel, i9.q_2 snapshot, nd.d_2<? super CheckUserNameJob> completion) {
        super(completion);
        this.viewModel = viewModel;
        this.snapshot = snapshot;
    }

    @Override
    public final nd.d_2<kd.j_2> f(Object value, nd.d_2<?> completion) {
        return (nd.d_2<kd.j_2>) (nd.d_2) new CheckUserNameJob(this.viewModel, this.snapshot, (nd.d_2) completion);
    }

    @Override
    public final Object h(Object scope, Object completion) {
        return ((CheckUserNameJob) (Object) this.f(scope, (nd.d_2) completion)).r(kd.j_2.a);
    }

    @Override
    public final Object r(Object result) {
        y7.b_2.C0(result);
        // A name is available exactly when the query found no document, so every run posts true or
        // false.
        this.viewModel.isUserNameAvailable.j(this.snapshot.e().isEmpty());
        return kd.j_2.a;
    }
}

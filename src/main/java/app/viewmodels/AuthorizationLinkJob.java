package app.viewmodels;

import android.net.Uri;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.quavotor.whabe.model.RegistrationInfo;

import app.callbacks.SuccessHandler;
import app.home.ErrorHandler;
import app.posts.AuthHolder;
import app.posts.DeepLinkSignInHandler;

@pd.e_2(
        c = "com.quavotor.whabe.viewmodels.StartViewModel$handleAuthorizationLink$1",
        f = "StartViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class AuthorizationLinkJob extends pd.h_2 implements vd.p_2 {
    public final StartViewModel viewModel;
    public final Uri uri;
    public final vd.a_2<kd.j_2> success;
    public final vd.a_2<kd.j_2> error;

    public AuthorizationLinkJob(StartViewModel viewModel, Uri uri, vd.a_2<kd.j_2> success, vd.a_2<kd.j_2> error, nd.d_2<? super AuthorizationLinkJob> completion) {
        super(completion);
        this.viewModel = viewModel;
        this.uri = uri;
        this.success = success;
        this.error = error;
    }

    @Override
    public final nd.d_2<kd.j_2> f(Object value, nd.d_2<?> completion) {
        return (nd.d_2<kd.j_2>) (nd.d_2) new AuthorizationLinkJob(viewModel, uri, success, error, (nd.d_2) completion);
    }

    @Override
    public final Object h(Object scope, Object completion) {
        return ((AuthorizationLinkJob) (Object) this.f(scope, (nd.d_2) completion)).r(kd.j_2.a);
    }

    @Override
    public final Object r(Object result) {
        y7.b_2.C0(result);
        AuthHolder processLink = viewModel.deepLinksManager;
        Uri uri = this.uri;
        vd.a_2<kd.j_2> success = this.success;
        vd.a_2<kd.j_2> error = this.error;

        RegistrationInfo info = RegistrationInfo.INSTANCE;

        // Sign-in needs the e-mail saved at registration. Without it, error runs once and no
        // sign-in request is made.
        boolean hasEmail = info.getEmail2().length() > 0;
        if (hasEmail) {
            String email = info.getEmail2();
            // String.valueOf turns a null uri into the text null, which then fails the link check
            // below.
            String link = String.valueOf(uri);
            FirebaseAuth auth = processLink.firebaseAuth;
            // A link that is not an e-mail sign-in link throws here instead of calling error.
            // Callers must check with isSignInWithEmailLink first.
            if (!i8.e_2.I(link)) {
                throw new IllegalArgumentException("Given link is not a valid email link. Please use FirebaseAuth#isSignInWithEmailLink(String) to determine this before calling this function");
            }
            g6.x_2 task = auth.d(new i8.e_2(email, null, link, null, false));

            DeepLinkSignInHandler signInHandler = new DeepLinkSignInHandler(success);
            // The success and failure handlers are attached separately to the same sign-in task.
            task.i(g6.l_2.a, new SuccessHandler(15, signInHandler));
            task.f(new ErrorHandler(error, 1));
        } else {
            Log.e("DeepLinksManager", "Error, email is empty");
            error.o();
        }

        return kd.j_2.a;
    }
}

package app.di;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds GoogleSignInOptions from the default sign-in options with an ID token and e-mail requested.
 */
public final class GoogleSignInDefinition extends Lambda<GoogleSignInOptions> implements Function2<Scope, ParametersHolder, GoogleSignInOptions> {
    public static final GoogleSignInDefinition INSTANCE = new GoogleSignInDefinition();

    public GoogleSignInDefinition() {
        super(2);
    }

    @Override
    public final GoogleSignInOptions invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Module module = AppModule.appModule;
        // Copies the default sign-in options and requests an ID token for the server client
        // (the e-mail scope is added, then the ID scope when built, as GoogleSignInOptions.Builder does)
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").requestEmail().build();
    }
}

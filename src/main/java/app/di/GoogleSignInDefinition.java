package app.di;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds GoogleSignInOptions field by field from the values held by GoogleSignInOptions.B, then
 * adjusts the copied set before constructing.
 */
public final class GoogleSignInDefinition extends Lambda implements Function2<Scope, ParametersHolder, GoogleSignInOptions> {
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
        HashSet scopes = new HashSet();
        HashMap extraArgumentsMap = new HashMap();
        h5.o_2.h(GoogleSignInOptions.B);
        // This is a copy, so the additions and removals below leave B.s unchanged. As a HashSet it
        // drops duplicates and gives the list passed on no fixed order.
        HashSet newSet = new HashSet(GoogleSignInOptions.B.s);
        boolean serverAuthCodeRequested = GoogleSignInOptions.B.v;
        boolean forceCodeForRefreshToken = GoogleSignInOptions.B.w;
        Account account = GoogleSignInOptions.B.t;
        String hostedDomain = GoogleSignInOptions.B.y;
        HashMap extensionMap = GoogleSignInOptions.I(GoogleSignInOptions.B.z);
        String logSessionId = GoogleSignInOptions.B.A;
        h5.o_2.e("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
        String serverClientId = GoogleSignInOptions.B.x;
        // The condition holds only when B has no server client id or has the same one that is
        // passed to the constructor below.
        h5.o_2.a("two different server client ids provided", serverClientId == null || serverClientId.equals("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"));
        newSet.add(GoogleSignInOptions.C);
        // F and E are never both kept; when both are present, E is dropped.
        if (newSet.contains(GoogleSignInOptions.F) && newSet.contains(GoogleSignInOptions.E)) {
            newSet.remove(GoogleSignInOptions.E);
        }
        if (account == null || !newSet.isEmpty()) {
            newSet.add(GoogleSignInOptions.D);
        }
        return new GoogleSignInOptions(3, new ArrayList(newSet), account, true, serverAuthCodeRequested, forceCodeForRefreshToken, "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", hostedDomain, extensionMap, logSessionId);
    }
}

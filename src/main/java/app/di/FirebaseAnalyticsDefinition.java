/*
 * Koin definition body returning the app's FirebaseAnalytics; it takes nothing from the
 * parameters, only the scope's Android context.
 */
package app.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Supplies the app's FirebaseAnalytics, built on the Android context Koin was started with. */
public final class FirebaseAnalyticsDefinition extends Lambda<FirebaseAnalytics> implements Function2<Scope, ParametersHolder, FirebaseAnalytics> {
    public static final FirebaseAnalyticsDefinition INSTANCE = new FirebaseAnalyticsDefinition();

    public FirebaseAnalyticsDefinition() {
        super(2);
    }

    @Override
    public final FirebaseAnalytics invoke(Scope $this$single, ParametersHolder it) {
        // Both arguments are checked non-null first; a null throws before any Firebase call.
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // androidContext fails when Koin was started without an Android context; getInstance hands
        // back one shared FirebaseAnalytics per process.
        return FirebaseAnalytics.getInstance(ModuleExtKt.androidContext($this$single));
    }
}

/*
 * Builds the AnalyticsTracker by wrapping the FirebaseAnalytics instance resolved from the Koin
 * scope. AppModuleInit registers it as a singleton, so the tracker is created once and then
 * reused.
 */
package app.di;

import app.posts.AnalyticsTracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AnalyticsDefinition extends Lambda<AnalyticsTracker> implements Function2<Scope, ParametersHolder, AnalyticsTracker> {

    public static final AnalyticsDefinition INSTANCE = new AnalyticsDefinition();

    public AnalyticsDefinition() {
        super(2);
    }

    @Override
    public final AnalyticsTracker invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // FirebaseAnalytics is itself an unqualified singleton, so this lookup needs no qualifier.
        return new AnalyticsTracker((FirebaseAnalytics) $this$single.get(Reflection.getOrCreateKotlinClass(FirebaseAnalytics.class), null, null));
    }
}

package app.di;

import app.posts.AnalyticsTracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import pf.ParametersHolder;
import sf.Scope;
import vd.Function2;
import wd.Intrinsics;
import wd.Lambda;
import wd.Reflection;

public final class AnalyticsDefinition extends Lambda implements Function2<Scope, ParametersHolder, AnalyticsTracker> {

    public static final AnalyticsDefinition INSTANCE = new AnalyticsDefinition();

    public AnalyticsDefinition() {
        super(2);
    }

    /**
     * Wraps the FirebaseAnalytics single. Because AnalyticsTracker is itself a single, one tracker
     * and one analytics instance serve the whole module.
     */
    @Override
    public final AnalyticsTracker invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AnalyticsTracker((FirebaseAnalytics) $this$single.get(null, Reflection.getOrCreateKotlinClass(FirebaseAnalytics.class), null));
    }
}

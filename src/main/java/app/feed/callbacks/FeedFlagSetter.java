/*
 * One-argument function bound to a fragment that takes a Boolean, passes it to the fragment's
 * setFlagged and returns Unit.
 */
package app.feed.callbacks;

import com.quavotor.whabe.feed.FeedFragment;

public final class FeedFlagSetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FeedFragment fragment;

    public FeedFlagSetter(FeedFragment feedFragment) {
        super(1);
        this.fragment = feedFragment;
    }

    @Override
    public final Object invoke(Object p0) {
        Boolean it = (Boolean) p0;
        // A null argument is rejected by this Kotlin null check before unboxing.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        boolean booleanValue = it.booleanValue();
        int i = FeedFragment.feedVersion;
        fragment.setFlagged(booleanValue);
        return kotlin.Unit.INSTANCE;
    }
}

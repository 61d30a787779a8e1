package app.feed.callbacks;

import com.quavotor.whabe.feed.FeedFragment;

/**
 * Observer that passes each emitted flag to FeedFragment.setFlagged.
 */
public final class FeedFlagSetter extends wd.k_2 implements vd.l_2 {
    public final FeedFragment fragment;

    public FeedFlagSetter(FeedFragment feedFragment) {
        super(1);
        this.fragment = feedFragment;
    }

    @Override
    public final Object m(Object p0) {
        Boolean it = (Boolean) p0;
        wd.j_2.e(it, "it");
        boolean booleanValue = it.booleanValue();
        int i = FeedFragment.feedVersion;
        fragment.setFlagged(booleanValue);
        return kd.j_2.a;
    }
}

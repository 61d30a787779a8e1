package app.di;

import app.posts.AuthHolder;
import app.posts.OptionMenuManager;
import pf.ParametersHolder;
import sf.Scope;
import vd.Function2;
import wd.Intrinsics;
import wd.Lambda;
import wd.Reflection;

public final class SessionManagerDefinition extends Lambda implements Function2<Scope, ParametersHolder, OptionMenuManager> {

    public static final SessionManagerDefinition INSTANCE = new SessionManagerDefinition();

    public SessionManagerDefinition() {
        super(2);
    }

    /**
     * OptionMenuManager gets the AuthHolder single, so its first creation also creates AuthHolder
     * and FirebaseAuth if they do not exist yet.
     */
    @Override
    public final OptionMenuManager invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new OptionMenuManager((AuthHolder) $this$single.get(null, Reflection.getOrCreateKotlinClass(AuthHolder.class), null));
    }
}

/*
 * Wraps a PostDetailsFragment as a no-argument Kotlin function, and invoking it calls
 * showPremiumDialog on that fragment.
 */
package app.listeners2;

import com.quavotor.whabe.presentation.main.PostDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

// Adapter per usare la funzione come callback nel premium.
public final class PostDetailsPremiumAdapter extends FunctionReference implements Function0 {
    public PostDetailsPremiumAdapter(Object obj) {
        // invoke casts the receiver passed here to PostDetailsFragment each time, so it must be of
        // that type.
        super(0, obj, PostDetailsFragment.class, "onPremiumCLick", "onPremiumCLick()V", 0);
    }

    @Override
    public final Object invoke() {
        ((PostDetailsFragment) this.receiver).showPremiumDialog();
        return Unit.INSTANCE;
    }
}

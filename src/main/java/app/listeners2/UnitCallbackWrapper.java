/*
 * Adapts a no-argument Kotlin function to AppBarConfiguration.OnNavigateUpListener: onNavigateUp
 * calls the function and unboxes its result as a Boolean. Because the function is also exposed as
 * the delegate, two wrappers around the same function compare equal and share a hash code.
 */
package app.listeners2;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Function;
import androidx.navigation.ui.AppBarConfiguration;

public final class UnitCallbackWrapper implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    public final Function0 callback;

    public UnitCallbackWrapper(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onNavigateUp() {
        // The callback must return a Boolean; a null or non-Boolean result fails here.
        // FalseSupplier fits this and makes onNavigateUp return false.
        return ((Boolean) this.callback.invoke()).booleanValue();
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        // Equality in both directions relies on this delegate, so it must be the same object
        // passed to the constructor.
        return this.callback;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality needs both interfaces, so an object that is only a listener or only an adapter
        // never equals this wrapper.
        if (!(obj instanceof AppBarConfiguration.OnNavigateUpListener) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(this.callback, ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }
}

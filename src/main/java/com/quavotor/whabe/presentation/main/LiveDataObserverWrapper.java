/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, so each onChanged value is
 * passed straight to the callback. Equality and hash code come from the callback alone. equals
 * accepts any Observer that is also a FunctionAdapter whose delegate equals this callback, so two
 * wrappers around the same function count as equal observers.
 */
package com.quavotor.whabe.presentation.main;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserverWrapper implements Observer, FunctionAdapter {

    public final Function1 callback;

    public LiveDataObserverWrapper(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return callback;
    }

    @Override
    public final void onChanged(Object object) {
        this.callback.invoke(object);
    }

    @Override
    public final boolean equals(Object object) {
        boolean boo = false;
        if ((object instanceof Observer) && (object instanceof FunctionAdapter)) {
            Function mFunction = ((FunctionAdapter) object).getFunctionDelegate();
            boo = Intrinsics.areEqual(callback, mFunction);
        }
        return boo;
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }

}

/*
 * Exposes a Kotlin one-argument function, built from a StringMatcher, as a
 * java.util.function.Predicate. test passes the object to the stored function and unboxes the
 * Boolean it returns, so the matcher can be used wherever a Predicate is expected.
 */
package app.model;

import com.quavotor.whabe.model.ApplicationInfo;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionPredicate implements Predicate {

    public final Function1 function;

    public FunctionPredicate(StringMatcher function1) {
        this.function = function1;
    }

    @Override
    public final boolean test(Object obj) {
        ApplicationInfo applicationInfo = ApplicationInfo.INSTANCE;
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return ((Boolean) function1.invoke(obj)).booleanValue();
    }
}

/*
 * Works as a one-argument Kotlin function on strings: invoke returns true when its argument equals
 * the stored target, using null-safe equality. The argument itself must be non-null, while the
 * target may be null, in which case no argument ever matches.
 */
package app.model;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StringMatcher extends Lambda<Boolean> implements Function1<String, Boolean> {

    public final String target;

    public StringMatcher(String str) {
        super(1);
        this.target = str;
    }

    @Override
    public final Boolean invoke(String str) {
        String str2 = str;
        Intrinsics.checkNotNullParameter(str2, "it");
        return Boolean.valueOf(Intrinsics.areEqual(str2, this.target));
    }
}

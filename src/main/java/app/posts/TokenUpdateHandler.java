/*
 * Stateless success step for the token update that logs Success under the updateToken tag and
 * returns Unit. INSTANCE and instance refer to the same object, because instance is declared after
 * INSTANCE and is initialized from it.
 */
package app.posts;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TokenUpdateHandler extends Lambda implements Function1 {
    public static final TokenUpdateHandler INSTANCE = new TokenUpdateHandler();

    public TokenUpdateHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Log.e("updateToken", "Success");
        return Unit.INSTANCE;
    }

    // the shared instance under the name Kotlin callers read
    public static final TokenUpdateHandler instance = INSTANCE;
}

/*
 * Does nothing and returns Unit; the stateless shared INSTANCE fills callback slots where no
 * follow-up work is wanted, as in ImageSaveCoroutine.
 */
package app.listeners2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class NoOpCallback extends Lambda implements Function0 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}

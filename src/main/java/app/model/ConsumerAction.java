/*
 * Binds one string to a string consumer, so calling invoke with no arguments passes the stored
 * value to that consumer. Together with CallbackInvoker, this lets a string callback and a
 * no-argument callback be wrapped in each other.
 */
package app.model;

import feed2.ForwardingStringHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ConsumerAction extends Lambda<Unit> implements Function0<Unit> {

    public final Function1<String, Unit> consumer;
    public final String value;

    public ConsumerAction(String string, ForwardingStringHandler forwardingStringHandler) {
        super(0);
        this.consumer = forwardingStringHandler;
        this.value = string;
    }

    @Override
    public final Unit invoke() {
        this.consumer.invoke(this.value);
        return Unit.INSTANCE;
    }
}

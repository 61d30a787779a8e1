/*
 * Unboxes the Boolean returned by usersManager.unsavePost and forwards it to the caller's
 * callback, as RemoveSavedPostJob sets it up. A null or non-Boolean value throws before anything
 * is forwarded.
 */
package app.feed.callbacks;

public final class RemoveSavedPostCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback;

    public RemoveSavedPostCallback(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> function1) {
        super(1);
        this.callback = (kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) function1;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        this.callback.invoke(Boolean.valueOf(booleanValue));
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Receives the result of a finished short dynamic link task, turns its short link into text and
 * passes that text on to the wrapped callback.
 */
package app.posts;

/**
 * Whenever the dynamic link for FireBase can be successfully generated and returned
 */
public final class AccountLinkCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> callback;

    public AccountLinkCallback(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> callback) {
        super(1);
        this.callback = (kotlin.jvm.functions.Function1<String, kotlin.Unit>) callback;
    }

    @Override
    public final Object invoke(Object result) {
        // The result must be a ShortDynamicLink or the cast throws; String.valueOf turns the link
        // Uri into its text, and a null link into "null".
        String dynamicLink = String.valueOf(((com.google.firebase.dynamiclinks.ShortDynamicLink) result).getShortLink());
        this.callback.invoke(dynamicLink);
        return kotlin.Unit.INSTANCE;
    }
}

package app.posts;

/** Receives a built account link (AccountLinkBuilder's onLink). */
public interface AccountLinkReceiver extends kotlin.jvm.functions.Function1<String, kotlin.Unit> {
}

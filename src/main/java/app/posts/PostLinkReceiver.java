package app.posts;

/** Receives a built post link (PostLinkBuilder's onLink). */
public interface PostLinkReceiver extends kotlin.jvm.functions.Function1<String, kotlin.Unit> {
}

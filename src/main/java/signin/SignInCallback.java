package signin;

import kotlin.jvm.functions.Function0;

/**
 * What runs once a sign-in has stored the signed-in user's id (SetUserIdAction): for the log-in
 * screen, loading that user and opening the feed.
 */
public interface SignInCallback extends Function0 {
}

package app.utils;

/** app.logging.Logger under the name some callers import. */
public final class Logger extends app.logging.Logger {
}

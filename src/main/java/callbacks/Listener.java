package callbacks;

/**
 * The listener app.utils.ResultCallback hands a result to, together with its text.
 */
public interface Listener {
}

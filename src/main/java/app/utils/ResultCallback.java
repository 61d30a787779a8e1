/*
 * Receives a completion string together with a listener.
 */
package app.utils;

import callbacks.Listener;

public interface ResultCallback<T, U> {
    void onComplete(String str, Listener listener);
}

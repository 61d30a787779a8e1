/*
 * Holds the given thread pool, typed as a plain Executor, next to an ArrayMap that starts empty;
 * it has no methods of its own.
 */
package firebase.instanceid.helpers;

import androidx.collection.ArrayMap;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskExecutor {

  public final Executor executor;
  public final ArrayMap taskCache = new ArrayMap<>();

  public TaskExecutor(ThreadPoolExecutor executor) {
    this.executor = executor;
  }
}

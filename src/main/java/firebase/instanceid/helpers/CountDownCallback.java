/*
 * Counts the given latch down once each time a task completes, whether it succeeded, failed or was
 * cancelled, so a thread waiting on the latch can go on.
 */
package firebase.instanceid.helpers;

import java.util.concurrent.CountDownLatch;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CountDownCallback implements OnCompleteListener {
  public final CountDownLatch latch;

  public CountDownCallback(CountDownLatch latch) {
    this.latch = latch;
  }

  @Override
  public final void onComplete(Task task) {
    this.latch.countDown();
  }
}

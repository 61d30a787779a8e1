package firebase.instanceid.helpers;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.a_2;

import java.util.concurrent.CountDownLatch;

import tasks.OnCompleteListener;
import tasks.Task;

/**
 * The latch counts down once per completed task, whether it succeeded or failed, so a waiter is
 * released either way.
 */
public final class CountDownCallback implements OnCompleteListener {
  public final CountDownLatch latch;

  public CountDownCallback(CountDownLatch latch) {
    this.latch = latch;
  }

  @Override
  public final void onComplete(Task task) {
    a_2 store = FirebaseInstanceId.j;
    this.latch.countDown();
  }
}

/*
 * Logs the outcome of a completed task under the tag "deleteAuth" at error level, including on
 * success, and adds the task's exception text on failure.
 */
package app.callbacks;

import android.util.Log;

public final class CompletionLogger implements com.google.android.gms.tasks.OnCompleteListener {
   @Override
   public final void onComplete(com.google.android.gms.tasks.Task task) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");
      Log.e("deleteAuth", task.isSuccessful() ? "isSuccessful" : "error = " + task.getException());
   }
}

package app.callbacks;

import android.util.Log;

/**
 * Logs both success and failure at error level under the "deleteAuth" tag.
 */
public final class CompletionLogger implements g6.e_2 {
   @Override
   public final void a(g6.j_2 task) {
      wd.j_2.f(task, "task");
      Log.e("deleteAuth", task.r() ? "isSuccessful" : "error = " + task.m());
   }
}

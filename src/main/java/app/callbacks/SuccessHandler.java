package app.callbacks;

public final class SuccessHandler implements com.google.android.gms.tasks.OnSuccessListener {
   /**
    * onSuccess() never reads callSite, so every value gives the same behavior.
    */
   public final int callSite;
   public final kotlin.jvm.functions.Function1 callback;

   public SuccessHandler(int callSite, kotlin.jvm.functions.Function1 callback) {
      this.callSite = callSite;
      this.callback = callback;
   }

   // Every call site forwards the result to its callback in the same way
   @Override
   public final void onSuccess(Object result) {
      kotlin.jvm.functions.Function1 callback = this.callback;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
      callback.invoke(result);
   }

   /** Names for the call sites that pass one (onSuccess does not read it). */
   public static final class Toggles {
      public static final int CREATE_TOKEN = 23;
   }
}

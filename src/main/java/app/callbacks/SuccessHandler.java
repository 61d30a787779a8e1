package app.callbacks;

public final class SuccessHandler implements g6.g_2 {
   /**
    * a() never reads callSite, so every value gives the same behavior.
    */
   public final int callSite;
   public final vd.l_2 callback;

   public SuccessHandler(int callSite, vd.l_2 callback) {
      this.callSite = callSite;
      this.callback = callback;
   }

   // Every call site forwards the result to its callback in the same way
   @Override
   public final void a(Object result) {
      vd.l_2 callback = this.callback;
      wd.j_2.f(callback, "$tmp0");
      callback.m(result);
   }
}

package app.callbacks;

public final class IdCallback extends wd.k_2 implements vd.l_2 {
   public final vd.l_2<String, kd.j_2> callback;
   public final String userId;

   public IdCallback(String userId, vd.l_2 function1) {
      super(1);
      this.callback = function1;
      this.userId = userId;
   }

   /**
    * Ignores the task result and passes on the id given at construction.
    */
   @Override
   public final Object m(Object result) {
      callback.m(userId);
      return kd.j_2.a;
   }
}

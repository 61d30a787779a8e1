package app.callbacks;

import app.viewmodels.UnitCallbackWrapper;

public final class ActionCallback extends wd.k_2 implements vd.l_2 {
   public final vd.a_2<kd.j_2> completion;

   public ActionCallback(UnitCallbackWrapper completion) {
      super(1);
      this.completion = completion;
   }

   /**
    * The string argument is checked but then discarded; only the completion is signalled.
    */
   @Override
   public final Object m(Object value) {
      wd.j_2.f((String)value, "it");
      this.completion.o();
      return kd.j_2.a;
   }
}

package app.callbacks;

public final class LabelsCallback extends wd.k_2 implements vd.l_2 {
   public final vd.l_2<s9.o_2, kd.j_2> callback;

   public LabelsCallback(vd.l_2<? super s9.o_2, kd.j_2> callback) {
      super(1);
      this.callback = (vd.l_2<s9.o_2, kd.j_2>)callback;
   }

   /**
    * Forwards the result unchanged. A value of another type fails at the cast with
    * ClassCastException.
    */
   @Override
   public final Object m(Object value) {
      s9.o_2 result = (s9.o_2)value;
      wd.j_2.f(result, "it");
      this.callback.m(result);
      return kd.j_2.a;
   }
}

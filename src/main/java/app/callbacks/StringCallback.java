package app.callbacks;

import app.viewmodels.SetUploadedUrlLambda;

public final class StringCallback extends wd.k_2 implements vd.l_2 {
   public final vd.l_2<String, kd.j_2> callback;

   public StringCallback(SetUploadedUrlLambda callback) {
      super(1);
      this.callback = callback;
   }

   /**
    * Passes the string straight on. A non-String value fails at the cast.
    */
   @Override
   public final Object m(Object value) {
      String text = (String)value;
      wd.j_2.f(text, "it");
      this.callback.m(text);
      return kd.j_2.a;
   }
}

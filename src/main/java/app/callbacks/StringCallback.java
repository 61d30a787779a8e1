/*
 * Adapts a raw one-argument function to a SetUploadedUrlLambda. invoke casts its argument to
 * String, rejects null, passes the string on unchanged and returns Unit.
 */
package app.callbacks;

import app.viewmodels.SetUploadedUrlLambda;

public final class StringCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final kotlin.jvm.functions.Function1<String, kotlin.Unit> callback;

   public StringCallback(SetUploadedUrlLambda callback) {
      super(1);
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object value) {
      String text = (String)value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "it");
      this.callback.invoke(text);
      return kotlin.Unit.INSTANCE;
   }
}

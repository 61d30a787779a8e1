/*
 * Narrows a raw one-argument function to a callback taking HttpsCallableResult. invoke casts its
 * argument, rejects null, forwards the result and returns Unit. detectLabels wraps its caller's
 * callback in one of these so FunctionResultForwarder can deliver the function's answer.
 */
package app.callbacks;

public final class LabelsCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final kotlin.jvm.functions.Function1<com.google.firebase.functions.HttpsCallableResult, kotlin.Unit> callback;

   public LabelsCallback(kotlin.jvm.functions.Function1<? super com.google.firebase.functions.HttpsCallableResult, kotlin.Unit> callback) {
      super(1);
      this.callback = (kotlin.jvm.functions.Function1<com.google.firebase.functions.HttpsCallableResult, kotlin.Unit>)callback;
   }

   @Override
   public final Object invoke(Object value) {
      com.google.firebase.functions.HttpsCallableResult result = (com.google.firebase.functions.HttpsCallableResult)value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "it");
      this.callback.invoke(result);
      return kotlin.Unit.INSTANCE;
   }
}

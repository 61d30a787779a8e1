/*
 * Adapts a one-argument Kotlin function to a no-argument completion. invoke casts its argument to
 * String and rejects null, then ignores the value, runs completion and returns Unit.
 */
package app.callbacks;

import app.viewmodels.UnitCallbackWrapper;

public final class ActionCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final kotlin.jvm.functions.Function0<kotlin.Unit> completion;

   public ActionCallback(UnitCallbackWrapper completion) {
      super(1);
      this.completion = completion;
   }

   @Override
   public final Object invoke(Object value) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String)value, "it");
      this.completion.invoke();
      return kotlin.Unit.INSTANCE;
   }
}

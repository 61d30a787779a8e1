/*
 * When invoked, ignores the value it receives and calls callback with the stored userId string.
 * savePost builds one with the saved post's id, so its caller hears of the id only after the user
 * update succeeds.
 */
package app.callbacks;

public final class IdCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final kotlin.jvm.functions.Function1<String, kotlin.Unit> callback;
   public final String userId;

   public IdCallback(String userId, kotlin.jvm.functions.Function1 function1) {
      super(1);
      this.callback = function1;
      this.userId = userId;
   }

   @Override
   public final Object invoke(Object result) {
      callback.invoke(userId);
      return kotlin.Unit.INSTANCE;
   }
}

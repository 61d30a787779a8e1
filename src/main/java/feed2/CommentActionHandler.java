/*
 * Adapts a no-argument action into a one-argument function: invoke requires a non-null String,
 * ignores its value, runs the wrapped action and returns Unit.
 */
package feed2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CommentActionHandler extends Lambda implements Function1 {
  public final Function0<Unit> action;

  public CommentActionHandler(PostActionHandler action) {
    super(1);
    this.action = action;
  }

  @Override
  public final Object invoke(Object it) {
    Intrinsics.checkNotNullParameter((String) it, "it");
    action.invoke();
    return Unit.INSTANCE;
  }
}

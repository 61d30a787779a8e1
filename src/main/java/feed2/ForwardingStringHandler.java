/*
 * One-argument function that requires a non-null String and passes it unchanged to the parent
 * CommentAdapter's onCommentClick, returning Unit; CommentAdapter uses it for mention clicks.
 */
package feed2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ForwardingStringHandler extends Lambda implements Function1 {
  public final CommentAdapter parent;

  public ForwardingStringHandler(CommentAdapter parent) {
    super(1);
    this.parent = parent;
  }

  @Override
  public final Object invoke(Object value) {
    String it = (String) value;
    Intrinsics.checkNotNullParameter(it, "it");
    parent.onCommentClick.invoke(it);
    return Unit.INSTANCE;
  }
}

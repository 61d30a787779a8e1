/*
 * No-argument function bound to one comment; invoking it sends that comment's authorId to the
 * parent CommentAdapter's onCommentClick, which CommentAdapter wires to clicks on the author name.
 */
package feed2;

import app.model.CommentUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PostActionHandler extends Lambda implements Function0 {
  public final CommentAdapter parent;
  public final CommentUI comment;

  public PostActionHandler(CommentAdapter parent, CommentUI comment) {
    super(0);
    this.parent = parent;
    this.comment = comment;
  }

  @Override
  public final Object invoke() {
    parent.onCommentClick.invoke(comment.authorId);
    return Unit.INSTANCE;
  }
}

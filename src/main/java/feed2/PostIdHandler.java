/*
 * Callback that CategoryAdapter gives to each PreviewAdapter: invoke requires a non-null post id
 * and passes the category's title together with that id to the parent's onCategoryAction.
 */
package feed2;

import app.model.PostCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PostIdHandler extends Lambda implements Function1 {
  public final CategoryAdapter parent;
  public final PostCategory category;

  public PostIdHandler(CategoryAdapter parent, PostCategory category) {
    super(1);
    this.parent = parent;
    this.category = category;
  }

  @Override
  public final Object invoke(Object value) {
    String postId = (String) value;
    Intrinsics.checkNotNullParameter(postId, "postId");
    parent.onCategoryAction.invoke(category.title, postId);
    return Unit.INSTANCE;
  }
}

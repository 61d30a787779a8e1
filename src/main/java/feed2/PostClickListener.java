/*
 * One listener class serves several clickable parts of a PostAdapter row, and type selects the
 * callback. Types 0 and 1 call onCommentClick, 2 calls onShareClick and any other value calls
 * onPostClick, each with the stored post.
 */
package feed2;

import android.view.View;

import app.model.Post;

import kotlin.jvm.internal.Intrinsics;

public final class PostClickListener implements View.OnClickListener {
  public final int type;
  public final PostAdapter owner;
  public final Post post;

  public PostClickListener(PostAdapter owner, Post post, int type) {
    this.type = type;
    this.owner = owner;
    this.post = post;
  }

  @Override
  public final void onClick(View view) {
    int type = this.type;
    Post post = this.post;
    PostAdapter owner = this.owner;
    // Cases 0 and 1 do the same thing. For example, type 7 reaches default and calls onPostClick.
    switch (type) {
      case 0:
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(post, "$post");
        owner.onCommentClick.invoke(post);
        break;
      case 1:
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(post, "$post");
        owner.onCommentClick.invoke(post);
        break;
      case 2:
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(post, "$post");
        owner.onShareClick.invoke(post);
        break;
      default:
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(post, "$post");
        owner.onPostClick.invoke(post);
    }
  }
}

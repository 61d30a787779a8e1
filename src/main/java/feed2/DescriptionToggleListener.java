/*
 * Click listener that re-applies the truncated description for one post. It calls
 * PostAdapter.setTruncatedText with the stored description view, the post's current description
 * and the "less" view.
 */
package feed2;

import android.view.View;
import android.widget.TextView;

import app.model.Post;

import kotlin.jvm.internal.Intrinsics;

public final class DescriptionToggleListener implements View.OnClickListener {
  public final PostAdapter owner;
  public final TextView description;
  public final Post post;
  public final TextView less;

  public DescriptionToggleListener(
      PostAdapter owner, TextView description, Post post, TextView less) {
    this.owner = owner;
    this.description = description;
    this.post = post;
    this.less = less;
  }

  @Override
  public final void onClick(View view) {
    // Each captured value is checked for null first, so a missing one throws before any text
    // changes.
    Intrinsics.checkNotNullParameter(this.owner, "this$0");
    TextView description = this.description;
    Intrinsics.checkNotNullParameter(description, "$description");
    Post post = this.post;
    Intrinsics.checkNotNullParameter(post, "$post");
    TextView less = this.less;
    Intrinsics.checkNotNullParameter(less, "$less");
    PostAdapter.setTruncatedText(description, post.getDescription(), less);
  }
}

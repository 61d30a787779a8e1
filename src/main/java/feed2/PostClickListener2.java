/*
 * Reports a tap on a post preview to PostPreviewAdapter's onPostClick, passing the tapped post's
 * id and the adapter's posts list.
 */
package feed2;

import android.util.Log;
import android.view.View;

import app.model.PostPreview;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PostClickListener2 implements View.OnClickListener {
    public final int position;
    public final PostPreviewAdapter owner;

    public PostClickListener2(int position, PostPreviewAdapter owner) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        PostPreviewAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // position is fixed when the row is bound, while posts is read at tap time. The list
        // itself, not a copy, goes to the callback.
        int i = this.position;
        Log.e("postAdapter", "pos = " + i + ", list size = " + adapter.posts.size() + ", id = " + adapter.posts.get(i).id);
        String str = adapter.posts.get(i).id;
        ArrayList<PostPreview> posts = adapter.posts;
        adapter.onPostClick.invoke(str, posts);
    }
}

/*
 * Click listener for the post details screen that opens the account of the given post's author.
 */
package app.listeners2;

import android.view.View;

import com.quavotor.whabe.presentation.main.PostDetailsFragment;

import app.model.Post;

public final class PostDetailsClickListener3 implements View.OnClickListener {
    public final int position;
    public final PostDetailsFragment fragment;
    public final Post postItem;

    public PostDetailsClickListener3(PostDetailsFragment fragment, Post postItem, int position) {
        this.position = position;
        this.fragment = fragment;
        this.postItem = postItem;
    }

    @Override
    public final void onClick(View v) {
        // Every position value, zero or any other, leads to the same navigateToAccount call with
        // the post's author id; position is not used as an index.
        switch (this.position) {
            case 0:
                fragment.navigateToAccount(postItem.getAuthorId());
                return;
            default:
                fragment.navigateToAccount(postItem.getAuthorId());
                return;
        }
    }
}

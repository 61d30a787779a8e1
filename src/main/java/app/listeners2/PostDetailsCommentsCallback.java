/*
 * Receives the post's comment list and rebuilds the comments area of the details screen. A new
 * CommentAdapter wired to a PostDetailsSearchHandler is installed on the recycler and fed a copy
 * of the list. The count text is set from a plural resource. When there are comments, a
 * TaggedRunnable is posted to the recycler so it runs after the pending layout pass.
 */
package app.listeners2;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavotor.whabe.R;
import com.quavotor.whabe.presentation.main.PostDetailsFragment;

import java.util.List;

import feed2.CommentAdapter;
import app.util.TaggedRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

// Callback per i commenti.
public final class PostDetailsCommentsCallback extends Lambda implements Function1 {

    public final PostDetailsFragment fragment;

    public PostDetailsCommentsCallback(PostDetailsFragment postDetailsFragment) {
        super(1);
        this.fragment = postDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List it = (List) obj;
        int defaultIndex = PostDetailsFragment.DEFAULT_INDEX;
        PostDetailsFragment postDetailsFragment = this.fragment;
        postDetailsFragment.getClass();
        // A fresh adapter is created on every emission, so the recycler drops its previous adapter
        // and that adapter's state each time the list arrives.
        postDetailsFragment.commentsAdapter = new CommentAdapter(new PostDetailsSearchHandler(postDetailsFragment));
        RecyclerView recyclerView = postDetailsFragment.getBinding().commentsRecycler;
        CommentAdapter commentAdapter = postDetailsFragment.commentsAdapter;
        if (commentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(commentAdapter);
        CommentAdapter commentAdapter2 = postDetailsFragment.commentsAdapter;
        if (commentAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // toList makes a copy, so later changes to the incoming list do not reach the list handed
        // to the adapter.
        commentAdapter2.submitList(CollectionsKt.toList(it));
        TextView textView = postDetailsFragment.getBinding().commentsCount;
        // The size both chooses the plural form and fills the format argument, so 1 gives the
        // singular string and 3 gives the plural with 3 filled in.
        String quantityString = postDetailsFragment.getResources().getQuantityString(R.plurals.comments, it.size(), Integer.valueOf(it.size()));
        textView.setText(quantityString);
        if (true ^ it.isEmpty()) {
            RecyclerView recyclerView2 = postDetailsFragment.getBinding().commentsRecycler;
            TaggedRunnable runnable = new TaggedRunnable(13, postDetailsFragment);
            recyclerView2.post(runnable);
        }
        return Unit.INSTANCE;
    }
}

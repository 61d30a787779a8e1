package app.util;

import androidx.recyclerview.widget.RecyclerView;

import com.quavotor.whabe.presentation.main.PostDetailsFragment;

/**
 * A Runnable that does one of several small jobs, picked by kind. 13: scroll the details screen's
 * comments to the last one.
 */
public final class TaggedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaggedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                RecyclerView comments = ((PostDetailsFragment) target).getBinding().commentsRecycler;
                RecyclerView.Adapter<?> adapter = comments.getAdapter();
                if (adapter != null && adapter.getItemCount() > 0) {
                    comments.smoothScrollToPosition(adapter.getItemCount() - 1);
                }
                break;
            }
            default:
                break;
        }
    }
}

package feed2;

import android.view.View;

import app.model.Post;

/**
 * Click listener of PostAdapter rows, (adapter, post, kind). Kind 2: the comments button, which
 * opens the post's details through the adapter's onShareClick (the handler the "more" button uses).
 */
public final class ClickHandler implements View.OnClickListener {
    private final Object owner;
    private final Object subject;
    private final int kind;

    public ClickHandler(Object owner, Object subject, int kind) {
        this.owner = owner;
        this.subject = subject;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((PostAdapter) owner).onShareClick.invoke((Post) subject);
                return;
            default:
                throw new AssertionError(kind);
        }
    }
}

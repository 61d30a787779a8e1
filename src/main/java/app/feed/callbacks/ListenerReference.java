/*
 * Bound to a fragment, takes a post and attaches a snapshot listener to that post's document from
 * the view model's database manager, returning the registration that the listener call yields.
 */
package app.feed.callbacks;

import app.listeners.ListenerCallback;
import app.model.Post;
import com.quavotor.whabe.feed.FeedFragment;

public final class ListenerReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public ListenerReference(Object receiver) {
        super(1, receiver, FeedFragment.class, "getListener", "getListener(Lcom/quavotor/whabe/model/UIPost;)Lcom/google/firebase/firestore/ListenerRegistration;", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        Post p02 = (Post) p0;
        // A null post fails this check before any database call is made.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p02, "p0");
        FeedFragment feedFragment = (FeedFragment) this.receiver;
        int i = FeedFragment.feedVersion;
        BaseFeedViewModel viewModel = feedFragment.getViewModel();
        return viewModel.postsDatabaseManager.getPostDocument(p02).addSnapshotListener(new ListenerCallback(p02, p02, viewModel, 2));
    }
}

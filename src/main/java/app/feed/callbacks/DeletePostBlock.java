package app.feed.callbacks;

import app.home.MediaStorageManager;
import app.viewmodels.PostDetailsLookupsKt;
import com.quavotor.whabe.model.FSPost;

/**
 * The delete of an own post from the feed menu, as DeletePostAction launches it (the same steps as
 * the details screen's deletePost): once the post's document is read, its images are deleted (when
 * it parses into a post), the user's reference is removed and the document is deleted; onDone runs
 * once the document is deleted, or at once if the read fails. The coroutine's completion is not
 * kept.
 */
public final class DeletePostBlock implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BaseFeedViewModel viewModel;
    public final String postId;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onDone;

    public DeletePostBlock(BaseFeedViewModel viewModel, String postId, kotlin.jvm.functions.Function0<kotlin.Unit> onDone, kotlin.coroutines.Continuation<?> completion) {
        this.viewModel = viewModel;
        this.postId = postId;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        BaseFeedViewModel viewModel = this.viewModel;
        String postId = this.postId;
        viewModel.postsDatabaseManager.getPost(postId).addOnSuccessListener(snapshot -> {
            FSPost.BasePost post = snapshot.toObject(FSPost.BasePost.class);
            if (post != null) {
                MediaStorageManager.Companion.deletePostImages(post);
            }
            PostDetailsLookupsKt.removePost(viewModel.usersManager, postId);
            viewModel.postsDatabaseManager.deletePost(postId, () -> {
                this.onDone.invoke();
                return kotlin.Unit.INSTANCE;
            });
        }).addOnFailureListener(e -> this.onDone.invoke());
        return kotlin.Unit.INSTANCE;
    }
}

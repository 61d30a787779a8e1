/*
 * Firestore snapshot listener for PostDetailsViewModel, with one class serving three subscriptions
 * chosen by kind. Kind 0 receives a DocumentSnapshot and mirrors it into userData. Kind 1 and
 * every other kind receive a QuerySnapshot of comments. For those, each document is turned into an
 * FSComment and a coroutine is launched in the view model's scope to apply the list, or hasPost is
 * set to false when there is nothing. Any listener error is logged and the event is dropped
 * without touching LiveData.
 */
package app.viewmodels;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.quavotor.whabe.model.UserData;

import app.model.FSComment;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CommentListener implements EventListener {
    /**
     * Fixed at construction, it chooses the cast of the event value: 0 expects a DocumentSnapshot,
     * any other number a QuerySnapshot. Registering this with the wrong kind for the query type
     * throws ClassCastException on the first event.
     */
    public final int kind;
    public final PostDetailsViewModel viewModel;

    public CommentListener(PostDetailsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        String str = "Current data: null";
        PostDetailsViewModel postDetailsViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                DocumentSnapshot documentSnapshot = (DocumentSnapshot) value;
                Intrinsics.checkNotNullParameter(postDetailsViewModel, "this$0");
                // An error leaves userData at its last value; nothing is cleared.
                if (error != null) {
                    Log.w("updateUser", "Listen failed.", error);
                    return;
                }
                MutableLiveData userData = postDetailsViewModel.userData;
                if (documentSnapshot != null && documentSnapshot.exists()) {
                    userData.setValue(documentSnapshot.toObject(UserData.class));
                    return;
                }
                // Reached when the snapshot is null or the document does not exist, so observers
                // receive null.
                userData.setValue(null);
                Log.e("updateUser", str);
                return;
            case 1:
                QuerySnapshot querySnapshot = (QuerySnapshot) value;
                Intrinsics.checkNotNullParameter(postDetailsViewModel, "this$0");
                if (error != null) {
                    Log.w("handleCommentListener", "Listen failed.", error);
                    return;
                }

                boolean noComments = true;
                // An empty result and a null snapshot are treated alike. Both mean no comments,
                // set hasPost to false and launch no list update.
                if (querySnapshot != null && (!querySnapshot.getDocuments().isEmpty())) {
                    noComments = false;
                }
                if (noComments) {
                    postDetailsViewModel.hasPost.setValue(Boolean.FALSE);
                } else {
                    ArrayList comments = new ArrayList();
                    for (DocumentSnapshot it : querySnapshot.getDocuments()) {
                        FSComment comment = it.toObject(FSComment.class);
                        // Documents that convert to null are skipped, so the list may be shorter
                        // than the query result.
                        if (comment != null) {
                            comments.add(comment);
                        }
                    }
                    // The list is applied inside a coroutine on the view model's scope. That scope
                    // is cancelled when the view model is cleared, so no update lands after that.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(postDetailsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2)(new CommentListUpdate(postDetailsViewModel, comments, (Continuation)null)));
                    str = "List = " + postDetailsViewModel.comments;
                }
                Log.e("handleCommentListener", str);
                return;
            default:
                QuerySnapshot querySnapshot2 = (QuerySnapshot) value;
                if (error != null) {
                    Log.w("handleCommentListener", "Listen failed.", error);
                    return;
                }

                // Same emptiness test as in kind 1, written as one expression.
                boolean hasComments = querySnapshot2 != null && !querySnapshot2.getDocuments().isEmpty();
                if (!hasComments) {
                    postDetailsViewModel.hasPost.setValue(Boolean.FALSE);
                } else {
                    ArrayList comments2 = new ArrayList();
                    for (DocumentSnapshot documentSnapshot2 : querySnapshot2.getDocuments()) {
                        FSComment comment = documentSnapshot2.toObject(FSComment.class);
                        if (comment != null) {
                            comments2.add(comment);
                        }
                    }
                    // Differs from kind 1 only in handing the list to CommentsUpdate instead of
                    // CommentListUpdate.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(postDetailsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2)(new CommentsUpdate(postDetailsViewModel, comments2, (Continuation)null)));
                    str = "List = " + postDetailsViewModel.comments;
                }
                Log.e("handleCommentListener", str);
                return;
        }
    }
}

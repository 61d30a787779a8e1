/*
 * Failure listener for adding one vote to a user's "voted" record, keyed by imageId with postId as
 * the value. Every failure is logged under "addPostToVoted". When a Firestore not-found error
 * shows the document is missing, it creates the document holding just this vote and then hands the
 * vote to VotedPostCallback. A failure of that creation is only logged, through FailureLogger call
 * site 0.
 */
package app.callbacks;

import app.logging.Logger;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.android.gms.tasks.Task;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Collections;
import java.util.Map;

/**
 * Handles a failed update of the "voted" record. Only a FirebaseFirestoreException whose message matches
 * NOT_FOUND leads to a retry as a new document.
 */
public final class PostVoteFailureListener implements com.google.android.gms.tasks.OnFailureListener {
   public final String postId;
   public final String imageId;
   public final DocumentReference newDocument;
   public final UsersSession session;

   public PostVoteFailureListener(String postId, String imageId, DocumentReference newDocument, UsersSession session) {
      this.postId = postId;
      this.imageId = imageId;
      this.newDocument = newDocument;
      this.session = session;
   }

   @Override
   public final void onFailure(Exception exception) {
      String postId = this.postId;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postId, "$postId");
      String imageId = this.imageId;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageId, "$imageId");
      DocumentReference document = this.newDocument;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(document, "$newDocument");
      UsersSession session = this.session;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(session, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "e");
      // Logged before the type check, so non-Firestore failures are also recorded even though
      // nothing else is done for them.
      Logger.logError(exception, new StringBuilder("Error: ").append(postId).append(", e = "), "addPostToVoted");
      if (exception instanceof FirebaseFirestoreException) {
         String message = exception.getMessage();
         boolean notFound = false;
         if (message != null) {
            // Case-sensitive substring test; a null message leaves notFound false, so no document
            // is created.
            notFound = kotlin.text.StringsKt.contains(message, "NOT_FOUND", false);
         }

         // The document does not exist yet, so it is created with this vote
         if (notFound) {
            Pair[] pairs = new Pair[1];
            // For example, imageId "img1" and postId "P9" give the document content {"voted":
            // {"img1": "P9"}}.
            Map votes = Collections.singletonMap(imageId, postId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(votes, "singletonMap(pair.first, pair.second)");
            pairs[0] = new Pair<>("voted", votes);
            // set without merge writes this one-entry map as the whole document.
            com.google.android.gms.tasks.Task<Void> task = document.set(MapsKt.mapOf(pairs));
            FailureLogger failureLogger = new FailureLogger(0);
            Task taskImpl = (Task)task;
            // Runs on the main thread and logs under "createNewDoc"; VotedPostCallback then does
            // not run.
            taskImpl.addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, failureLogger);
            VotedPostCallback votedCallback = new VotedPostCallback(session, imageId, postId);
            // VotedPostCallback runs only after the document is created; SuccessHandler ignores
            // the number 3.
            taskImpl.addOnSuccessListener(new SuccessHandler(3, votedCallback));
         }
      }

   }
}

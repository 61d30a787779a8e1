package app.callbacks;

import app.logging.Logger;
import com.google.firebase.firestore.a_2;
import com.google.firebase.firestore.c;
import g6.x_2;
import kd.e_2;
import ld.r_2;

import java.util.Collections;
import java.util.Map;

/**
 * Handles a failed update of the "voted" record. Only an error of type c whose message matches
 * NOT_FOUND leads to a retry as a new document.
 */
public final class PostVoteFailureListener implements g6.f_2 {
   public final String postId;
   public final String imageId;
   public final a_2 newDocument;
   public final UsersSession session;

   public PostVoteFailureListener(String postId, String imageId, a_2 newDocument, UsersSession session) {
      this.postId = postId;
      this.imageId = imageId;
      this.newDocument = newDocument;
      this.session = session;
   }

   @Override
   public final void onFailure(Exception exception) {
      String postId = this.postId;
      wd.j_2.f(postId, "$postId");
      String imageId = this.imageId;
      wd.j_2.f(imageId, "$imageId");
      a_2 document = this.newDocument;
      wd.j_2.f(document, "$newDocument");
      UsersSession session = this.session;
      wd.j_2.f(session, "this$0");
      wd.j_2.f(exception, "e");
      // Every failure is logged, including the ones that are recovered below.
      Logger.logError(exception, new StringBuilder("Error: ").append(postId).append(", e = "), "addPostToVoted");
      if (exception instanceof c) {
         String message = exception.getMessage();
         boolean notFound = false;
         if (message != null) {
            notFound = de.p_2.r1(message, "NOT_FOUND", false);
         }

         // The document does not exist yet, so it is created with this vote
         if (notFound) {
            e_2[] pairs = new e_2[1];
            // The map is keyed by image id, with the post id as value. For example, image "i1" and
            // post "p1" give {"i1": "p1"}.
            Map votes = Collections.singletonMap(imageId, postId);
            wd.j_2.e(votes, "singletonMap(pair.first, pair.second)");
            pairs[0] = new e_2<>("voted", votes);
            // The new document holds only this one vote under "voted".
            g6.j_2<Void> task = document.f(r_2.V0(pairs));
            // FailureLogger 0 and 1 log the same "createNewDoc" message, so this path and the seen
            // path look the same in logs.
            FailureLogger failureLogger = new FailureLogger(0);
            x_2 taskImpl = (x_2)task;
            taskImpl.g(g6.l_2.a, failureLogger);
            VotedPostCallback votedCallback = new VotedPostCallback(session, imageId, postId);
            taskImpl.h(new SuccessHandler(3, votedCallback));
         }
      }

   }
}

/*
 * One failure listener serving two call sites, chosen by kind. Kind 0 covers adding a post to a
 * user's "seen" document; any other kind covers fetching a news zip from storage. The three
 * Object-typed fields hold different things per kind, so onFailure casts them back according to
 * kind. For kind 0, a not-found failure creates the document with this post as its only seen entry
 * and then passes the post to SeenPostCallback. The storage kind only logs the path that failed.
 */
package app.callbacks;

import android.util.Log;

import app.home.MediaStorageManager;
import app.logging.Logger;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.android.gms.tasks.Task;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.List;

public final class FailureHandler implements com.google.android.gms.tasks.OnFailureListener {
   /**
    * 0 from the seen-list constructor, 1 from the storage constructor; onFailure treats every
    * nonzero value as the storage case.
    */
   public final int kind;
   public final Object newDocument;
   public final String postId;
   public final Object session;

   /**
    * Stores storageManager in newDocument and version in session, so the default branch must cast
    * them back in that order.
    */
   public FailureHandler(MediaStorageManager storageManager, String postId, String version) {
      this.kind = 1;
      this.newDocument = storageManager;
      this.postId = postId;
      this.session = version;
   }

   public FailureHandler(String postId, DocumentReference newDocument, UsersSession session) {
      this.kind = 0;
      this.postId = postId;
      this.newDocument = newDocument;
      this.session = session;
   }

   @Override
   public final void onFailure(Exception exception) {
      int kind = this.kind;
      String postId = this.postId;
      Object session = this.session;
      Object newDocument = this.newDocument;
      switch (kind) {
         case 0: {
            // These casts hold only because the kind-0 constructor stored a DocumentReference and
            // a UsersSession; a mismatched kind would throw ClassCastException here.
            DocumentReference document = (DocumentReference)newDocument;
            UsersSession usersSession = (UsersSession)session;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postId, "$postId");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(document, "$newDocument");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(usersSession, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "e");
            Logger.logError(exception, new StringBuilder("Error: ").append(postId).append(", e = "), "addPostToSeen");
            // Other failures are only logged. Only a FirebaseFirestoreException whose message matches
            // NOT_FOUND creates the document.
            if (exception instanceof FirebaseFirestoreException) {
               String message = exception.getMessage();
               boolean notFound = false;
               if (message != null) {
                  // Case-sensitive substring test (ignoreCase false): a message containing
                  // "NOT_FOUND" matches, "not_found" does not, and a null message leaves notFound
                  // false.
                  notFound = kotlin.text.StringsKt.contains(message, "NOT_FOUND", false);
               }

               // The document does not exist yet, so it is created with this post
               if (notFound) {
                  Pair[] pairs = new Pair[1];
                  List seen = kotlin.collections.CollectionsKt.listOf(postId);
                  pairs[0] = new Pair<>("seen", seen);
                  // set without merge writes the map as the whole document; for example, postId
                  // "AB12" yields {"seen": ["AB12"]}.
                  com.google.android.gms.tasks.Task<Void> task = document.set(MapsKt.mapOf(pairs));
                  FailureLogger failureLogger = new FailureLogger(1);
                  Task taskImpl = (Task)task;
                  // A failure of this creation is only logged, under "createNewDoc", on the main
                  // thread; SeenPostCallback then never runs.
                  taskImpl.addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, failureLogger);
                  SeenPostCallback seenCallback = new SeenPostCallback(usersSession, postId);
                  // SeenPostCallback runs only after the new document is written. SuccessHandler
                  // ignores the number 4 and just forwards the result.
                  taskImpl.addOnSuccessListener(new SuccessHandler(4, seenCallback));
               }
            }
            return;
         }
         default: {
            MediaStorageManager storageManager = (MediaStorageManager)newDocument;
            String version = (String)session;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storageManager, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(version, "$version");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "it");
            // Builds the storage path News/Android/<postId>/<version>.zip under the root; for
            // example, postId "p1" and version "3" give News/Android/p1/3.zip. The path is logged
            // only, with no retry.
            Log.e("getNEws", "child = " + MediaStorageManager.getStorageRoot().child("News/Android/").child(postId + "/" + version + ".zip"));
            Log.e("getNews", "Get zip in manager, alles kaputt");
            return;
         }
      }
   }
}

package app.callbacks;

import android.util.Log;

import app.home.MediaStorageManager;
import app.logging.Logger;
import com.google.firebase.firestore.a_2;
import com.google.firebase.firestore.c;
import g6.x_2;
import kd.e_2;
import ld.r_2;

import java.util.List;

/**
 * One class serves two roles. Kind 0 handles the seen-record update; kind 1 handles a news zip
 * download. The fields are Object so both roles fit. The casts in onFailure depend on kind
 * matching the constructor that was used.
 */
public final class FailureHandler implements g6.f_2 {
   public final int kind;
   public final Object newDocument;
   public final String postId;
   public final Object session;

   /**
    * The storage manager and version are kept in the newDocument and session fields. The default
    * case casts them back.
    */
   public FailureHandler(MediaStorageManager storageManager, String postId, String version) {
      this.kind = 1;
      this.newDocument = storageManager;
      this.postId = postId;
      this.session = version;
   }

   public FailureHandler(String postId, a_2 newDocument, UsersSession session) {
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
      // Any kind other than 0 takes the default path. Only the two constructors set kind, and they
      // set it to 0 or 1.
      switch (kind) {
         case 0: {
            a_2 document = (a_2)newDocument;
            UsersSession usersSession = (UsersSession)session;
            wd.j_2.f(postId, "$postId");
            wd.j_2.f(document, "$newDocument");
            wd.j_2.f(usersSession, "this$0");
            wd.j_2.f(exception, "e");
            Logger.logError(exception, new StringBuilder("Error: ").append(postId).append(", e = "), "addPostToSeen");
            // Other failures are only logged. Only an error of type c whose message matches
            // NOT_FOUND creates the document.
            if (exception instanceof c) {
               String message = exception.getMessage();
               boolean notFound = false;
               if (message != null) {
                  notFound = de.p_2.r1(message, "NOT_FOUND", false);
               }

               // The document does not exist yet, so it is created with this post
               if (notFound) {
                  e_2[] pairs = new e_2[1];
                  // The seen list starts out holding only this post id.
                  List seen = y7.b_2.m0(postId);
                  pairs[0] = new e_2<>("seen", seen);
                  // The new document contains only the "seen" field.
                  g6.j_2<Void> task = document.f(r_2.V0(pairs));
                  FailureLogger failureLogger = new FailureLogger(1);
                  x_2 taskImpl = (x_2)task;
                  taskImpl.g(g6.l_2.a, failureLogger);
                  SeenPostCallback seenCallback = new SeenPostCallback(usersSession, postId);
                  taskImpl.h(new SuccessHandler(4, seenCallback));
               }
            }
            return;
         }
         default: {
            MediaStorageManager storageManager = (MediaStorageManager)newDocument;
            String version = (String)session;
            wd.j_2.f(storageManager, "this$0");
            wd.j_2.f(version, "$version");
            wd.j_2.f(exception, "it");
            // For postId "p1" and version "3", the child name is "p1/3.zip" under "News/Android/".
            // The failure is only logged and there is no retry.
            Log.e("getNEws", "child = " + MediaStorageManager.getStorageRoot().e("News/Android/").e(postId + "/" + version + ".zip"));
            Log.e("getNews", "Get zip in manager, alles kaputt");
            return;
         }
      }
   }
}

/*
 * Shared failure listener for many unrelated call sites. The constructor stores a callSite number,
 * and onFailure uses it to choose the log tag and message prefix. Most branches hand the exception
 * to Logger.logError with a prefix from Logger.messagePrefix. Cases 7, 8, 9, 19, 20 and 24 write
 * straight to android.util.Log instead. Nothing is rethrown or retried, so a failure handled here
 * ends here.
 */
package app.callbacks;

import android.util.Log;

import app.logging.Logger;

public final class FailureLogger implements com.google.android.gms.tasks.OnFailureListener {
   /**
    * Positional code fixed by each caller; for example, 0 comes from the voted-document creation
    * and 1 from the seen-document creation in this package.
    */
   public final int callSite;

   public FailureLogger(int callSite) {
      this.callSite = callSite;
   }

   @Override
   public final void onFailure(Exception exception) {
      switch (callSite) {
         case 0:
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Error = "), "createNewDoc");
            return;
         // Logs exactly like case 0; the separate numbers only tell the callers apart.
         case 1:
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Error = "), "createNewDoc");
            return;
         // Cases 2 to 6 share the "Error: " prefix and differ only in the tag.
         case 2:
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Error: "), "getFeaturedPosts");
            return;
         case 3:
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Error: "), "getNews");
            return;
         case 4:
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Error: "), "isSkipEnabled");
            return;
         case 5:
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Error: "), "getPredefinedPosts");
            return;
         case 6:
            // Same output as case 3, so the two getNews callers cannot be told apart in the log.
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Error: "), "getNews");
            return;
         // These three branches log a fixed text or only the message, with no stack trace and no
         // call to Logger.logError.
         case 7: {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "it");
            Log.e("OnBoarding", "Get zip in manager, alles kaputt");
            return;
         }
         case 8: {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "it");
            Log.e("FirebaseStorageManager", String.valueOf(exception.getMessage()));
            return;
         }
         case 9: {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "it");
            Log.e("SaveImage", String.valueOf(exception.getMessage()));
            return;
         }
         // Cases 10 to 12 and 13 to 15 log the same three texts under "deleteImages", one per
         // image size. Cases 16 to 18 use a separate tag for each size.
         case 10:
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Could not delete low "), "deleteImages");
            return;
         case 11:
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Could not delete med "), "deleteImages");
            return;
         case 12:
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Could not delete high "), "deleteImages");
            return;
         case 13:
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Could not delete low "), "deleteImages");
            return;
         case 14:
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Could not delete med "), "deleteImages");
            return;
         case 15:
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Could not delete high "), "deleteImages");
            return;
         case 16:
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Could not delete high "), "deleteHigh");
            return;
         case 17:
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Could not delete medium "), "deleteMedium");
            return;
         case 18:
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Could not delete low "), "deleteLow");
            return;
         case 19: {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "it");
            // getLocalizedMessage may return null, and Log.e is then given the text
            // "loginWithGoogleCredentials" in its place.
            String localizedMessage = exception.getLocalizedMessage();
            Log.e("AuthorizationManager",
                    localizedMessage == null ? "loginWithGoogleCredentials" : localizedMessage);
            return;
         }
         case 20: {
            // The exception message is appended to the builder returned by messagePrefix, and the
            // result is logged at debug level only, without Logger.logError.
            Log.d("DeepLinksManager",
                    Logger.messagePrefix(exception, "it", "Link to is not sent: ").append(exception.getMessage()).toString());
            return;
         }
         case 21:
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Error with sharing: "), "DeepLinksManager");
            return;
         // Logs exactly like case 21.
         case 22:
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Error with sharing: "), "DeepLinksManager");
            return;
         case 23:
            // The value 23 matches Operations.CREATE_TOKEN.
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "MyFirebaseMessagingService e: "), "updateToken");
            return;
         case 24: {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "task");
            // The exception is passed as the throwable argument, so its stack trace is logged at
            // debug level.
            Log.d("setAllNotificationsSeen", "Error getting documents: ", exception);
            return;
         }
         case 25:
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Error = "), "setCommentsListener");
            return;
         case 26:
            // Logs exactly like case 25.
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Error = "), "setCommentsListener");
            return;
         case 27:
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Get several posts fail: "), "getPosts");
            return;
         case 28:
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Exception:"), "updatePostVoted");
            return;
         default:
            // Every value not listed, above 28 or negative, lands here and logs like case 28.
            Logger.logError(exception, Logger.messagePrefix(exception, "it", "Exception:"), "updatePostVoted");
            return;
      }
   }

   /** Names for the call sites that pass one. */
   public static final class Operations {
      // logged as "updateToken"
      public static final int CREATE_TOKEN = 23;
   }
}

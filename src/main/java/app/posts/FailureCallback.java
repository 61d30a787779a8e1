/*
 * Failure listener whose integer type, fixed at construction, chooses the log tag and message
 * prefix for an exception. Types 0 to 21 hand the exception, a prefix and a tag to Logger. Types
 * 22 to 26, and every other value, write directly with Log.e under the handleOnFollowClick tag.
 * Several types produce identical output, for example 7, 12 and 17.
 */
package app.posts;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class FailureCallback implements OnFailureListener {
    // selects which operation's failure is logged
    public final int type;

    public FailureCallback(int type) {
        this.type = type;
    }

    @Override
    public final void onFailure(Exception e) {
        // Each branch only logs; none rethrows or notifies the caller, so a failure handled here
        // ends with the log entry.
        switch(type) {
            case 0:
                // Cases 0 to 21 pass the exception, the variable name it and a prefix to
                // Logger.startMessage, then hand its result and a tag to Logger.logError; for type
                // 3 the prefix is Exception: and the tag is getPost.
                Logger.logError(e, Logger.startMessage(e, "it", "Error: "), "getAds");
                break;
            case 1:
                Logger.logError(e, Logger.startMessage(e, "it", "Error: "), "getPostsByCategories");
                break;
            case 2:
                Logger.logError(e, Logger.startMessage(e, "it", "Error: "), "getFreshPostData");
                break;
            case 3:
                Logger.logError(e, Logger.startMessage(e, "it", "Exception:"), "getPost");
                break;
            case 4:
                Logger.logError(e, Logger.startMessage(e, "it", "Exception:"), "updatePostVoted");
                break;
            case 5:
                Logger.logError(e, Logger.startMessage(e, "it", "Remove following failed: "), "UsersDatabaseManager");
                break;
            case 6:
                Logger.logError(e, Logger.startMessage(e, "it", "Exception:"), "getUser");
                break;
            case 7:
                Logger.logError(e, Logger.startMessage(e, "it", "Add following failed: "), "UsersDatabaseManager");
                break;
            case 8:
                Logger.logError(e, Logger.startMessage(e, "it", "Remove followers failed: "), "UsersDatabaseManager");
                break;
            case 9:
                Logger.logError(e, Logger.startMessage(e, "it", "UsersDatabaseManager e: "), "addToken");
                break;
            case 10:
                Logger.logError(e, Logger.startMessage(e, "it", "delete post failed: "), "Delete");
                break;
            case 11:
                Logger.logError(e, Logger.startMessage(e, "it", "Exception: "), "checkUsernameInDatabase");
                break;
            case 12:
                Logger.logError(e, Logger.startMessage(e, "it", "Add following failed: "), "UsersDatabaseManager");
                break;
            case 13:
                Logger.logError(e, Logger.startMessage(e, "it", "Exception: "), "checkEmailInDatabase");
                break;
            case 14:
                Logger.logError(e, Logger.startMessage(e, "it", "Add photo failed: "), "UsersDatabaseManager");
                break;
            case 15:
                Logger.logError(e, Logger.startMessage(e, "it", "Add post failed: "), "UsersDatabaseManager");
                break;
            case 16:
                Logger.logError(e, Logger.startMessage(e, "it", "Add blocked failed: "), "UsersDatabaseManager");
                break;
            case 17:
                Logger.logError(e, Logger.startMessage(e, "it", "Add following failed: "), "UsersDatabaseManager");
                break;
            case 18:
                Logger.logError(e, Logger.startMessage(e, "it", "Add followers failed: "), "UsersDatabaseManager");
                break;
            case 19:
                Logger.logError(e, Logger.startMessage(e, "it", "Can not to delete post "), "deletePost");
                break;
            case 20:
                // Types 20 and 21 log the same prefix and tag, so the log cannot tell them apart.
                Logger.logError(e, Logger.startMessage(e, "it", "Post is not saved. "), "SAVE");
                break;
            case 21:
                Logger.logError(e, Logger.startMessage(e, "it", "Post is not saved. "), "SAVE");
                break;
            case 22:
                // Cases 22 to 26 and the default check the exception for null themselves, which
                // throws before logging if it is null, then append the exception's string form to
                // the message.
                Intrinsics.checkNotNullParameter(e, "it");
                // Even types 22, 24 and 26 log the add message; odd types 23 and 25 log the remove
                // message, as does the default.
                Log.e("handleOnFollowClick", "Can not to add to following: " + e);
                break;
            case 23:
                Intrinsics.checkNotNullParameter(e, "it");
                Log.e("handleOnFollowClick", "Can not to remove from following: " + e);
                break;
            case 24:
                Intrinsics.checkNotNullParameter(e, "it");
                Log.e("handleOnFollowClick", "Can not to add to following: " + e);
                break;
            case 25:
                Intrinsics.checkNotNullParameter(e, "it");
                Log.e("handleOnFollowClick", "Can not to remove from following: " + e);
                break;
            case 26:
                Intrinsics.checkNotNullParameter(e, "it");
                Log.e("handleOnFollowClick", "Can not to add to following: " + e);
                break;
            default:
                Intrinsics.checkNotNullParameter(e, "it");
                Log.e("handleOnFollowClick", "Can not to remove from following: " + e);
                break;
        }
    }
}

/*
 * Failure listener whose type decides how the stored target is cast and used. Type 0 logs a login
 * error and forwards the message to a Function1 callback. Type 1 logs a UserData email with the
 * exception. Any other type hides a StartActivity's loader, logs the dynamic-link failure and
 * finishes the activity.
 */
package app.posts;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.quavotor.whabe.model.UserData;
import com.quavotor.whabe.presentation.start.StartActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StartFailureListener implements OnFailureListener {
    // selects how target is interpreted: error callback, user data or start activity
    public final int type;
    /**
     * Its runtime class must match the type, otherwise the cast in onFailure throws
     * ClassCastException.
     */
    public final Object target;

    public StartFailureListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception e) {
        switch(type) {
            case 0:
                Function1 function1 = (Function1) target;
                Intrinsics.checkNotNullParameter(function1, "$error");
                Intrinsics.checkNotNullParameter(e, "it");
                Log.e("loginWithEmailAndPassword", "Error:" + e.getMessage());
                String message = e.getMessage();
                // A null exception message is replaced by an empty string so the callback always
                // receives text.
                function1.invoke(message == null ? "" : message);
                break;
            case 1:
                UserData userData = (UserData) target;
                Intrinsics.checkNotNullParameter(userData, "$info");
                Intrinsics.checkNotNullParameter(e, "exception");
                Log.d("UsersDatabaseManager", userData.getEmail() + " - error, " + e.getLocalizedMessage());
                break;
            default:
                StartActivity startActivity = (StartActivity) target;
                int setupStep = StartActivity.SETUP_STEP;
                Intrinsics.checkNotNullParameter(startActivity, "this$0");
                startActivity.setLoaderVisible(false);
                Log.e("ACTIVITY", "Failed to get dynamic link: " + (e == null ? null : e.getMessage()));
                // The activity is closed only after the loader is hidden and the error logged.
                startActivity.finish();
                break;
        }
    }
}

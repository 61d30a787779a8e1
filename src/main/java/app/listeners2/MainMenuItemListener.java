/*
 * Handles the account popup menu, acting on the share and block items. Any other item, or a null
 * item, returns false, so the click is not consumed. The share item passes the account id, the app
 * name and a tutorial string to the activity view model's deleteAccount, along with the activity.
 * When a registered user id exists, the block item adds the account id to the signed-in user's
 * blockedUser array in Firestore. The callback then runs for every block click, whether or not
 * that update was attempted.
 */
package app.listeners2;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.quavotor.whabe.R;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.presentation.main.MainActivity;

import app.posts.FailureCallback;
import app.posts.UsersDatabaseManager;
import app.viewmodels.AccountSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FieldValue;

// Listener per il menu popup per un account.
public final class MainMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final MainActivity activity;
    public final String accountId;
    public final Function0<Unit> callback;

    public MainMenuItemListener(MainActivity mainActivity, String str, Function0<Unit> function0) {
        this.activity = mainActivity;
        this.accountId = str;
        this.callback = function0;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // menuItem can be null, in which case the boxed id stays null and both comparisons below
        // treat it as no match.
        Integer valueOf = menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null;
        String str = this.accountId;
        MainActivity mainActivity = this.activity;
        if (valueOf != null && valueOf.intValue() == R.id.share) {
            String string = mainActivity.getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(string, "this@MainActivity.getString(R.string.app_name)");
            String string2 = mainActivity.getString(R.string.tutorial_first_text);
            Intrinsics.checkNotNullExpressionValue(string2, "this@MainActivity.getStr…ring.tutorial_first_text)");
            mainActivity.getViewModel().deleteAccount(str, string, string2, mainActivity);
        } else {
            if (valueOf == null || valueOf.intValue() != R.id.block) {
                return false;
            }
            // Solo un utente registrato può bloccare un account
            if (ApplicationInfo.INSTANCE.getRegisteredUserId2().length() > 0) {
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                AccountSettingsViewModel viewModel = mainActivity.getViewModel();
                viewModel.getClass();
                Intrinsics.checkNotNullParameter(str, "accountId");
                UsersDatabaseManager usersDatabaseManager = viewModel.usersDatabaseManager;
                usersDatabaseManager.getClass();
                FirebaseUser currentUser = usersDatabaseManager.firebaseAuth.getCurrentUser();
                String uid;
                if (currentUser == null || (uid = currentUser.getUid()) == null) {
                    uid = "";
                }
                // FieldValue.arrayUnion adds the id only if blockedUser does not already hold it,
                // so blocking the same account twice leaves a single entry.
                Task<Void> update = usersDatabaseManager.usersDatabase.document(uid).update("blockedUser", FieldValue.arrayUnion(str));
                FailureCallback failureCallback = new FailureCallback(16);
                // Only failures are observed, on the main thread. There is no success handler, and
                // the callback below does not wait for the update.
                update.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureCallback);
            }
            this.callback.invoke();
        }
        return true;
    }
}

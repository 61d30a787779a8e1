/*
 * Gathers the managers the account settings screen needs and exposes LiveData for loading,
 * notification lists and the unread badge. The constructor rejects null dependencies and builds a
 * notifications repository over the users database. signOut ends the session in a fixed order: the
 * Google client first, then Firebase Auth, then the stored user ID and session data. deleteAccount
 * passes the account ID and the social texts to a link builder, whose result reaches the option
 * menu callback.
 */
package app.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.posts.AccountLinkBuilder;
import app.posts.AccountManager;
import app.posts.OptionMenuCallback;
import app.posts.OptionMenuManager;
import app.posts.PermissionDeniedDialog;
import app.posts.SignInManager;
import app.posts.UsersDatabaseHolder;
import app.posts.UsersDatabaseManager;
import app.utils.CoreHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.ListenerRegistration;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.model.NotificationModel;
import com.quavotor.whabe.presentation.main.MainActivity;
import java.util.List;
import repository.NotificationsDatabaseManager;
import kotlin.jvm.internal.Intrinsics;

// Holds the managers for permissions, notifications and account actions
public final class AccountSettingsViewModel extends ViewModel {
    public ListenerRegistration notificationsRegistration;
    public final PermissionDeniedDialog permissionsManager;
    public final UsersDatabaseHolder notificationsDatabaseManager;
    public final OptionMenuManager optionMenuManager;
    public final SignInManager authorizationManager;
    public final UsersDatabaseManager usersDatabaseManager;
    public final AccountManager accountDelete;
    /**
     * isLoading and notifications are created with no initial value, so they hold null until
     * something sets them.
     */
    public final MutableLiveData<Boolean> isLoading;
    public final MutableLiveData<List<NotificationModel>> notifications;
    /** True while any of the user's notifications is unread (set by the notifications listener). */
    public final MutableLiveData<Boolean> hasUnreadNotifications;
    /** What the main screen observes for its badge: the unread flag. */
    public final MutableLiveData<Boolean> mainState;
    /** users/{uid}/notifications, listened to for the badge. */
    public final NotificationsDatabaseManager notificationsRepository;

    public AccountSettingsViewModel(PermissionDeniedDialog permissionsManager, UsersDatabaseHolder notificationsDatabaseManager, OptionMenuManager optionMenuManager, SignInManager authorizationManager, UsersDatabaseManager usersDatabaseManager, AccountManager accountDelete) {
        Intrinsics.checkNotNullParameter(permissionsManager, "permissionsManager");
        Intrinsics.checkNotNullParameter(notificationsDatabaseManager, "notificationsDatabaseManager");
        Intrinsics.checkNotNullParameter(optionMenuManager, "optionMenuManager");
        Intrinsics.checkNotNullParameter(authorizationManager, "authorizationManager");
        Intrinsics.checkNotNullParameter(usersDatabaseManager, "usersDatabaseManager");
        Intrinsics.checkNotNullParameter(accountDelete, "accountDelete");

        this.permissionsManager = permissionsManager;
        this.notificationsDatabaseManager = notificationsDatabaseManager;
        this.optionMenuManager = optionMenuManager;
        this.authorizationManager = authorizationManager;
        this.usersDatabaseManager = usersDatabaseManager;
        this.accountDelete = accountDelete;
        this.isLoading = new MutableLiveData<>();
        this.notifications = new MutableLiveData<>();
        this.hasUnreadNotifications = new MutableLiveData<>();
        // Both fields point to the same LiveData instance, not a copy, so a setValue on
        // hasUnreadNotifications is exactly what mainState observers receive, and the two can
        // never differ.
        this.mainState = hasUnreadNotifications;
        // Built over the same usersDatabase that usersDatabaseManager holds, so notifications are
        // read under the collection that holds the user documents.
        this.notificationsRepository = new NotificationsDatabaseManager(usersDatabaseManager.usersDatabase);
    }

    // Signs out of the Google client and Firebase, then clears the stored user data
    public final void signOut(MainActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        authorizationManager.getClass();
        // The Google client is created on the first sign-out and stored back on
        // authorizationManager, so later calls reuse it instead of building another.
        com.google.android.gms.auth.api.signin.GoogleSignInClient client = authorizationManager.googleClient;
        if (client == null) {
            GoogleSignInOptions options = authorizationManager.googleSignInOptions;
            // Throws if no sign-in options were configured, because a client cannot be built
            // without them.
            com.google.android.gms.common.internal.Preconditions.checkNotNull(options);

            client = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(activity, options);
            authorizationManager.googleClient = client;
        }

        com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient = client;
        // signOut returns a Task that is not awaited, so the Firebase sign-out and the local
        // clearing below go ahead without waiting for the Google sign-out to finish.
        signInClient.signOut();
        FirebaseAuth auth = CoreHelper.getFirebaseAuth();
        auth.signOut();
        // signOut() also removes the callback that the auth instance still has posted, if any

        // Clears the registered user ID
        ApplicationInfo.INSTANCE.setRegisteredUserId("");
        // Runs after the global registered ID is reset, so both the ID and the session's user data
        // are cleared by the time the method returns.
        authorizationManager.usersSession.clearUserData();
    }

    // Builds a dynamic link for the given account and hands the result to the option menu callback
    public final void deleteAccount(String accountId, String socialTitle, String socialDescription, MainActivity activity) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(activity, "activity");

        OptionMenuManager optionMenuManager = this.optionMenuManager;
        OptionMenuCallback optionMenuCallback = new OptionMenuCallback(optionMenuManager, activity);
        // getClass() is called only for its side effect: it throws a NullPointerException here if
        // the menu is null, before any link work starts.
        optionMenuManager.menu.getClass();

        com.google.firebase.dynamiclinks.FirebaseDynamicLinks firebaseDynamicLinks = com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance();
        Intrinsics.checkNotNullExpressionValue(firebaseDynamicLinks, "getInstance()");
        // socialTitle and socialDescription are not null-checked, so nulls go straight into the
        // builder; its result ends at optionMenuCallback, which holds the activity.
        AccountLinkBuilder actionCallback = new AccountLinkBuilder(accountId, socialTitle, socialDescription, optionMenuCallback);
        CoreHelper.createDynamicLink2(firebaseDynamicLinks, actionCallback);
    }
}

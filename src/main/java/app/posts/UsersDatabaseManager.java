/*
 * Wraps the users Firestore collection and the FirebaseAuth instance to create, read, search and
 * update user documents. Most methods start a Firestore task and attach a failure listener. They
 * then either return the task so callers can add listeners, or chain a second write from a success
 * step wrapped in SuccessHandler. Follow and unfollow update the current user's document first and
 * touch the other account's followers list only after that write succeeds. savePost and the
 * three-argument unsavePost read the user document before changing its saved list. The current
 * user's ID comes from FirebaseAuth, except in the one-argument unsavePost, which reads
 * ApplicationInfo.
 */
package app.posts;

import android.util.Log;

import app.callbacks.SuccessHandler;
import app.listeners.TokenCompleteListener;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.Filter;
import com.google.firebase.firestore.Query;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.model.UserData;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.FieldValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.FirebaseApp;

import java.util.Arrays;
import java.util.List;

/**
 * Uploads Users to DB
 */
public final class UsersDatabaseManager {

    /**
     * Collection holding one document per user, addressed by the user's ID; every document
     * reference in this class is built from it.
     */
    public final CollectionReference usersDatabase;
    /**
     * Source of the signed-in user's UID for following, unfollowing and TokenSaver; it is read at
     * call time, so results follow whoever is signed in then.
     */
    public final FirebaseAuth firebaseAuth;

    public UsersDatabaseManager(CollectionReference usersDatabase, FirebaseAuth firebaseAuth) {
        this.usersDatabase = usersDatabase;
        this.firebaseAuth = firebaseAuth;
    }

    /**
     * Adds the destination account ID to the `following` list of the current user and, on success,
     * the current user's ID to the `followers` list of the destination account.
     */
    public final Task<Void> following(String destinationAccountID) {
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        String currentUserId;
        // With no signed-in user or no UID, the ID falls back to the empty string, which is passed
        // on to document() as is.
        if (currentUser == null || (currentUserId = currentUser.getUid()) == null) {
            currentUserId = "";
        }
        // arrayUnion adds the ID only when it is absent, so following the same account twice
        // leaves a single entry.
        Task updateTask = usersDatabase.document(currentUserId).update("following", FieldValue.arrayUnion(destinationAccountID));
        FailureCallback failureHandler = new FailureCallback(7);
        com.google.android.gms.tasks.Task task = (com.google.android.gms.tasks.Task) updateTask;
        java.util.concurrent.Executor mainThread = TaskExecutors.MAIN_THREAD;
        // The failure listener is registered before the success chain, and both run on the
        // main-thread executor.
        task.addOnFailureListener(mainThread, failureHandler);
        // Declared inside the method so it can read destinationAccountID and reach this manager
        // through UsersDatabaseManager.this. It runs only after the following update succeeds, so
        // a failed first write never adds a follower entry.
        final class AddToFollowers extends Lambda implements Function1 {
            public AddToFollowers() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                UsersDatabaseManager manager = UsersDatabaseManager.this;
                DocumentReference destination = manager.userDocument(destinationAccountID);
                Object[] values = new Object[1];
                FirebaseUser user = manager.firebaseAuth.getCurrentUser();
                String userId;
                // The UID is read again when this step runs instead of reusing the earlier value,
                // with the same empty-string fallback.
                if (user == null || (userId = user.getUid()) == null) {
                    userId = "";
                }
                values[0] = userId;
                // The followers write has its own failure listener, but nothing observes its
                // success.
                destination.update("followers", FieldValue.arrayUnion(values)).addOnFailureListener(new FailureCallback(18));
                return Unit.INSTANCE;
            }
        }
        AddToFollowers onFollowed = new AddToFollowers();
        // SuccessHandler adapts the lambda to a task success listener, so the follower step starts
        // only when the first update completes successfully.
        task.addOnSuccessListener(mainThread, new SuccessHandler(1, onFollowed));
        // The caller gets the following-update task, not the followers write, so its completion
        // means only the current user's list has changed.
        return task;
    }

    public final void updateFcmToken(String fcmToken, String userId, Function0<Unit> callback) {
        // The current messaging token (FirebaseMessaging asks its instance-id provider when there is one)
        Task tokenTask = FirebaseMessaging.getInstance().getToken();
        // addOnCompleteListener fires on success and on failure, so TokenCompleteListener receives
        // the finished token task either way, together with this manager, the given token, the
        // user ID and the callback.
        tokenTask.addOnCompleteListener(new TokenCompleteListener(this, fcmToken, userId, callback, 1));
    }

    public final void signUp(UserData data, Function0<Unit> callback) {
        try {
            // set writes the sign-up fields at the document named by the user's ID, replacing
            // whatever that document held before.
            Task<Void> setTask = userDocument(data.getId()).set(data.getItemsForSignUp());
            SignUpCallback onSignedUp = new SignUpCallback(data, callback);
            SuccessHandler successListener = new SuccessHandler(0, onSignedUp);
            com.google.android.gms.tasks.Task task = (com.google.android.gms.tasks.Task) setTask;
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
            // This failure listener uses the default executor and receives the UserData; the
            // callback runs only through the success path.
            task.addOnFailureListener(new StartFailureListener(1, data));
        } catch (Exception e) {
            Log.d("UsersDatabaseManager", data.getEmail() + " - error, " + e.getLocalizedMessage());
        }
    }

    public final com.google.android.gms.tasks.Task searchByUsername(String username) {
        Query users = usersDatabase;
        FieldPath field = FieldPath.of("userName");
        // Exact match on userName; the caller reads the matching documents from the returned query
        // task.
        com.google.android.gms.tasks.Task task = users.where(Filter.equalTo(field, username)).get();
        FailureCallback failureHandler = new FailureCallback(11);
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureHandler);
        return task;
    }

    /**
     * Removes postId from the posts array of the user whose ID ApplicationInfo holds, not the
     * FirebaseAuth user. Nothing reports success, and arrayRemove leaves the array unchanged if
     * the ID is absent.
     */
    public final void unsavePost(String postId) {
        String userId = ApplicationInfo.INSTANCE.getUserId();
        DocumentReference user = usersDatabase.document(userId);
        Object[] values = {postId};
        user.update("posts", FieldValue.arrayRemove(values)).addOnFailureListener(new FailureCallback(10));
    }

    /**
     * Starts a read of the user's document and returns that task; the attached listener handles
     * only failure, so callers add their own success step.
     */
    public final com.google.android.gms.tasks.Task<DocumentSnapshot> getUser(String id) {
        com.google.android.gms.tasks.Task task = userDocument(id).get();
        FailureCallback failureHandler = new FailureCallback(6);
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureHandler);
        return task;
    }

    /**
     * Builds a reference only, with no read or write; signUp, getUser and the follower steps all
     * address user documents through it.
     */
    public final DocumentReference userDocument(String id) {
        return usersDatabase.document(id);
    }

    /**
     * Removes the destination account ID from the `following` list of the current user and, on success,
     * the current user's ID from the `followers` list of the destination account.
     */
    public final Task<Void> unfollowing(String destinationAccountID) {
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        String currentUserId;
        if (currentUser == null || (currentUserId = currentUser.getUid()) == null) {
            currentUserId = "";
        }
        DocumentReference user = usersDatabase.document(currentUserId);
        Object[] values = {destinationAccountID};
        // arrayRemove removes every copy of the ID and does nothing when it is absent, so
        // unfollowing an account not followed still succeeds.
        Task updateTask = user.update("following", FieldValue.arrayRemove(values));
        FailureCallback failureHandler = new FailureCallback(5);
        com.google.android.gms.tasks.Task task = (com.google.android.gms.tasks.Task) updateTask;
        java.util.concurrent.Executor mainThread = TaskExecutors.MAIN_THREAD;
        task.addOnFailureListener(mainThread, failureHandler);
        // Runs only after the following removal succeeds. It reads the UID again at that time and
        // removes it from the destination account's followers.
        final class RemoveFromFollowers extends Lambda implements Function1 {
            public RemoveFromFollowers() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                UsersDatabaseManager manager = UsersDatabaseManager.this;
                DocumentReference destination = manager.userDocument(destinationAccountID);
                Object[] followerValues = new Object[1];
                FirebaseUser follower = manager.firebaseAuth.getCurrentUser();
                String followerId;
                if (follower == null || (followerId = follower.getUid()) == null) {
                    followerId = "";
                }
                followerValues[0] = followerId;
                destination.update("followers", FieldValue.arrayRemove(followerValues)).addOnFailureListener(new FailureCallback(8));
                return Unit.INSTANCE;
            }
        }
        RemoveFromFollowers onUnfollowed = new RemoveFromFollowers();
        task.addOnSuccessListener(mainThread, new SuccessHandler(28, onUnfollowed));
        // The returned task is the first update only; the followers removal is not part of its
        // completion.
        return task;
    }

    public final com.google.android.gms.tasks.Task searchForTag(String tag) {
        Query users = usersDatabase;
        FieldPath field = FieldPath.of("userNameLow");
        // Exact match on userNameLow, with the tag compared as given. The logger only reports the
        // count, so the caller reads the documents from the returned task.
        com.google.android.gms.tasks.Task task = users.where(Filter.equalTo(field, tag)).get();
        SearchLogger logger = new SearchLogger(tag);
        SuccessHandler successListener = new SuccessHandler(3, logger);
        java.util.concurrent.Executor mainThread = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(mainThread, successListener);
        task.addOnFailureListener(mainThread, new QueryFailureListener(tag, 2));
        return task;
    }

    /**
     * Searches users whose lowercase username starts with the query and passes them, without the
     * current user, to the callback. The returned task is chainable.
     */
    public final com.google.android.gms.tasks.Task searchUsers(String query, String currentUserId, long limit, Function1<? super List<UserData>, Unit> callback) {
        // "\uf8ff" is a high code point, so the range covers every name starting with the query
        String upperBound = query.concat("\uf8ff");
        Query users = usersDatabase;
        FieldPath field = FieldPath.of("userNameLow");
        // The greater-or-equal bound plus the less-than bound on the same field form a prefix
        // range. For example, query ab matches ab and abc but not ac, since ac sorts after ab
        // followed by U+F8FF.
        Query fromQuery = users.where(Filter.greaterThanOrEqualTo(field,
                query));
        FieldPath upperField = FieldPath.of("userNameLow");
        // limit caps the documents fetched before the current user is removed, so the callback can
        // get one fewer; for example, limit 10 with the searcher among the matches yields 9 users.
        com.google.android.gms.tasks.Task task = fromQuery.where(Filter.lessThan(upperField, upperBound)).limit(limit).get();
        // The filter delivers the list as the success step, while the returned task still carries
        // the unfiltered snapshot.
        OtherUsersFilter filter = new OtherUsersFilter(currentUserId, callback);
        SuccessHandler successListener = new SuccessHandler(5, filter);
        java.util.concurrent.Executor mainThread = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(mainThread, successListener);
        task.addOnFailureListener(mainThread, new QueryFailureListener(query, 3));
        return task;
    }

    public final void unsavePost(String currentUserId, String postId, Function1<? super Boolean, Unit> callback) {
        // Reads the user document first; the saved array changes only when that read succeeds.
        com.google.android.gms.tasks.Task userTask = getUser(currentUserId);
        final class RemoveSavedPost extends Lambda implements Function1 {
            public RemoveSavedPost() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                // getData is null when the document does not exist, and then nothing is written
                // and the callback is never called.
                if (((DocumentSnapshot) o).getData() != null) {
                    DocumentReference user = UsersDatabaseManager.this.usersDatabase.document(currentUserId);
                    Object[] values = {postId};
                    // This overload edits the saved array, while the one-argument unsavePost edits
                    // posts.
                    Task removeTask = user.update("saved", FieldValue.arrayRemove(values));
                    UnsavePostHandler handler = new UnsavePostHandler(callback);
                    SuccessHandler successListener = new SuccessHandler(7, handler);
                    com.google.android.gms.tasks.Task task = (com.google.android.gms.tasks.Task) removeTask;
                    // Only a successful write reaches the callback, with false; a failed write
                    // goes to FailureCallback alone.
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
                    task.addOnFailureListener(new FailureCallback(20));
                }
                return Unit.INSTANCE;
            }
        }
        RemoveSavedPost onUserLoaded = new RemoveSavedPost();
        // This success listener uses the default executor, while the read's failure handler came
        // from getUser.
        userTask.addOnSuccessListener(new SuccessHandler(2, onUserLoaded));
    }

    public final void savePost(String currentUserId, String postId, Function1<? super Boolean, Unit> callback) {
        com.google.android.gms.tasks.Task userTask = getUser(currentUserId);
        final class AddSavedPost extends Lambda implements Function1 {
            public AddSavedPost() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                // Same rule as in unsavePost: a missing user document means no write and no
                // callback.
                if (((DocumentSnapshot) o).getData() != null) {
                    // arrayUnion keeps saved free of duplicates, so saving the same post twice
                    // still reports true with one entry.
                    Task addTask = UsersDatabaseManager.this.usersDatabase.document(currentUserId).update("saved", FieldValue.arrayUnion(postId));
                    SavePostHandler handler = new SavePostHandler(callback);
                    SuccessHandler successListener = new SuccessHandler(8, handler);
                    com.google.android.gms.tasks.Task task = (com.google.android.gms.tasks.Task) addTask;
                    // The callback gets true only on success; a failed write is handed to
                    // FailureCallback and the callback never runs.
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
                    task.addOnFailureListener(new FailureCallback(21));
                }
                return Unit.INSTANCE;
            }
        }
        AddSavedPost onUserLoaded = new AddSavedPost();
        userTask.addOnSuccessListener(new SuccessHandler(6, onUserLoaded));
    }

    /**
     * Stores this device's messaging token for the user (users/{userId}/metadata/{deviceId}), as
     * updateFcmToken does; callback runs once it is stored or could not be fetched.
     */
    public final void registerDevice(String userId, String deviceId, Function0<Unit> callback) {
        // Delegates with userId and callback unchanged, so completion follows updateFcmToken's
        // listener.
        updateFcmToken(deviceId, userId, callback);
    }

    /**
     * The sign-up write (signUp) under the name the finishing sign-up step calls.
     */
    public final void createUser(UserData data, Function0<Unit> callback) {
        // Only delegates, so exceptions, logging and listener behaviour are exactly those of
        // signUp.
        signUp(data, callback);
    }

    /**
     * The username search (searchByUsername) under the name the username check calls.
     */
    public final com.google.android.gms.tasks.Task checkUsername(String username) {
        // Returns the same query task, with its main-thread failure listener already attached.
        return searchByUsername(username);
    }
}

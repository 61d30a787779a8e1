package app.viewmodels;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import app.callbacks.UsersSession;
import app.home.MediaStorageManager;
import app.model.PostPreview;
import app.posts.GridOfPostsManager;
import app.posts.UsersDatabaseManager;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.model.UserData;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds another account's profile and pages through a list of post ids in steps of 10. getMoreIds
 * hands out the next slice of allIds and advances cursor; requestPosts gathers the previews loaded
 * for those ids. When fewer than 2 previews exist and more ids remain, requestPosts launches
 * PreviewHandler in the background to load more. Otherwise it publishes the previews to posts and
 * clears isLoading. Both methods share cursor, allIds and previews.
 */
public final class FeedViewModel2 extends ViewModel {
    public final UsersDatabaseManager usersDatabase;
    public final MediaStorageManager storage;
    public final UsersSession usersSession;
    public final GridOfPostsManager listOfPostsManager;
    public final androidx.lifecycle.MutableLiveData<UserData> currentUser;
    public final androidx.lifecycle.MutableLiveData<UserData> userData;
    /** The other account's data under the name OtherAccountUpdate posts to (the same as userData). */
    public final androidx.lifecycle.MutableLiveData<UserData> users;
    public final androidx.lifecycle.MutableLiveData<List<PostPreview>> posts;
    public final androidx.lifecycle.MutableLiveData<Boolean> isSignedIn;
    public final androidx.lifecycle.MutableLiveData<Boolean> isLoading;
    /**
     * All post ids to page through; getMoreIds returns slices of this list.
     */
    public final ArrayList allIds;
    /**
     * Index of the next page of 10 ids; it starts at 0 and becomes -1 once the last page has been
     * handed out.
     */
    public int cursor;
    /**
     * Accumulated previews; the LinkedHashSet keeps them in arrival order and drops any preview
     * equal to one already held.
     */
    public final LinkedHashSet<PostPreview> previews;

    public FeedViewModel2(UsersDatabaseManager usersDatabaseManager, MediaStorageManager storageManager, UsersSession usersSession, GridOfPostsManager listOfPostsManager) {
        super();
        this.usersDatabase = usersDatabaseManager;
        this.storage = storageManager;
        this.usersSession = usersSession;
        this.listOfPostsManager = listOfPostsManager;
        this.currentUser = new androidx.lifecycle.MutableLiveData<>();
        // The live current-user listener is only set up when a registered user id is stored;
        // otherwise currentUser starts without a value.
        boolean hasUserId = ApplicationInfo.INSTANCE.getRegisteredUserId2().length() > 0;
        if (hasUserId) {
            this.currentUser.setValue(this.usersSession.currentUser);
            // The snapshot listener keeps currentUser in step with the user's document;
            // addCloseable removes the registration when the view model is cleared, so the
            // listener does not outlive it.
            com.google.firebase.firestore.ListenerRegistration currentUserRegistration = this.usersDatabase.userDocument(ApplicationInfo.INSTANCE.getRegisteredUserId2()).addSnapshotListener(new CurrentUserListener(this, 1));
            addCloseable(currentUserRegistration::remove);
        }

        this.userData = new androidx.lifecycle.MutableLiveData<>();
        this.users = this.userData;
        this.posts = new androidx.lifecycle.MutableLiveData<>();
        this.isSignedIn = new androidx.lifecycle.MutableLiveData<>();
        this.isLoading = new androidx.lifecycle.MutableLiveData<>();
        this.allIds = new ArrayList<>();
        this.previews = new LinkedHashSet<>();
    }

    /**
     * Both branches call LiveData.setValue or launch from the view model's scope, so this must be
     * called on the main thread.
     */
    public static final void requestPosts(FeedViewModel2 viewModel, Set newPreviews) {
        viewModel.previews.addAll(newPreviews);
        String tag = "requestPosts";
        String message = "after request previews = " + viewModel.previews.size() + ", all ids = " + viewModel.allIds.size() + ", cursor = " + viewModel.cursor;
        Log.e(tag, message);
        // A cursor of 0 (nothing paged yet) or -1 (all ids used) publishes at once. Only a
        // positive cursor with fewer than 2 previews loads more.
        if (viewModel.previews.size() < 2 && viewModel.cursor > 0) {
            // Too few previews yet and more ids left: request more in the background
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PreviewHandler(viewModel).asJob());
        } else {
            List list = kotlin.collections.CollectionsKt.toList(viewModel.previews);
            viewModel.posts.setValue(list);
            viewModel.isLoading.setValue(Boolean.FALSE);
        }
    }

    // Returns the next page of up to 10 ids; a cursor of -1 means all ids were handed out
    public static final List getMoreIds(FeedViewModel2 viewModel) {
        // Worked example with 25 ids: cursor 0 gives ids 0 to 9 and cursor 1; cursor 1 gives ids
        // 10 to 19 and cursor 2; cursor 2 gives ids 20 to 24 and cursor -1; after that, an empty
        // list.
        int start = viewModel.cursor * 10;
        String tag = "getMoreIds";
        String message = "cursor = " + viewModel.cursor + ", allIds = " + viewModel.allIds.size() + ", start = " + start;
        Log.e(tag, message);
        List ids;
        if (viewModel.cursor < 0) {
            ids = new ArrayList<>();
        } else if (viewModel.allIds.size() == 0) {
            ids = new ArrayList<>();
        } else {
            int end;
            // The check is strictly greater than 10, so exactly 10 remaining ids form the last
            // page and set cursor to -1.
            if (viewModel.allIds.size() - start > 10) {
                ++viewModel.cursor;
                end = start + 10;
            } else {
                viewModel.cursor = -1;
                end = viewModel.allIds.size();
            }

            // subList is a view backed by allIds, not a copy, so allIds must not be structurally
            // changed while the returned list is in use.
            ids = viewModel.allIds.subList(start, end);
        }

        return ids;
    }

    /** The next page of up to 10 ids (see the static getMoreIds). */
    public final List<String> getMoreIds() {
        return (List<String>) getMoreIds(this);
    }

    /** Adds newly loaded previews (see the static requestPosts). */
    public final void requestPosts(Set<PostPreview> newPreviews) {
        requestPosts(this, newPreviews);
    }
}

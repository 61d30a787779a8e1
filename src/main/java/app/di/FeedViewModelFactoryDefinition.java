/*
 * Chooses and builds one of four feed view models from a Bundle passed among the creation
 * parameters. With no Bundle it builds a FeedViewModel whose boolean flag is resolved from the
 * scope. Otherwise the MainTab stored under "feed_flow" picks the branch, and the Bundle supplies
 * that branch's extra arguments: an ID list and post ID, a category and post ID, nothing, or the
 * "featured" flag. Every branch resolves its managers, analytics tracker and session from the same
 * Koin scope at call time.
 */
package app.di;

import android.os.Bundle;

import app.callbacks.UsersSession;
import app.core.MainTab;
import app.feed.callbacks.BaseFeedViewModel;
import app.home.MediaStorageManager;
import app.posts.AnalyticsTracker;
import app.posts.OptionMenuManager;
import app.posts.PostsDatabaseManager;
import app.posts.UsersDatabaseManager;
import app.viewmodels.CategoriesFeedViewModel;
import app.viewmodels.FollowingFeedViewModel;
import feed3.FeedViewModel;
import feed3.PostsFeedViewModel;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * The declared result is BaseFeedViewModel so that all four concrete view models can come out of
 * one definition. Code receiving the result cannot rely on a particular subtype.
 */
public final class FeedViewModelFactoryDefinition extends Lambda<BaseFeedViewModel> implements Function2<Scope, ParametersHolder, BaseFeedViewModel> {
    public static final FeedViewModelFactoryDefinition INSTANCE = new FeedViewModelFactoryDefinition();

    public FeedViewModelFactoryDefinition() {
        super(2);
    }

    /**
     * Koin passes the scope being resolved from and the parameters given with the request. The
     * Bundle, when there is one, arrives in the parameters.
     */
    @Override
    public final BaseFeedViewModel invoke(Scope $this$viewModel, ParametersHolder backStackEntry) {
        int i;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(backStackEntry, "<name for destructuring parameter 0>");
        // getOrNull yields null when no Bundle was passed. That case takes the fallback branch
        // below instead of failing.
        Bundle bundle = (Bundle) backStackEntry.getOrNull(Reflection.getOrCreateKotlinClass(Bundle.class));
        if (bundle == null) {
            // Without a Bundle the featured flag cannot be read, so a Boolean is resolved from the
            // scope instead. This requires a Boolean definition in the Koin graph, or resolution
            // throws.
            return new FeedViewModel((PostsDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PostsDatabaseManager.class), null, null), (UsersDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null), (MediaStorageManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null, null), (OptionMenuManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(OptionMenuManager.class), null, null), (AnalyticsTracker) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null), ((Boolean) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Boolean.class), null, null)).booleanValue(), (UsersSession) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersSession.class), null, null));
        }
        // A missing "feed_flow" entry gives null. That sets the selector to -1, which ends in the
        // default FeedViewModel branch.
        MainTab feedFrom = (MainTab) bundle.getParcelable("feed_flow");
        if (feedFrom == null) {
            i = -1;
        } else {
            // Maps the feed flow ordinal to one of the view model branches below
            switch (feedFrom.ordinal()) {
                // The mapping depends on MainTab's declaration order. Ordinal 1 gives 2
                // (categories), 2 gives 1 (ID list), 3 gives 3 (following), and 0 or any higher
                // ordinal gives 0, the default. Reordering or inserting MainTab constants changes
                // which view model is built without any error.
                case 1:
                    i = 2;
                    break;
                case 2:
                    i = 1;
                    break;
                case 3:
                    i = 3;
                    break;
                default:
                    i = 0;
                    break;
            }
        }
        // Both -1 and 0 fall to the default case, so a missing tab and an unmatched tab build the
        // same FeedViewModel.
        switch (i) {
            case 1: {
                PostsDatabaseManager postsDatabaseManager = (PostsDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PostsDatabaseManager.class), null, null);
                UsersDatabaseManager usersDatabaseManager = (UsersDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null);
                OptionMenuManager optionMenuManager = (OptionMenuManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(OptionMenuManager.class), null, null);
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null);
                MediaStorageManager mediaStorageManager = (MediaStorageManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null, null);
                // A missing "ListOfIDs" entry is replaced by Kotlin's shared empty list, so
                // PostsFeedViewModel receives a non-null list in this branch.
                List storedIds = bundle.getStringArrayList("ListOfIDs");
                List listOfIds = storedIds == null ? EmptyList.INSTANCE : storedIds;
                // A missing "postId" becomes the empty string, here and in the category branch.
                String storedPostId = bundle.getString("postId");
                String postId = storedPostId == null ? "" : storedPostId;
                UsersSession usersSession = (UsersSession) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersSession.class), null, null);
                return new PostsFeedViewModel(postsDatabaseManager, usersDatabaseManager, optionMenuManager, analyticsTracker, mediaStorageManager, listOfIds, postId, usersSession);
            }
            case 2: {
                PostsDatabaseManager postsDatabaseManager = (PostsDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PostsDatabaseManager.class), null, null);
                UsersDatabaseManager usersDatabaseManager = (UsersDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null);
                OptionMenuManager optionMenuManager = (OptionMenuManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(OptionMenuManager.class), null, null);
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null);
                MediaStorageManager mediaStorageManager = (MediaStorageManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null, null);
                // A missing "category" likewise becomes the empty string before it reaches
                // CategoriesFeedViewModel.
                String storedCategory = bundle.getString("category");
                String category = storedCategory == null ? "" : storedCategory;
                String storedPostId = bundle.getString("postId");
                String postId = storedPostId == null ? "" : storedPostId;
                UsersSession usersSession = (UsersSession) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersSession.class), null, null);
                return new CategoriesFeedViewModel(postsDatabaseManager, usersDatabaseManager, optionMenuManager, analyticsTracker, mediaStorageManager, category, postId, usersSession);
            }
            // This branch reads nothing from the Bundle. FollowingFeedViewModel takes its
            // dependencies in a different order from the other view models, with the session
            // first.
            case 3: {
                PostsDatabaseManager postsDatabaseManager = (PostsDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PostsDatabaseManager.class), null, null);
                UsersDatabaseManager usersDatabaseManager = (UsersDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null);
                MediaStorageManager mediaStorageManager = (MediaStorageManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null, null);
                OptionMenuManager optionMenuManager = (OptionMenuManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(OptionMenuManager.class), null, null);
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null);
                UsersSession usersSession = (UsersSession) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersSession.class), null, null);
                return new FollowingFeedViewModel(usersSession, mediaStorageManager, analyticsTracker, optionMenuManager, postsDatabaseManager, usersDatabaseManager);
            }
            default:
                // Bundle.getBoolean returns false when "featured" is absent, so a Bundle without
                // that key yields a non-featured FeedViewModel. The no-Bundle path instead takes
                // the flag from the scope.
                return new FeedViewModel((PostsDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PostsDatabaseManager.class), null, null), (UsersDatabaseManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersDatabaseManager.class), null, null), (MediaStorageManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MediaStorageManager.class), null, null), (OptionMenuManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(OptionMenuManager.class), null, null), (AnalyticsTracker) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null), bundle.getBoolean("featured"), (UsersSession) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UsersSession.class), null, null));
        }
    }
}

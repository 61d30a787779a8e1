/*
 * Runs when the second image's labelling call returns: it merges the labels from both images into
 * tags and categories and saves a new post. It needs the first image's result, both image
 * references and the post text already set on the view model. The post is saved under "posts"
 * through the repository, and onComplete is reached through UnitCallbackWrapper and
 * ActionCallback.
 */
package app.viewmodels;

import android.util.Log;
import app.callbacks.ActionCallback;
import app.callbacks.PostRepository;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.model.UserData;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Interprets labels from image analysis to construct and save a new post in the database
public final class CreatePostCallback extends Lambda implements Function1 {
    public final NewPostViewModel newPostViewModel;
    public final com.google.firebase.functions.HttpsCallableResult firstTags;
    public final String firstImage;
    public final String secondImage;
    public final Function0<Unit> onComplete;

    public CreatePostCallback(NewPostViewModel newPostViewModel, com.google.firebase.functions.HttpsCallableResult firstTags, String image, String image2, Function0<Unit> onComplete) {
        super(1);
        this.newPostViewModel = newPostViewModel;
        this.firstTags = firstTags;
        this.firstImage = image;
        this.secondImage = image2;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object p1) {
        com.google.firebase.functions.HttpsCallableResult tagsSecond = (com.google.firebase.functions.HttpsCallableResult) p1;
        Intrinsics.checkNotNullParameter(tagsSecond, "tagsSecond");
        // LinkedHashSets keep first-seen order and drop duplicates across both images: first
        // labels dog, pet and second labels pet, grass give the tags dog, pet, grass.
        LinkedHashSet tags = new LinkedHashSet();
        LinkedHashSet categories = new LinkedHashSet();
        NewPostViewModel newPostViewModel = this.newPostViewModel;
        NewPostViewModel.parseLabels(newPostViewModel, this.firstTags.getData(), tags, categories);
        // parseLabels swallows its own errors, so if one result cannot be parsed the post is still
        // saved with what the other result yields, possibly with no tags at all.
        NewPostViewModel.parseLabels(newPostViewModel, tagsSecond.getData(), tags, categories);
        Log.e("createAndSavePost", "tags = " + ((Object) tags));

        UserData currentUser = newPostViewModel.usersSession.currentUser;
        String currentUserId = currentUser == null ? null : currentUser.getId();
        if (currentUserId == null) {
            // Falls back to the globally stored user ID when the session has no current user or
            // that user has no ID.
            currentUserId = ApplicationInfo.INSTANCE.getRegisteredUserId2();
        }

        Object obj = newPostViewModel.textInput.getValue();
        // Throws if textInput was set to null; NewPostViewModel starts it with a non-null value.
        Intrinsics.checkNotNull(obj);
        String textInput = (String) obj;
        List catList = kotlin.collections.CollectionsKt.toList(tags);
        List categList = kotlin.collections.CollectionsKt.toList(categories);

        UnitCallbackWrapper wrapper = new UnitCallbackWrapper(this.onComplete);

        PostRepository newPostRepository = newPostViewModel.newPostRepository;
        // createPost receives the tag list before the category list, in the same order the two
        // sets were filled.
        newPostRepository.savePost(currentUserId, newPostRepository.createPost(this.firstImage, this.secondImage, textInput, catList, categList), "posts", new ActionCallback(wrapper));

        return kotlin.Unit.INSTANCE;
    }
}

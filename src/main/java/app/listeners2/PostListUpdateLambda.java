/*
 * Observes the post's tag list. A non-empty list is copied into a mutable list, submitted to the
 * tags adapter and the tags view is shown. An empty list submits a fresh empty ArrayList and hides
 * the view with visibility 8, View.GONE, so it takes no space.
 */
package app.listeners2;

import android.view.View;

import kotlin.collections.CollectionsKt;
import com.quavotor.whabe.presentation.main.PostDetailsFragment;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PostListUpdateLambda extends Lambda implements Function1 {
    public final PostDetailsFragment fragment;

    public PostListUpdateLambda(PostDetailsFragment postDetailsFragment) {
        super(1);
        this.fragment = postDetailsFragment;
    }

    @Override
    public final Object invoke(Object object) {
        // A non-List value throws ClassCastException here, and a null list fails the check on the
        // next line.
        Collection collection = (List) object;
        Intrinsics.checkNotNullExpressionValue(collection, "it");
        boolean notEmpty = !collection.isEmpty();
        PostDetailsFragment fragment = this.fragment;
        View tagsList;
        int visibility;
        if (notEmpty) {
            // toMutableList builds a new list, so the adapter never holds the observed list
            // itself.
            fragment.getTagsAdapter().submitItems(CollectionsKt.toMutableList(collection));
            tagsList = fragment.getBinding().tagsList;
            visibility = 0;
        } else {
            fragment.getTagsAdapter().submitItems(new ArrayList<>());
            tagsList = fragment.getBinding().tagsList;
            visibility = 8;
        }
        tagsList.setVisibility(visibility);
        return Unit.INSTANCE;
    }
}

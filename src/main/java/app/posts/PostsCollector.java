/*
 * Turns a Firestore query result into a list of posts and stores it under the user id in a map the
 * caller supplies. The same map is then handed to onLoaded, so several collectors sharing one map
 * build it up one user at a time.
 */
package app.posts;

import app.viewmodels.CategoriesMapCallback;

import com.quavotor.whabe.model.FSPost;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Invoked when posts have been downloaded; stores them in the map
 * under the given key and passes the map on
 */
public final class PostsCollector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Map<String, List<FSPost.BasePost>> postsByUser;
    public final String userId;
    public final kotlin.jvm.functions.Function1<Map<String, ? extends List<FSPost.BasePost>>, kotlin.Unit> onLoaded;

    public PostsCollector(LinkedHashMap postsByUser, String userId, CategoriesMapCallback onLoaded) {
        super(1);
        this.postsByUser = postsByUser;
        this.userId = userId;
        // The double cast lets the callback be stored with the map type it is invoked with.
        this.onLoaded = (kotlin.jvm.functions.Function1<Map<String, ? extends List<FSPost.BasePost>>, kotlin.Unit>) (kotlin.jvm.functions.Function1) onLoaded;
    }

    @Override
    public final Object invoke(Object doc) {
        com.google.firebase.firestore.QuerySnapshot snapshot = (com.google.firebase.firestore.QuerySnapshot) doc;
        ArrayList<FSPost.BasePost> newPosts = new ArrayList<>();
        for (com.google.firebase.firestore.DocumentSnapshot docSnap : snapshot.getDocuments()) {
            // Documents that map to null are skipped, so the list can be shorter than the query
            // result or empty.
            FSPost.BasePost post = docSnap.toObject(FSPost.BasePost.class);
            if (post != null) {
                newPosts.add(post);
            }
        }
        // Stores the new posts under their key
        postsByUser.put(userId, newPosts);
        // onLoaded gets the whole shared map, including lists stored by earlier collectors, not
        // just this user's posts.
        onLoaded.invoke(postsByUser);
        return kotlin.Unit.INSTANCE;
    }
}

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
public final class PostsCollector extends wd.k_2 implements vd.l_2 {
    public final Map<String, List<FSPost.BasePost>> postsByUser;
    public final String userId;
    public final vd.l_2<Map<String, ? extends List<FSPost.BasePost>>, kd.j_2> onLoaded;

    /**
     * The map is kept by reference, so every call adds to the same map that the caller and
     * onLoaded see.
     */
    public PostsCollector(LinkedHashMap postsByUser, String userId, CategoriesMapCallback onLoaded) {
        super(1);
        this.postsByUser = postsByUser;
        this.userId = userId;
        this.onLoaded = (vd.l_2<Map<String, ? extends List<FSPost.BasePost>>, kd.j_2>) (vd.l_2) onLoaded;
    }

    @Override
    public final Object m(Object doc) {
        i9.q_2 snapshot = (i9.q_2) doc;
        ArrayList<FSPost.BasePost> newPosts = new ArrayList<>();
        // Documents that convert to null are skipped, so the list can be shorter than the
        // snapshot.
        for (i9.f_2 docSnap : (ArrayList<i9.f_2>) snapshot.e()) {
            FSPost.BasePost post = docSnap.f(FSPost.BasePost.class);
            if (post != null) {
                newPosts.add(post);
            }
        }
        // Stores the new posts under their key
        postsByUser.put(userId, newPosts);
        onLoaded.m(postsByUser);
        return kd.j_2.a;
    }
}

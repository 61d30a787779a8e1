/*
 * Handles a vote on a feed post for the fragment it is bound to: without a registered user it
 * shows a login prompt; otherwise it looks the post up by id in the view model's list. A vote is
 * applied only when the current user has not already voted for that post and the post is not in
 * the user's own posts collection; the event is logged first, then applyVote produces the updated
 * post. For an ad post, the matching entry in adQueue, or failing that in adPool, is replaced with
 * an updated copy. The updated post is returned, or null when no vote was applied.
 */
package app.feed.callbacks;

import android.os.Bundle;

import app.callbacks.UsersSession;
import app.model.Post;
import com.quavotor.whabe.feed.FeedFragment;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.model.UserData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FeedVoteReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    public FeedVoteReference(Object receiver) {
        // Binds to the receiving fragment as a two-argument function taking the vote Boolean and
        // the post.
        super(2, receiver, FeedFragment.class, "clickOnVote", "clickOnVote(ZLcom/quavotor/whabe/model/UIPost;)Lcom/quavotor/whabe/model/UIPost;", 0);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        boolean booleanValue = ((Boolean) p0).booleanValue();
        Post post = (Post) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(post, "p1");
        FeedFragment feedFragment = (FeedFragment) this.receiver;
        int i = FeedFragment.feedVersion;
        feedFragment.getClass();
        // An empty registered user id means nobody is signed in, so the vote is dropped and null
        // returned.
        if (ApplicationInfo.INSTANCE.getRegisteredUserId2().length() == 0) {
            feedFragment.showLoginPrompt();
            return null;
        }
        BaseFeedViewModel viewModel = feedFragment.getViewModel();
        String str = post.getId();
        Collection<Post> postList = viewModel.getPostList();
        Post matchingPost = null;
        // Linear search for the first post with the same id; matchingPost stays null when the
        // clicked post is no longer in the list.
        Iterator<Post> it = postList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Post next = it.next();
            if (kotlin.jvm.internal.Intrinsics.areEqual(next.getId(), str)) {
                matchingPost = next;
                break;
            }
        }
        String str2 = matchingPost != null ? matchingPost.getId() : null;
        UsersSession usersSession = viewModel.usersSession;
        UserData userData = usersSession.currentUser;
        // The voted map's values are compared against post ids; its keys are not consulted here.
        Map<String, String> voted = userData != null ? userData.getVoted() : null;
        Collection<String> values = voted != null ? voted.values() : null;
        // Proceeds only if the id is not among the voted values and the post was found; a null
        // user, map or collection counts as not voted.
        if (!(values != null && values.contains(str2)) && matchingPost != null) {
            String str3 = matchingPost.getId();
            UserData userData2 = usersSession.currentUser;
            Collection<String> posts = userData2 != null ? userData2.getPosts() : null;
            // A post found in the current user's posts collection is skipped and null returned.
            if (!(posts != null && posts.contains(str3))) {
                // Ad posts and regular posts are logged under different event names, and only
                // regular posts carry the id.
                if (matchingPost instanceof Post.AdPost) {
                    viewModel.logPostEvent(matchingPost, "vote_ad_post", null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", matchingPost.getId());
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    viewModel.logPostEvent(matchingPost, "vote_post", bundle);
                }
                UserData userData3 = usersSession.currentUser;
                // If the current user is null at this point, the event has already been logged but
                // no vote is applied and null is returned.
                if (userData3 != null) {
                    Post applyVote = viewModel.applyVote(userData3, matchingPost, booleanValue);
                    if (applyVote instanceof Post.AdPost) {
                        Post.AdPost adPost4 = (Post.AdPost) applyVote;
                        // The ad's stored entries are kept in step with the voted result: adQueue
                        // is searched first by adPostId, with null entries tolerated.
                        ArrayList arrayList = viewModel.adQueue;
                        Iterator it2 = arrayList.iterator();
                        Object matchingAd = null;
                        while (true) {
                            if (!it2.hasNext()) {
                                matchingAd = null;
                                break;
                            }
                            Object next2 = it2.next();
                            Post.AdPost adPost5 = (Post.AdPost) next2;
                            if (kotlin.jvm.internal.Intrinsics.areEqual(adPost5 != null ? adPost5.adPostId : null, adPost4.adPostId)) {
                                matchingAd = next2;
                                break;
                            }
                        }
                        Post.AdPost adPost6 = (Post.AdPost) matchingAd;
                        if (adPost6 != null) {
                            arrayList.set(arrayList.indexOf(adPost6), Post.AdPost.copy$default(adPost6, adPost4.adPostFirstImage, adPost4.adPostSecondImage, adPost4.adPostIsFirstVoted, 0, 0, 32615));
                        } else {
                            // adPool is searched only when the ad is not in adQueue; an ad found
                            // in neither list is still returned.
                            ArrayList arrayList2 = viewModel.adPool;
                            Iterator it3 = arrayList2.iterator();
                            while (true) {
                                if (!it3.hasNext()) {
                                    break;
                                }
                                Object next3 = it3.next();
                                Post.AdPost adPost7 = (Post.AdPost) next3;
                                if (kotlin.jvm.internal.Intrinsics.areEqual(adPost7 != null ? adPost7.adPostId : null, adPost4.adPostId)) {
                                    matchingAd = next3;
                                    break;
                                }
                            }
                            Post.AdPost adPost8 = (Post.AdPost) matchingAd;
                            if (adPost8 != null) {
                                int indexOf = arrayList2.indexOf(adPost8);
                                Post copy$default = Post.AdPost.copy$default(adPost8, adPost4.adPostFirstImage, adPost4.adPostSecondImage, adPost4.adPostIsFirstVoted, 0, 0, 32615);
                                arrayList2.set(indexOf, copy$default);
                            }
                        }
                    }
                    return applyVote;
                }
                return null;
            }
        }
        return null;
    }
}

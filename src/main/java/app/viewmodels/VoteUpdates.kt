package app.viewmodels

import app.posts.PostsDatabaseManager
import com.quavotor.whabe.model.FSPost

/** The posts store of the following feed, as VoteUpdateAction names it. */
val FollowingFeedViewModel.postsDatabase: PostsDatabaseManager
    get() = postsDatabaseManager

/** Writes the post with its new vote counts (PostsDatabaseManager.updatePost). */
fun PostsDatabaseManager.setPost(post: FSPost) = updatePost(post)

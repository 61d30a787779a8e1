/*
 * Lets callers pass Post constructor arguments by name, and builds new posts that keep every field
 * except those a caller overrides. Each copy reads the receiver's public fields and calls the full
 * constructor, so the result goes through the same null checks.
 */
package app.feed.callbacks

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.core.UserTier
import app.core.userTierFor
import app.model.Image
import app.model.Post
import app.posts.AnalyticsTracker
import com.quavotor.whabe.model.FSPost

/*
 * The feed's posts built and copied by the parameter names BaseFeedViewModel uses (Post is a Java
 * class: Kotlin can't name its constructor's parameters), and the small helpers it calls.
 */

fun BasePost(
	id: String, authorName: String, authorId: String, postFirstImage: Image, postSecondImage: Image,
	profilePicture: Uri, description: String, isFirstVoted: Boolean?, timestamp: Double, tier: Int?,
	commentsCount: Int, isPremium: Boolean
): Post.BasePost = Post.BasePost(id, authorName, authorId, postFirstImage, postSecondImage, profilePicture, description,
	isFirstVoted, timestamp, tier, commentsCount, isPremium)

/**
 * The new ad's countOfSeen is 0 through the shorter constructor. That constructor takes
 * adPostTitle before commentsCount, so the call swaps them back from this function's parameter
 * order.
 */
fun AdPost(
	id: String, authorName: String, authorId: String, adPostFirstImage: Image, adPostSecondImage: Image,
	profilePicture: Uri, description: String, isFirstVoted: Boolean?, timestamp: Double, tier: Int?, url: String,
	commentsCount: Int, adPostTitle: String, isPremium: Boolean
): Post.AdPost = Post.AdPost(id, authorName, authorId, adPostFirstImage, adPostSecondImage, profilePicture, description,
	isFirstVoted, timestamp, tier, url, adPostTitle, commentsCount, isPremium)

/**
 * Only the images, the vote choice and the comment count can change. Id, author, photo,
 * description, timestamp, tier and premium always come from the receiver, which stays unchanged.
 */
fun Post.BasePost.copy(
	postFirstImage: Image = this.postFirstImage, postSecondImage: Image = this.postSecondImage,
	isFirstVoted: Boolean? = this.postIsFirstVoted, commentsCount: Int = this.postComments
): Post.BasePost = Post.BasePost(postId, postAuthorName, postAuthorId, postFirstImage, postSecondImage, postProfilePhoto,
	postDescription, isFirstVoted, postTimestamp, postTier, commentsCount, postPremium)

/**
 * url, adTitle and the shared identity fields are kept, and countOfSeen can be replaced alongside
 * the images, vote choice and comments.
 */
fun Post.AdPost.copy(
	adPostFirstImage: Image = this.adPostFirstImage, adPostSecondImage: Image = this.adPostSecondImage,
	isFirstVoted: Boolean? = this.adPostIsFirstVoted, countOfSeen: Int = this.countOfSeen,
	commentsCount: Int = this.adPostComments
): Post.AdPost = Post.AdPost(adPostId, adPostAuthorName, adPostAuthorId, adPostFirstImage, adPostSecondImage,
	adPostProfilePhoto, adPostDescription, isFirstVoted, adPostTimestamp, adPostTier, url, countOfSeen, adTitle,
	commentsCount, adPostPremium)

/**
 * For example, copy(votes = votes + 1) on an image with 4 votes gives the same URL with 5.
 */
fun Image.copy(imageUrl: Uri = this.imageUrl, votes: Int = this.votes): Image = Image(imageUrl, votes)

/** Logs [name] with [params] to Firebase Analytics. */
fun AnalyticsTracker.logEvent(name: String, params: Bundle?) = firebaseAnalytics.logEvent(name, params)

/**
 * Each entry becomes one key and value pair in bundleOf, and an empty map gives an empty Bundle;
 * bundleOf throws for a value type a Bundle can't hold.
 */
fun Map<String, Any?>.toBundle(): Bundle = bundleOf(*toList().toTypedArray())

/** The tier badge of a post with this many votes (see [userTierFor]). */
fun Int.getUserTier(): UserTier? = userTierFor(this)

/**
 * Passes the expiration value on under the parameter name value.
 */
fun FSPost.isPremium(premiumExpirationDate: Any?): Boolean = isPremium(value = premiumExpirationDate)

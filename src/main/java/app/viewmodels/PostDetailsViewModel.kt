/*
 * Backs a post's detail screen. On creation it loads the signed-in user's record and, when a post
 * is given, that post's comments, each joined with its author's name and thumbnail, and publishes
 * both through LiveData. Mention handling resolves @names to user ids by a lowercase-name lookup,
 * either collecting the ids or appending "${id}" after each resolved word. The user search keeps
 * only the reply to the latest query. mapFSPostToUI builds an ad or plain Post from a stored post,
 * its author, its comment count and the viewer's recorded vote.
 */
package app.viewmodels

import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.mapAllList
import app.core.userTierFor
import app.home.MediaStorageManager
import app.model.CommentUI
import app.model.FSComment
import app.model.Post
import app.model.UserProfile
import app.model.VotedImage
import app.posts.OptionMenuManager
import app.posts.PostsDatabaseManager
import app.posts.UsersDatabaseManager
import com.google.firebase.firestore.ktx.toObject
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.model.FSPost
import com.quavotor.whabe.model.UserData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import java.util.Locale

class PostDetailsViewModel(
    private val optionMenuManager: OptionMenuManager,
    val usersManager: UsersDatabaseManager,
    @JvmField val postsDatabaseManager: PostsDatabaseManager,
    private val storageManager: MediaStorageManager,
    val post: Post?,
) : ViewModel() {

    /**
     * Coroutine that maps the latest search reply into searchResults; search cancels it before
     * each new query.
     */
    private var searchJob: Job? = null

    /**
     * Signed-in user's record, unset until the fetch in init succeeds, so isPostSaved and the vote
     * mapping in mapFSPostToUI see null until then.
     */
    @JvmField
    val userData = MutableLiveData<UserData>()
    /**
     * Starts as an empty list and is replaced whole once all comments of the post are mapped.
     */
    @JvmField
    val comments = MutableLiveData<List<CommentUI>>(listOf())
    val postDetails = MutableLiveData<Post>()
    val searchResults = MutableLiveData<List<UserProfile>>()
    /**
     * Becomes true in init only when a post was passed in.
     */
    @JvmField
    val hasPost = MutableLiveData(false)
    /**
     * Query of the most recent search call, compared in the search callback to drop replies to
     * older queries.
     */
    private var searchQuery = ""

    init {
        if (ApplicationInfo.getRegisteredUserId().isNotEmpty()) {
            if (ApplicationInfo.getRegisteredUserId().isNotEmpty()) {
                // A missing document, or one that does not convert to UserData, leaves userData
                // null.
                usersManager.getUser(
                    ApplicationInfo.getRegisteredUserId()
                ).addOnSuccessListener { document ->
                    userData.value = document?.toObject(UserData::class.java)
                }
            } else {
                userData.value = null
            }
        }
        Log.e("postItem", "post item id = " + post?.id)
        post?.let {
            hasPost.value = true
            // Comments are read once rather than listened to; the mapping runs in viewModelScope
            // because each comment needs a suspending author lookup.
            postsDatabaseManager.getCommentsCollection(it)
                .get().addOnSuccessListener { collectionsSnapshot ->
                    viewModelScope.launch {
                        // Documents that don't convert to FSComment, and comments whose author
                        // lookup yields 0, are dropped; authors are awaited one after another in
                        // document order.
                        collectionsSnapshot.documents
                            .mapNotNull { it.toObject(FSComment::class.java) }
                            .mapNotNull { mapFSCommentToUi(it) as? CommentUI }
                            .also { comments.value = it }
                    }
                }

        }

    }


    // Yields 0 instead of a comment when the author's data is missing or loading fails.
    private suspend fun mapFSCommentToUi(v: FSComment): Any = try {
        // Any failure here, including a failed fetch, is caught below and turned into 0, so one
        // bad author never aborts the whole comment list.
        val document = usersManager.getUser(v.author).await()

        document.data
            ?.let {
                // Fields are read from the raw map, so a missing userName becomes the text "null"
                // through Any?.toString().
                CommentUI(
                    v.id,
                    it["userName"].toString(),
                    storageManager.getLowImageUrl(it["profilePicture"].toString()),
                    v.author,
                    v.text,
                    v.date
                )
            } ?: 0
    } catch (e: Exception) {
        Log.e("mapFSCommentToUi", "Error:" + e.message)
        0
    }



    /**
     * Looks up each listed user id on the IO scheduler and converts it to a UserProfile, with
     * runBlocking bridging the suspending mapper. It gathers the profiles into one list and writes
     * that list to searchResults; ids with no convertible document are skipped by listOfNotNull.
     */
    private fun loadUsers(list: MutableList<String>) {

        Observable.fromIterable(list)
            .subscribeOn(Schedulers.io())
            .flatMap { user ->
                usersManager.getUser(user)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .flatMapIterable { document -> listOfNotNull(
                        document?.toObject<UserData>()
                            ?.let<UserData, UserProfile> { runBlocking { mapUserDataToUi(it) } }
                    ) }

            }.toList()
            .toObservable()
            .map { list ->
                list.filter { it != null }.map { it!! }
            }
            .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext {
                searchResults.value = it
            }.subscribe({ it ->
                Log.e(
                    "loadUsers", "user name = $it"
                )
            }, { e -> Log.e("loadUsers", "Error:" + e.message) })
    }

    /**
     * A null profile picture is passed on as an empty id.
     */
    suspend fun mapUserDataToUi(user: UserData) = UserProfile(
        user.id, user.userName, storageManager.getLowImageUrl(user.profilePicture ?: ""), user.isPremium
    )

    private suspend fun extractMentions(s: String): List<String> {
        // The LinkedHashSet makes a user mentioned twice, or under two spellings that lowercase
        // alike, appear once: "@Ann hi @ann" gives a single id.
        val mentionedIds = LinkedHashSet<String>()

        // A mention is @ followed by letters, digits or underscores, so in "@bob," the comma ends
        // the name.
        Regex("@[A-Za-z0-9_]+")
            .findAll(s)
            .map {
                it.value
            }.toList().mapAllList {
                // Drops the @ and takes the first user whose lowercase name matches; names with no
                // match add nothing.
                usersManager.searchByLowerName(it.substring(1, it.length).lowercase())
                    .await().documents.getOrNull(0)?.id?.let { id -> mentionedIds.add(id) }
            }

        return mentionedIds.toList()
    }

    // Appends "${userId}" after every @mention that resolves to a user.
    private suspend fun tagComment(s: String): String {
        var str = s
        // Words are split on whitespace and any word containing @ is taken whole, so the name is
        // everything after its first character, including trailing punctuation.
        s.split(Regex("\\s+"))
            .forEach {
                if (it.contains('@')) {
                    Log.e("setTagsOnComment", "Word = $it")
                    val name = it.substring(1, it.length).lowercase(Locale.ROOT)
                    val userId =
                        usersManager.searchByLowerName(name).await().documents.getOrNull(0)?.id

                    // The contains check appends each id only once. The first pass replaces every
                    // standalone copy of the word, so a repeated "@bob" finds the id already
                    // present and is skipped.
                    userId?.let { id ->
                        if (!str.contains(id)) {
                            // The lookarounds match the word only when it is bounded by whitespace
                            // or the ends of the text, and escapeReplacement keeps $ and braces
                            // literal; for example, "hi @bob" with id u1 becomes "hi @bob${u1}".
                            str = str.replace(
                                Regex("(?<!\\S)" + Regex.escape(it) + "(?!\\S)"),
                                Regex.escapeReplacement("$it\${$id}")
                            )
                        }
                    }
                }
            }
        return str
    }

    /**
     * Null rather than false while userData or its saved list is unset.
     */
    fun isPostSaved(id: String) = userData.value?.saved?.contains(id)

    /**
     * Returns null when the post is null, when either image resolves to Uri.EMPTY or when the
     * author's document has no data; otherwise it awaits the author and then the comment count.
     */
    suspend fun mapFSPostToUI(fsPost: FSPost?, shouldMapVote: Boolean): Post? {
        fsPost?.let { post ->
            val firstImage = storageManager.getFullImageUrl(post.firstImage.id ?: "")
            val secondImage = storageManager.getFullImageUrl(post.secondImage.id ?: "")

            if (firstImage == Uri.EMPTY || secondImage == Uri.EMPTY) {
                return null
            }
            val user = usersManager.getUser(post.authorID ?: "")
                .await()

            // The tier comes from the total votes of both images; for example, 12 and 30 pass 42.
            val userTier =
                userTierFor(
                    post.firstImage.votes + post.secondImage.votes
                )
            val userData = user.data
                ?: return null

            val userProfileUri = storageManager.getLowImageUrl(userData["profilePicture"].toString())

            // isFirstOne is null unless votes are requested and the viewer's voted map holds this
            // post id as a value. In that case the key of the last such entry is compared with the
            // two image ids: true for the first image, false for the second and null otherwise.
            val isFirstOne = if (shouldMapVote) {
                if (this.userData.value?.voted?.values?.contains(post.id) == true) {
                    val votes = this.userData.value?.voted?.entries?.associateBy({ it.key }) { it.value }
                    when (votes?.entries?.lastOrNull { it.value == post.id }?.key ?: "") {
                        post.firstImage.id -> true
                        post.secondImage.id -> false
                        else -> null
                    }
                } else {
                    null
                }
            } else {
                null
            }
            // The count is the number of documents the query returns.
            val commentsCount = postsDatabaseManager.getCommentsCount(post).await().documents.size
            val premiumExpiredDate = userData["premiumExpired"]

            val userTierResource = userTier?.iconRes
            // Ad posts also carry their action url and title; every other kind becomes a plain
            // post.
            return when (post) {
                is FSPost.AdPost -> {
                    AdPostOf(
                        id = post.id,
                        author = userData["userName"].toString(),
                        authorID = post.authorID ?: "",
                        firstImage = VotedImage(firstImage, post.firstImage.votes),
                        secondImage = VotedImage(secondImage, post.secondImage.votes),
                        createdDate = post.timestamp,
                        description = post.description,
                        userProfileImage = userProfileUri,
                        isFirstOne = isFirstOne,
                        totalComments = commentsCount,
                        userTier = userTierResource,
                        adActionUrl = post.url,
                        adTitle = post.adTitle,
                        isPremium = post.isPremium(premiumExpiredDate)
                    )
                }
                else -> {
                    BasePostOf(
                        id = post.id,
                        author = userData["userName"].toString(),
                        authorID = post.authorID ?: "",
                        firstImage = VotedImage(firstImage, post.firstImage.votes),
                        secondImage = VotedImage(secondImage, post.secondImage.votes),
                        createdDate = post.timestamp,
                        description = post.description,
                        userProfileImage = userProfileUri,
                        isFirstOne = isFirstOne,
                        totalComments = commentsCount,
                        userTier = userTierResource, isPremium = post.isPremium(premiumExpiredDate)
                    )
                }
            }

        } ?: return null
    }


    /**
     * Empty input clears the results at once without a request; otherwise the lowercased text, the
     * signed-in id and 3 go to searchUsers.
     */
    fun search(searchValue: String) {
        searchQuery = searchValue
        searchJob?.cancel()
        if (searchValue.isEmpty()) {
            searchResults.value = emptyList()
        }else{
            usersManager.searchUsers(searchValue.lowercase(), ApplicationInfo.getRegisteredUserId(), 3) {
                // A reply that arrives after a newer search call is ignored, so quick typing never
                // shows results for stale text.
                if (searchQuery != searchValue) return@searchUsers
                // Only this mapping coroutine can be cancelled; a request already sent to
                // searchUsers still completes and is filtered by the check above. A null reply
                // sets searchResults to null.
                searchJob = viewModelScope.launch {
                    it?.map {
                        mapUserDataToUi(it)
                    }?.filterNotNull().also {
                        searchResults.value = it
                    }
                }
            }

        }

    }

    /** The comment text with "${userId}" after every @mention that resolves (tagComment). */
    suspend fun addUrlToAllTaggedUsers(s: String): String = tagComment(s)

    /** The ids of the users the comment @mentions, each once (extractMentions). */
    suspend fun getUserIdsFromUserNames(s: String): List<String> = extractMentions(s)

    /** The comment for the list, or null when its author can't be loaded (mapFSCommentToUi gives 0). */
    suspend fun mapComment(v: FSComment): CommentUI? = mapFSCommentToUi(v) as? CommentUI

    companion object {
        /**
         * The comments a listener delivered (CommentListener through CommentsUpdate and
         * CommentListUpdate), each with its author (PostDetailsTagMapper), into [comments] by date
         * (SortedListConsumer). The authors are read off the main thread.
         */
        @JvmStatic
        fun loadUsers(viewModel: PostDetailsViewModel, comments: List<FSComment>) {
            // Uses RxJava 2 types, unlike the RxJava 3 chain in the instance loadUsers; the list
            // is handed over only after every comment has been mapped.
            io.reactivex.Observable.fromIterable(comments)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap { PostDetailsTagMapper(viewModel).invoke(it) as io.reactivex.Observable<CommentUI> }
                .toList()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ SortedListConsumer(viewModel).invoke(it) }, { e -> Log.e("loadUsers", "Error:" + e.message) })
        }
    }
}

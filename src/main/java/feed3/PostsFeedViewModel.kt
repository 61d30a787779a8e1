package feed3

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.UsersSession
import app.core.AsyncMapper
import app.feed.callbacks.BaseFeedViewModel
import app.home.MediaStorageManager
import app.model.Post
import app.posts.AnalyticsTracker
import app.posts.OptionMenuManager
import app.posts.PostsDatabaseManager
import app.posts.UsersDatabaseManager
import com.google.firebase.firestore.ktx.toObject
import com.quavotor.whabe.model.FSPost
import com.quavotor.whabe.model.FSPost.AdPost
import com.quavotor.whabe.model.FSPost.BasePost
import com.quavotor.whabe.model.UserData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

class PostsFeedViewModel(
  postsDatabaseManager: PostsDatabaseManager,
  usersManager: UsersDatabaseManager,
  optionMenuManager: OptionMenuManager,
  analyticsManager: AnalyticsTracker,
  storageManager: MediaStorageManager,
  private val postIds: List<String>,
  private val startPostId: String,
  usersSession: UsersSession
) : BaseFeedViewModel(
  usersSession,
  storageManager,
  analyticsManager,
  optionMenuManager,
  postsDatabaseManager,
  usersManager
) {
  
  /**
   * Raw posts loaded by refresh, in the order the database returns them; takePosts slices this
   * list using the count of already mapped items as the start offset.
   */
  private val posts = arrayListOf<FSPost>()
  /**
   * Mapped UI posts in insertion order; as a set, an incoming post equal to one already present is
   * not added again.
   */
  private val items = LinkedHashSet<Post>()
  
  private var currentPosition = -1
  override fun getCurrentPosition(): Int {
    return currentPosition
  }
  
  override val postList: LinkedHashSet<Post>
    get() = items
  
  private val itemsLiveData = MutableLiveData<Set<Post>>()
  override val postsLiveData: MutableLiveData<Set<Post>>
    get() = itemsLiveData
  
  private val loadingLiveData = MutableLiveData<Boolean>()
  override val progressVisible: MutableLiveData<Boolean>
    get() = loadingLiveData
  
  private val emptyLiveData = MutableLiveData(false)
  override val emptyVisible: MutableLiveData<Boolean>
    get() = emptyLiveData
  
  var startIndex = -1
  
  override fun notifyDataChanged() {
    // Mapping runs here only when the count last passed to setItemCount is exactly 4, and that
    // same count is then used as the page size for takePosts.
    if (feedState == 4) {
      mapDataToItems(takePosts(feedState))
    }
  }
  
  override fun applyVote(
    data: UserData,
    item: Post,
    vote1: Boolean
  ): Post? {
    // Errors from finding, updating or indexing the post are logged and turned into a null result,
    // so callers must handle null.
    return try {
      applyVote2(data, item, vote1)
      updateVote(item, vote1)
    } catch (e: Exception) {
      Log.e("updatePostAndUserOnVote", e.message.toString())
      null
    }
  }
  
  /**
   * Finds the raw post by id and adds one vote to the chosen image: vote1 true adds to the first
   * image, false to the second (first 3 and second 5 with vote1 true gives 4 and 5). It then
   * records the vote in the session, writes the copy to the database and replaces the raw entry.
   */
  private fun applyVote2(data: UserData, item: Post, vote1: Boolean) {
    val post = posts.find { it.id == item.id }
      ?: throw Exception("Can not update document, post data is null")
    
    val updatedPost = when (post) {
      is BasePost -> {
        post.copy(
          firstImage = post.firstImage.copy(votes = if (vote1) post.firstImage.votes + 1 else post.firstImage.votes),
          secondImage = post.secondImage.copy(votes = if (!vote1) post.secondImage.votes + 1 else post.secondImage.votes)
        )
      }
      
      is AdPost -> {
        post.copy(
          firstImage = post.firstImage.copy(votes = if (vote1) post.firstImage.votes + 1 else post.firstImage.votes),
          secondImage = post.secondImage.copy(votes = if (!vote1) post.secondImage.votes + 1 else post.secondImage.votes)
        )
      }
    }
    
    usersSession.addVote(
      userId = data.id,
      postId = post.id,
      imageId = if (vote1) post.firstImage.id ?: "" else post.secondImage.id ?: ""
    )
    
    postsDatabaseManager.updatePost(updatedPost)
    // The lookup uses the original post object found above, so it must run before posts[index] is
    // overwritten.
    val index = posts.indexOf(post)
    if(index == -1) {
      throw Exception("The index of post data is -1")
    } else {
      posts[index] = updatedPost
    }
  }
  
  /**
   * Returns up to max raw posts, starting just past the already mapped items. With 10 posts and 4
   * items, max 6 gives indices 4 to 9, and max 8 is clamped to the same range.
   */
  private fun takePosts(max: Int): List<FSPost> {
    return when {
      posts.size < items.size + max -> posts.subList(
        items.size,
        posts.size
      ) //take rest
      else -> posts.subList(items.size, items.size + max)
    }
  }
  
  private fun mapDataToItems(data: List<FSPost>) {
    viewModelScope.launch {
      try {
        val filteredPosts = withContext(Dispatchers.IO) {
          // Mapping runs off the main thread, and any result that is not a Post is dropped.
          AsyncMapper.mapAsync(data) { post -> post.mapFSPostToUI(animate = true) }.filterIsInstance<Post>()
            .toList()
        }
        
        //update posts
        items.addAll(filteredPosts)
        
        // If fewer items than requested posts came out, it asks for the next six, repeating until
        // enough items exist or the call fails.
        if (items.size < data.size) {
          Log.e("mapDocsToItems Posts", "items = ${items.size}, list = ${data.size}")
          mapDataToItems(takePosts(6))
        } else {
          Log.e("mapDocsToItems Posts", "filter = ${filteredPosts.size}")
          if (filteredPosts.isNotEmpty()) {
            // This is -1 when the start post is not among the mapped items.
            startIndex = items.map { it.id }.indexOf(startPostId)
            Log.e("mapDocsToItems Posts", "pos = $startIndex")
            // LiveData is set on the main thread, and dataMapped flips to true only after at least
            // one post has been mapped.
            withContext(Dispatchers.Main) {
              itemsLiveData.value = items
              dataMapped = true
            }
          }
        }
      } catch (e: Exception) {
        Log.e("mapDataToItems Posts", "Error = $e")
      }
    }
  }
  
  /**
   * Set through setItemCount and exposed as visibleCount.
   */
  private var feedState = 0
  override val visibleCount: Int get() {
    return feedState
  }
  
  override fun setItemCount(itemCount: Int) {
    feedState = itemCount
  }
  
  /**
   * Cleared by loadInitial and set once items are published; hasMore reports this flag.
   */
  private var dataMapped = false
  override fun hasMore(): Boolean {
    return dataMapped
  }
  
  override fun refresh() {
    Log.e("PostsFeedViewModel", "setPosts, list = ${postIds.size}, pos = $startPostId")
    viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
      Log.e("PostsFeedViewModel", "refresh error = $e")
    }) {
      // With a single id, the ad collection is tried first, and the code falls back to the sorted
      // post query when that document yields nothing.
      if (postIds.size != 1) {
        posts.addAll(postsDatabaseManager.getAllPostsSorted(postIds))
        Log.e("PostsFeedViewModel", "list =${posts.size}")
      } else {
        val post = postsDatabaseManager.adsDatabase.document(postIds[0]).get().await()
          ?.toObject<AdPost>()
        if (post != null) {
          posts.add(post)
        } else {
          posts.addAll(postsDatabaseManager.getAllPostsSorted(postIds))
        }
      }
      
      // A window is mapped that reaches six posts past the start post. Start at index 2 gives max
      // 8, so the first 8 posts are mapped when no items exist yet. A missing start post gives max
      // 5.
      val postPos = posts.map { it.id }.indexOf(startPostId)
      val max = postPos + 6
      val dataToMap = takePosts(max)
      Log.e(
        "PostsFeedViewModel",
        "dataToMap = ${dataToMap.size}, pos + max= $max, postPos = $postPos"
      )
      mapDataToItems(dataToMap)
    }
  }
  
  override fun reset() {
    super.reset()
    // Clears only the raw list here; any clearing of mapped items must come from the base reset.
    posts.clear()
  }
  
  override fun setCurrentPosition(position: Int) {
    currentPosition = position
  }
  
  override fun loadInitial() {
    dataMapped = false
  }

    // The session's addVote under the argument names used here
    private fun UsersSession.addVote(userId: String, postId: String, imageId: String) =
        addVote(currentUserId = userId, postId = postId, imageId = imageId)
}

/*
 * Builds Follower items for a list of users, resolving each user's low-resolution picture URL and
 * marking whether the current user follows them. Items are appended to a shared result list, and
 * the list is published to previews once its size equals the user count. At that point loading
 * also stops. Publishing happens on the main thread.
 */
package app.viewmodels

import android.util.Log
import com.quavotor.whabe.model.UserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext

class UserMapper(
    private val userList: List<UserData>,
    private val viewModel: SearchViewModel,
    private val resultItems: MutableList<Follower>
) : suspend (CoroutineScope) -> Unit {
    /** The form the Java results listener launches (a coroutine body; completion is not used). */
    @Suppress("UNUSED_PARAMETER")
    constructor(viewModel: SearchViewModel, userList: List<UserData>, resultItems: MutableList<Follower>, completion: Continuation<*>?) :
        this(userList, viewModel, resultItems)

    /**
     * The scope is not used; mapping runs in the launching context.
     */
    override suspend fun invoke(scope: CoroutineScope) = map()

    suspend fun map() {
        userList.forEach {
            // A missing profile picture is passed as an empty string.
            val userProfilePicture = viewModel.storageManager.getLowImageUrl(it.profilePicture?: "")
            resultItems.add(
                Follower(
                    it.id,
                    it.userName,
                    userProfilePicture,
                    isFollowed = viewModel.currentUser.value?.following?.contains(it.id) == true,
                    isPremium= it.isPremium
                )
            )
            withContext(Dispatchers.Main) {
                // This is checked after every add. For example, with three users and an empty
                // list, previews is set only after the third add. If the list already held items,
                // the sizes may match early or never.
                if (resultItems.size == userList.size) {
                    Log.e("getFollowers", "they are equal")
                    viewModel.previews.value = resultItems
                    viewModel.isLoading.value = false
                }
            }
        }
    }
}

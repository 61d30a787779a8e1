/*
 * Maps users to UI items concurrently, then publishes them to the view model's search results on
 * the main dispatcher.
 */
package app.viewmodels

import app.core.AdsFlow
import com.quavotor.whabe.model.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun PostDetailsViewModel.startRequest(users: List<UserData>) {

    val data = coroutineScope {
        app.core.AsyncMapper.mapAsync(users) { mapUserDataToUi(it) }
    }

    withContext(Dispatchers.Main) {
        // An empty user list posts an empty result.
        if (data.isEmpty()) {
            searchResults.postValue(emptyList())
        } else {
            searchResults.postValue(data)
        }
    }
}

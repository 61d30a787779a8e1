/*
 * Resolves the account's image through the repository, or uses Uri.EMPTY when there is none. It
 * stores the result as photoUri and loads it cropped into the profile photo on the main thread.
 */
package app.listeners2

import android.net.Uri
import app.core.loadImageCropped
import app.home.resolveUrl
import app.model.EditData
import com.quavotor.whabe.presentation.main.AccountEditFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccountEditFragment.loadData(account: EditData) {
    val model = viewModel
    photoUri = account.image.let { if (it != null) model.repository.resolveUrl(it) else Uri.EMPTY }
    withContext(Dispatchers.Main) { binding.profilePhoto.loadImageCropped(photoUri) }
}

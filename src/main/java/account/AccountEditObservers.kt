package account

import android.net.Uri
import androidx.lifecycle.Observer
import app.listeners2.AccountEditCancelTextHandler
import app.listeners2.AccountEditSaveTextHandler
import app.listeners2.AccountEditUriCallback
import com.quavotor.whabe.presentation.main.AccountEditFragment

/** The text the name input feeds into bioLiveData: save is enabled when the name changed (AccountEditSaveTextHandler). */
class AccountEditBioObserver(fragment: AccountEditFragment) : Observer<String> {
    private val handler = AccountEditSaveTextHandler(fragment)
    override fun onChanged(value: String) {
        handler.invoke(value)
    }
}

/** The text the bio input feeds into photoLiveData: save is enabled when the bio changed (AccountEditCancelTextHandler). */
class AccountEditPhotoObserver(fragment: AccountEditFragment) : Observer<String> {
    private val handler = AccountEditCancelTextHandler(fragment)
    override fun onChanged(value: String) {
        handler.invoke(value)
    }
}

/** A picked photo other than the current one enables save (AccountEditUriCallback). */
class AccountEditPhotoUriObserver(fragment: AccountEditFragment) : Observer<Uri> {
    private val handler = AccountEditUriCallback(fragment)
    override fun onChanged(value: Uri) {
        handler.invoke(value)
    }
}

/** The view model's save state: the save button is enabled while there is something to save. */
class AccountEditSaveObserver(private val fragment: AccountEditFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.binding.saveBtn.isEnabled = value
    }
}

/** The view model's loading state: the loader over the screen. */
class AccountEditLoadingObserver(private val fragment: AccountEditFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.setLoading(value)
    }
}

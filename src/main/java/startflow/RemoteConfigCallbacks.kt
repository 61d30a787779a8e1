package startflow

import android.util.Log
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.quavotor.whabe.presentation.start.StartActivity

/** The remote settings were fetched; activated is false when the values were already current. */
class RemoteConfigSuccessCallback(private val activity: StartActivity) : OnSuccessListener<Boolean> {
    override fun onSuccess(activated: Boolean) {
        Log.d("fetchRemoteConfig", "fetched, activated = $activated")
    }
}

/** The fetch failed: the app goes on with the in-app defaults. */
class RemoteConfigFailureCallback(private val activity: StartActivity) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.e("fetchRemoteConfig", "Failed, using the defaults: $e")
    }
}

/** The fetch was cancelled: the app goes on with the in-app defaults. */
class RemoteConfigErrorCallback(private val activity: StartActivity) : OnCanceledListener {
    override fun onCanceled() {
        Log.e("fetchRemoteConfig", "Cancelled, using the defaults")
    }
}

// Stand-in for the image picker library's provider dialog (not served): cancelling reports no provider.
package pickerdialog;

import android.content.DialogInterface;

import imagepicker.ProviderResultListener;

public class CancelListener implements DialogInterface.OnCancelListener {
    public final ProviderResultListener listener;

    public CancelListener(ProviderResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.onResult(null);
    }
}

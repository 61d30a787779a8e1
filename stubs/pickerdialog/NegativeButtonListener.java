// Stand-in for the image picker library's provider dialog (not served): its cancel button reports no
// provider.
package pickerdialog;

import android.content.DialogInterface;

import imagepicker.ProviderResultListener;

public class NegativeButtonListener implements DialogInterface.OnClickListener {
    public final ProviderResultListener listener;

    public NegativeButtonListener(ProviderResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onResult(null);
    }
}

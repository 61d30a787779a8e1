// Stand-in for the image picker library's provider dialog (com.github.dhaval2404:imagepicker, DialogHelper,
// not served): the camera row of the choose-provider dialog reports CAMERA and closes the dialog.
package pickerdialog;

import android.app.Dialog;
import android.view.View;

import imagepicker.ProviderResultListener;
import pickerconstant.ImageProvider;

public class CameraClickListener implements View.OnClickListener {
    public final ProviderResultListener listener;
    public final Dialog dialog;

    public CameraClickListener(ProviderResultListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        listener.onResult(ImageProvider.CAMERA);
        dialog.dismiss();
    }
}

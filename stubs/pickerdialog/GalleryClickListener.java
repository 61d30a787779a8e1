// Stand-in for the image picker library's provider dialog (com.github.dhaval2404:imagepicker, DialogHelper,
// not served): the gallery row of the choose-provider dialog reports GALLERY and closes the dialog.
package pickerdialog;

import android.app.Dialog;
import android.view.View;

import imagepicker.ProviderResultListener;
import pickerconstant.ImageProvider;

public class GalleryClickListener implements View.OnClickListener {
    public final ProviderResultListener listener;
    public final Dialog dialog;

    public GalleryClickListener(ProviderResultListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        listener.onResult(ImageProvider.GALLERY);
        dialog.dismiss();
    }
}

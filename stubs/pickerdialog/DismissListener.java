// Stand-in for the image picker library's provider dialog (not served): the dismiss listener the
// library sets, which has nothing left to do here.
package pickerdialog;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}

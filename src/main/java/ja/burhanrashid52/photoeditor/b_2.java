/*
 * Receives a bitmap, resets the filter effect on the editor view's t to NONE, sets the bitmap as
 * t's source, then logs it at debug level.
 */
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;
import android.util.Log;

import gd.p_2;

public final class b_2 implements a_2.a_3 {

    public final PhotoEditorView a;

    public b_2(PhotoEditorView editorView) {
        this.a = editorView;
    }

    @Override
    public final void a(final Bitmap sourceBitmap) {
        a.t.setFilterEffect$photoeditor_release(p_2.NONE);
        a.t.setSourceBitmap$photoeditor_release(sourceBitmap);
        Log.d("PhotoEditorView", "onBitmapLoaded() called with: sourceBitmap = [" + sourceBitmap + "]");
    }
}

/*
 * Receives the result of a CameraX photo capture for the new post screen. On failure it logs the
 * exception. On success it loads the saved file as a correctly oriented bitmap, then saves it
 * through the fragment and displays it.
 */
package app.listeners2;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import com.quavotor.whabe.presentation.main.NewPostFragment;

import java.io.File;

public final class PhotoCaptureCallback implements ImageCapture.OnImageSavedCallback {
    public final File file;
    public final NewPostFragment fragment;

    public PhotoCaptureCallback(NewPostFragment fragment, File file) {
        this.file = file;
        this.fragment = fragment;
    }

    @Override
    public final void onError(ImageCaptureException exc) {
        Log.e("Take Photo", "Photo capture failed: " + exc.getMessage(), (Throwable) exc);
    }

    @Override
    public final void onImageSaved(ImageCapture.OutputFileResults output) {
        File file = this.file;
        NewPostFragment fragment = this.fragment;

        try {
            // A failure here is only logged, so loading the bitmap is still attempted afterwards.
            file.mkdirs();
        } catch (Exception e) {
            Log.e("Save", String.valueOf(e.getMessage()));
        }

        try {
            // A null bitmap skips both saving and display without notice. Any exception from
            // loading, saving or showing is logged under GET_BITMAP and swallowed, so the user
            // sees no error.
            Bitmap bitmap = NewPostFragment.loadOrientedBitmap(fragment, file);
            if (bitmap != null) {
                fragment.saveBitmapToFile(bitmap);
                fragment.showCapturedBitmap(bitmap);
            }
        } catch (Exception e) {
            Log.e("GET_BITMAP", String.valueOf(e.getMessage()));
        }

    }
}

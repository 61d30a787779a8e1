// Stand-in for com.whabe.filter.edit.EditPhotoActivity, the photo editor screen of a filter library
// that is neither in this project nor served: no filters can be applied here, so it hands the
// image back unedited. It takes the "bundle" extra ("image_uri" to edit, "edited_image" where the
// result goes), copies the image there and finishes with RESULT_OK and "edited_image", as
// app/listeners/SaveEditedPhoto.kt does after rendering. imageProcessor() and showLoading are the
// members SaveEditedPhoto calls.
package com.whabe.filter.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.io.OutputStream;

public class EditPhotoActivity extends Activity {
    /** Renders a filter effect to a bitmap; here the effect's own bitmap is the render. */
    public interface ImageProcessor {
        Bitmap render(Object effect);
    }

    private ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        loading = new ProgressBar(this);
        root.addView(loading);
        setContentView(root);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        Uri image = bundle == null ? null : bundle.getParcelable("image_uri");
        Uri edited = bundle == null ? null : bundle.getParcelable("edited_image");
        if (image == null || edited == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(image);
             OutputStream out = getContentResolver().openOutputStream(edited)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            setResult(RESULT_OK, new Intent().putExtra("edited_image", edited));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        showLoading(false);
        finish();
    }

    public ImageProcessor imageProcessor() {
        return effect -> (Bitmap) effect;
    }

    public void showLoading(boolean show) {
        loading.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}

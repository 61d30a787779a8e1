// Stand-in for the image picker library's ImagePickerActivity (com.github.dhaval2404:imagepicker, not
// served): asks the system for an image from the gallery (ACTION_GET_CONTENT) or the camera (a
// device: ACTION_IMAGE_CAPTURE into a cache file), crops it to the asked ratio when asked (through
// the uCrop stand-in) and finishes with RESULT_OK and the image uri as data, RESULT_CANCELED, or
// RESULT_ERROR (64) with "extra.error".
package imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.yalantis.ucrop.UCrop;

import java.io.File;

public class ImagePickerActivity extends Activity {
    public static final String EXTRA_PROVIDER = "extra.image_provider";
    public static final String EXTRA_CROP = "extra.crop";
    public static final String EXTRA_CROP_X = "extra.crop_x";
    public static final String EXTRA_CROP_Y = "extra.crop_y";
    public static final int RESULT_ERROR = 64;
    private static final int PICK = 1, CROP = 2;
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if ("CAMERA".equals(getIntent().getStringExtra(EXTRA_PROVIDER))) {
            cameraUri = Uri.fromFile(new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg"));
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        try {
            startActivityForResult(intent, PICK);
        } catch (Exception e) {
            setResult(RESULT_ERROR, new Intent().putExtra("extra.error", String.valueOf(e.getMessage())));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            setResult(resultCode == UCrop.RESULT_ERROR ? RESULT_ERROR : RESULT_CANCELED,
                    new Intent().putExtra("extra.error", "image not picked"));
            finish();
            return;
        }
        Uri uri = requestCode == CROP ? UCrop.getOutput(data) : (cameraUri != null ? cameraUri : data.getData());
        if (requestCode == PICK && getIntent().getBooleanExtra(EXTRA_CROP, false)) {
            Uri out = Uri.fromFile(new File(getCacheDir(), "CROP_" + System.currentTimeMillis() + ".jpg"));
            UCrop crop = UCrop.of(uri, out);
            float x = getIntent().getFloatExtra(EXTRA_CROP_X, 0f), y = getIntent().getFloatExtra(EXTRA_CROP_Y, 0f);
            if (x > 0f && y > 0f) crop.withAspectRatio(x, y);
            startActivityForResult(crop.getIntent(this), CROP);
            return;
        }
        setResult(RESULT_OK, new Intent().setData(uri));
        finish();
    }
}

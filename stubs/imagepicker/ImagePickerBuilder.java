// Stand-in for the image picker library's builder (com.github.dhaval2404:imagepicker,
// ImagePicker.Builder, not served), with the fields the app sets: the provider (both by default, so
// the app asks camera or gallery first), the crop flag and ratio. startActivity(requestCode) opens
// ImagePickerActivity for the fragment; its result (RESULT_OK with the image uri as data, or
// RESULT_ERROR = 64 with "extra.error") comes back to the fragment's onActivityResult, as the
// library does.
package imagepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import pickerconstant.ImageProvider;

public class ImagePickerBuilder {
    public final Activity activity;
    public final Fragment fragment;
    public ImageProvider imageProvider = ImageProvider.BOTH;
    public boolean crop;
    public float cropX;
    public float cropY;

    public ImagePickerBuilder(Fragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.requireActivity();
    }

    public void startActivity(int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_PROVIDER, imageProvider.name());
        intent.putExtra(ImagePickerActivity.EXTRA_CROP, crop);
        intent.putExtra(ImagePickerActivity.EXTRA_CROP_X, cropX);
        intent.putExtra(ImagePickerActivity.EXTRA_CROP_Y, cropY);
        fragment.startActivityForResult(intent, requestCode);
    }
}

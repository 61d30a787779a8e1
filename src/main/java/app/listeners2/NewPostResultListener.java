/*
 * One ActivityResultCallback class serves four launchers of the new-post screen, and caseId picks
 * how to read the result. Case 0 handles a gallery pick delivered as an ActivityResult. Cases 1
 * and 2 handle a Uri for one of the two image slots, and any other value handles a camera
 * permission answer. A gallery image is rotated by its stored orientation, checked against
 * NewPostFragment.MIME_TYPES, then saved and shown by the fragment. A slot Uri is stored on the
 * fragment, set as a file on the view model and loaded into the slot's image, with firstSlotActive
 * choosing the slot.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import app.core.ImageLoadersKt;
import androidx.core.net.UriKt;
import app.viewmodels.NewPostViewModel;
import com.quavotor.whabe.presentation.main.NewPostFragment;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;

public final class NewPostResultListener implements ActivityResultCallback {
    /**
     * caseId must match the launcher this instance is registered with, because onActivityResult
     * casts its argument by case. A mismatch throws ClassCastException.
     */
    public final int caseId;
    public final NewPostFragment fragment;

    public NewPostResultListener(NewPostFragment newPostFragment, int n) {
        this.caseId = n;
        this.fragment = newPostFragment;
    }

    @Override
    public final void onActivityResult(Object object) {
        int n = this.caseId;
        NewPostFragment fragment = this.fragment;
        switch (n) {
            case 0: {
                ActivityResult result = (ActivityResult) object;
                String[] mimeTypes = NewPostFragment.MIME_TYPES;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                // -1 is Activity.RESULT_OK. Cancelled picks and other codes fall through to the
                // return with no effect.
                if (result.getResultCode() == -1) {
                    StringBuilder builder = new StringBuilder("result:");
                    Intent intent = result.getData();
                    // The returned Uri, or null, is logged at error level before any other check.
                    Log.e("launcher", builder.append(intent != null ? intent.getData() : null).toString());
                    if (intent != null && intent.getData() != null) {
                        Uri data = intent.getData();
                        int orientation = 0;
                        try {
                            // The decode can throw IOException. The catch below prints it and shows
                            // a toast, and nothing is saved or shown.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(fragment.requireContext().getContentResolver(), data);
                            if (data == null) {
                                Log.e("getImageFromGallery", "Selected uri = null");
                                return;
                            }
                            Context context = fragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                            // Read the stored rotation of the picked image
                            Cursor cursor = context.getContentResolver().query(data, new String[]{"orientation"}, null, null, null);
                            if (cursor != null) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        int columnIndex = cursor.getColumnIndex("orientation");
                                        if (columnIndex != -1) {
                                            orientation = cursor.getInt(columnIndex);
                                        }
                                    }
                                } catch (Throwable throwable) {
                                    // The cursor is closed with the pending throwable attached,
                                    // then the throwable is rethrown, as in Kotlin's use block.
                                    CloseableKt.closeFinally(cursor, throwable);
                                    throw throwable;
                                }
                                // On the normal path the cursor is closed with no pending error.
                                CloseableKt.closeFinally(cursor, null);
                            }
                            Intrinsics.checkNotNullExpressionValue(bitmap, "selectedImageBitmap");
                            Matrix matrix = new Matrix();
                            matrix.postRotate(orientation);
                            // Copies the whole bitmap through the rotation matrix with filtering.
                            // For example, orientation 90 on a 400x300 image gives a 300x400 copy.
                            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            Intrinsics.checkNotNullExpressionValue(rotatedBitmap, "createBitmap(bitmap, 0, \u2026map.height, matrix, true)");
                            // The type check runs only after decoding and rotating. A content type
                            // not listed in MIME_TYPES shows a toast naming JPEG and PNG, and
                            // nothing is saved or shown.
                            if (!ArraysKt.contains(NewPostFragment.MIME_TYPES, fragment.requireContext().getContentResolver().getType(data))) {
                                Toast.makeText(fragment.requireContext(), "Unsupported file format. Please select either JPEG or PNG file.", 1).show();
                                return;
                            }
                            // The bitmap is written to file first, then displayed, and both use
                            // the same rotated copy.
                            fragment.saveBitmapToFile(rotatedBitmap);
                            fragment.showCapturedBitmap(rotatedBitmap);
                            return;
                        } catch (IOException iOException) {
                            iOException.printStackTrace();
                            // Toast duration 1 is Toast.LENGTH_LONG.
                            Toast.makeText(fragment.requireContext(), "Unable to load the selected image.", 1).show();
                        }
                    }
                }
                return;
            }
            case 1: {
                // The launcher must deliver a non-null Uri here, because toString is called on it
                // directly.
                Uri uri = (Uri) object;
                String[] mimeTypes = NewPostFragment.MIME_TYPES;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String uriString = uri.toString();
                Intrinsics.checkNotNullExpressionValue(uriString, "uri.toString()");
                // An empty Uri string leaves both slots and the view model untouched.
                if (uriString.length() > 0) {
                    View otherImage;
                    // true fills the first slot and photoFile. false fills the second slot and
                    // thumbnailFile.
                    if (fragment.firstSlotActive) {
                        fragment.selectedFirstUri = uri;
                        NewPostViewModel viewModel = fragment.getViewModel();
                        Uri firstUri = fragment.selectedFirstUri;
                        Intrinsics.checkNotNullExpressionValue(firstUri, "selectedFirstUri");
                        // UriKt.toFile accepts only file-scheme Uris and throws
                        // IllegalArgumentException for any other scheme, such as content.
                        File file = UriKt.toFile(firstUri);
                        viewModel.photoFile.setValue(file);
                        ImageView firstImage = fragment.getBinding().firstImage;
                        Intrinsics.checkNotNullExpressionValue(firstImage, "binding.firstImage");
                        Uri loadedUri = fragment.selectedFirstUri;
                        Intrinsics.checkNotNullExpressionValue(loadedUri, "selectedFirstUri");
                        ImageLoadersKt.loadImage(firstImage, loadedUri);
                        // If the other slot already holds a file, work is done. Otherwise a click
                        // on the other slot's image view is simulated, running the listener it
                        // has.
                        if (fragment.getViewModel().thumbnailFile.getValue() != null) {
                            return;
                        }
                        otherImage = fragment.getBinding().secondImage;
                    } else {
                        fragment.selectedSecondUri = uri;
                        NewPostViewModel viewModel = fragment.getViewModel();
                        Uri secondUri = fragment.selectedSecondUri;
                        Intrinsics.checkNotNullExpressionValue(secondUri, "selectedSecondUri");
                        File file = UriKt.toFile(secondUri);
                        viewModel.thumbnailFile.setValue(file);
                        ImageView secondImage = fragment.getBinding().secondImage;
                        Intrinsics.checkNotNullExpressionValue(secondImage, "binding.secondImage");
                        Uri loadedUri = fragment.selectedSecondUri;
                        Intrinsics.checkNotNullExpressionValue(loadedUri, "selectedSecondUri");
                        ImageLoadersKt.loadImage(secondImage, loadedUri);
                        if (fragment.getViewModel().photoFile.getValue() != null) {
                            return;
                        }
                        otherImage = fragment.getBinding().firstImage;
                    }
                    // callOnClick invokes the attached click listener directly, without playing
                    // the click sound.
                    otherImage.callOnClick();
                }
                return;
            }
            case 2: {
                Uri uri = (Uri) object;
                String[] mimeTypes = NewPostFragment.MIME_TYPES;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same slot logic as case 1. The emptiness test goes through String.valueOf
                // instead of calling toString on the uri.
                if (String.valueOf(uri).length() > 0) {
                    View otherImage;
                    if (fragment.firstSlotActive) {
                        fragment.selectedFirstUri = uri;
                        NewPostViewModel viewModel = fragment.getViewModel();
                        Uri firstUri = fragment.selectedFirstUri;
                        Intrinsics.checkNotNullExpressionValue(firstUri, "selectedFirstUri");
                        File file = UriKt.toFile(firstUri);
                        viewModel.photoFile.setValue(file);
                        ImageView firstImage = fragment.getBinding().firstImage;
                        Intrinsics.checkNotNullExpressionValue(firstImage, "binding.firstImage");
                        Uri loadedUri = fragment.selectedFirstUri;
                        Intrinsics.checkNotNullExpressionValue(loadedUri, "selectedFirstUri");
                        ImageLoadersKt.loadImage(firstImage, loadedUri);
                        if (fragment.getViewModel().thumbnailFile.getValue() != null) {
                            return;
                        }
                        otherImage = fragment.getBinding().secondImage;
                    } else {
                        fragment.selectedSecondUri = uri;
                        NewPostViewModel viewModel = fragment.getViewModel();
                        Uri secondUri = fragment.selectedSecondUri;
                        Intrinsics.checkNotNullExpressionValue(secondUri, "selectedSecondUri");
                        File file = UriKt.toFile(secondUri);
                        viewModel.thumbnailFile.setValue(file);
                        ImageView secondImage = fragment.getBinding().secondImage;
                        Intrinsics.checkNotNullExpressionValue(secondImage, "binding.secondImage");
                        Uri loadedUri = fragment.selectedSecondUri;
                        Intrinsics.checkNotNullExpressionValue(loadedUri, "selectedSecondUri");
                        ImageLoadersKt.loadImage(secondImage, loadedUri);
                        if (fragment.getViewModel().photoFile.getValue() != null) {
                            return;
                        }
                        otherImage = fragment.getBinding().firstImage;
                    }
                    // As in case 1, this is reached only when the opposite slot's file is still
                    // unset.
                    otherImage.callOnClick();
                }
                return;
            }
            default: {
                // The permission result is a Boolean. true starts the camera.
                Boolean granted = (Boolean) object;
                String[] mimeTypes = NewPostFragment.MIME_TYPES;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (!granted) {
                    // After a denial, shouldShowRequestPermissionRationale is false when the
                    // system will no longer show the request, for example after "don't ask again".
                    // Only then is the view model's permission dialog shown. When a rationale is
                    // due, nothing happens here.
                    if (!fragment.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                        NewPostViewModel viewModel = fragment.getViewModel();
                        LayoutInflater layoutInflater = fragment.getLayoutInflater();
                        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
                        Context context = fragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        NewPostFragment.UnitFunction0 callback = NewPostFragment.UnitFunction0.INSTANCE;
                        viewModel.getClass();
                        // NewPostFragment.UnitFunction0.INSTANCE is passed as the dialog's
                        // callback.
                        viewModel.permissionDialog.show(layoutInflater, context, callback);
                    }
                } else {
                    // When permission is granted, camera startup is handed to the fragment.
                    fragment.startCamera();
                }
                return;
            }
        }
    }
}

/*
 * One click listener class serves several buttons of the new-post screen, and mode picks the
 * action. Mode 0 captures a photo into whichever of the two image slots is free. Mode 1 switches
 * between the front and back camera on the visible preview, and mode 2 saves the post and/or
 * proceeds. Mode 3 and any other value reopen the camera for the second or the first slot. The
 * binding's view visibility decides which slot is in use, and the fragment's firstSlotActive,
 * cameraSelector, imageCapture and cameraProvider fields are read and written here.
 */
package app.listeners2;

import android.content.Context;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import kotlinx.coroutines.BuildersKt;
import app.databinding.NewPostBinding;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;
import app.viewmodels.CreateAndSavePostCoroutine;
import app.viewmodels.NewPostViewModel;
import com.quavotor.whabe.presentation.main.NewPostFragment;
import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineStart;

public final class NewPostClickListener2 implements View.OnClickListener {
    public final int mode;
    public final NewPostFragment fragment;
    public final NewPostBinding binding;

    public NewPostClickListener2(NewPostFragment newPostFragment, NewPostBinding newPostBinding, int n) {
        this.mode = n;
        this.fragment = newPostFragment;
        this.binding = newPostBinding;
    }

    /**
     * The two constructors differ only in parameter order and fill the same three fields.
     */
    public NewPostClickListener2(NewPostBinding newPostBinding, NewPostFragment newPostFragment, int n) {
        this.mode = n;
        this.binding = newPostBinding;
        this.fragment = newPostFragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        boolean firstSlot = false;
        NewPostFragment fragment = this.fragment;
        NewPostBinding binding = this.binding;
        switch (mode) {
            case 0: {
                String[] mimeTypes = NewPostFragment.MIME_TYPES;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Visibility 0 is View.VISIBLE. If the first image is hidden, the first slot is
                // the target. If both images are visible, both slots are full and the click does
                // nothing. Otherwise the second slot is the target.
                if (binding.firstImage.getVisibility() != 0) {
                    firstSlot = true;
                } else if (binding.secondImage.getVisibility() == 0) {
                    return;
                }
                // This is set before checking imageCapture, so it changes even when no capture can
                // start.
                fragment.firstSlotActive = firstSlot;
                ImageCapture imageCapture = fragment.imageCapture;
                // imageCapture is null until a camera use case has been bound. In that state the
                // click only updates firstSlotActive.
                if (imageCapture != null) {
                    NewPostViewModel viewModel = fragment.getViewModel();
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    viewModel.getClass();
                    File file = NewPostViewModel.createImageFile(context);
                    // The target file joins capturedFiles before the picture is written, so it is
                    // listed even if the capture later fails.
                    fragment.capturedFiles.add(file);
                    // The main-thread executor runs PhotoCaptureCallback on the UI thread, where
                    // it can touch views directly.
                    imageCapture.takePicture(new ImageCapture.OutputFileOptions.Builder(file).build(), ContextCompat.getMainExecutor(fragment.requireContext()), new PhotoCaptureCallback(fragment, file));
                }
                return;
            }
            case 1: {
                String[] mimeTypes = NewPostFragment.MIME_TYPES;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PreviewView preview = binding.firstPreview;
                // Uses the first preview if it is visible, else the second. If neither is visible
                // there is nothing to rebind, and the selector is left as it was.
                if (preview.getVisibility() != 0) {
                    preview = binding.secondPreview;
                    if (preview.getVisibility() != 0) {
                        return;
                    }
                }
                // Toggle between the front and the back camera
                CameraSelector current = fragment.cameraSelector;
                CameraSelector front = CameraSelector.DEFAULT_FRONT_CAMERA;
                // The selector is compared by reference with the two library defaults. Any other
                // selector stays unchanged, but the preview is still rebound.
                if (current == front) {
                    CameraSelector back = CameraSelector.DEFAULT_BACK_CAMERA;
                    Intrinsics.checkNotNullExpressionValue(back, "DEFAULT_BACK_CAMERA");
                    fragment.cameraSelector = back;
                } else if (current == CameraSelector.DEFAULT_BACK_CAMERA) {
                    Intrinsics.checkNotNullExpressionValue(front, "DEFAULT_FRONT_CAMERA");
                    fragment.cameraSelector = front;
                }
                fragment.bindCameraPreview(preview);
                return;
            }
            case 2: {
                String[] mimeTypes = NewPostFragment.MIME_TYPES;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Saving only starts while the save layout is visible. Loading is switched on
                // first. NewPostCompleteLambda, handed to the IO coroutine, switches it off after
                // the save.
                if (binding.saveLayout.getVisibility() == 0) {
                    fragment.setLoading(true);
                    NewPostViewModel viewModel = fragment.getViewModel();
                    NewPostCompleteLambda onComplete = new NewPostCompleteLambda(fragment);
                    viewModel.getClass();
                    // Both photoFile and thumbnailFile must be set. For example, with only the
                    // photo chosen, loading is switched on and straight back off, and no coroutine
                    // starts.
                    if (viewModel.photoFile.getValue() != null && viewModel.thumbnailFile.getValue() != null) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CreateAndSavePostCoroutine(viewModel, onComplete, null));
                    } else {
                        fragment.setLoading(false);
                    }
                }
                // This check is independent of the save branch. When both conditions hold, one
                // click can start a save and also call proceed.
                if (binding.bottomLayout.getVisibility() == 0 && binding.thirdActionButton.getVisibility() == 0) {
                    fragment.proceed();
                }
                return;
            }
            case 3: {
                String[] mimeTypes = NewPostFragment.MIME_TYPES;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                // Runs only while no thumbnail is chosen. It unbinds every camera use case, shows
                // the first slot's still image and the second slot's live preview, then binds the
                // camera to that preview.
                if (fragment.getViewModel().thumbnailFile.getValue() == null) {
                    // false makes the second slot the target for the next capture.
                    fragment.firstSlotActive = false;
                    ProcessCameraProvider cameraProvider = fragment.cameraProvider;
                    if (cameraProvider != null) {
                        cameraProvider.unbindAll();
                    }
                    // Visibility 8 is View.GONE, so the hidden first preview takes no layout
                    // space.
                    binding.firstPreview.setVisibility(8);
                    binding.firstImage.setVisibility(0);
                    PreviewView secondPreview = binding.secondPreview;
                    secondPreview.setVisibility(0);
                    binding.secondImage.setVisibility(8);
                    fragment.bindCameraPreview(secondPreview);
                }
                return;
            }
            default: {
                String[] mimeTypes = NewPostFragment.MIME_TYPES;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                // Mirror of mode 3 for the first slot, guarded by photoFile being unset. It shows
                // the first live preview and the second still image.
                if (fragment.getViewModel().photoFile.getValue() == null) {
                    fragment.firstSlotActive = true;
                    ProcessCameraProvider cameraProvider = fragment.cameraProvider;
                    if (cameraProvider != null) {
                        cameraProvider.unbindAll();
                    }
                    PreviewView firstPreview = binding.firstPreview;
                    firstPreview.setVisibility(0);
                    binding.firstImage.setVisibility(8);
                    binding.secondPreview.setVisibility(8);
                    binding.secondImage.setVisibility(0);
                    fragment.bindCameraPreview(firstPreview);
                }
                return;
            }
        }
    }
}

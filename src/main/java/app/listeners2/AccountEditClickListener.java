/*
 * Handles two kinds of clicks on the account edit screen, picked by the action id given at
 * construction. Id 0 saves the profile: it compares the name input, the bio input and the view
 * model's photo URI against the fragment's stored originals, and encodes which changed as a case
 * number. It then starts one view model update, whose callback object carries the other changed
 * values and an AccountEditCloseAction. Any other id opens an image picker with a square crop,
 * through a camera-or-gallery dialog or directly.
 */
package app.listeners2;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.quavotor.whabe.R;
import com.quavotor.whabe.presentation.main.AccountEditFragment;

import java.util.Objects;

import app.viewmodels.AccountEditViewModel;
import app.viewmodels.RefreshCallback;
import app.viewmodels.ReloadCallback;
import app.viewmodels.SetEmailAction;
import app.viewmodels.SetUserNameAction;
import app.viewmodels.SetUserNameRetryAction;
import app.viewmodels.UpdateUserImageAction;
import imagepicker.ImagePickerBuilder;
import imagepicker.ProviderResultListener;
import pickerconstant.ImageProvider;
import pickerdialog.CameraClickListener;
import pickerdialog.CancelListener;
import pickerdialog.DismissListener;
import pickerdialog.GalleryClickListener;
import pickerdialog.NegativeButtonListener;

public final class AccountEditClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 saves the edits, and every other value opens the image
     * picker.
     */
    public final int actionId;
    public final AccountEditFragment fragment;

    public AccountEditClickListener(AccountEditFragment accountEditFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = accountEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                {
                    int value;
                    int i = AccountEditFragment.DEFAULT_VALUE;
                    // Loading is switched on before anything is compared. Only the nothing-changed
                    // case below switches it off here; every other case leaves it on when onClick
                    // returns.
                    this.fragment.setLoading(true);

                    String bio;
                    String name;
                    // A field counts as changed only when its current text differs from the
                    // original kept by the fragment. An unchanged field becomes null and is left
                    // out of the update.
                    if (!Objects.equals(this.fragment.getBinding().nameInput.getText().toString(), this.fragment.originalName)) {
                        name = this.fragment.getBinding().nameInput.getText().toString();
                    } else {
                        name = null;
                    }
                    if (!Objects.equals(this.fragment.getBinding().bioInput.getText().toString(), this.fragment.originalBio)) {
                        bio = this.fragment.getBinding().bioInput.getText().toString();
                    } else {
                        bio = null;
                    }
                    // The photo counts as changed when the view model's URI differs from the
                    // fragment's stored one. Objects.equals treats two nulls as equal, so no photo
                    // on either side means no change.
                    Uri newImage = !Objects.equals(this.fragment.getViewModel().photoUri.getValue(), this.fragment.photoUri) ? this.fragment.getViewModel().photoUri.getValue() : null;

                    AccountEditViewModel viewModel = this.fragment.getViewModel();
                    final AccountEditCloseAction action = new AccountEditCloseAction(this.fragment);
                    boolean hasUri = newImage != null;
                    boolean hasName = name != null;
                    boolean hasBio = bio != null;

                    // Encodes the changed set as one number: 0 none, 2 photo only, 3 bio only, 4
                    // name only, 5 photo and bio, 6 photo and name, 7 name and bio, 8 all three.
                    // For example, an edited name with the bio and photo untouched sets only
                    // hasName, so value is 4 and updateName is called with a ReloadCallback.
                    if (!hasUri && !hasName && !hasBio) {
                        value = 0;
                    } else {
                        // The all-three test must come before the pairwise ones. Otherwise photo,
                        // name and bio together would land on 6, and the bio would not be passed
                        // on.
                        if (hasUri && hasName && hasBio) {
                            value = 8;
                        } else {
                            if (hasUri) {
                                if (hasName) {
                                    value = 6;
                                } else if (hasBio) {
                                    value = 5;
                                } else {
                                    value = 2;
                                }
                            } else if (hasName) {
                                if (hasBio) {
                                    value = 7;
                                } else {
                                    value = 4;
                                }
                            } else {
                                value = 3;
                            }
                        }
                    }
                    // Every case except 0 makes exactly one view model call. Which update goes
                    // first depends on the case, and the callback receives the remaining values.
                    switch (value) {
                        case 2:
                            if(newImage==null) {
                                newImage = Uri.EMPTY;
                            }
                            viewModel.saveImage(newImage, action);
                            break;
                        case 3:
                            viewModel.updateBio(String.valueOf(bio), new RefreshCallback(action));
                            break;
                        case 4:
                            viewModel.updateName(String.valueOf(name), new ReloadCallback(action));
                            break;
                        case 5:
                            if(newImage==null) {
                                newImage = Uri.EMPTY;
                            }
                            // With photo and bio changed, the image is saved first, and the bio
                            // goes to the callback with the close action.
                            viewModel.saveImage(newImage, new SetEmailAction(viewModel, bio, action));
                            break;
                        case 6:
                            if(newImage==null) {
                                newImage = Uri.EMPTY;
                            }
                            viewModel.saveImage(newImage, new SetUserNameRetryAction(viewModel, name, action));
                            break;
                        case 7:
                            viewModel.updateBio(String.valueOf(bio), new SetUserNameAction(viewModel, name, action));
                            break;
                        case 8:
                            // With all three changed, the bio is updated first, and the callback
                            // receives the name, the new image and the close action.
                            viewModel.updateBio(String.valueOf(bio), new UpdateUserImageAction(viewModel, name, newImage, action));
                            break;
                        // Nothing changed, so no update is issued; a log entry is written and the
                        // loading state is cleared.
                        case 0:
                            Log.e("saveUserInfo", "all data is null");
                            this.fragment.setLoading(false);
                        // Case 0 falls through to here, which only leaves the switch.
                        default:
                            break;
                    }
                    return;
                }
            default:
                {
                    int i = AccountEditFragment.DEFAULT_VALUE;
                    ImagePickerBuilder imagePicker = new ImagePickerBuilder(this.fragment);
                    // A 1.0 by 1.0 ratio asks the picker for a square crop.
                    imagePicker.cropX = 1.0F;
                    imagePicker.cropY = 1.0F;
                    imagePicker.crop = true;
                    // When both providers are allowed, the user picks one in a dialog. With a
                    // single provider, the picker starts straight away with request code 2404.
                    if (imagePicker.imageProvider == ImageProvider.BOTH) {
                        ProviderResultListener resultListener = new ProviderResultListener(imagePicker);
                        Activity activity = imagePicker.activity;
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_app, null);
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                        dialogBuilder.setTitle(R.string.title_choose_image_provider);
                        dialogBuilder.setView(dialogView);
                        // Cancelling the dialog and pressing its negative button both report to
                        // the same ProviderResultListener.
                        dialogBuilder.setOnCancelListener(new CancelListener(resultListener));
                        NegativeButtonListener negativeButtonListener = new NegativeButtonListener(resultListener);
                        dialogBuilder.setNegativeButton(R.string.action_cancel, negativeButtonListener);
                        dialogBuilder.setOnDismissListener(new DismissListener());
                        AlertDialog dialog = dialogBuilder.create();
                        dialog.show();
                        // The camera and gallery rows are wired after show(). Each gets the result
                        // listener together with the shown dialog.
                        dialogView.findViewById(R.id.lytCameraPick).setOnClickListener(new CameraClickListener(resultListener, dialog));
                        dialogView.findViewById(R.id.lytGalleryPick).setOnClickListener(new GalleryClickListener(resultListener, dialog));
                    } else {
                        imagePicker.startActivity(2404);
                    }
                    return;
                }
        }
    }
}

/*
 * Wraps the generated binding of the edit-profile layout and copies each of its views into a
 * public final field once, at construction, so the fields never change afterwards. bind goes
 * through the generated class's own bind, and getRoot hands the constraint root to ViewBinding
 * callers.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.quavotor.whabe.databinding.FragmentAccountEditBinding;
import com.quavotor.whabe.databinding.LoaderBinding;

/**
 * The edit-profile screen's views (fragment_account_edit) under the names its code reads: the
 * generated FragmentAccountEditBinding's fields, with saveButton for the save button.
 */
public final class AccountEditBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView profilePhoto;
    public final TextView photoBtn;
    public final TextInputEditText nameInput;
    public final TextInputEditText bioInput;
    public final MaterialButton saveBtn;
    /**
     * Same view as saveBtn: both fields hold generated.saveBtn, so a listener set through either
     * name lands on one button.
     */
    public final MaterialButton saveButton;
    public final LoaderBinding loader;

    public AccountEditBinding(FragmentAccountEditBinding generated) {
        this.root = generated.getRoot();
        this.profilePhoto = generated.profilePhoto;
        this.photoBtn = generated.photoBtn;
        this.nameInput = generated.nameInput;
        this.bioInput = generated.bioInput;
        this.saveBtn = generated.saveBtn;
        this.saveButton = generated.saveBtn;
        this.loader = generated.loader;
    }

    /**
     * The generated bind looks up every id under rootView and throws if the layout lacks one, so
     * no half-filled binding is ever built.
     */
    public static AccountEditBinding bind(View rootView) {
        return new AccountEditBinding(FragmentAccountEditBinding.bind(rootView));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

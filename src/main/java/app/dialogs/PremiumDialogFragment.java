package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.dialogdata.PremiumDialogData;

/**
 * Information dialog built from the PremiumDialogData under "dialogData": icon, title, description
 * and link. Nothing is sold: premium is display only. When the data carries an action button
 * (the delete-account confirmation reuses this dialog), pressing it runs the action.
 */
public final class PremiumDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PremiumDialogData data = requireArguments().getParcelable("dialogData");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (data == null) {
            return builder.create();
        }
        if (data.iconRes != 0) {
            builder.setIcon(data.iconRes);
        }
        builder.setTitle(data.title);
        String message = data.description;
        if (data.link != null && !data.link.isEmpty()) {
            message = message + "\n\n" + data.link;
        }
        builder.setMessage(message);
        if (data.actionTextRes != 0 && data.action != null) {
            builder.setPositiveButton(data.actionTextRes, (dialog, which) -> data.action.invoke());
            builder.setNegativeButton(android.R.string.cancel, null);
        } else {
            builder.setPositiveButton(android.R.string.ok, null);
        }
        return builder.create();
    }
}

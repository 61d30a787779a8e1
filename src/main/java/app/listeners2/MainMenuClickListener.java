/*
 * Handles the main popup menu by item id. Share calls the view model's deleteAccount with the post
 * link, two resource strings and the activity. Logout signs out and then runs onLogoutConfirmed.
 * Delete opens a PremiumDialogFragment whose data carries a DeleteAccountAction, with
 * onLogoutConfirmed wrapped in a MainMenuDeleteCallback. Any other item, or a null one, returns
 * false so the click is not consumed.
 */
package app.listeners2;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.dialogdata.PremiumDialogData;
import app.dialogs.PremiumDialogFragment;

import com.quavotor.whabe.R;
import com.quavotor.whabe.presentation.main.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MainMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;
    public final String postLink;
    public final Function0<Unit> onLogoutConfirmed;

    public MainMenuClickListener(MainActivity activity, String postLink, Function0<Unit> onLogoutConfirmed) {
        this.activity = activity;
        this.postLink = postLink;
        this.onLogoutConfirmed = onLogoutConfirmed;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // A null item becomes a null id, which fails every id test below and ends in return false.
        Integer valueOf = item != null ? Integer.valueOf(item.getItemId()) : null;
        MainActivity activity = this.activity;
        String postLink = this.postLink;
        if (valueOf != null && valueOf.intValue() == R.id.share) {
            String string = activity.getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(string, "this@MainActivity.getString(R.string.app_name)");
            String string2 = activity.getString(R.string.tutorial_first_text);
            Intrinsics.checkNotNullExpressionValue(string2, "this@MainActivity.getStr\u2026ring.tutorial_first_text)");
            activity.getViewModel().deleteAccount(postLink, string, string2, activity);
        } else if (valueOf == null || valueOf.intValue() != R.id.logout) {
            // The outer test has already ruled out share and logout, so only delete passes here;
            // everything else is not handled.
            if (valueOf == null || valueOf.intValue() != R.id.delete) {
                return false;
            }
            MainMenuDeleteCallback onTaskCompleted = new MainMenuDeleteCallback(activity, this.onLogoutConfirmed);
            int i = MainActivity.DEFAULT_INDEX;
            String string3 = activity.getString(R.string.delete_account_title);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.delete_account_title)");
            String string4 = activity.getString(R.string.delete_account_text);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.delete_account_text)");
            // The click only builds and shows the dialog. The DeleteAccountAction and the delete
            // label travel inside the dialog data, so nothing is deleted by this click itself.
            PremiumDialogData premiumData = new PremiumDialogData(0, string3, string4, "", R.string.delete, new DeleteAccountAction(activity, onTaskCompleted));
            PremiumDialogFragment premiumDialogFragment = new PremiumDialogFragment();
            Bundle arguments = new Bundle();
            // Arguments are attached before show, so they are already in place when the dialog
            // fragment is created.
            arguments.putParcelable("dialogData", premiumData);
            premiumDialogFragment.setArguments(arguments);
            premiumDialogFragment.show(activity.getSupportFragmentManager(), "dialog");
        } else {
            int i2 = MainActivity.DEFAULT_INDEX;
            activity.getViewModel().signOut(activity);
            // onLogoutConfirmed runs right after signOut is called and does not wait for any
            // result from it.
            this.onLogoutConfirmed.invoke();
        }
        return true;
    }
}

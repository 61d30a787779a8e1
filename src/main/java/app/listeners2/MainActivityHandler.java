package app.listeners2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;

import com.quavotor.whabe.R;
import com.quavotor.whabe.presentation.NonAuthorizedFragment;
import com.quavotor.whabe.presentation.main.MainActivity;

import java.util.Iterator;
import java.util.Objects;

import app.viewmodels.AccountSettingsViewModel;
import bottomnav.NavigationBar;
import kotlincollections.NavBackStack;
import navhost.NavHostUtilsKt;
import navigation.BackStackEntry;
import navigation.Destination;
import uiutils.ResourceDrawables;

/**
 * Handles the camera permission result and bottom navigation selection for the main activity.
 */
public final class MainActivityHandler implements ActivityResultCallback, NavigationBar.SelectionListener, NavigationBar.ItemSelectedListener {
    public final MainActivity activity;

    public MainActivityHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result is whether the camera permission was granted.
        Boolean it = (Boolean) obj;
        int i = MainActivity.REQUEST_CODE;
        if (it.booleanValue()) {
            NavHostUtilsKt.navController(this.activity).navigate(R.id.nav_graph_new_post, null, null);
        } else if (!this.activity.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
            AccountSettingsViewModel viewModel = this.activity.getViewModel();
            LayoutInflater layoutInflater = this.activity.getLayoutInflater();
            MainActivity.PermissionDialogCallback permissionDialogCallback = new MainActivity.PermissionDialogCallback(this.activity);
            viewModel.permissionsManager.showPermissionDialog(layoutInflater, this.activity, permissionDialogCallback);
        } else {
            // Denied while a rationale is still possible: the new-post flow opens anyway and is
            // told the camera is not granted.
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_camera_granted", false);
            NavHostUtilsKt.navController(this.activity).navigate(R.id.nav_graph_new_post, bundle, null);
        }
    }

    @Override
    public final boolean onItemSelected(MenuItem it) {
        int i = MainActivity.REQUEST_CODE;
        // Finds the first back stack entry for NonAuthorizedFragment. The entry stays null when
        // none is found.
        Iterator<BackStackEntry> it2 = NavHostUtilsKt.navController(this.activity).backStack.iterator();
        BackStackEntry itemIndex = null;
        while (it2.hasNext()) {
            BackStackEntry entry = it2.next();
            if (Objects.equals(entry.destination.className, NonAuthorizedFragment.class.getName())) {
                itemIndex = entry;
                break;
            }
        }
        NavBackStack<BackStackEntry> backStack = NavHostUtilsKt.navController(this.activity).backStack;
        int indexOf = backStack.indexOf(itemIndex);
        // The entry at index 0 is never popped.
        if (indexOf > 0) {
            NavBackStack<BackStackEntry> navBackStack = NavHostUtilsKt.navController(this.activity).backStack;
            // The size is read once, so this pops the found entry and everything above it.
            // Example: size 5, index 2 gives 3 pops and leaves 2 entries.
            for (int size = navBackStack.size; size > indexOf; size--) {
                NavHostUtilsKt.navController(this.activity).popBackStack();
            }
        }
        Destination itemIndex2 = NavHostUtilsKt.navController(this.activity).getCurrentDestination();
        // Only a destination inside a parent graph is passed on to menu navigation; otherwise the
        // selection is still reported as handled.
        if ((itemIndex2 != null ? itemIndex2.parent : null) != null) {
            return ResourceDrawables.onNavDestinationSelected(it, NavHostUtilsKt.navController(this.activity));
        }
        return true;
    }
}

/*
 * Acts for the main activity both as a Boolean activity-result callback and as the bottom
 * navigation's selection listener. A true result opens post creation. A false one either shows the
 * permission-denied dialog or opens post creation with a flag saying the camera was refused.
 * Selecting a tab first removes the non-authorized screen and everything above it from the back
 * stack, then lets NavigationUI navigate. Reselecting a tab is passed to a menu callback built on
 * the bottom navigation view.
 */
package app.listeners2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.view.menu.MenuBuilder;

import com.quavotor.whabe.R;
import com.quavotor.whabe.presentation.NonAuthorizedFragment;
import com.quavotor.whabe.presentation.main.MainActivity;

import java.util.Iterator;
import java.util.Objects;

import app.viewmodels.AccountSettingsViewModel;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import d7.f_2;
import java.util.List;
import navhost.NavHostUtilsKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.ui.NavigationUI;
import androidx.navigation.fragment.FragmentNavigator;

public final class MainActivityHandler implements ActivityResultCallback, NavigationBarView.OnItemReselectedListener, NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public MainActivityHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Boolean it = (Boolean) obj;
        int i = MainActivity.REQUEST_CODE;
        // A granted result opens post creation with no arguments.
        if (it.booleanValue()) {
            NavHostUtilsKt.navController(this.activity).navigate(R.id.nav_graph_new_post, null, null);
        } else if (!this.activity.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
            AccountSettingsViewModel viewModel = this.activity.getViewModel();
            LayoutInflater layoutInflater = this.activity.getLayoutInflater();
            MainActivity.PermissionDialogCallback permissionDialogCallback = new MainActivity.PermissionDialogCallback(this.activity);
            viewModel.permissionsManager.showPermissionDeniedDialog(layoutInflater, this.activity, permissionDialogCallback);
        } else {
            // While a rationale may still be shown, post creation opens anyway, with
            // is_camera_granted set to false.
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_camera_granted", false);
            NavHostUtilsKt.navController(this.activity).navigate(R.id.nav_graph_new_post, bundle, null);
        }
    }

    @Override
    public final void onNavigationItemReselected(MenuItem it) {
        // Reselecting a tab returns it to its first screen: d7.f_2, the bottom navigation's menu
        // callback, holds that logic.
        BottomNavigationView menu = this.activity.getBinding().menu;
        new f_2(menu).onMenuItemSelected((MenuBuilder) menu.getMenu(), it);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem it) {
        int i = MainActivity.REQUEST_CODE;
        // Finds the first back stack entry whose destination is the NonAuthorizedFragment,
        // comparing fragment class names. Destinations that are not fragments give null and never
        // match.
        Iterator<NavBackStackEntry> it2 = NavHostUtilsKt.navController(this.activity).getCurrentBackStack().getValue().iterator();
        NavBackStackEntry itemIndex = null;
        while (it2.hasNext()) {
            NavBackStackEntry entry = it2.next();
            if (Objects.equals(entry.getDestination() instanceof FragmentNavigator.Destination ? ((FragmentNavigator.Destination) entry.getDestination()).getClassName() : null, NonAuthorizedFragment.class.getName())) {
                itemIndex = entry;
                break;
            }
        }
        List<NavBackStackEntry> backStack = NavHostUtilsKt.navController(this.activity).getCurrentBackStack().getValue();
        // indexOf(null) gives -1 when nothing matched, and a match at index 0 is also left alone.
        // Popping therefore happens only for a match above the bottom entry.
        int indexOf = backStack.indexOf(itemIndex);
        if (indexOf > 0) {
            List<NavBackStackEntry> navBackStack = NavHostUtilsKt.navController(this.activity).getCurrentBackStack().getValue();
            // size is read once, so the loop pops size minus indexOf entries. For example, with
            // five entries and a match at index 2, three pops remove indices 4, 3 and 2, leaving
            // the two entries below the non-authorized screen.
            for (int size = navBackStack.size(); size > indexOf; size--) {
                NavHostUtilsKt.navController(this.activity).popBackStack();
            }
        }
        NavDestination itemIndex2 = NavHostUtilsKt.navController(this.activity).getCurrentDestination();
        // NavigationUI handles the item only when the current destination sits inside a parent
        // graph. Otherwise the selection is accepted without navigating.
        if ((itemIndex2 != null ? itemIndex2.getParent() : null) != null) {
            return NavigationUI.onNavDestinationSelected(it, NavHostUtilsKt.navController(this.activity));
        }
        return true;
    }
}

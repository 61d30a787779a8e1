/*
 * Reacts to a Boolean that says whether there are unseen notifications, and drives the badge on
 * the bottom navigation bar. It looks up the fragment currently hosted in the activity's
 * navigation container. If that fragment is the notifications screen, or the value is false, it
 * calls resetAccountState. Otherwise it creates or reuses the badge on the fourth menu item, shows
 * it in one red color, and stores it in the activity's notificationBadge field.
 */
package app.listeners2;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.quavotor.whabe.R;
import com.quavotor.whabe.presentation.NotificationsFragment;
import com.quavotor.whabe.presentation.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Callback per il badge di notifica.
public final class MainBadgeCallback extends Lambda implements Function1 {

    public final MainActivity activity;

    public MainBadgeCallback(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean it = (Boolean) obj;
        MainActivity mainActivity = this.activity;
        NavHostFragment navHostFragment = (NavHostFragment) mainActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Intrinsics.checkNotNull(navHostFragment);
        // get(0) expects the nav host to hold at least one child fragment; an empty list throws
        // IndexOutOfBoundsException.
        Fragment fragment = navHostFragment.getChildFragmentManager().getFragments().get(0);
        if (fragment instanceof NotificationsFragment) {
            mainActivity.resetAccountState();
        } else {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            boolean booleanValue = it.booleanValue();
            int defaultIndex = MainActivity.DEFAULT_INDEX;
            if (booleanValue) {
                NavigationBarView navigationView = (BottomNavigationView) mainActivity.getBinding().menu;
                Menu menu = ((BottomNavigationView) mainActivity.getBinding().menu).getMenu();
                Intrinsics.checkNotNullExpressionValue(menu, "binding.menu.menu");
                // Index 3 selects the fourth menu item by position, so reordering the menu changes
                // which tab gets the badge.
                MenuItem item = menu.getItem(3);
                Intrinsics.checkNotNullExpressionValue(item, "getItem(index)");
                int itemId = item.getItemId();
                BadgeDrawable badge = navigationView.getOrCreateBadge(itemId);
                badge.setVisible(true);
                badge.setBackgroundColor(mainActivity.getColor(R.color.red_bright));
                // Text and background share one color, so the number 0 set below does not stand
                // out against the badge.
                badge.setBadgeTextColor(mainActivity.getColor(R.color.red_bright));
                badge.setNumber(0);
                mainActivity.notificationBadge = badge;
            } else {
                mainActivity.resetAccountState();
            }
        }
        return Unit.INSTANCE;
    }
}

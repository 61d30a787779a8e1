/*
 * Routes three kinds of click from the main activity, chosen by the action id: 0 starts post
 * creation, 1 closes the activity's menu popup if one is set, and any other id goes to the news
 * screen. Post creation first needs a non-empty registered user id; without one, the click goes to
 * the non-authorized screen. It then checks the camera permission and asks for it through the
 * activity's permission launcher when it is missing.
 */
package app.listeners2;

import android.view.View;

import com.quavotor.whabe.R;
import com.quavotor.whabe.model.ApplicationInfo;
import com.quavotor.whabe.presentation.main.MainActivity;

import androidx.core.content.ContextCompat;
import navhost.NavHostUtilsKt;
import app.home.Dismissable;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int actionId;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity, int actionId) {
        this.actionId = actionId;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                {
                    boolean z;

                    int i = MainActivity.REQUEST_CODE;
                    ApplicationInfo applicationInfo = ApplicationInfo.INSTANCE;
                    // An empty registered user id sends the click to the non-authorized screen and
                    // returns before any camera check.
                    if (applicationInfo.getRegisteredUserId2().length() == 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        NavHostUtilsKt.navController(this.activity).navigate(R.id.nonAuthorizedFragment, null, null);
                        return;
                    }

                    boolean z2;
                    boolean z3;
                    this.activity.getViewModel();
                    // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the camera is
                    // allowed; any other result leaves z2 false.
                    if (ContextCompat.checkSelfPermission(this.activity, "android.permission.CAMERA") != 0) {
                        z2 = false;
                    } else {
                        z2 = true;
                    }
                    if (!z2) {
                        String registeredUserId2 = applicationInfo.getRegisteredUserId2();
                        // The id was already found non-empty above, so a missing permission always
                        // leads to the launch and return here.
                        if (registeredUserId2.length() == 0) {
                            z3 = true;
                        } else {
                            z3 = false;
                        }
                        if (!z3) {
                            this.activity.permissionLauncher.launch("android.permission.CAMERA");
                            return;
                        }
                    }
                    // Reached only when the camera permission is already granted.
                    NavHostUtilsKt.navController(this.activity).navigate(R.id.nav_graph_new_post, null, null);
                    return;
                }
            case 1:
                {
                    int i = MainActivity.REQUEST_CODE;
                    Dismissable popup = this.activity.getUiState().menuController;
                    // menuController may be null when no popup is set, and the null check then
                    // makes the click do nothing.
                    if (popup != null) {
                        popup.dismiss();
                    }
                    return;
                }
            default:
                {
                    int i = MainActivity.REQUEST_CODE;
                    NavHostUtilsKt.navController(this.activity).navigate(R.id.newsFragment, null, null);
                    return;
                }
        }
    }
}

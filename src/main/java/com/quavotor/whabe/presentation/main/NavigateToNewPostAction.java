/*
 * Opens the new-post flow without the camera: each invoke navigates the held activity's nav
 * controller to nav_graph_new_post with is_camera_granted set to false and returns Unit.
 * MainActivity.PermissionDialogCallback runs it, so the activity's nav host must still exist.
 */
package com.quavotor.whabe.presentation.main;

import android.os.Bundle;

import com.quavotor.whabe.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import navigation.NavHostUtilsKt;

public final class NavigateToNewPostAction extends Lambda implements Function0 {

    public final MainActivity fActivity;

    public NavigateToNewPostAction(MainActivity fActivity) {
        super(0);
        this.fActivity = fActivity;
    }

    @Override
    public final Object invoke() {
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        MainActivity activity = fActivity;
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_camera_granted", false);
        NavHostUtilsKt.findNavController(activity).navigate(R.id.nav_graph_new_post, bundle, null);
        return Unit.INSTANCE;
    }

}

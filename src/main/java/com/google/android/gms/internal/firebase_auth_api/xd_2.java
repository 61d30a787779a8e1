package com.google.android.gms.internal.firebase_auth_api;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_set_username, as SetUsernameFragment binds them by hand (its onCreateView
 * looks each one up and passes them in id order): t back, u errorText, v nextBtn, w title,
 * x username, y usernameContainer.
 */
public final class xd_2 implements ViewBinding {
    public final ConstraintLayout root;
    public final View t;
    public final View u;
    public final View v;
    public final View w;
    public final View x;
    public final View y;
    public final int kind;

    public xd_2(ConstraintLayout root, View t, View u, View v, View w, View x, View y, int kind) {
        this.root = root;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.kind = kind;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

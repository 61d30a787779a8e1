package com.google.android.material.datepicker;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavotor.whabe.databinding.ItemFollowerBinding;

/**
 * Not Material: the app's follower-row binding (layout item_follower) under the name
 * feed2.FollowersAdapter and NotificationsAdapter use, with its letters: c / c_3 = followBtn,
 * e = premiumIcon, g = profileName, h = profilePhoto; a() = the root, b(inflater, parent) inflates.
 * (MainActivity's use of this name is its ActivityMainBinding.)
 */
public final class c {
    public final ItemFollowerBinding binding;
    public final Button c;
    public final Button c_3;
    public final ImageView e;
    public final TextView g;
    public final ImageView h;

    public c(ItemFollowerBinding binding) {
        this.binding = binding;
        this.c = binding.followBtn;
        this.c_3 = binding.followBtn;
        this.e = binding.premiumIcon;
        this.g = binding.profileName;
        this.h = binding.profilePhoto;
    }

    public ConstraintLayout a() {
        return binding.getRoot();
    }

    public static c b(LayoutInflater inflater, ViewGroup parent) {
        return new c(ItemFollowerBinding.inflate(inflater, parent, false));
    }
}

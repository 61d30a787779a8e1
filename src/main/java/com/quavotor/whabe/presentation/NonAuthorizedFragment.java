/*
 * Main-screen fragment for the signed-out case. It inflates its own binding, shows the main
 * navigation, and puts the app name in upper case in the top bar. It then shows the error layout
 * in place of the content and gives the retry button a ClickHandler.
 */
package com.quavotor.whabe.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.listeners2.MainScreenFragment;

import com.quavotor.whabe.R;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import app.home.TopNavigatorState;

import screens.NonAuthorizedBinding;

import ui.ClickHandler;

import widgets.ErrorLayoutBinding;

public final class NonAuthorizedFragment extends MainScreenFragment {

    public static final int stable;
    public NonAuthorizedBinding binding;

    static {
        stable = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with the fragment's own inflater and no container; the inflater argument is
        // only null-checked.
        binding = NonAuthorizedBinding.inflate(getLayoutInflater());
        this.showMainNavigation();
        String string = this.requireContext().getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(string, "requireContext().getString(R.string.app_name)");
        // Locale.ROOT keeps the upper-casing the same for every device language, so letters such
        // as i do not take locale-specific capital forms.
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String upperText = string.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperText, "this as java.lang.String).toUpperCase(locale)");
        this.applyUiState(
                new TopNavigatorState(
                        false, upperText, false, false,
                        null, null, null, false, 1019));
        ((ErrorLayoutBinding) binding.errorLayout).getRoot().setVisibility(View.VISIBLE);
        ((LinearLayoutCompat) binding.contentLayout).setVisibility(View.GONE);
        ((Button) ((ErrorLayoutBinding) binding.errorLayout).retryButton).setOnClickListener(new ClickHandler(9, this));
        LinearLayoutCompat frameLayout = binding.root;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
        return frameLayout;
    }
}

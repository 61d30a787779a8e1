/*
 * Inflates an error screen made of a back button, a message text and a title, and returns its root
 * view. All the work happens in onCreateView: each required view is looked up in turn, the three
 * are wrapped in an ErrorAuthorizationBinding kept in the public binding field, and the back
 * button gets a shared ClickHandler built with this fragment. If any required view is absent from
 * the layout, the method throws an exception naming the missing id.
 */
package com.quavotor.whabe.presentation.login.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import login.handlers.BaseFragment;

import bindings.ErrorAuthorizationBinding;

import com.quavotor.whabe.R;

import kotlin.jvm.internal.Intrinsics;

import ui.ClickHandler;

public final class ErrorAuthorizationFragment extends BaseFragment {
    public static final int $stable = 0;
    public ErrorAuthorizationBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated with no parent and without attaching, so the fragment framework
        // attaches the returned root itself; the inflater parameter is not used.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_error_authorization, null, false);
        // id always holds the view being looked up, so when a lookup fails the exception below can
        // name that exact view.
        int id = R.id.back;
        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.back);
        if (button != null) {
            id = R.id.messageText;
            TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.messageText);
            if (messageText != null) {
                id = R.id.title;
                TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.title);
                if (title != null) {
                    this.binding = new ErrorAuthorizationBinding((ConstraintLayout) rootView, button, messageText, title);
                    ((Button) this.binding.back).setOnClickListener(new ClickHandler(12, this));
                    ErrorAuthorizationBinding binding = this.binding;
                    if (binding != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) binding.root;
                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                        return constraintLayout;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        // Reached when any lookup returned null; for example, if messageText is missing, id still
        // equals R.id.messageText, and the message ends with that resource's name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Adapts the guest screen's generated binding. inflate builds FragmentNonAuthorizedBinding, then
 * keeps its root and content layout and rewraps the included error layout as
 * widgets.ErrorLayoutBinding, which is how callers reach the retry button.
 */
package screens;

import android.view.LayoutInflater;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.quavotor.whabe.databinding.FragmentNonAuthorizedBinding;

import widgets.ErrorLayoutBinding;

/**
 * The views of fragment_non_authorized (the guest's screen): the regular content and the error
 * layout with its retry button, as NonAuthorizedFragment uses them.
 */
public final class NonAuthorizedBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final LinearLayoutCompat contentLayout;
    public final ErrorLayoutBinding errorLayout;

    public NonAuthorizedBinding(LinearLayoutCompat root, LinearLayoutCompat contentLayout, ErrorLayoutBinding errorLayout) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.errorLayout = errorLayout;
    }

    /**
     * No parent is passed to the generated inflate, so the returned root stays detached until the
     * caller attaches or returns it.
     */
    public static NonAuthorizedBinding inflate(LayoutInflater inflater) {
        FragmentNonAuthorizedBinding views = FragmentNonAuthorizedBinding.inflate(inflater);
        return new NonAuthorizedBinding(views.getRoot(), views.contentLayout, ErrorLayoutBinding.bind(views.errorLayout));
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }
}

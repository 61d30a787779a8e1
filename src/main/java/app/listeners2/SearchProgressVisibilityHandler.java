/*
 * Shows the search screen's loader root view (visibility 0) for true and removes it (8, View.GONE)
 * for false, as a Kotlin one-argument function.
 */
package app.listeners2;

import com.quavotor.whabe.presentation.main.SearchFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.quavotor.whabe.databinding.LoaderBinding;

public final class SearchProgressVisibilityHandler extends Lambda implements Function1 {
    public final SearchFragment fragment;

    public SearchProgressVisibilityHandler(SearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast and unboxed directly, so it must be a non-null Boolean.
        Boolean it = (Boolean) obj;
        int i = SearchFragment.DEFAULT_VALUE;
        if (it.booleanValue()) {
            ((LoaderBinding) this.fragment.getBinding().loader).getRoot().setVisibility(0);
        } else {
            ((LoaderBinding) this.fragment.getBinding().loader).getRoot().setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}

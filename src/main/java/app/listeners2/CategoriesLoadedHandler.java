/*
 * Receives a loaded category list. When the list is non-empty and its size equals the view model's
 * categoryCount, it builds a CategoryAdapter with a SearchCategoryNavigator, stores the adapter on
 * the fragment, sets it on the categories list and swaps search results out for categories. Any
 * other list only logs its size.
 */
package app.listeners2;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavotor.whabe.presentation.main.SearchFragment;

import feed2.CategoryAdapter;

import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CategoriesLoadedHandler extends Lambda implements Function1 {
    public final SearchFragment fragment;

    public CategoriesLoadedHandler(SearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        List categories = (List) o;
        // Logs the size at error level under the tag "categories" on every call, including for an
        // empty list.
        Log.e("categories", String.valueOf(categories.size()));
        if (!categories.isEmpty()) {
            int currentCount = categories.size();
            int i = SearchFragment.DEFAULT_INDEX;
            Integer value = this.fragment.getViewModel().categoryCount.getValue();
            // A null categoryCount or any size mismatch skips the swap. For example, 8 categories
            // against a count of 10 leave the screen unchanged until a list of 10 arrives.
            if (value != null && currentCount == value.intValue()) {
                // A new adapter is built for each matching list and kept in
                // fragment.categoriesAdapter as well as set on the RecyclerView.
                this.fragment.categoriesAdapter = new CategoryAdapter(categories, new SearchCategoryNavigator(this.fragment));
                ((RecyclerView) this.fragment.getBinding().categories).setAdapter(this.fragment.categoriesAdapter);
                ((RecyclerView) this.fragment.getBinding().searchResults).setVisibility(View.GONE);
                ((RecyclerView) this.fragment.getBinding().categories).setVisibility(View.VISIBLE);
            }
        }
        return Unit.INSTANCE;
    }
}

package app.listeners2;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavotor.whabe.presentation.main.SearchFragment;

import feed2.CategoryAdapter;

import java.util.List;

/**
 * Receives each loaded category list and swaps in a new category adapter.
 */
public final class CategoriesLoadedHandler extends wd.k_2 implements vd.l_2 {
    public final SearchFragment fragment;

    public CategoriesLoadedHandler(SearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object m(Object o) {
        List categories = (List) o;
        Log.e("categories", String.valueOf(categories.size()));
        // An empty list changes nothing.
        if (!categories.isEmpty()) {
            int currentCount = categories.size();
            int i = SearchFragment.DEFAULT_INDEX;
            Integer value = this.fragment.getViewModel().categoryCount.d();
            // The adapter is rebuilt only once the list size equals the categoryCount value. A
            // null count or a shorter list leaves the current adapter and visibility as they were.
            if (value != null && currentCount == value.intValue()) {
                this.fragment.categoriesAdapter = new CategoryAdapter(categories, new SearchCategoryNavigator(this.fragment));
                ((RecyclerView) this.fragment.getBinding().categoriesList).setAdapter(this.fragment.categoriesAdapter);
                ((RecyclerView) this.fragment.getBinding().searchResultsList).setVisibility(View.GONE);
                ((RecyclerView) this.fragment.getBinding().categoriesList).setVisibility(View.VISIBLE);
            }
        }
        return kd.j_2.a;
    }
}

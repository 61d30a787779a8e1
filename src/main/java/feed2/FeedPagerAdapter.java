/*
 * Supplies the two pages of a ViewPager2, building each as a FeedFragment from the shared args
 * bundle: page 0 for the FOLLOWERS tab and page 1 for the FEED tab. Fragments made for those two
 * pages are also kept in the public fragments list.
 */
package feed2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quavotor.whabe.feed.FeedFragment;

import java.util.ArrayList;

import app.core.MainTab;

public final class FeedPagerAdapter extends FragmentStateAdapter {
    public final Bundle args;
    /**
     * Gains one entry per createFragment call for page 0 or 1, in call order; nothing here clears
     * it.
     */
    public final ArrayList<Fragment> fragments;

    public FeedPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, Bundle args) {
        super(fragmentManager, lifecycle);
        this.args = args;
        this.fragments = new ArrayList<>();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return 2;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int position) {
        ArrayList<Fragment> arrayList = this.fragments;
        Bundle bundle = this.args;
        if (position == 0) {
            FeedFragment fragment = FeedFragment.Companion.newInstance(MainTab.FOLLOWERS, bundle);
            arrayList.add(fragment);
            return fragment;
        } else if (position != 1) {
            // Only positions other than 0 and 1 land here, and such a fragment is returned without
            // being recorded in fragments.
            return FeedFragment.Companion.newInstance(MainTab.FEED, bundle);
        } else {
            FeedFragment fragment2 = FeedFragment.Companion.newInstance(MainTab.FEED, bundle);
            arrayList.add(fragment2);
            return fragment2;
        }
    }
}

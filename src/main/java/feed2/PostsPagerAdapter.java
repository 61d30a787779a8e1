/*
 * ViewPager2 adapter with two PostsFragment pages that share one NavTab. Page 0 gets PostsFlow(1)
 * and page 1 gets PostsFlow(2), both built through PostsFragmentFactory.newInstance.
 */
package feed2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.core.NavTab;
import app.feed.PostsFragment;
import app.model.PostsFlow;

public final class PostsPagerAdapter extends FragmentStateAdapter {
  public final NavTab flow;

  @Override
  public final int getItemCount() {
    // A fixed count of 2 means ViewPager2 asks only for positions 0 and 1.
    return 2;
  }

  public PostsPagerAdapter(
      FragmentManager fragmentManager, Lifecycle lifecycle, NavTab navTab) {
    super(fragmentManager, lifecycle);
    this.flow = navTab;
  }

  @Override
  public final Fragment createFragment(int position) {
    // Each branch reads PostsFragment's static field before building the page.
    if (position == 0) {
      int marker = PostsFragment.INIT_MARKER;
      return PostsFragment.PostsFragmentFactory.newInstance(new PostsFlow(1), flow);
    } else if (position == 1) {
      int marker = PostsFragment.INIT_MARKER;
      return PostsFragment.PostsFragmentFactory.newInstance(new PostsFlow(2), flow);
    } else {
      // Any other position builds a PostsFragment directly, storing PostsFlow(1) under the
      // "Posts_flow" key and passing no NavTab.
      int marker = PostsFragment.INIT_MARKER;
      PostsFlow postsFlow = new PostsFlow(1);
      Bundle bundle = new Bundle();
      bundle.putParcelable("Posts_flow", postsFlow);
      Fragment fragment = new PostsFragment();
      fragment.setArguments(bundle);
      return fragment;
    }
  }
}

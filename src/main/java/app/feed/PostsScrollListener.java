/*
 * On every scroll callback, reads the last visible grid position and launches PostsPositionChecker
 * in the view model's scope on the Default dispatcher, passing false and that position. Each
 * onScrolled call, however small the move, starts its own coroutine, and dx and dy are not
 * consulted.
 */
package app.feed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;


import app.viewmodels.PagedIdsViewModelKt;
import app.viewmodels.PagedIdsViewModel;

public final class PostsScrollListener extends RecyclerView.OnScrollListener {

	public final PostsFragment fragment;
	public final GridLayoutManager layoutManager;

	public PostsScrollListener(PostsFragment fragment, GridLayoutManager layoutManager) {
		super();
		this.fragment = fragment;
		this.layoutManager = layoutManager;
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
		int initialValue = PostsFragment.initialValue;
		PagedIdsViewModel viewModel = this.fragment.getViewModel();
		// findLastVisibleItemPosition gives RecyclerView.NO_POSITION (-1) when no item is visible,
		// and that value is passed on as is.
		int position = this.layoutManager.findLastVisibleItemPosition();

		kotlinx.coroutines.BuildersKt.launch(
			androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel),
			Dispatchers.getDefault(),
			kotlinx.coroutines.CoroutineStart.DEFAULT,
			PagedIdsViewModelKt.PostsPositionChecker(viewModel, false, position, null)
		);
	}
}

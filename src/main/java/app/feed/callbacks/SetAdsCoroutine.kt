package app.feed.callbacks

import app.model.Post
import com.quavotor.whabe.model.FSPost

class SetAdsCoroutine(val viewModel: BaseFeedViewModel, val adPost: FSPost.AdPost) :
		ParallelCoroutine<Post> {
		/**
		 * fetchVoted is true, so the user's earlier vote is restored.
		 */
		override suspend operator fun invoke() =
			viewModel.mapFSPostToUI(adPost, true) ?: 0  // Falls back to 0 when the ad post can't be mapped
	}

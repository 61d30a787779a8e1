package app.feed.callbacks

import com.quavotor.whabe.model.FSPost
import kotlinx.coroutines.runBlocking
import java.util.concurrent.Callable

/**
 * Maps one ad of the registry to its feed post on the Rx IO thread (AdPostObservableMapper): the
 * post, or 0 when it can't be mapped (SetAdsCoroutine).
 */
class AdPostCallable(private val viewModel: BaseFeedViewModel, private val adPost: FSPost.AdPost) : Callable<Any> {
    override fun call(): Any = runBlocking { SetAdsCoroutine(viewModel, adPost).invoke() }
}

package app.listeners2

import android.view.View
import com.quavotor.whabe.presentation.main.PostDetailsFragment

/**
 * The tag adapter's "add" action on the details screen: nothing more to pick, so the suggestion
 * list is emptied and hidden.
 */
class AddClickLambda(private val fragment: PostDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.tagsAdapter.submitList(ArrayList())
        fragment.binding.tagsList.visibility = View.GONE
    }
}

/*
 * Opens one of a post's two images full screen when a view is clicked. The mode fixed at
 * construction picks the image: 0 shows the first, and any other value shows the second. Both
 * branches then show the full-image layout, hide the activity's bottom navigation, floating button
 * and the fragment's toolbar, and close the keyboard.
 */
package app.listeners2

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import app.core.loadImage
import app.databinding.PostDetailsBinding
import app.model.Post
import com.quavotor.whabe.presentation.main.MainActivity
import com.quavotor.whabe.presentation.main.PostDetailsFragment

class PostDetailsClickListener(
    private val binding     : PostDetailsBinding,
    private val postItem    : Post,
    private val fragment    : PostDetailsFragment,
    private val mode        : Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                binding.fullImage.loadImage(postItem.firstImage.url)
                binding.fullImageLayout.visibility = VISIBLE
                // The cast requires the fragment to be attached to MainActivity; a detached
                // fragment or any other host activity makes it throw.
                val activity = fragment.activity as MainActivity
                activity.binding.bottomNavigation.visibility = GONE
                activity.binding.fab.visibility = GONE
                fragment.showToolbar(false)
                fragment.hideKeyboard()
                // Drop the focus from an empty comment field while the image is open.
                if (binding.commentInput.text.toString().isEmpty()) {
                    binding.commentInput.clearFocus()
                }
            }
            else -> {
                // These are the same steps as mode 0, only with the second image's URL.
                binding.fullImage.loadImage(postItem.secondImage.url)
                binding.fullImageLayout.visibility = VISIBLE
                val activity = fragment.activity as MainActivity
                activity.binding.bottomNavigation.visibility = GONE
                activity.binding.fab.visibility = GONE
                fragment.showToolbar(false)
                fragment.hideKeyboard()
                // Drop the focus from an empty comment field while the image is open.
                if (binding.commentInput.text.toString().isEmpty()) {
                    binding.commentInput.clearFocus()
                }
            }
        }
    }
}

package bindings

import com.quavotor.whabe.databinding.ItemPostBinding

/**
 * PostFragment's post view. PostFragment gets only the post id (and no screen navigates to it: it
 * is not on nav_graph), so the item stays as inflated; nothing is loaded into it here.
 */
object PostViewHelper {
    fun bind(binding: ItemPostBinding) {
    }
}

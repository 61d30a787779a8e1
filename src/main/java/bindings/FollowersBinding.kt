package bindings

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.quavotor.whabe.databinding.LoaderBinding

/**
 * A list screen's views (layout_posts: the list and its loader), as PostsFragment binds them by
 * hand. kind is the layout's number in the original binding class (1 = layout_posts).
 */
class FollowersBinding(
    private val rootView: ConstraintLayout,
    @JvmField val list: RecyclerView,
    @JvmField val loader: LoaderBinding,
    @JvmField val kind: Int
) : ViewBinding {
    /** The root view, as the Java callers read it. */
    @JvmField
    val root: ConstraintLayout = rootView

    override fun getRoot(): ConstraintLayout = rootView

    /** The list, under the name the Kotlin callers use. */
    val recyclerView: RecyclerView get() = list
}

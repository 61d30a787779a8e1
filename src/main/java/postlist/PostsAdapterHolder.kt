package postlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of (key, item) pairs whose rows report the tapped item (ClickDispatcher 10). No screen of
 * the first commit builds one; this is only the contract that case relies on.
 */
abstract class PostsAdapterHolder : RecyclerView.Adapter<PostsAdapterHolder.ViewHolder>() {
    abstract val items: List<Pair<Any?, Any?>>
    abstract val callback: Callback

    fun interface Callback {
        fun onItemSelected(item: Any?)
    }

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

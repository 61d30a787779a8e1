package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The photo editor's filter list as ClickDispatcher 1 reads it: the tapped row's item is a filter
 * handed to the callback. No screen of the first commit builds one (the editor's filter screen is
 * not in it); this is only the contract that case relies on.
 */
abstract class FilterAdapter : RecyclerView.Adapter<FilterAdapter.Holder>() {
    abstract val items: List<Any>
    abstract val callback: Callback

    class Item(val filter: Any?)

    fun interface Callback {
        fun onFilterSelected(filter: Any?)
    }

    open class Holder(view: View) : RecyclerView.ViewHolder(view)
}

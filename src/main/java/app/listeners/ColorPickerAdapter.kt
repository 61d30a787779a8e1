package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The photo editor's colour picker as ClickDispatcher 0 reads it: the tapped row's colour goes to
 * the listener. No screen of the first commit builds one; this is only the contract that case
 * relies on.
 */
abstract class ColorPickerAdapter : RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder>() {
    abstract val colors: List<Int>
    abstract val onColorPickerClickListener: OnColorPickerClickListener

    fun interface OnColorPickerClickListener {
        fun onColorSelected(colorCode: Int)
    }

    open class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

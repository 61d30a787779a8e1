package imageeditor

import android.view.View
import android.view.ViewGroup

/**
 * An item added to the photo editor's canvas as ClickHandler's default case reads it (its delete
 * button moves it from the added views to the redo stack). No screen of the first commit builds the
 * editor; this is only the contract that case relies on.
 */
interface EditorItem {
    val manager: Manager?
    val rootView: View
    val viewType: Any?

    interface Manager {
        val viewState: ViewState
        val container: ViewGroup
        val listener: Listener?
    }

    interface ViewState {
        val addedViews: Any
        val redoViews: Any
        fun addedViewCount(): Int
    }

    fun interface Listener {
        fun onViewRemoved(viewType: Any?, numberOfAddedViews: Int)
    }
}

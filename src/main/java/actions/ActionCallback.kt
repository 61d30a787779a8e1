package actions

/** What a tapped action runs (ClickHandler 4, 5 and 6). */
fun interface ActionCallback {
    fun onAction()
}

/** A row or view holder with one tap action (ClickHandler 4). */
interface ActionHolder {
    val callback: ActionCallback
}

/** A dialog or list with one tap action (ClickHandler 5). */
interface ActionDialog {
    val callback: ActionCallback
}

/** A sheet or list with one tap action (ClickHandler 6). */
interface ActionSheet {
    val callback: ActionCallback
}

package app.readmore

/**
 * The "read more" span option of the post descriptions: the
 * clickable label text and how it is drawn; PostAdapter sets these fields, then turns the option
 * into a span with app.spannable.toSpannable and puts it on the text with app.widget.setExpandableText.
 */
class ReadMoreOption(
    var text: String,
) {
    var textColor: Int = 0
    var highlightAlpha: Float = 0f
    var underlined: Boolean = false
    var bold: Boolean = false
    var clickListener: ReadMoreClickListener? = null
}

/** Stand-in: called when the "read more" label is tapped. */
fun interface ReadMoreClickListener {
    fun onClick()
}

package app.widget

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView

/**
 * Stand-in for the expandable-text library's TextView helper: the span's label at the end of the
 * shown text is replaced by the span (appended when the text does not end with it), and links
 * become tappable.
 */
fun TextView.setExpandableText(span: CharSequence) {
    val current = text?.toString() ?: ""
    val label = span.toString()
    val start = if (label.isNotEmpty() && current.endsWith(label)) current.length - label.length else current.length
    val builder = SpannableStringBuilder(current.substring(0, start))
    builder.append(span)
    text = builder
    movementMethod = LinkMovementMethod.getInstance()
}

package com.quavotor.whabe.app.links

/**
 * One link inside a text: the part of the text to mark ([text]) and how it looks and acts. Given
 * to [com.quavotor.whabe.app.utils.applyLinks].
 */
class LinkSpan(val text: String) {
    /** Letter spacing asked for the link; the links on the welcome screen keep the text's own (0). */
    var spacing: Float = 0f
    var color: Int = 0
    var bold: Boolean = false
    var underlined: Boolean = true
    var clickListener: LinkClickListener? = null
}

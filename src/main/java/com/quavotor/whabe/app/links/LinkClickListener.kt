package com.quavotor.whabe.app.links

/** What a [LinkSpan] does when tapped: runs [action]. */
class LinkClickListener(private val action: () -> Unit) {
    fun onClick() = action()
}

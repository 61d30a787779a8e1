package com.quavotor.whabe.app.utils

import android.text.Html
import android.text.Spanned

/**
 * The HTML text helpers the screens call as CoreHelper.colorText / fromHtml / fromHtml2 (the
 * first-commit CoreHelper.java holds them among library copies that stay out of the build).
 */
object HtmlText {
    /** [text] in a font tag of [color], with the trailing space CoreHelper.withFontColor writes. */
    @JvmStatic
    fun colorText(text: String, color: Int): String = "<font color=$color>$text </font>"

    @JvmStatic
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun fromHtml2(html: String): Spanned = fromHtml(html)
}

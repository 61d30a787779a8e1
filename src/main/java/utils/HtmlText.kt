package utils

import android.text.Spanned

/** [text] in a font tag of [color], as HTML (the same markup as String.utilsColorText). */
fun colorText(text: String, color: Int): String = text.utilsColorText(color)

/** The HTML [text] as styled text (as String.fromHtml). */
fun fromHtml(text: String): Spanned = text.fromHtml()

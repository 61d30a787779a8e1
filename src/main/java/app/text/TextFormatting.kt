package app.text

import android.text.Spanned
import app.utils.CoreHelper

/**
 * The text helpers as String extensions, under the names the notifications view model uses (the
 * bodies are CoreHelper's).
 */

/** This text in a font tag of [color], as HTML. */
fun String.colorText(color: Int): String = CoreHelper.colorText(this, color)

/** This HTML text as styled text. */
fun String.fromHtml2(): Spanned = CoreHelper.fromHtml2(this)

/** This text without its ${...} placeholders. */
fun String.removePlaceholders(): String = CoreHelper.removePlaceholders(this)

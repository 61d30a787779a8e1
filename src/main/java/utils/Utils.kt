package utils

import android.text.Html
import android.text.Spanned
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputEditText

/** This text in the given colour, as HTML (the same markup as CoreHelper.withFontColor). */
fun String.utilsColorText(color: Int): String = "<font color=$color>$this </font>"

/** This HTML text as styled text (as CoreHelper.parseHtml). */
fun String.fromHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

/** Shows the given text as the field's error. */
fun setErrorRes(field: TextInputEditText, @StringRes text: Int) {
    field.error = field.context.getString(text)
}

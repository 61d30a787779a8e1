package utils

import android.text.Spanned
import androidx.annotation.StringRes
import app.utils.CoreHelper
import com.google.android.material.textfield.TextInputEditText

/** This text in the given colour, as HTML (CoreHelper.withFontColor). */
fun String.utilsColorText(color: Int): String = CoreHelper.withFontColor(this, color)

/** This HTML text as styled text (CoreHelper.parseHtml). */
fun String.fromHtml(): Spanned = CoreHelper.parseHtml(this)

/** Shows the given text as the field's error. */
fun setErrorRes(field: TextInputEditText, @StringRes text: Int) {
    field.error = field.context.getString(text)
}

package app.spannable

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import app.readmore.ReadMoreOption

/**
 * Stand-in for the expandable-text library's option-to-span step: the option's label as a
 * SpannableString with a click span (its colour, underline, click listener) and bold if asked.
 */
fun ReadMoreOption.toSpannable(): SpannableString {
    val option = this
    val span = SpannableString(option.text)
    span.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            option.clickListener?.onClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = option.textColor
            ds.isUnderlineText = option.underlined
        }
    }, 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (option.bold) {
        span.setSpan(StyleSpan(Typeface.BOLD), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return span
}

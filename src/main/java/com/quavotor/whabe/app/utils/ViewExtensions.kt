package com.quavotor.whabe.app.utils

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavotor.whabe.app.links.LinkSpan
import extensions.navController
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

/**
 * Marks every [LinkSpan] found in this text view's text: its colour, underline and weight, and
 * its click listener. Links whose text does not occur are left out.
 */
fun TextView.applyLinks(links: List<LinkSpan>) {
    val spannable = SpannableString(text)
    for (link in links) {
        val start = spannable.indexOf(link.text)
        if (start < 0) continue
        val end = start + link.text.length
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                link.clickListener?.onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = link.color
                ds.isUnderlineText = link.underlined
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (link.bold) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannable, TextView.BufferType.SPANNABLE)
}

/** Sets up [blurView] to blur [root] behind it while a loader shows. */
fun Activity.applyBlur(blurView: BlurView, root: ViewGroup) {
    blurView.setupWith(root, RenderScriptBlur(this)).setBlurRadius(BLUR_RADIUS)
}

private const val BLUR_RADIUS = 20f

/** The controller of this activity's navigation host, or null while it has none. */
fun FragmentActivity.findNavController(): NavController? = navController

/** Tabs of a dots indicator: one plain tab per page, with no text. */
class Checks : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = null
    }
}

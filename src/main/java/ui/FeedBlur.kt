package ui

import android.app.Activity
import android.view.ViewGroup
import effects.applyBlur
import eightbitlab.com.blurview.BlurView

/** Blurs the screen behind the loader. */
fun Activity.showBlur(blurView: BlurView, root: ViewGroup) = applyBlur(blurView, root)

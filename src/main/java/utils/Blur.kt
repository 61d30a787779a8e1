package utils

import android.app.Activity
import android.view.ViewGroup
import com.quavotor.whabe.app.utils.applyBlur
import eightbitlab.com.blurview.BlurView

/** Blurs root behind blurView (the loader's backdrop): com.quavotor.whabe.app.utils.applyBlur. */
fun Activity.setupBlur(blurView: BlurView, root: ViewGroup) = applyBlur(blurView, root)

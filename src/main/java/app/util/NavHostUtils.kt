package app.util

import android.app.Activity
import android.view.ViewGroup
import com.quavotor.whabe.app.utils.applyBlur as blurBehind
import eightbitlab.com.blurview.BlurView

/** Blurs [root] behind [blurView] (the loader's backdrop): com.quavotor.whabe.app.utils.applyBlur. */
fun applyBlur(activity: Activity, blurView: BlurView, root: ViewGroup) = activity.blurBehind(blurView, root)

package views

import android.app.Activity
import android.view.ViewGroup
import com.quavotor.whabe.app.utils.applyBlur
import eightbitlab.com.blurview.BlurView

/** Blurs [root] behind [blurView] (the loader's backdrop): com.quavotor.whabe.app.utils.applyBlur. */
fun setupBlurView(activity: Activity, blurView: BlurView, root: ViewGroup) = activity.applyBlur(blurView, root)

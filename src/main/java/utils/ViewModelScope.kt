package utils

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view with [id] inside [rootView] (the main screen binds its layout by hand with it). */
fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

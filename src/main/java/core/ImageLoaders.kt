@file:JvmName("CoreImageLoaders")

package core

import android.net.Uri
import android.widget.ImageView
import app.core.ImageLoadersKt

/** The circle-cropped Glide loader of app.core, under the name the account screens import. */
fun loadImageCropped(imageView: ImageView, uri: Uri) = ImageLoadersKt.loadImageCropped(imageView, uri)

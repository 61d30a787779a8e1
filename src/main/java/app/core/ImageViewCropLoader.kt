@file:JvmName("ImageViewCropLoader")

package app.core

import android.net.Uri
import android.widget.ImageView

/** The circle-cropped Glide loader (ImageLoadersKt.loadImageCropped) called on the image view. */
fun ImageView.loadImageCropped(uri: Uri) = ImageLoadersKt.loadImageCropped(this, uri)

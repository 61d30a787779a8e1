@file:JvmName("ImageViewLoaders")

package app.core

import android.net.Uri
import android.widget.ImageView

// Kotlin forms of the Glide loaders in ImageLoadersKt (a Java class, so Kotlin callers that import
// app.core.loadImage / loadImageCroppedAlt / loadImageWithCallback / loadProfileImage reach them here).

fun ImageView.loadImage(uri: Uri) = ImageLoadersKt.loadImage(this, uri)

/** A profile picture: the circle-cropped loader, as for the other profile photos. */
fun ImageView.loadProfileImage(uri: Uri) = ImageLoadersKt.loadImageCroppedAlt(this, uri)

fun loadImageCroppedAlt(imageView: ImageView, uri: Uri) = ImageLoadersKt.loadImageCroppedAlt(imageView, uri)

/** onLoaded may be a Java raw Function0 (feed2.ReloadPostsLambda); its result is ignored. */
@Suppress("UNCHECKED_CAST")
fun loadImageWithCallback(imageView: ImageView, uri: Uri, onLoaded: Function0<*>) =
    ImageLoadersKt.loadImageWithCallback(imageView, uri, onLoaded as Function0<Unit>)

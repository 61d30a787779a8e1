package images

import android.net.Uri
import android.widget.ImageView
import app.core.ImageLoadersKt

/** A profile photo, cropped to the view (app/core ImageLoadersKt.loadImageCroppedAlt). */
fun ImageView.loadImageCroppedAlt(uri: Uri) = ImageLoadersKt.loadImageCroppedAlt(this, uri)

/** The same from the image's address as text. */
fun ImageView.loadImageCroppedAlt(uri: String) = ImageLoadersKt.loadImageCroppedAlt(this, Uri.parse(uri))

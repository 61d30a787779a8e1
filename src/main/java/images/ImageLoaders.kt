package images

import android.net.Uri
import android.widget.ImageView
import app.core.ImageLoadersKt

/** A profile photo, cropped to the view (app/core ImageLoadersKt.loadImageCroppedAlt). */
fun ImageView.loadImageCroppedAlt(uri: Uri) = ImageLoadersKt.loadImageCroppedAlt(this, uri)

/*
 * Renders the filter effect through the activity's image processor and writes it to outputFile as
 * a full-quality JPEG. It then returns imageUri under "edited_image" with RESULT_OK and closes the
 * activity.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.whabe.filter.edit.EditPhotoActivity
import filters.FilterEffect
import java.io.File
import java.io.FileOutputStream

suspend fun saveEditedPhoto(activity: EditPhotoActivity, bitmapProvider: FilterEffect, outputFile: File, imageUri: Uri) {
    val recyclableBitmap = activity.imageProcessor().render(bitmapProvider)
    val fos = FileOutputStream(outputFile)
    try {
        recyclableBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.flush()
    } finally {
        fos.close()
    }
    val resultIntent = Intent()
    resultIntent.putExtra("edited_image", imageUri)
    activity.setResult(Activity.RESULT_OK, resultIntent)
    activity.showLoading(false)
    activity.finish()
}

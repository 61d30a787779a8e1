package filters

/**
 * The photo editor's rendered effect. The editor library is not served; its stand-in
 * (com.whabe.filter.edit.EditPhotoActivity.imageProcessor) renders an effect that is the bitmap itself.
 */
typealias FilterEffect = android.graphics.Bitmap

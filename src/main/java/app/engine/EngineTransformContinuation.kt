/*
 * Runs a loaded image through a list of transformations and returns a new engine result holding
 * the final bitmap. The drawable becomes a bitmap first, and each transformation then receives the
 * previous output and the requested size. The transformStart and transformEnd events bracket the
 * chain, and a cancelled job stops it between steps by throwing. The suppression gives access to
 * library-internal members such as the result type and the set of valid bitmap configs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.engine

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.EventListener
import coil.intercept.EngineInterceptor
import coil.request.ImageRequest
import coil.request.Options
import coil.transform.Transformation
import coil.util.DrawableUtils
import coil.util.VALID_TRANSFORMATION_CONFIGS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal suspend fun CoroutineScope.engineTransform(
    engine              : EngineInterceptor,
    result              : EngineInterceptor.ExecuteResult,
    options             : Options,
    transformations     : List<Transformation>,
    eventListener       : EventListener,
    request             : ImageRequest
): EngineInterceptor.ExecuteResult {
    // Reuse the bitmap when its config can be transformed, otherwise draw the drawable into a new one.
    var input = (result.drawable as? BitmapDrawable)?.bitmap ?.takeIf {
        (it.config ?: Bitmap.Config.ARGB_8888) in VALID_TRANSFORMATION_CONFIGS
    } ?: DrawableUtils.convertToBitmap(
        result.drawable,
        options.config,
        options.size,
        options.scale,
        options.allowInexactSize
    )

    // Apply each transformation.
    eventListener.transformStart(request, input)
    transformations.forEach { c ->
        input = c.transform(input, options.size)
        ensureActive() // Check if the request job is still active after each transformation.
    }
    eventListener.transformEnd(request, input)

    // Only the drawable changes; the sampling flag, data source and disk cache key are copied from
    // the input result.
    return EngineInterceptor.ExecuteResult(
        drawable = BitmapDrawable(request.context.resources, input),
        isSampled = result.isSampled,
        dataSource = result.dataSource,
        diskCacheKey = result.diskCacheKey
    )
}

/*
 * Loads image URIs into ImageViews through Glide or Coil, each function choosing its own cache
 * policy, scaling and shape. Requests run asynchronously; only loadImageWithCallback tells the
 * caller when the image has arrived.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import coil.target.ImageViewTarget;

public final class ImageLoadersKt {

    /**
     * Bypasses both disk and memory caches, so a file rewritten under the same URI is read again;
     * the image is center-cropped to fill the view.
     */
    public static final void loadImage(ImageView imageView, Uri uri) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "url");
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(imageView);
        requestManager.getClass();
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestManager.as(
                Drawable.class).load(uri).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).skipMemoryCache(true)).centerCrop()).into(imageView);
    }

    /**
     * Caches in memory and on disk and skips any transition, so a repeated load shows at once.
     */
    public static final void loadImageWithCallback(ImageView imageView, Uri uri, final kotlin.jvm.functions.Function0<kotlin.Unit> onLoaded) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "url");
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(imageView);
        requestManager.getClass();
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestManager.as(
                Drawable.class).load(uri).skipMemoryCache(false)).dontAnimate()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            @Override
            public final boolean onResourceReady(Drawable obj, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                Drawable drawable = (Drawable) obj;
                // onLoaded runs only on success; a failed load calls nothing, so callers must not
                // wait on it firing.
                onLoaded.invoke();
                // Returning false in both callbacks lets Glide go on to set the drawable or the
                // failure result on the view itself.
                return false;
            }

            @Override
            public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        }).centerCrop()).into(imageView);
    }

    /**
     * Turns off Coil's memory cache only; its disk cache and default scaling stay in effect.
     */
    public static final void loadImageCoil(ImageView imageView, Uri uri) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "url");
        coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
        coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(imageView.getContext());
        builder.data(uri);
        builder.target(new ImageViewTarget(imageView));
        builder.memoryCachePolicy(coil.request.CachePolicy.DISABLED);
        builder.build();
        imageLoader.enqueue(builder.build());
    }

    /**
     * Same cache bypass as loadImage, but the image is clipped to a circle instead of
     * center-cropped.
     */
    public static final void loadImageCropped(ImageView imageView, Uri uri) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "url");
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(imageView);
        requestManager.getClass();
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestManager.as(
                Drawable.class).load(uri).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).skipMemoryCache(true)).transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(imageView);
    }

    /**
     * Same request as loadImageCoil: memory cache off, result shown in the view.
     */
    public static final void loadImageCoilAlt(ImageView imageView, Uri uri) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "url");
        coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
        coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(imageView.getContext());
        builder.data(uri);
        builder.target(new ImageViewTarget(imageView));
        builder.memoryCachePolicy(coil.request.CachePolicy.DISABLED);
        builder.build();
        imageLoader.enqueue(builder.build());
    }

    /**
     * Same request as loadImageCropped: no caching, circle crop.
     */
    public static final void loadImageCroppedAlt(ImageView imageView, Uri uri) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "url");
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(imageView);
        requestManager.getClass();
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestManager.as(
                Drawable.class).load(uri).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).skipMemoryCache(true)).transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(imageView);
    }
}

package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.logging.Logger;

public final class ImageScaler {

    public final Context context;

    public ImageScaler(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public static void scaleImage(File source, File target, int size) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 6;
            FileInputStream fileInputStream = new FileInputStream(source);
            BitmapFactory.decodeStream(fileInputStream, null, options);
            fileInputStream.close();
            Log.e("SCALE", "o.width = " + options.outWidth + ", size = " + size);
            int sampleSize = 1;
            // Double the sample size while both sides stay at least twice the requested size.
            while (options.outWidth / sampleSize / 2 >= size && options.outHeight / sampleSize / 2 >= size) {
                sampleSize *= 2;
            }
            BitmapFactory.Options scaledOptions = new BitmapFactory.Options();
            scaledOptions.inSampleSize = sampleSize;
            FileInputStream scaledInputStream = new FileInputStream(source);
            Bitmap bitmap = BitmapFactory.decodeStream(scaledInputStream, null, scaledOptions);
            scaledInputStream.close();
            source.createNewFile();
            try (FileOutputStream outputStream = new FileOutputStream(target)) {
                kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            }
        } catch (Exception e) {
            Logger.logError(e, new StringBuilder("Scale error: "), "scale");
        }
    }

    /** Compresses source into target to at most 500 000 bytes (a photo before its upload). */
    public final void compressForUpload(File source, File target) {
        compress(source, new LargeImageCompressor(target), target);
    }

    /** Compresses source into target to at most 50 000 bytes (the images_medium size). */
    public final void compressMedium(File source, File target) {
        compress(source, new MediumImageCompressor(target), target);
    }

    /** Compresses source into target to at most 5 000 bytes (the images_low size). */
    public final void compressLowRes(File source, File target) {
        compress(source, SmallImageCompressor.INSTANCE, target);
    }

    // Runs Compressor with one of the app's constraint sets and waits for it (the callers already
    // run off the main thread); a result Compressor left elsewhere is copied to target.
    private void compress(File source, kotlin.jvm.functions.Function1 constraints, File target) {
        try {
            File result = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> id.zelory.compressor.Compressor.INSTANCE.compress(context, source,
                            kotlinx.coroutines.Dispatchers.getIO(), constraints, continuation));
            if (!result.getAbsolutePath().equals(target.getAbsolutePath())) {
                kotlin.io.FilesKt.copyTo(result, target, true, 8 * 1024);
            }
        } catch (Exception e) {
            Logger.logError(e, new StringBuilder("Compress error: "), "compress");
        }
    }
}

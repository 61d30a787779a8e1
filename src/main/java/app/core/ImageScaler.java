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
            FileOutputStream outputStream = new FileOutputStream(target);
            kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
        } catch (Exception e) {
            Logger.logError(e, new StringBuilder("Scale error: "), "scale");
        }
    }
}

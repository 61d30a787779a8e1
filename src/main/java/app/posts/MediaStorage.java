/*
 * Picks a directory for media files under the app's first external media location, creating it
 * with a .nomedia marker file, and falls back to the internal files directory when that location
 * is absent.
 */
package app.posts;

import android.content.Context;

import com.quavotor.whabe.R;

import java.io.File;

public final class MediaStorage {

    public static File getMediaDirectory(Context context, String subDir) {
        try {
            String publicSubdirectory = context.getString(R.string.app_name) + "/" + subDir;
            File[] externalMediaDirs = context.getExternalMediaDirs();
            // Only the primary storage location is used
            File mediaStorage = externalMediaDirs.length == 0 ? null : externalMediaDirs[0];
            File mediaDir = null;
            if (mediaStorage != null) {
                mediaDir = new File(mediaStorage, publicSubdirectory);
                mediaDir.mkdirs();
                File noMedia = new File(mediaDir, ".nomedia");
                if (!noMedia.exists()) {
                    noMedia.createNewFile();
                }
            }
            if (mediaDir == null) {
                mediaDir = context.getFilesDir();
            }
            return mediaDir;
        } catch (Throwable thrown) {
            // A checked IOException from createNewFile reaches the caller undeclared.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

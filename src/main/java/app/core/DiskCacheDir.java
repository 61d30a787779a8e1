/*
 * Locates the image_manager_disk_cache folder under the app cache directory, creating it when
 * missing, and prunes that folder by file age. The constructor fixes cachePath and cacheDir once;
 * both stay null when no folder could be had, and trimOldFiles then returns at once.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import java.io.File;

public final class DiskCacheDir {

    public final String cachePath;
    public final File cacheDir;

    public DiskCacheDir(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            File file = new File(cacheDir, "image_manager_disk_cache");
            // A path that is not a directory and cannot be created yields null rather than an
            // unusable File.
            if (!file.isDirectory() && !file.mkdirs()) {
                file = null;
            }
            cacheDir = file;
        } else {
            cacheDir = null;
            // Priority 6 is Log.ERROR, so the message is written only when that level is enabled
            // for the Glide tag.
            if (Log.isLoggable("Glide", 6)) {
                Log.e("Glide", "default disk cache dir is null");
            }
        }
        this.cachePath = cacheDir != null ? cacheDir.getAbsolutePath() : null;
        this.cacheDir = this.cachePath != null ? new File(this.cachePath) : null;
    }

    // Once the cache holds 20 or more files, deletes the two oldest ones.
    public final void trimOldFiles() {
        if (this.cachePath == null) {
            return;
        }
        File[] cachedFiles = null;
        // A null from listFiles counts as zero files, so nothing is trimmed.
        File[] currentFiles = this.cacheDir != null ? this.cacheDir.listFiles() : null;
        int length = currentFiles == null ? 0 : currentFiles.length;
        if (length >= 20) {
            try {
                if (this.cachePath != null) {
                    if (this.cacheDir != null) {
                        cachedFiles = this.cacheDir.listFiles();
                    }
                    if (cachedFiles == null) {
                        Log.e("deleteOldPhoto", "cacheFiles is null");
                        return;
                    }
                    if (cachedFiles.length > 1) {
                        // Sorting ascending by last-modified time puts the two oldest files at
                        // indexes 0 and 1.
                        kotlin.collections.ArraysKt.sortWith(cachedFiles, new LastModifiedComparator<>());
                    }
                    if (cachedFiles.length > 2) {
                        cachedFiles[0].delete();
                        cachedFiles[1].delete();
                        return;
                    }
                    Log.e("deleteOldPhoto", "cacheFiles is empty");
                    return;
                }
                Log.e("deleteOldPhoto", "glideCacheDir is null");
            } catch (Exception e) {
                Log.e("deleteOldFiles", "Exception: " + e.getMessage());
            }
        }
    }
}

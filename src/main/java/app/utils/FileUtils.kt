package app.utils

import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

/** Unpacks the downloaded story archives (onboarding, news). */
object FileUtils {
    /**
     * Unpacks [zipFile] into the folder [destination], keeping the entries' folders. An entry that
     * would land outside the folder is refused.
     */
    @JvmStatic
    fun unzip(zipFile: File, destination: String) {
        val root = File(destination).canonicalFile
        root.mkdirs()
        ZipInputStream(zipFile.inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val target = File(root, entry.name).canonicalFile
                if (!target.path.startsWith(root.path + File.separator)) {
                    throw IOException("Zip entry outside the destination: ${entry.name}")
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    target.outputStream().use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }
}

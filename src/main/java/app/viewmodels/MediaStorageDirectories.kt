package app.viewmodels

import android.content.Context
import app.posts.MediaStorage
import java.io.File

/** StartViewModel reaches MediaStorage's static folder lookup through its injected instance. */
fun MediaStorage.getMediaDirectory(context: Context, subDir: String): File =
    MediaStorage.getMediaDirectory(context, subDir)

/*
 * Success callback for a Firebase Storage file download that only logs, under the getNews tag, the
 * bytes transferred and the absolute path of the destination file given to the constructor.
 */
package app.home;

import android.util.Log;

import java.io.File;

public final class NewsZipLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final File destination;

    public NewsZipLogger(File file) {
        super(1);
        this.destination = file;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a FileDownloadTask.TaskSnapshot, or this cast throws
        // ClassCastException.
        com.google.firebase.storage.FileDownloadTask.TaskSnapshot it = (com.google.firebase.storage.FileDownloadTask.TaskSnapshot) obj;
        Log.e("getNews", "Get zip in manager, alles sind gut");
        Log.e("getNews", "Transferred = " + it.getBytesTransferred());
        Log.e("getNews", "Zip file destination = " + this.destination.getAbsoluteFile());
        return kotlin.Unit.INSTANCE;
    }
}

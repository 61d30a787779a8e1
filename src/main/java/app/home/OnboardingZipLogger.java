/*
 * Success callback for a Firebase Storage file download that only logs, under the OnBoarding tag,
 * the bytes transferred and the absolute path of the zip file given to the constructor.
 */
package app.home;

import android.util.Log;

import java.io.File;

public final class OnboardingZipLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final File zipFile;

    public OnboardingZipLogger(File file) {
        super(1);
        this.zipFile = file;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a FileDownloadTask.TaskSnapshot, or this cast throws
        // ClassCastException.
        com.google.firebase.storage.FileDownloadTask.TaskSnapshot it = (com.google.firebase.storage.FileDownloadTask.TaskSnapshot) obj;
        Log.e("OnBoarding", "Get zip in manager, alles sind gut");
        Log.e("OnBoarding", "Transferred = " + it.getBytesTransferred());
        Log.e("OnBoarding", "Zip file = " + this.zipFile.getAbsoluteFile());
        return kotlin.Unit.INSTANCE;
    }
}

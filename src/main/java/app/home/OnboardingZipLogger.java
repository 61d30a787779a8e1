package app.home;

import android.util.Log;

import java.io.File;

/**
 * Progress callback that only logs the transfer amount and the absolute zip path, leaving the file
 * untouched.
 */
public final class OnboardingZipLogger extends wd.k_2 implements vd.l_2 {

    public final File zipFile;

    public OnboardingZipLogger(File file) {
        super(1);
        this.zipFile = file;
    }

    @Override
    public final Object m(Object obj) {
        ja.b_2.a_2 it = (ja.b_2.a_2) obj;
        Log.e("OnBoarding", "Get zip in manager, alles sind gut");
        Log.e("OnBoarding", "Transferred = " + it.b);
        Log.e("OnBoarding", "Zip file = " + this.zipFile.getAbsoluteFile());
        return kd.j_2.a;
    }
}

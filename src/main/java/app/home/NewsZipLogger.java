package app.home;

import android.util.Log;

import java.io.File;

/**
 * Progress callback that only logs the transfer amount and the absolute destination path, leaving
 * the file untouched.
 */
public final class NewsZipLogger extends wd.k_2 implements vd.l_2 {

    public final File destination;

    public NewsZipLogger(File file) {
        super(1);
        this.destination = file;
    }

    @Override
    public final Object m(Object obj) {
        ja.b_2.a_2 it = (ja.b_2.a_2) obj;
        Log.e("getNews", "Get zip in manager, alles sind gut");
        Log.e("getNews", "Transferred = " + it.b);
        Log.e("getNews", "Zip file destination = " + this.destination.getAbsoluteFile());
        return kd.j_2.a;
    }
}

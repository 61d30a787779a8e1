package app.home;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;

import app.viewmodels.ResultCallback;

/**
 * Reads the whole file into one String and passes it to the callback. The callback never runs if
 * opening or reading the file fails.
 */
public final class ReadFileAction extends wd.k_2 implements vd.l_2 {

    public final vd.l_2<String, kd.j_2> callback;

    public final File localFile;

    public ReadFileAction(File file, ResultCallback resultCallback) {
        super(1);
        this.callback = resultCallback;
        this.localFile = file;
    }

    @Override
    public final Object m(Object obj) {
        try {
            File localFile = this.localFile;
            Charset charset = de.a_2.b;
            Reader reader = new InputStreamReader(new FileInputStream(localFile), charset);
            String text;
            try {
                StringWriter writer = new StringWriter();
                char[] buffer = new char[8192];
                while (true) {
                    int read = reader.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    writer.write(buffer, 0, read);
                }
                text = writer.toString();
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // The reader goes to y7.b_2.F on both paths, with the failure on error and
                    // null otherwise, and this happens before the callback runs.
                    y7.b_2.F(reader, e);
                }
            }
            y7.b_2.F(reader, null);
            this.callback.m(text);
            return kd.j_2.a;
        } catch (Throwable thrown) {
            // Checked exceptions such as FileNotFoundException propagate unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged from a method that cannot declare them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Reads the whole of a given file as UTF-8 text and passes that text to the callback given to the
 * constructor; the invoke argument is ignored. Any failure, from opening the file through to the
 * callback itself, leaves invoke as the original Throwable.
 */
package app.home;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;

import app.viewmodels.ResultCallback;

public final class ReadFileAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> callback;

    public final File localFile;

    public ReadFileAction(File file, ResultCallback resultCallback) {
        super(1);
        this.callback = resultCallback;
        this.localFile = file;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            File localFile = this.localFile;
            Charset charset = kotlin.text.Charsets.UTF_8;
            // A missing file throws FileNotFoundException here, so the callback is never called
            // for it.
            Reader reader = new InputStreamReader(new FileInputStream(localFile), charset);
            String text;
            try {
                StringWriter writer = new StringWriter();
                // Chunks of up to 8192 chars are copied into the StringWriter until read returns
                // -1 at end of file; an empty file gives "".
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
                    // The reader goes to closeFinally on both paths, with the failure on error and
                    // null otherwise, and this happens before the callback runs.
                    kotlin.io.CloseableKt.closeFinally(reader, e);
                }
            }
            kotlin.io.CloseableKt.closeFinally(reader, null);
            // The callback gets the whole file as one string held in memory, so a large file costs
            // that much heap.
            this.callback.invoke(text);
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged from a method that cannot declare them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

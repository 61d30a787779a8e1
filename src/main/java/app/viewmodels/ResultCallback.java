package app.viewmodels;

/**
 * Receives a loaded text (ReadFileAction passes it the whole file's content).
 */
public interface ResultCallback extends kotlin.jvm.functions.Function1<String, kotlin.Unit> {
}

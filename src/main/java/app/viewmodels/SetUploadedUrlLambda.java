package app.viewmodels;

/**
 * Receives an uploaded file's URL (app.callbacks.StringCallback passes the string on to it).
 */
public interface SetUploadedUrlLambda extends kotlin.jvm.functions.Function1<String, kotlin.Unit> {
}

package app.home;

import java.io.File;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.quavotor.whabe.data.FirebaseStorageManager", f = "FirebaseStorageManager.kt", l = {153, 158}, m = "saveCompressedLow")
public final class SaveCompressedLowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public FirebaseStorageManager manager;
    public File outputFile;
    public String name;
    public File file;
    public Object result;
    public final FirebaseStorageManager repository;

    public SaveCompressedLowContinuation(FirebaseStorageManager repository, kotlin.coroutines.Continuation<? super SaveCompressedLowContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Re-enters with this frame and null for both arguments, after setting label's sign bit to
        // mark re-entry.
        this.label |= Integer.MIN_VALUE;
        return FirebaseStorageManager.saveCompressedLow(repository, null, null, this);
    }
}

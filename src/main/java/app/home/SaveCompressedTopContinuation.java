package app.home;

import java.io.File;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.quavotor.whabe.data.FirebaseStorageManager", f = "FirebaseStorageManager.kt", l = {127, 128}, m = "saveCompressedTop")
public final class SaveCompressedTopContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FirebaseStorageManager manager;
    public File file;
    public String name;
    public Object result;
    public final FirebaseStorageManager repository;
    public int label;

    public SaveCompressedTopContinuation(FirebaseStorageManager repository, kotlin.coroutines.Continuation<? super SaveCompressedTopContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Re-enters with this frame and null for both arguments, after setting label's sign bit to
        // mark re-entry.
        this.label |= Integer.MIN_VALUE;
        return FirebaseStorageManager.saveCompressedTop(repository, null, null, this);
    }
}

package app.home;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.quavotor.whabe.data.FirebaseStorageManager", f = "FirebaseStorageManager.kt", l = {60, 63}, m = "getLowImage")
public final class LowImageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FirebaseStorageManager manager;
    public Object result;
    public String path;
    public int label;
    public final FirebaseStorageManager repository;

    public LowImageContinuation(FirebaseStorageManager repository, kotlin.coroutines.Continuation<? super LowImageContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit on label to mark re-entry, and null replaces the original argument.
        this.label |= Integer.MIN_VALUE;
        return repository.getLowImage(null, this);
    }
}

package app.home;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.quavotor.whabe.data.FirebaseStorageManager", f = "FirebaseStorageManager.kt", l = {48}, m = "getHighImage")
public final class HighImageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FirebaseStorageManager repository;

    public HighImageContinuation(FirebaseStorageManager repository, kotlin.coroutines.Continuation<? super HighImageContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit on label before re-entering with this frame.
        this.label |= Integer.MIN_VALUE;
        return repository.getHighImage(null, this);
    }
}

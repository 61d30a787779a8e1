/*
 * Holds the value passed to r and a label for getHighImage calls on one FirebaseStorageManager; r
 * stores the value and calls getHighImage again with this object as its last argument.
 */
package app.home;

@pd.e_2(c = "com.quavotor.whabe.data.FirebaseStorageManager", f = "FirebaseStorageManager.kt", l = {48}, m = "getHighImage")
public final class HighImageContinuation extends pd.c {
    public Object result;
    public int label;
    public final FirebaseStorageManager repository;

    public HighImageContinuation(FirebaseStorageManager repository, nd.d_2<? super HighImageContinuation> continuation) {
        super((nd.d_2) continuation);
        this.repository = repository;
    }

    @Override
    public final Object r(Object object) {
        this.result = object;
        // Only the top bit is set; the lower bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return repository.getHighImage(null, this);
    }
}

/*
 * Holds the value passed to r and a label for getMediumImage calls on one FirebaseStorageManager;
 * r stores the value and calls getMediumImage again with this object as its last argument.
 */
package app.home;

@pd.e_2(c = "com.quavotor.whabe.data.FirebaseStorageManager", f = "FirebaseStorageManager.kt", l = {75, 78}, m = "getMediumImage")
public final class MediumImageContinuation extends pd.c {
    public FirebaseStorageManager manager;
    public Object result;
    public String path;
    public int label;
    public final FirebaseStorageManager repository;

    public MediumImageContinuation(FirebaseStorageManager repository, nd.d_2<? super MediumImageContinuation> continuation) {
        super((nd.d_2) continuation);
        this.repository = repository;
    }

    @Override
    public final Object r(Object object) {
        this.result = object;
        // The first argument is null; getMediumImage receives this object, which carries the
        // stored result and label.
        this.label |= Integer.MIN_VALUE;
        return repository.getMediumImage(null, this);
    }
}

/*
 * Holds the value passed to r and a label for saveCompressedTop calls on one
 * FirebaseStorageManager; r stores the value and calls the static saveCompressedTop again with the
 * repository, two null arguments and this object.
 */
package app.home;

import java.io.File;

@pd.e_2(c = "com.quavotor.whabe.data.FirebaseStorageManager", f = "FirebaseStorageManager.kt", l = {127, 128}, m = "saveCompressedTop")
public final class SaveCompressedTopContinuation extends pd.c {
    public FirebaseStorageManager manager;
    public File file;
    public String name;
    public Object result;
    public final FirebaseStorageManager repository;
    public int label;

    public SaveCompressedTopContinuation(FirebaseStorageManager repository, nd.d_2<? super SaveCompressedTopContinuation> continuation) {
        super((nd.d_2) continuation);
        this.repository = repository;
    }

    @Override
    public final Object r(Object object) {
        this.result = object;
        // Only the top bit is set; the lower bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return FirebaseStorageManager.saveCompressedTop(repository, null, null, this);
    }
}

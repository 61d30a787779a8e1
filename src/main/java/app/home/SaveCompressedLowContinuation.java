/*
 * Holds the value passed to r and a label for saveCompressedLow calls on one
 * FirebaseStorageManager; r stores the value and calls the static saveCompressedLow again with the
 * repository, two null arguments and this object.
 */
package app.home;

import java.io.File;

@pd.e_2(c = "com.quavotor.whabe.data.FirebaseStorageManager", f = "FirebaseStorageManager.kt", l = {153, 158}, m = "saveCompressedLow")
public final class SaveCompressedLowContinuation extends pd.c {
    public int label;
    public FirebaseStorageManager manager;
    public File outputFile;
    public String name;
    public File file;
    public Object result;
    public final FirebaseStorageManager repository;

    public SaveCompressedLowContinuation(FirebaseStorageManager repository, nd.d_2<? super SaveCompressedLowContinuation> continuation) {
        super((nd.d_2) continuation);
        this.repository = repository;
    }

    @Override
    public final Object r(Object object) {
        this.result = object;
        // Only the top bit is set; the lower bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return FirebaseStorageManager.saveCompressedLow(repository, null, null, this);
    }
}

// Stand-in for StorageException (firebase-storage is not served): a storage failure with its code.
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

/**
 * Only two of the real class's error codes exist here.
 */
public class StorageException extends FirebaseException {
    public static final int ERROR_UNKNOWN = -13000;
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;

    private final int errorCode;
    private final int httpResultCode;

    StorageException(int errorCode, String message, int httpResultCode) {
        super(message);
        this.errorCode = errorCode;
        this.httpResultCode = httpResultCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getHttpResultCode() {
        return httpResultCode;
    }
}

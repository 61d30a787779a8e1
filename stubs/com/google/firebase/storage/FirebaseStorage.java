// Stand-in for FirebaseStorage (firebase-storage is not served): the bucket is a folder under the
// app's own files folder.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.concurrent.Callable;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    final File root;
    final String bucket;

    private FirebaseStorage(FirebaseApp app) {
        String name = app.getOptions().getStorageBucket();
        bucket = name != null ? name : app.getApplicationContext().getPackageName();
        root = new File(app.getApplicationContext().getFilesDir(), "storage/" + bucket);
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage(FirebaseApp.getInstance());
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }

    /**
     * Does the file work and completes the source with its outcome: on the main looper when called
     * from the main thread, as an answer from the server would arrive; right away on other threads.
     */
    static <T> void run(TaskCompletionSource<T> source, Callable<T> work) {
        Runnable job = () -> {
            try {
                source.setResult(work.call());
            } catch (StorageException e) {
                source.setException(e);
            } catch (Exception e) {
                source.setException(new StorageException(StorageException.ERROR_UNKNOWN, e.toString(), 0));
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(job);
        } else {
            job.run();
        }
    }
}

// Stand-in for FirebaseStorage (firebase-storage is not served): the bucket is a folder under the
// app's own files folder.
package com.google.firebase.storage;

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
     * Does the file work and completes the source with its outcome: on a worker thread when called
     * from the main thread, as the real client does (listeners still run on the main looper, the
     * Task default, and a blocked main thread can await it); right away on other threads.
     */
    private static final java.util.concurrent.Executor WORKER = java.util.concurrent.Executors.newSingleThreadExecutor(work -> {
        Thread thread = new Thread(work, "storage-worker");
        thread.setDaemon(true);
        return thread;
    });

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
            WORKER.execute(job);
        } else {
            job.run();
        }
    }
}

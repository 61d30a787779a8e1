// Stand-in for FirebaseStorage (firebase-storage is not served): the bucket is a folder under the
// app's own files folder. A new bucket holds what the server holds from the start: the files listed
// in server/files.txt beside this class (the onboarding and news stories, plain placeholders).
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
        if (!root.exists()) {
            holdServerFiles();
        }
    }

    private void holdServerFiles() {
        try (java.io.InputStream list = FirebaseStorage.class.getResourceAsStream("server/files.txt")) {
            for (String path : new String(StorageReference.readAll(list), "UTF-8").split("\n")) {
                if (!path.trim().isEmpty()) {
                    try (java.io.InputStream in = FirebaseStorage.class.getResourceAsStream("server/" + path.trim())) {
                        new StorageReference(this, path.trim()).write(StorageReference.readAll(in));
                    }
                }
            }
        } catch (java.io.IOException | RuntimeException e) {
            throw new IllegalStateException("The stand-in's server files are not on the class path", e);
        }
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

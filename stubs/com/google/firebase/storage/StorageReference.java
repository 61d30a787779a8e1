// Stand-in for StorageReference (firebase-storage is not served): one file under the stand-in
// bucket folder; child paths are joined and their slashes normalised as the real one does.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                joined.append(joined.length() > 0 ? "/" : "").append(segment);
            }
        }
        return new StorageReference(storage, joined.toString());
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public UploadTask putBytes(byte[] bytes) {
        return putBytes(bytes, null);
    }

    public UploadTask putBytes(byte[] bytes, StorageMetadata metadata) {
        UploadTask task = new UploadTask();
        // Off the main thread the write ends before putBytes returns, so the task is already
        // complete; the real client always uploads in the background, and putFile, getFile,
        // getDownloadUrl and delete differ from it in the same way.
        FirebaseStorage.run(task.source, () -> {
            write(bytes);
            return new UploadTask.TaskSnapshot(bytes.length, metadata);
        });
        return task;
    }

    public UploadTask putFile(Uri uri) {
        return putFile(uri, null);
    }

    public UploadTask putFile(Uri uri, StorageMetadata metadata) {
        UploadTask task = new UploadTask();
        FirebaseStorage.run(task.source, () -> {
            byte[] bytes;
            try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                    : FirebaseApp.getInstance().getApplicationContext().getContentResolver().openInputStream(uri)) {
                bytes = readAll(in);
            }
            write(bytes);
            return new UploadTask.TaskSnapshot(bytes.length, metadata);
        });
        return task;
    }

    /** A file: URI of the stored object; it reads back the bytes that were put. */
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        FirebaseStorage.run(source, () -> Uri.fromFile(existing()));
        return source.getTask();
    }

    public FileDownloadTask getFile(File destinationFile) {
        FileDownloadTask task = new FileDownloadTask();
        FirebaseStorage.run(task.source, () -> {
            byte[] bytes;
            try (InputStream in = new FileInputStream(existing())) {
                bytes = readAll(in);
            }
            File parent = destinationFile.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(destinationFile)) {
                out.write(bytes);
            }
            return new FileDownloadTask.TaskSnapshot(bytes.length);
        });
        return task;
    }

    public FileDownloadTask getFile(Uri destinationUri) {
        return getFile(new File(destinationUri.getPath()));
    }

    public Task<Void> delete() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        FirebaseStorage.run(source, () -> {
            if (!existing().delete()) {
                throw new StorageException(StorageException.ERROR_UNKNOWN, "Could not delete " + this, 0);
            }
            return null;
        });
        return source.getTask();
    }

    @Override
    public String toString() {
        return "gs://" + storage.bucket + "/" + path;
    }

    private File file() {
        return new File(storage.root, path);
    }

    private File existing() throws StorageException {
        File file = file();
        if (path.isEmpty() || !file.isFile()) {
            throw new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location.", 404);
        }
        return file;
    }

    void write(byte[] bytes) throws IOException {
        File file = file();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

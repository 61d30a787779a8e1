// Stand-in for UploadTask (firebase-storage is not served): an upload into the stand-in bucket folder.
package com.google.firebase.storage;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask() {
    }

    public static class TaskSnapshot {
        private final long bytes;
        private final StorageMetadata metadata;

        TaskSnapshot(long bytes, StorageMetadata metadata) {
            this.bytes = bytes;
            // Only the content type and size are kept; the real snapshot carries the server's full
            // metadata.
            this.metadata = new StorageMetadata(metadata != null ? metadata.getContentType() : null, bytes);
        }

        public long getBytesTransferred() {
            return bytes;
        }

        public long getTotalByteCount() {
            return bytes;
        }

        public StorageMetadata getMetadata() {
            return metadata;
        }
    }
}

// Stand-in for StorageMetadata (firebase-storage is not served): the content type given with an upload.
package com.google.firebase.storage;

public class StorageMetadata {
    private final String contentType;
    private final long sizeBytes;

    StorageMetadata(String contentType, long sizeBytes) {
        this.contentType = contentType;
        this.sizeBytes = sizeBytes;
    }

    public String getContentType() {
        return contentType;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    /**
     * Only the content type can be set; the real builder also takes cache control, content
     * encoding and custom metadata.
     */
    public static class Builder {
        private String contentType;

        public Builder() {
        }

        public String getContentType() {
            return contentType;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(contentType, 0);
        }
    }
}

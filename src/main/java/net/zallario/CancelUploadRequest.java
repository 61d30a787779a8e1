/*
 * Builds a POST aimed at a supplied upload-session URI, with headers selecting the resumable
 * protocol and its cancel command, on top of the resumable upload request base.
 */
package net.zallario;

import android.net.Uri;

import core.AppInstance;
import reference.ResourceLocation;

public final class CancelUploadRequest extends ResumableUploadRequest {
    public final Uri cancelUploadUrl;

    public CancelUploadRequest(ResourceLocation location, AppInstance app, Uri uri) {
        super(location, app);
        this.cancelUploadUrl = uri;
        setHeader("X-Goog-Upload-Protocol", "resumable");
        setHeader("X-Goog-Upload-Command", "cancel");
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final Uri getUrl() {
        return this.cancelUploadUrl;
    }
}

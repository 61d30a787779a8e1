/*
 * Builds a POST to a supplied upload-session URI carrying resumable-protocol headers with the
 * query command; only the command header and the URI field differ from the cancel request.
 */
package net.zallario;

import android.net.Uri;

import core.AppInstance;
import reference.ResourceLocation;

public final class QueryUploadRequest extends ResumableUploadRequest {
    public final Uri queryUploadUrl;

    public QueryUploadRequest(ResourceLocation location, AppInstance app, Uri uri) {
        super(location, app);
        this.queryUploadUrl = uri;
        setHeader("X-Goog-Upload-Protocol", "resumable");
        setHeader("X-Goog-Upload-Command", "query");
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final Uri getUrl() {
        return this.queryUploadUrl;
    }
}

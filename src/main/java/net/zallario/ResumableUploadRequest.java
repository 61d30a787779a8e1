/*
 * Abstract ApiRequest subtype adding no behaviour, shared by the cancel and query upload-session
 * requests.
 */
package net.zallario;

import core.AppInstance;
import reference.ResourceLocation;

public abstract class ResumableUploadRequest extends ApiRequest {
    public ResumableUploadRequest(ResourceLocation location, AppInstance app) {
        super(location, app);
    }
}

/*
 * API request on a storage location. The first constructor takes any type, while the offset
 * constructor always sets type 2, so its requests are GETs with alt=media and can resume from a
 * byte position.
 */
package net.zallario;

import java.util.Collections;
import java.util.Map;

import core.AppInstance;
import reference.ResourceLocation;

public final class MediaRequest extends ApiRequest {
    // 0 deletes the object, any other value reads it; 2 also asks for the media content
    public final int type;

    public MediaRequest(ResourceLocation location, AppInstance app, int type) {
        super(location, app);
        this.type = type;
    }

    public MediaRequest(ResourceLocation location, AppInstance app, long startOffset) {
        super(location, app);
        type = 2;
        if (startOffset != 0) {
            // Offset 1024 gives bytes=1024-, everything from that byte on; offset 0 adds no Range
            // header.
            setHeader("Range", "bytes=" + startOffset + "-");
        }
    }

    @Override
    public final String getHttpMethod() {
        return (type != 0) ? "GET" : "DELETE";
    }

    @Override
    public final Map getQueryParameters() {
        return type != 2 ? null : Collections.singletonMap("alt", "media");
    }
}

// Stand-in for eightbitlab.com.blurview.RenderScriptBlur (BlurView library, not served): the
// algorithm the app names; the stand-in BlurView does not blur, so it only keeps its context.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {
    private final Context context;

    public RenderScriptBlur(Context context) {
        this.context = context;
    }
}

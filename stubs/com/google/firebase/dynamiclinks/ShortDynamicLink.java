// Stand-in for ShortDynamicLink (firebase-dynamic-links needs Google's link server): a short link
// made by the stand-in DynamicLink.Builder.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();

    Uri getPreviewLink();
}

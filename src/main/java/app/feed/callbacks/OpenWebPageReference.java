/*
 * Handles a tap on an ad post's link for the bound fragment: it logs a click_ad_url event, parses
 * the ad's url and, when parsing yields a Uri, starts a VIEW intent for it.
 */
package app.feed.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.model.Post;
import com.quavotor.whabe.feed.FeedFragment;

public final class OpenWebPageReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public OpenWebPageReference(Object receiver) {
        super(1, receiver, FeedFragment.class, "openWebPage", "openWebPage(Lcom/quavotor/whabe/model/UIPost$AdPost;)V", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        Post.AdPost p02 = (Post.AdPost) p0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p02, "p0");
        FeedFragment feedFragment = (FeedFragment) this.receiver;
        int i = FeedFragment.feedVersion;
        // The event is logged before parsing, so a click is recorded even when no page opens.
        feedFragment.getViewModel().logPostEvent(p02, "click_ad_url", null);
        String url = p02.url;
        Uri uri = null;
        // Any exception from parsing is swallowed, leaving uri null so that no activity is
        // started.
        try {
            uri = Uri.parse(url);
        } catch (Exception unused) {
        }
        // requireContext throws if the fragment is not attached, and it runs even when uri is
        // null.
        Context requireContext = feedFragment.requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        if (uri != null) {
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            androidx.core.content.ContextCompat.startActivity(requireContext, intent, null);
        }
        return kotlin.Unit.INSTANCE;
    }
}

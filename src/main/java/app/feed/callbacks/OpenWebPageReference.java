package app.feed.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.model.Post;
import com.quavotor.whabe.feed.FeedFragment;

/**
 * Function reference to FeedFragment.openWebPage for an ad post.
 */
public final class OpenWebPageReference extends wd.i_2 implements vd.l_2 {
    public OpenWebPageReference(Object receiver) {
        super(1, receiver, FeedFragment.class, "openWebPage", "openWebPage(Lcom/quavotor/whabe/model/UIPost$AdPost;)V");
    }

    @Override
    public final Object m(Object p0) {
        Post.AdPost p02 = (Post.AdPost) p0;
        wd.j_2.f(p02, "p0");
        FeedFragment feedFragment = (FeedFragment) this.s;
        int i = FeedFragment.feedVersion;
        // The click is logged before parsing, so it is recorded even if no page opens.
        feedFragment.getViewModel().logPostEvent(p02, "click_ad_url", null);
        String url = p02.url;
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception unused) {
        }
        Context requireContext = feedFragment.requireContext();
        wd.j_2.e(requireContext, "requireContext()");
        // If Uri.parse throws, uri stays null and no activity is started.
        if (uri != null) {
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            Object lock = v0.a_2.a;
            v0.a_2.a_3.b(requireContext, intent, null);
        }
        return kd.j_2.a;
    }
}

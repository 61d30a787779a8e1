/*
 * Reads the featuredPosts remote-config string, parses it with Gson as a JSON array of strings and
 * appends each entry to PendingItems.pending; the invoke argument is ignored.
 */
package app.home;

import android.util.Log;

import app.core.PendingItems;

import java.util.List;

public final class FeaturedPostsLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final RemoteConfigHolder manager;

    public FeaturedPostsLoader(RemoteConfigHolder manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object obj) {
        String jsonString = this.manager.getConfig().getString("featuredPosts");
        Object postJson = new com.google.gson.Gson().fromJson(jsonString, String[].class);
        // Gson yields null for an empty string, and then the pending list is left as it is.
        if (postJson == null) {
            return kotlin.Unit.INSTANCE;
        }
        List objects = kotlin.collections.ArraysKt.toList((Object[]) postJson);
        Log.e("getFeaturedPosts", "objects = " + objects.size());
        // addAll appends without clearing, so two runs on the same config queue every entry twice.
        PendingItems.pending.addAll(objects);
        return kotlin.Unit.INSTANCE;
    }
}

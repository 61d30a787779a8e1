/*
 * Reads the predefinedPosts remote-config string, parses it with Gson as a JSON array of strings
 * and replaces the predefined posts of ApplicationInfo.INSTANCE with those entries, duplicates
 * removed; the invoke argument is ignored.
 */
package app.home;

import android.util.Log;

import com.quavotor.whabe.model.ApplicationInfo;

import java.util.List;
import java.util.Set;

public final class PredefinedPostsLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final RemoteConfigHolder manager;

    public PredefinedPostsLoader(RemoteConfigHolder manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object obj) {
        String jsonString = this.manager.getConfig().getString("predefinedPosts");
        Object postJson = new com.google.gson.Gson().fromJson(jsonString, String[].class);
        // When Gson yields null, as for an empty string, the existing predefined posts stay
        // untouched.
        if (postJson == null) {
            return kotlin.Unit.INSTANCE;
        }
        List objects = kotlin.collections.ArraysKt.toList((Object[]) postJson);
        Log.e("getPredefinedPosts", "objects = " + objects.size());
        Set predefinedPosts = kotlin.collections.CollectionsKt.toSet(objects);
        ApplicationInfo info = ApplicationInfo.INSTANCE;
        // Clearing before addAll makes the collection match the config exactly, e.g. ["a","b","a"]
        // leaves just a and b.
        info.getPredefinedPosts().clear();
        info.getPredefinedPosts().addAll(predefinedPosts);
        return kotlin.Unit.INSTANCE;
    }
}

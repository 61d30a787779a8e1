package app.home;

import android.util.Log;

import app.core.PendingItems;

import java.util.List;

public final class FeaturedPostsLoader extends wd.k_2 implements vd.l_2 {

    public final RemoteConfigHolder manager;

    public FeaturedPostsLoader(RemoteConfigHolder manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public final Object m(Object obj) {
        // The argument is ignored. Entries parsed from featuredPosts are added to
        // PendingItems.pending without clearing it first, so repeated runs add them again.
        String jsonString = this.manager.getConfig().b("featuredPosts");
        Object postJson = new pa.h_2().b(String[].class, jsonString);
        List objects = de.h_2.e1((Object[]) postJson);
        Log.e("getFeaturedPosts", "objects = " + objects.size());
        PendingItems.pending.addAll(objects);
        return kd.j_2.a;
    }
}

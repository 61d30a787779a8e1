package app.home;

import android.util.Log;

import com.quavotor.whabe.model.ApplicationInfo;

import java.util.List;
import java.util.Set;

public final class PredefinedPostsLoader extends wd.k_2 implements vd.l_2 {

    public final RemoteConfigHolder manager;

    public PredefinedPostsLoader(RemoteConfigHolder manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public final Object m(Object obj) {
        // The argument is ignored.
        String jsonString = this.manager.getConfig().b("predefinedPosts");
        Object postJson = new pa.h_2().b(String[].class, jsonString);
        List objects = de.h_2.e1((Object[]) postJson);
        Log.e("getPredefinedPosts", "objects = " + objects.size());
        Set predefinedPosts = ld.l_2.E1(objects);
        ApplicationInfo info = ApplicationInfo.INSTANCE;
        // Clearing before adding means the predefined posts hold only the entries from the latest
        // config value, unlike featured posts, which accumulate.
        info.getPredefinedPosts().clear();
        info.getPredefinedPosts().addAll(predefinedPosts);
        return kd.j_2.a;
    }
}

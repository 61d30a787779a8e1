package app.core;

import android.app.Application;

public final class ApplicationResources {

    public final Application application;

    public ApplicationResources(Application application) {
        wd.j_2.f(application, "application");
        this.application = application;
    }

    public final String getString(int i) {
        String string = this.application.getString(i);
        wd.j_2.e(string, "application.getString(resId)");
        return string;
    }
}

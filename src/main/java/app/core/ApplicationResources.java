/*
 * Wraps the Application so code without a Context can turn a string resource id into its text; the
 * Application is held for this object's whole lifetime.
 */
package app.core;

import android.app.Application;

public final class ApplicationResources {

    public final Application application;

    public ApplicationResources(Application application) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
    }

    public final String getString(int i) {
        String string = this.application.getString(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "application.getString(resId)");
        return string;
    }
}

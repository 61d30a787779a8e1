/*
 * Builds the app's Koin module once, on class load, by applying AppModuleInit to a new, non-eager
 * Module.
 */
package app.di;

import org.koin.core.module.Module;

public final class AppModule {

    public static final Module appModule;

    static {
        AppModuleInit init = AppModuleInit.INSTANCE;
        Module module = new Module(false);
        init.invoke(module);
        appModule = module;
    }
}

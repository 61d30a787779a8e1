package di

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/** Fills the KoinApplication that WhabeApp starts: the Android context and the app's modules. */
class ModuleLoader(private val application: Application) {

    fun load(koinApplication: KoinApplication) {
        koinApplication.androidContext(application)
        koinApplication.modules(ModuleRegistry.modules)
    }
}

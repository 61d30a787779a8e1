package di

import app.di.AppModule
import app.di.FeedListViewModelDefinition
import com.quavotor.whabe.app.viewmodels.TermsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** The app's Koin modules: the singles of AppModule and the view models of the screens. */
object ModuleRegistry {

    /** Each view model under the type its screen resolves, built by its definition in app.di. */
    @JvmField
    val viewModelModule: Module = module {
        viewModel { FeedListViewModelDefinition.INSTANCE(this, it) }
        viewModel { TermsViewModel(androidApplication()) }
    }

    @JvmField
    val modules: ArrayList<Module> = arrayListOf(AppModule.appModule, viewModelModule)
}

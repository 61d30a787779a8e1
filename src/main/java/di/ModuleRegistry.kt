/*
 * Collects the app's Koin modules in one list for ModuleLoader: AppModule's module first, then a
 * module declaring the screens' view models. Most factories hand Koin's scope and parameters to a
 * definition object from app.di, so what each builds and needs lives there; two are built inline
 * here.
 */
package di

import app.di.AppModule
import app.di.FeedListViewModelDefinition
import app.di.AdsViewModelDefinition
import app.di.ChatViewModelDefinition
import app.di.ConfigViewModelDefinition
import app.di.FeedViewModelDefinition
import app.di.FeedViewModelFactoryDefinition
import app.di.HomeViewModelDefinition
import app.di.HomeViewModelDefinition2
import app.di.ModerationViewModelDefinition
import app.di.PostDetailDefinition
import app.di.PostsViewModelDefinition
import app.di.ProfileFeedViewModelDefinition
import app.di.ProfileViewModelDefinition
import app.di.ProfileViewModelDefinition2
import app.di.SearchViewModelDefinition
import app.di.SettingsViewModelDefinition
import app.di.ShareViewModelDefinition
import app.di.UserViewModelDefinition
import app.viewmodels.NewsViewModel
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
        // this is the Koin scope the definition resolves dependencies from, and it is the
        // parameters given at the call site, passed on unchanged.
        viewModel { FeedListViewModelDefinition.INSTANCE(this, it) }
        viewModel { AdsViewModelDefinition.INSTANCE(this, it) }
        viewModel { ChatViewModelDefinition.INSTANCE(this, it) }
        viewModel { ConfigViewModelDefinition.INSTANCE(this, it) }
        viewModel { FeedViewModelDefinition.INSTANCE(this, it) }
        viewModel { FeedViewModelFactoryDefinition.INSTANCE(this, it) }
        viewModel { HomeViewModelDefinition.INSTANCE(this, it) }
        viewModel { HomeViewModelDefinition2.INSTANCE(this, it) }
        viewModel { ModerationViewModelDefinition.INSTANCE(this, it) }
        viewModel { PostDetailDefinition.INSTANCE(this, it) }
        viewModel { PostsViewModelDefinition.INSTANCE(this, it) }
        viewModel { ProfileFeedViewModelDefinition.INSTANCE(this, it) }
        viewModel { ProfileViewModelDefinition.INSTANCE(this, it) }
        viewModel { ProfileViewModelDefinition2.INSTANCE(this, it) }
        viewModel { SearchViewModelDefinition.INSTANCE(this, it) }
        viewModel { SettingsViewModelDefinition.INSTANCE(this, it) }
        viewModel { ShareViewModelDefinition.INSTANCE(this, it) }
        viewModel { UserViewModelDefinition.INSTANCE(this, it) }
        // androidApplication() reads the Android context that ModuleLoader.load registers before
        // it loads these modules; without it Koin fails when this view model is created.
        viewModel { TermsViewModel(androidApplication()) }
        viewModel { NewsViewModel() }
    }

    /**
     * Declared after viewModelModule because object fields initialise in order; listed first,
     * viewModelModule would still be null when this list is built.
     */
    @JvmField
    val modules: ArrayList<Module> = arrayListOf(AppModule.appModule, viewModelModule)
}

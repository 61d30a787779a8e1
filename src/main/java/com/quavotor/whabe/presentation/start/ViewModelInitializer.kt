package com.quavotor.whabe.presentation.start

import androidx.activity.ComponentActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import app.viewmodels.StartViewModel

/**
 * Resolves the [StartViewModel] for an activity through its Koin scope.
 *
 * @param activity The [ComponentActivity] to extract lifecycle data from.
 */
class ViewModelInitializer(private val activity: ComponentActivity) {
    /**
     * resolveViewModel is Koin internal API, hence the opt-in.
     */
    @OptIn(KoinInternalApi::class)
    operator fun invoke(): StartViewModel {
        // Resolving through the activity's ViewModelStore returns the stored instance on repeat
        // calls and across configuration changes. The activity must already be attached for the
        // Koin scope lookup.
        val viewModelStore = activity.viewModelStore
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        return resolveViewModel(
            StartViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = scope
        )
    }
}

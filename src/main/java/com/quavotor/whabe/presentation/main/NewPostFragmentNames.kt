package com.quavotor.whabe.presentation.main

import android.content.Context
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavotor.whabe.databinding.ActivityMainBinding
import java.io.File

// The names NewPostFragment gives members that exist under other names: the main screen's
// bottom navigation (menu) and the view model's static file helpers.

internal val ActivityMainBinding.bottomNavigation: BottomNavigationView get() = menu

/** A new, time-named JPEG file in the photo directory (app.viewmodels.NewPostViewModel.createImageFile). */
internal fun app.viewmodels.NewPostViewModel.createImageFile(context: Context): File =
    app.viewmodels.NewPostViewModel.createImageFile(context)

/** The directory photos are written to (app.viewmodels.NewPostViewModel.getPhotoDirectory). */
internal fun app.viewmodels.NewPostViewModel.getPhotoDirectory(context: Context): File =
    app.viewmodels.NewPostViewModel.getPhotoDirectory(context)

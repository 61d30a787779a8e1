/*
 * Shows a single post screen with a back button and a "more" icon and no center title. Its layout
 * comes from FragmentPostBinding and is handed to PostViewHelper.bind. refresh leaves the screen
 * by navigating up.
 */
package com.quavotor.whabe.presentation.main

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.home.Refreshable
import app.home.TopNavigatorState
import app.listeners2.MainScreenFragment
import bindings.FragmentPostBinding
import bindings.PostViewHelper

class PostFragment : MainScreenFragment(),Refreshable {

    override fun refresh() {
        // This throws unless the parent fragment is a NavHostFragment.
        val parent = parentFragment as NavHostFragment
        parent.navController.navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        showMainNavigation()
            val topNavigatorState = TopNavigatorState(
                isMoreIconVisible = true,
                isBackIconVisible = true,
                isCenterTitleVisible = false,
                titleId = null,
                controller = this,
                centerText = null,
            )


            applyUiState(topNavigatorState)


        // This logs at error level and prints "null" when there are no arguments or no postId.
        Log.e("PostFragment", arguments?.getString("postId").toString());

        val appBinding = FragmentPostBinding.inflate(layoutInflater)
        PostViewHelper.bind(appBinding.post)


        return appBinding.root
        }
    }

/*
 * Shows the onboarding story and then leaves it for the main screen. Finishing the story and
 * touching it both set ApplicationInfo.onBoardingSeenFlag and call showMainScreen. When the host
 * is MainActivity, its bottom menu, floating button and navigation are hidden while the story is
 * shown. The view model loads the onboarding bitmaps, and BitmapsLoadedHandler receives them for
 * the view's lifetime.
 */
package com.quavotor.whabe.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavotor.whabe.databinding.FragmentStoryBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.presentation.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import routing.showMainScreen
import app.listeners2.StoryViewer
import stories.BitmapsLoadedHandler
import app.viewmodels.SavingViewModel
import app.viewmodels.loadOnBoarding

class OnBoardingFragment : StoryViewer() {

    val viewModel: SavingViewModel by viewModel()

    override fun onComplete() {
        // The flag is set before navigating, so the story counts as seen whichever way it ends.
        ApplicationInfo.onBoardingSeenFlag = true
        showMainScreen(requireActivity(), true, 2)
    }

    override fun onStoryTouch() {
        ApplicationInfo.onBoardingSeenFlag = true
        showMainScreen(requireActivity(), true, 2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only MainActivity has these views; under any other host, the navigation is left as it
        // is.
        if (requireActivity() is MainActivity) {
            ((activity as MainActivity).binding.menu as BottomNavigationView).visibility = (View.GONE)
            ((activity as MainActivity).binding.fab as FloatingActionButton).visibility = (View.GONE)
            setNavigationVisible(false)
        }
        // Loading runs on every view creation, and the observer attached next hands results to
        // this fragment.
        viewModel.loadOnBoarding(requireContext())

        viewModel.bitmaps.observe(
            viewLifecycleOwner, BitmapsLoadedHandler(this@OnBoardingFragment)
        )
    }
}

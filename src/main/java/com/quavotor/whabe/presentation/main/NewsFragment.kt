/*
 * Shows news pictures as stories inside the StoryViewer base. onViewCreated hides MainActivity's
 * menu, FAB and overlay, starts the news fetch in the view model's scope and observes newsLiveData
 * through a NewsListHandler. That handler hands the bitmaps back through showList. Tapping a
 * story, or finishing the last one, saves the remote news version as the latest one and navigates
 * up.
 */
package com.quavotor.whabe.presentation.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.listeners2.NewsListHandler
import app.listeners2.StoryViewer
import app.viewmodels.NewsViewModel
import com.quavotor.whabe.databinding.FragmentStoryBinding
import com.quavotor.whabe.model.ApplicationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewsFragment : StoryViewer() {


    private val viewModelLazy by viewModel<NewsViewModel>()

    override fun onStoryTouch() {
        viewModelLazy.apply {
            // The fetched news version is stored as seen before navigating away.
            ApplicationInfo.latestNewsVersion = ApplicationInfo.latestNewsVersionFromRemote
        }
        val parent = parentFragment as NavHostFragment
        parent.navController.navigateUp()

    }


    /** The close button of the last story leaves as a tap on it does. */
    override fun onComplete() = onStoryTouch()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is not declared here, so it is the StoryViewer member this assigns.
        binding = FragmentStoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu, FAB and overlay are hidden only when the host is MainActivity; other hosts
        // keep their chrome.
        if (requireActivity() is MainActivity) {
            // Handle activity-specific logic for MainActivity
            val activity = (this.activity as MainActivity)
            activity.let {
                it.binding.menu.visibility = View.GONE
                it.binding.fab.visibility = View.GONE
                setOverlayVisible(false)
            }
        }

        viewModelLazy.apply {
            val context = requireContext()

            // The fetch runs in viewModelScope on the main dispatcher, so it can outlive this
            // view. A new fetch is launched each time the view is created.
            viewModelScope.launch(Dispatchers.Main) {
                viewModelLazy.getNewsCoroutine(this@apply, context); }

            val newsListHandler = NewsListHandler(this@NewsFragment)
            newsLiveData.observe(viewLifecycleOwner, newsListHandler::invoke)

        }

    }



    /** The decoded news pictures, shown as stories (NewsListHandler). */
    fun showList(list: List<android.graphics.Bitmap>) = setStories(list)

}

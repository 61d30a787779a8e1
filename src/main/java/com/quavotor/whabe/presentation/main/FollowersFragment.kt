/*
 * Shows the followers or the followed accounts of one account, with the list chosen by the
 * "isFollowers" argument. onCreateView inflates the layout, sets up the top bar and passes the
 * upper-case title to MainActivity. onViewCreated may start the view model's account listener,
 * shows the blurred loader and connects four view model LiveData streams to handler objects. It
 * then builds a FollowersAdapter from four more handlers. Every handler is built with this
 * fragment, so binding, adapter and viewModel are public members they can reach. refresh leaves
 * the screen by navigating up rather than reloading.
 */
package com.quavotor.whabe.presentation.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.home.Refreshable
import app.home.TopNavigatorState
import app.listeners2.FollowersAccountNavigator
import app.listeners2.FollowersDataHandler
import app.listeners2.FollowersFollowHandler
import app.listeners2.FollowersFollowHandler2
import app.listeners2.FollowersFollowingPredicate
import app.listeners2.FollowersListHandler
import app.listeners2.FollowersPremiumAction
import app.listeners2.FollowersUserHandler
import app.listeners2.MainScreenFragment
import app.viewmodels.FollowersViewModel
import com.quavotor.whabe.databinding.FragmentFollowersBinding as FollowersBinding
import com.quavotor.whabe.R
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.utils.SearchLinearLayoutManager
import effects.applyBlur
import feed2.FollowersAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class FollowersFragment : MainScreenFragment(),Refreshable {

    /**
     * Koin's lazy delegate creates the view model on first access; the public viewModel getter
     * returns this same instance.
     */
    private val viewModelLazy by viewModel<FollowersViewModel>()
    /** The view model, for the Java handlers. */
    val viewModel: FollowersViewModel get() = viewModelLazy
    /**
     * Both are assigned in onCreateView and onViewCreated, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FollowersBinding
    lateinit var adapter: FollowersAdapter

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun refresh() {
        // This expects the fragment to sit directly inside a NavHostFragment; any other parent
        // makes the cast throw.
        val parent = parentFragment as NavHostFragment
        parent.navController.navigateUp()
    }
    fun showLoader(show: Boolean) {
        if (show) {
            // The blur is applied again on every show, before the loader becomes visible; hiding
            // only changes visibility.
            requireActivity().applyBlur(binding.loader.blurView, binding.root)

            binding.loader.root.visibility = View.VISIBLE
        } else {
            binding.loader.root.visibility = View.GONE
        }
    }




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FollowersBinding.inflate(layoutInflater)

        // This is null when there are no arguments and false when the key is absent, so both cases
        // give the "following" title.
        val isFollowers = arguments?.getBoolean("isFollowers")

        val centerText: String = if (isFollowers == true) {
            val title = requireContext().getString(R.string.followers)
            title.uppercase()
        } else {
            val title = requireContext().getString(R.string.following)
            title.uppercase()

        }
        val topNavigatorState = TopNavigatorState(

            isBackIconVisible = true,
            isCenterTitleVisible = true,
            titleId = null,
            controller = this,
            centerText = centerText,
        )


        showMainNavigation()
        applyUiState(topNavigatorState)



        val text = centerText.uppercase()
        (activity as MainActivity).setCenterTitle(text)
        showMainNavigation()

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val id = arguments?.getString("account_id");

        // The listener is set only when the registered user id is an empty string and an
        // account_id argument exists; otherwise nothing is registered here.
        if (ApplicationInfo.getRegisteredUserId2().isEmpty()) {
            id?.let{
                viewModelLazy.setAccountListener(id)
            }
        }

        // Nothing in this fragment hides the loader again; showLoader is public for callers that
        // hold the fragment.
        showLoader(true)


        val followersDataHandler = FollowersDataHandler(this)
        // With viewLifecycleOwner, each observer is removed when the view is destroyed, and values
        // arrive only once the view is started.
        viewModelLazy.currentUser.observe(viewLifecycleOwner, followersDataHandler::invoke)

        val followersUserHandler = FollowersUserHandler(this)
        viewModelLazy.selectedUser.observe(viewLifecycleOwner, followersUserHandler::invoke)

        val followersListHandler = FollowersListHandler(this)
        viewModelLazy.sortedFollowers.observe(viewLifecycleOwner, followersListHandler::invoke)

        val followersFollowHandler = FollowersFollowHandler2(this)
        viewModelLazy.isLoading.observe(viewLifecycleOwner, followersFollowHandler::invoke)

        val layoutManager = SearchLinearLayoutManager(requireContext())

        val followersFollowHandler2 = FollowersFollowHandler(this)


        val followersAccountNavigator = FollowersAccountNavigator(this)

        val followersFollowingPredicate = FollowersFollowingPredicate(this)

        val followersPremiumAction = FollowersPremiumAction(this)

        adapter = FollowersAdapter(
            followHandler = followersFollowHandler2,
            accountNavigator = followersAccountNavigator,
            followingPredicate = followersFollowingPredicate,
            premiumAction = followersPremiumAction
        )
        // The adapter is set before any LiveData value can arrive, because delivery waits until
        // the view lifecycle is started, which comes after onViewCreated.
        binding.followers.adapter = adapter
        binding.followers.layoutManager = layoutManager

    }


}

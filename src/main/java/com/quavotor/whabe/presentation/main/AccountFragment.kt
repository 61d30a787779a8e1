/*
 * Shows a profile screen in one of three forms. A guest gets a login prompt. The signed-in user's
 * own account gets an edit button and a three-tab pager of posts. Any other account gets a follow
 * or unfollow button and a two-column grid of post previews. onViewCreated picks the form from the
 * "account_id" argument and ApplicationInfo.registeredUserId2, then observeViewModel wires
 * FeedViewModel2's LiveData: currentUser drives the own-profile form, userData drives the
 * other-user form, and posts flows into updateList. The header field keeps the latest
 * TopNavigatorState so onResume can reapply it.
 */
package com.quavotor.whabe.presentation.main

import feed2.PostPreviewAdapter
import feed2.PostsPagerAdapter
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.AccountBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.quavotor.whabe.R
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.model.UserData
import app.core.NavTab
import core.loadImageCropped
import app.model.EditData
import app.model.PostPreview
import app.home.Dismissable
import app.home.Refreshable
import app.home.TopNavigatorState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listeners.ClickDispatcher
import navigation.openNavHost
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.listeners2.AccountGridScrollListener
import app.listeners2.AccountPostSelectHandler
import app.listeners2.AccountPremiumClickListener
import app.listeners2.MainScreenFragment
import app.viewmodels.CurrentUserListener
import app.viewmodels.FeedViewModel2
import app.viewmodels.addOrRemoveFollower
import app.viewmodels.checkPosition
import app.viewmodels.currentUserData
import app.viewmodels.loadPosts
import app.viewmodels.logout
import app.listeners2.logout
import app.home.getImageUri
import java.util.Locale

/**
 * כל תפקידו של פרגמנט זה הוא להציג [UserData]
 * לפתוח מסך עריכת פרופיל, נרשמים, התנתקות
 */
class AccountFragment : MainScreenFragment(), Refreshable, Dismissable {

    /**
     * Assigned in onCreateView; every later view access goes through it, so nothing may touch it
     * before the view is inflated.
     */
    lateinit var binding: AccountBinding
    /**
     * Null until an observer builds a header; the observers apply a header immediately only while
     * this is still null, and onResume reapplies whatever was stored last.
     */
    private var header: TopNavigatorState? = null
    /**
     * Koin-provided view model that holds the user, post, sign-in and loading LiveData this
     * fragment observes.
     */
    val viewModel: FeedViewModel2 by viewModel()
    // Tab titles corresponding to the TabLayout tabs
    private val tabTitles = arrayOf(R.string.posts, R.string.saved, R.string.history)
    /**
     * Rebuilt on each currentUser emission for the own-profile pager.
     */
    private lateinit var pagerAdapter: PostsPagerAdapter
    /**
     * Assigned only inside the userData observer; updateList writes through it.
     */
    lateinit var adapter: PostPreviewAdapter
    /**
     * Kept so the previous mediator can be detached before a new one is attached to the same
     * TabLayout and pager.
     */
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Kept so each userData emission removes the prior grid listener instead of stacking another
     * one on the recycler.
     */
    private var gridScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Casts the parent to NavHostFragment, so the fragment must be hosted directly by one or the
     * cast throws ClassCastException.
     */
    val navController: NavController
        get() = (parentFragment as NavHostFragment).navController

    /** The same controller, for the pager's grids (PostOpenNavigator). */
    fun navController(): NavController = navController

    companion object {
        const val ZERO_INDEX = 0
        const val INITIAL_STATE = 0
        const val DEFAULT_INDEX = 0
    }

    /**
     * A non-empty registered id navigates to the feed; a guest with an empty id gets the login
     * host instead.
     */
    private fun backToFeed() {
        if (ApplicationInfo.registeredUserId2.isNotEmpty()) {
            (parentFragment as NavHostFragment).navController.navigate(
                R.id.action_userFragment_to_feedFragment_onTopStack
            )
        } else {
            showLogin()
        }
    }

    /**
     * Launched in lifecycleScope on Main, so it is cancelled with the fragment's lifecycle.
     */
    private fun onLogout() {
        lifecycleScope.launch(Dispatchers.Main) { logout() }
    }

    /**
     * With account_id "b" while signed in as "a", the menu opens for "b" with isSelf false; a
     * missing argument or one equal to the signed-in id opens it for the signed-in user with
     * isSelf true. The activity must be MainActivity for the cast.
     */
    override fun dismiss() {
        val currentUserId = ApplicationInfo.registeredUserId2
        val accountId = arguments?.getString("account_id")

        if (currentUserId != accountId && accountId != null) {
            (requireActivity() as MainActivity).showAccountMenu(
                accountId = accountId,
                isSelf = false,
                logout = ::onLogout,
                backToFeed = ::backToFeed
            )
        } else {
            (requireActivity() as MainActivity).showAccountMenu(
                accountId = currentUserId,
                isSelf = true,
                logout = ::onLogout,
                backToFeed = ::backToFeed
            )
        }
    }

    /**
     * Refreshing this screen only pops it off the back stack.
     */
    override fun refresh() {
        (parentFragment as NavHostFragment).navController.navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the passed one, and does not
        // attach to container.
        binding = AccountBinding.inflate(layoutInflater)
        // Navigation
        showMainNavigation()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Undoes the disable applied by the login button's click handler, so a guest returning
        // from the login host can tap it again.
        binding.emptyState.loginButton.isEnabled = true
        // restore the top navigation state
        header?.let {
            // Skipped while header is null, for example on a guest screen where no observer has
            // built one.
            showMainNavigation()
            applyUiState(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val accountId = arguments?.getString("account_id")
        // The indicator stays visible until bindProfile or the isSignedIn observer hides it.
        setLoading(true)

        when {
            // Another user's profile: a document listener for that user is registered with the
            // view model, and the userData observer later renders it.
            accountId != null && accountId != ApplicationInfo.registeredUserId2 -> {
                viewModel.apply {
                    // The isSignedIn observer passes its value straight to setLoading, so true
                    // keeps the spinner shown until bindProfile clears it.
                    isSignedIn.value = true
                    usersDatabase.getUser(accountId).listenToDocument(CurrentUserListener(this, 0), this)
                }
                observeViewModel()
            }

            // Reached for a guest; no observers are registered, so later user data does not change
            // this screen.
            ApplicationInfo.registeredUserId2.isEmpty() -> {
                showLoginPrompt()
            }

            else -> {
                // The signed-in user's own profile, whether account_id is absent or names that
                // user.
                observeViewModel()
            }
        }

    }

    /**
     * The two buttons swap roles. Following shows only secondaryButton wired to unfollow;
     * otherwise primaryButton is relabelled and wired to follow. Each tap opens an ActionConfirm
     * dialog, and on confirm addOrRemoveFollower runs on IO; its userInterface callback returns to
     * Main and enables the button only when isLoading is false.
     */
    fun updateFollowButton(userId: String, isFollowing: Boolean) {
        if (isFollowing) {
            binding.primaryButton.visibility = View.GONE
            (binding.secondaryButton as Button).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    ActionConfirm(
                        context = requireContext(), userId = userId, isFollow = false,
                        message = R.string.unfollow_this_user,
                        operation = {
                            lifecycleScope.launch(Dispatchers.IO) {
                                viewModel.addOrRemoveFollower(
                                    context = requireContext(),
                                    userId = userId,
                                    isFollow = false,
                                    userInterface = {
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            // isLoading must already hold a value here, as the !!
                                            // requires.
                                            val enabled = !viewModel.isLoading.value!!
                                            binding.secondaryButton.isEnabled = enabled
                                        }
                                    }
                                )
                            }
                        }
                    )
                }
            }
        } else {
            // primaryButton doubles as the edit button on the own-profile path, so its text and
            // listener are reset here.
            binding.secondaryButton.visibility = View.GONE
            (binding.primaryButton as Button).apply {
                visibility = View.VISIBLE
                text = requireContext().getText(R.string.follow)
                setOnClickListener {
                    ActionConfirm(
                        context = requireContext(), userId = userId, isFollow = true,
                        message = R.string.follow_this_user,
                        operation = {
                            lifecycleScope.launch(Dispatchers.IO) {
                                viewModel.addOrRemoveFollower(
                                    context = requireContext(),
                                    userId = userId,
                                    isFollow = true,
                                    userInterface = {
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            val enabled = !viewModel.isLoading.value!!
                                            binding.primaryButton.isEnabled = enabled
                                        }
                                    }
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    fun showLoginPrompt() {
        // Guest header: the app name is uppercased with Locale.ROOT so the result does not vary
        // with the device locale; settings, tabs and username are all off.
        applyUiState(
            ui = TopNavigatorState(
                backButton = false,
                backToFeedText = requireContext().getString(R.string.app_name).uppercase(
                    Locale.ROOT
                ),
                switchIcon = false,
                settings = false,
                clickOnTab = null,
                clickOnFeed = null,
                userName = null,
                showDivider = false
            )
        )

        // The empty state replaces the profile section for guests.
        binding.emptyState.root.visibility = View.VISIBLE
        binding.profileSection.visibility = View.GONE

        (binding.emptyState.loginButton as Button).setOnClickListener {
            // The button is disabled so repeated taps cannot open the login host twice. onResume
            // re-enables it.
            it.isEnabled = false
            // The nav host opens with the close button shown.
            showLogin()
        }
    }

    /**
     * isFollowers true opens the followers list, false the following list. The "source" argument,
     * defaulting to ACCOUNT, picks the navigation action for the tab this screen lives in and is
     * forwarded so the next screen keeps the same source.
     */
    fun navigateToFollowers(userId: String, isFollowers: Boolean) {
        val source = arguments?.getParcelable<NavTab>("source") ?: NavTab.ACCOUNT

        val fwArg = isFollowers
        val directions = Bundle().apply {
            putBoolean("isFollowers", fwArg)
            putString("account_id", userId)
            putParcelable("source", source)
        }
        when (source) {
            // Each of the four NavTab values shown maps to its own action id.
            NavTab.FEED -> {
                (parentFragment as NavHostFragment).navController.navigate(
                    R.id.action_userFragment_to_followersFragment_onFeed,
                    directions
                )
            }

            NavTab.ACCOUNT -> {
                (parentFragment as NavHostFragment).navController.navigate(
                    R.id.action_accountFragment_to_followersFragment_onAccount,
                    directions
                )
            }

            NavTab.NOTIFICATIONS -> {
                (parentFragment as NavHostFragment).navController.navigate(
                    R.id.action_accountFragment_to_followersFragment_onNotifications,
                    directions
                )
            }

            NavTab.SEARCH -> {
                (parentFragment as NavHostFragment).navController.navigate(
                    R.id.action_accountFragment_to_followersFragment_onSearch,
                    directions
                )
            }
        }
    }

    /** Sends a guest to the login screen (the Java click listeners' name for showLogin). */
    fun requireSignIn() = showLogin()

    /** Shows the follow or unfollow button for userId (the Java click listeners' name). */
    fun setFollowState(userId: String, isFollowing: Boolean) = updateFollowButton(userId, isFollowing)

    /**
     * Passes cross_button_visibility true in the bundle handed to openNavHost.
     */
    fun showLogin() {
        val dataBundle = Bundle().apply {
            putBoolean("cross_button_visibility", true)
        }
        openNavHost(requireActivity(), false, dataBundle)
    }

    /**
     * Counters show list sizes, so 12 follower ids display "12". Both counters navigate to the
     * lists unless the id is empty, which shows a snackbar instead. The picture loads off the main
     * thread, and the method ends by hiding the loading indicator. Both user observers call it.
     */
    fun bindProfile(data: UserData) {

        binding.followersCount.text = data.followers.size.toString()
        binding.followingCount.text = data.following.size.toString()
        binding.followersLayout.setOnClickListener {
            if ( // לא ניתן לעקוב
                data.id.isEmpty()) showSnackbar(R.string.data_temporary_unavailable)
            else navigateToFollowers(data.id, true)
        }
        binding.followingLayout.setOnClickListener {
            if ( // לא ניתן לעקוב
                data.id.isEmpty()) showSnackbar(R.string.data_temporary_unavailable)
            else navigateToFollowers(data.id, false)
        }
        // Only a non-empty picture path starts a fetch; null or empty leaves the current image.
        data.profilePicture?.let {
            if (it.isNotEmpty()) {
                val profilePhoto = binding.profilePhoto
                // getImageUri runs on IO; the result is handed back to Main because
                // loadImageCropped touches the view.
                lifecycleScope.launch(Dispatchers.IO) {
                    val profilePicture = data.profilePicture
                    // The property is read again inside the coroutine, with Uri.EMPTY as the
                    // fallback when it is null.
                    val uri = if (profilePicture != null) {
                        viewModel.storage.getImageUri(profilePicture)
                    } else {
                        Uri.EMPTY
                    }
                    withContext(Dispatchers.Main) {
                        loadImageCropped(profilePhoto, uri)
                    }
                }
            }
        }
        binding.name.text = data.name
        binding.bio.text = data.bio

        // premium
        binding.premiumBadge.isVisible = data.isPremium
        // Passes this fragment and 0 to AccountPremiumClickListener.
        binding.premiumBadge.setOnClickListener(AccountPremiumClickListener(this@AccountFragment, 0))


        // Hides the indicator shown in onViewCreated or by the isSignedIn observer.
        setLoading(false)
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) binding.loadingIndicator.root.visibility = View.VISIBLE
        else binding.loadingIndicator.root.visibility = View.GONE
    }

    /**
     * Registers five observers bound to viewLifecycleOwner, so they stop with the view.
     * currentUser and userData render the two profile forms, posts feeds updateList, isSignedIn
     * drives the page spinner, and isLoading drives the follow spinner.
     */
    fun observeViewModel() {
        viewModel.currentUser.observe(viewLifecycleOwner) { userInstance ->
            val accountId = arguments?.getString("account_id")
            when {
                // A null current user means signed out, so the login prompt replaces the profile.
                userInstance == null -> showLoginPrompt()

                // Own profile when the emitted user matches account_id or no account_id was given;
                // a different user with an account_id set is left to the userData observer.
                userInstance.id == accountId || accountId == null -> {
                    // top navigation state
                    val source = arguments?.getParcelable<NavTab>("source") ?: NavTab.ACCOUNT
                    // Only the account tab without center_name gets a left-aligned "@name" title
                    // and no back button. Arriving from FEED, or with center_name true, gives the
                    // back-button form with the username centered.
                    val topNav: TopNavigatorState = if (source == NavTab.ACCOUNT &&
                        arguments?.getBoolean("center_name")
                        != true
                    ) {
                        TopNavigatorState(
                            backButton = false,
                            backToFeedText = "@${userInstance.userName}",
                            switchIcon = false,
                            settings = true,
                            clickOnTab = null,
                            clickOnFeed = this@AccountFragment,
                            userName = null,
                            showDivider = false
                        )
                    } else {
                        TopNavigatorState(
                            backButton = true,
                            backToFeedText = null,
                            switchIcon = true,
                            settings = true,
                            clickOnTab = this@AccountFragment,
                            clickOnFeed = this@AccountFragment,
                            userName = "@${userInstance.userName}",
                            showDivider = false
                        )
                    }
                    // apply the top navigation state
                    if (header == null) {
                        // Navigation
                        showMainNavigation()
                        // Applied only on the first emission; later emissions just update header
                        // for onResume.
                        applyUiState(topNav)
                    }
                    header = topNav

                    // On this path primaryButton is the edit button.
                    binding.primaryButton.text = requireContext().getText(R.string.edit)
                    val updateData = EditData(
                        id = userInstance.id,
                        name = userInstance.name,
                        bio = userInstance.bio,
                        profileImagePath = userInstance.profilePicture
                    )
                    // The click dispatcher receives viewId 15 and edit data taken from this
                    // emission, so editing starts from the latest values.
                    binding.primaryButton.setOnClickListener(
                        ClickDispatcher(
                            clickable = this@AccountFragment,
                            viewId = 15,
                            updateData = updateData
                        )
                    )
                    bindProfile(userInstance)

                    // The own profile uses the pager, so the grid is hidden.
                    binding.profileContainer.visibility = View.VISIBLE
                    binding.gridContainer.visibility = View.GONE

                    // Posts
                    val viewPager = binding.viewPager
                    val tabLayout = binding.tabLayout
                    // A new adapter on each emission, given source so the pages know which tab
                    // opened them.
                    pagerAdapter = PostsPagerAdapter(childFragmentManager, lifecycle, source)
                    viewPager.adapter = pagerAdapter
                    // A limit of 3 keeps all three tab pages alive off screen.
                    viewPager.offscreenPageLimit = 3

                    // Disable overscroll
                    val recyclerView = viewPager.getChildAt(ZERO_INDEX) as RecyclerView
                    // ViewPager2 keeps its pages in an internal RecyclerView at child index 0; the
                    // overscroll glow is turned off there.
                    recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

                    // Without detaching, an old mediator would keep driving the same tabs
                    // alongside the new one.
                    tabMediator?.detach()
                    // position indexes tabTitles, so the pager may expose at most three pages.
                    tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                        tab.text = requireContext().getText(tabTitles[position])
                    }
                    tabMediator?.attach()
                    // TabLayout's first child is its tab strip; if it is not a LinearLayout, the
                    // as? cast yields null and the divider styling is skipped.
                    val slidingTabStrip =
                        (binding.tabLayout.getChildAt(0) as? LinearLayout)
                    slidingTabStrip?.apply {
                        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                        dividerDrawable = GradientDrawable().apply {
                            setColor(this@AccountFragment.resources.getColor(R.color.gray))
                            // A 3 by 1 pixel gray divider between tabs, inset 10 pixels by
                            // dividerPadding.
                            setSize(3, 1)
                        }
                        dividerPadding = 10
                    }
                }
            }
        }
        // Other-user form: the grid is shown and the pager hidden. Each emission installs a new
        // adapter and a two-column GridLayoutManager and replaces the old scroll listener.
        viewModel.userData.observe(viewLifecycleOwner) {
            binding.apply {
                profileContainer.visibility = View.GONE
                gridContainer.visibility = View.VISIBLE
            }

            adapter = PostPreviewAdapter( // עמוד חשבון
                AccountPostSelectHandler(this@AccountFragment)
            )
            binding.postsRecycler.adapter = adapter

            // Sets the number of grid columns
            val gridLayoutManager =
                GridLayoutManager(requireContext(), 2)
            binding.postsRecycler.layoutManager = gridLayoutManager
            val scrollListener = AccountGridScrollListener(this@AccountFragment, gridLayoutManager)
            gridScrollListener?.let { old -> binding.postsRecycler.removeOnScrollListener(old) }
            gridScrollListener = scrollListener
            binding.postsRecycler.addOnScrollListener(scrollListener)

            // Posts are fetched once: a null value means nothing has loaded yet, and a value
            // already present is shown directly.
            if (viewModel.posts.value == null) {
                val listOfIds = it.posts
                viewModel.isLoading.value = true
                // An empty id list sets an empty result and clears isLoading without starting a
                // coroutine.
                if (listOfIds.isEmpty()) {
                    viewModel.posts.value = emptyList()
                    viewModel.isLoading.value = false
                } else {
                    // Runs in viewModelScope on Default, so loading continues even if this view is
                    // recreated.
                    viewModel.viewModelScope.launch(Dispatchers.Default) {
                        viewModel.loadPosts(listOfIds)
                    }
                }
            }
            else {
                setLoading(false)
                updateList(viewModel.posts.value)
            }

            // Another user's header always uses the back-button form.
            val topNav = TopNavigatorState(
                backButton = true,
                backToFeedText = null,
                switchIcon = true,
                settings = true,
                clickOnTab = this@AccountFragment,
                clickOnFeed = this@AccountFragment,
                userName = "@${it.userName}",
                showDivider = false
            )
            // apply the top navigation state
            if (header == null) {
                // Navigation
                showMainNavigation()
                applyUiState(topNav)
            }
            header = topNav

            // follow-button configuration
            val isFollowing = viewModel.usersSession.currentUserData
                ?.following?.contains(it.id) ?: false
            // Following is read from the signed-in user's list, and null session data counts as
            // not following; following ["x","y"] with id "y" shows the unfollow button.
            updateFollowButton(it.id, isFollowing)

            // set view
            bindProfile(it)


        }
        // Every posts emission re-renders the grid through updateList.
        viewModel.posts.observe(viewLifecycleOwner) { updateList(it) }
        // isSignedIn doubles as the page loading flag.
        viewModel.isSignedIn.observe(viewLifecycleOwner) { setLoading(it) }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            // The follow spinner tracks isLoading, which also drives whether the follow buttons
            // are enabled.
            binding.followLoadingIndicator.root.isVisible = it
        }
    }

    /**
     * Replaces the adapter's contents, then reports the first visible grid position to
     * checkPosition on Default. The layout manager must be the GridLayoutManager installed by the
     * userData observer, and when nothing is laid out the position is RecyclerView.NO_POSITION
     * (-1).
     */
    fun updateList(list: List<PostPreview>?) {
        Log.e("updateList", "list = ${list?.size}")
        adapter.setPosts(list)
        val manager = binding.postsRecycler.layoutManager as GridLayoutManager
        val position = manager.findFirstVisibleItemPosition()
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.checkPosition(true, position)
        }
    }
}

/*
 * Runs one post feed screen. It binds the children of fragment_feed by hand into a
 * PostItemBinding, sets up a RecyclerView with a PostAdapter and its click and vote handlers, and
 * shows the loader, empty panel, error screen, authorisation gate or list according to the view
 * model's LiveData. onCreateView picks the top bar from the "feed_flow" tab and registers back
 * handling. onViewCreated then starts the observers and calls updateEmptyState, which decides
 * whether to refresh or show the gate. The nullable binding is shared by every method and is
 * cleared only once the list detaches after onDestroyView.
 */
package com.quavotor.whabe.feed

import feed2.PostAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.PostItemBinding
import categories.localizedCategory
import com.quavotor.whabe.R
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.presentation.main.MainActivity
import com.quavotor.whabe.utils.PreloaderRecyclerView
import app.core.DiskCacheDir
import app.core.ItemRegistry
import app.core.MainTab
import app.feed.callbacks.AdPostCollector
import app.feed.callbacks.AdPostObservableMapper
import app.feed.callbacks.BaseFeedViewModel
import app.feed.callbacks.BooleanCallbackAdapter
import app.feed.callbacks.BooleanCallbackWrapper
import feedcore.FeedButtonClickListener
import app.feed.callbacks.FeedClickListener
import app.feed.callbacks.FeedFlagSetter
import app.feed.callbacks.FeedScrollListener
import app.feed.callbacks.FeedVisibilityUpdater
import app.feed.callbacks.FeedVoteReference
import app.feed.callbacks.ListenerReference
import app.feed.callbacks.OpenWebPageReference
import app.feed.callbacks.OptionsMenuClickHandler
import app.feed.callbacks.PostClickHandler
import app.feed.callbacks.PostsObserver
import app.feed.callbacks.PremiumClickReference
import app.feed.callbacks.SubscribeErrorLogger
import app.feed.callbacks.TaggedResultAdapter
import app.feed.callbacks.UserClickHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import layouts.EmptyStateBinding
import listeners.SnapshotEventListener
import loading.LoaderBinding
import app.home.Refreshable
import app.home.TopNavigatorState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import posts.Post
import app.listeners2.MainScreenFragment
import tasks.PostUpdateListener
import ui.showBlur
import ui.showScreen
import app.viewmodels.FollowingFeedViewModel
import app.viewmodels.userData
import com.quavotor.whabe.presentation.main.setTopNavigatorState
import tasks.loadPost

class FeedFragment : MainScreenFragment(), Refreshable {


    @JvmField
    internal var binding: PostItemBinding? = null

    /**
     * Assigned only in onCreateView once all views are found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: PostAdapter
    /**
     * Set once in updateEmptyState so that, on the following feed, the gate is hidden and
     * refresh() is called only the first time. Nothing shown here resets it.
     */
    private var emptyShown = false
    /**
     * Koin builds the view model with this fragment's arguments as its parameter. The `is
     * FollowingFeedViewModel` checks below switch to the following-feed behaviour.
     */
    val viewModel: BaseFeedViewModel by viewModel { parametersOf(arguments) }
    private var lastPosition: Int? = null

    /**
     * Pops the parent's navigation stack. The when expression yields a NavController, and any
     * other kind of parent returns early so nothing is popped.
     */
    override fun refresh() {
        when (val parent = parentFragment) {
            is FeedsContainer -> parent.navController
            is NavHostFragment -> parent.navController
            else -> return
        }.popBackStack()
    }

    /**
     * Used by toggleSave when the saved state of a post is unknown (isSaved gave null).
     */
    private fun showCrossButton() {
        requireActivity().showScreen(
            false,
            bundleOf("cross_button_visibility" to true)
        )
    }

    /**
     * Does nothing while binding is null. When showing, the blur is applied over the root before
     * the loader becomes visible; hiding only sets it to GONE.
     */
    private fun showLoader(visible: Boolean) {
        binding?.let { binding ->
            binding.loader.apply {
                if (visible) {
                    requireActivity().showBlur(
                        blurView,
                        binding.root
                    )
                    root.visibility = View.VISIBLE
                } else {
                    root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * isEmpty is checked first, so (true, true) takes the empty path. The second flag, as passed
     * by updateState and updateVisibility, means the list has posts: (false, true) shows the list.
     * (false, false) shows only the loader and returns before reaching the final visibility line.
     */
    private fun setVisibleState(isEmpty: Boolean, isAuthRequired: Boolean) {
        val view: View

        if (isEmpty) {
            showLoader(false)
            val binding = binding ?: return
            binding.apply {
                feedCardView.visibility = View.GONE
                feedList.visibility = View.GONE
            }
            // The following feed shows its own empty panel, whose button sends code 2, and returns
            // before errorScreen is made visible.
            if (viewModel is FollowingFeedViewModel) {
                binding.emptyFollowings.root.visibility = View.VISIBLE
                binding.emptyFollowings.button.setOnClickListener(FeedButtonClickListener(this, 2))
                return
            }
            // Every other feed uses the error screen as its empty state.
            view = binding.errorScreen
        } else if (isAuthRequired) {
            val binding = binding ?: return
            showLoader(false)
            // Hides both empty panels before revealing the card and list, so only one state is on
            // screen.
            binding.errorScreen.visibility = View.GONE
            binding.emptyFollowings.root.visibility = View.GONE
            binding.feedCardView.visibility = View.VISIBLE
            view = binding.feedList
        } else {
            // The loading state hides every content panel so that only the blurred loader remains.
            showLoader(true)
            binding?.apply {
                feedCardView.visibility = View.GONE
                feedList.visibility = View.GONE
                errorScreen.visibility = View.GONE
                emptyFollowings.root.visibility = View.GONE
            }
            return
        }
        // The single point where the empty-error and list paths make their chosen view visible.
        view.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        prepareScreen()
        // The MainTab stored under "feed_flow" by Factory.newInstance picks the top bar. A missing
        // or unlisted value falls into else, which shows the app name with user details.
        when (
            this@FeedFragment.arguments?.getParcelable<MainTab>(
                "feed_flow"
            )
        ) {
            MainTab.FOLLOWERS -> {
                setTopNavigatorState(
                    TopNavigatorState(
                        isDefault = true,
                        isTopPage = true,
                        isSearchEnabled = false,
                        fragment = this@FeedFragment,
                        centerTitle = requireContext().getString(R.string.posts).uppercase()
                    )
                )
            }

            // A category's feed (opened from the search screen): a back arrow and the category as title.
            MainTab.CATEGORIES -> {
                // localizedCategory gives a string resource id, or 0 when there is none; on 0 the
                // raw text is used. For example, "sport" with no resource becomes "SPORT".
                val category = this@FeedFragment.arguments?.getString("category") ?: ""
                setTopNavigatorState(
                    TopNavigatorState(
                        isBackIconVisible = true,
                        isTopPage = true,
                        fragment = this@FeedFragment,
                        centerTitle = (if (category.localizedCategory() != 0) getString(category.localizedCategory()) else category).uppercase()
                    )
                )
            }

            // Same title rule as CATEGORIES, but with the default bar and search disabled instead
            // of a back arrow.
            MainTab.FEED -> {
                var title = this@FeedFragment.arguments?.getString("category") ?: ""
                title = if (title.localizedCategory() != 0) getString(title.localizedCategory()) else title
                setTopNavigatorState(
                    TopNavigatorState(
                        isDefault = true,
                        isTopPage = true,
                        isSearchEnabled = false,
                        fragment = this@FeedFragment,
                        centerTitle = title.uppercase()
                    )
                )
            }

            else -> {
                setTopNavigatorState(
                    TopNavigatorState(
                        title = requireContext().getString(R.string.app_name)
                            .uppercase(),
                        isUserDetailsVisible = true,
                    )
                )
            }
        }
        // Registered against viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and does not pile up across view recreations.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // With exactly 3 entries in the parent's backQueue, the event goes on to the
                    // activity. With more, for example 4, the parent's stack is popped and this
                    // screen consumes the event.
                    when (val parent = parentFragment) {
                        is FeedsContainer -> {
                            // Delegate back event to the parent's navController
                            if (parent.navController.backQueue.size == 3) return passOn()
                            (parentFragment as FeedsContainer).navController.popBackStack()
                        }

                        is NavHostFragment -> {
                            if (parent.navController.backQueue.size == 3) return passOn()
                            (parentFragment as NavHostFragment).navController.popBackStack()
                        }

                        else -> passOn()
                    }
                }

                // Disabling first makes the dispatcher skip this callback, so the event reaches
                // the next enabled callback or the activity's default. Without it, onBackPressed
                // would re-enter this handler. Re-enabling keeps it active for later presses.
                private fun passOn() {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        )
        // Inflated with no parent. missingId always holds the id currently being looked up, so the
        // final throw names the first view that was not found.
        val view = layoutInflater.inflate(R.layout.fragment_feed, null, false)
        var missingId = R.id.authorisationGate
        val authorisationGateView = ViewBindings.findChildViewById<View>(view, R.id.authorisationGate)
        if (authorisationGateView != null) {
            val authorisationGate = EmptyStateBinding.bind(authorisationGateView)
            missingId = R.id.emptyFollowings
            val emptyFollowingsView = ViewBindings.findChildViewById<View>(view, R.id.emptyFollowings)
            if (emptyFollowingsView != null) {
                val emptyFollowings = emptyFollowingsView as LinearLayoutCompat
                // This nested button fails at once with its own resource name instead of falling
                // through to the generic throw.
                val toRecommendations =
                    ViewBindings.findChildViewById<Button>(emptyFollowingsView, R.id.toRecommendations)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                emptyFollowingsView.resources.getResourceName(R.id.toRecommendations)
                            )
                        )
                // The LinearLayoutCompat serves both as the binding's root and as its second view
                // argument.
                val empty = EmptyStateBinding(emptyFollowings, emptyFollowings, toRecommendations)
                missingId = R.id.errorScreen
                val errorScreen = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.errorScreen)
                if (errorScreen != null) {
                    missingId = R.id.feedCardView
                    val feedCardView = ViewBindings.findChildViewById<CardView>(view, R.id.feedCardView)
                    if (feedCardView != null) {
                        missingId = R.id.feedList
                        val feedList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.feedList)
                        if (feedList != null) {
                            missingId = R.id.loader
                            val loaderView = ViewBindings.findChildViewById<View>(view, R.id.loader)
                            if (loaderView != null) {
                                val loader = LoaderBinding.bind(loaderView)
                                missingId = R.id.more
                                val more = ViewBindings.findChildViewById<ImageView>(view, R.id.more)
                                if (more != null) {
                                    missingId = R.id.refresh
                                    val refresh = ViewBindings.findChildViewById<Button>(view, R.id.refresh)
                                    if (refresh != null) {
                                        // Reached only when all eight views exist. The return
                                        // below is the only exit from this method that does not
                                        // throw.
                                        this@FeedFragment.binding = PostItemBinding(
                                            view as ConstraintLayout,
                                            authorisationGate,
                                            empty,
                                            errorScreen,
                                            feedCardView,
                                            feedList,
                                            loader,
                                            more,
                                            refresh
                                        )
                                        // The options handler is cast to a plain function type,
                                        // which is the form PostAdapter takes for its first
                                        // argument.
                                        val postItemClickHandler =
                                            OptionsMenuClickHandler(this@FeedFragment) as (Post) -> Unit
                                        val userItemClickHandler = UserClickHandler(this@FeedFragment)
                                        val votingHandler = FeedVoteReference(this@FeedFragment)
                                        val imageLoader = DiskCacheDir(
                                            requireContext()
                                        )
                                        val openWebPageClickHandler = OpenWebPageReference(
                                            this@FeedFragment
                                        )
                                        val postClickHandler = PostClickHandler(
                                            this@FeedFragment
                                        )
                                        val voteListener = ListenerReference(this@FeedFragment)
                                        val openPremiumPageClickHandler = PremiumClickReference(
                                            this@FeedFragment
                                        )
                                        // Each handler holds this fragment, so clicks and votes
                                        // from posts are routed back into it.
                                        this@FeedFragment.adapter = PostAdapter(
                                            postItemClickHandler,
                                            userItemClickHandler,
                                            votingHandler,
                                            imageLoader,
                                            openWebPageClickHandler,
                                            postClickHandler,
                                            voteListener,
                                            openPremiumPageClickHandler,
                                        )
                                        binding?.feedList?.apply {
                                            adapter = this@FeedFragment.adapter
                                            // Keeps up to 20 off-screen post views bound, and the
                                            // pool holds up to 10 spare views of type 0
                                            // (DEFAULT_VALUE). This avoids rebinding when
                                            // scrolling back.
                                            setItemViewCacheSize(20)
                                            isDrawingCacheEnabled = true
                                            recycledViewPool.setMaxRecycledViews(DEFAULT_VALUE, 10)
                                            itemAnimator = DefaultItemAnimator()
                                        }
                                        requireContext()
                                        // The same preloader instance is the layout manager and is
                                        // also handed to FeedScrollListener, so the listener works
                                        // on the list's real layout manager.
                                        val preloader = PreloaderRecyclerView()
                                        preloader.isItemPrefetchEnabled = true
                                        binding?.feedList?.layoutManager = preloader
                                        binding?.feedList?.addOnScrollListener(
                                            FeedScrollListener(this@FeedFragment, preloader)
                                        )
                                        // Snaps the list to the nearest post after a fling.
                                        LinearSnapHelper().attachToRecyclerView(
                                            binding?.feedList
                                        )
                                        return binding?.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returned null; missingId names the missing view in the
        // exception.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(missingId)
            )
        )
    }

    /**
     * The binding is not dropped here but when feedList detaches from the window. The adapter is
     * set to null first so that the RecyclerView releases it.
     */
    override fun onDestroyView() {
        Log.e("onDestroyView Feed", " call onDestroyView")
        binding?.feedList?.let {
            it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit

                override fun onViewDetachedFromWindow(v: View) {
                    binding?.feedList?.adapter = null
                    binding = null
                }
            })
        }
        super.onDestroyView()
    }

    /**
     * A non-null position means a post was opened from the feed. That post is reloaded, and
     * PostUpdateListener gets the result on success.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.positionLiveData.value != null) {
            viewModel.run {
                val selectedPost = selectedPost
                postsDatabaseManager.loadPost(selectedPost)
                    .addOnSuccessListener(PostUpdateListener(selectedPost, null, this, 2))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The notifications listener is registered only when hosted in FeedsContainer and a user
        // id exists. It replaces, and removes, the one stored on the activity's view model.
        if (parentFragment is FeedsContainer) {
            // The cast throws ClassCastException if the host activity is not MainActivity.
            val activity = requireActivity() as MainActivity
            if (ApplicationInfo.userId.length > 0) {
                activity.getViewModel().apply {
                    val userId = ApplicationInfo.userId
                    notificationsRegistration?.remove()
                    notificationsRegistration = repository.usersCollection.document(userId)
                        .collection("notifications")
                        .addSnapshotListener(SnapshotEventListener(2, this))
                }
            }
        }
        viewModel.apply {
            // Iterates over a copy, so later changes to ItemRegistry do not affect this pass. An
            // empty registry skips the whole chain.
            val items = ItemRegistry.items.toList()
            if (!items.isEmpty()) {
                // Map every registered item, collect the results and deliver them on the main thread
                Observable.fromIterable(items)
                    .flatMap(TaggedResultAdapter(0, AdPostObservableMapper(this)))
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        TaggedResultAdapter(1, AdPostCollector(this)),
                        TaggedResultAdapter(2, SubscribeErrorLogger.INSTANCE)
                    )
            }
        }
        // These three observers are tied to the view lifecycle and drive setVisibleState and
        // showLoader through their wrapper classes.
        viewModel.postsLiveData.observe(
            viewLifecycleOwner,
            PostsObserver(this),
        )
        viewModel.progressVisible.observe(
            viewLifecycleOwner,
            FeedFlagSetter(this),
        )
        viewModel.emptyVisible.observe(
            viewLifecycleOwner,
            FeedVisibilityUpdater(this),
        )
        // A signed-in user who follows nobody gets the empty following state straight away, before
        // any posts arrive.
        if (viewModel.userSession.userData?.following?.isEmpty() == true && viewModel is FollowingFeedViewModel) setVisibleState(
            isEmpty = true,
            isAuthRequired = false
        )
        updateEmptyState()
        // The refresh button sends code 0, the gate button code 1 and the empty-followings button
        // code 2 to the same listener class.
        binding?.refresh?.setOnClickListener(FeedButtonClickListener(this, 0))
    }

    /**
     * The following feed refreshes only when the user id is set, the parent is FeedsContainer on
     * tab 0, and it has not refreshed before. For a guest it hides the loader, shows the gate and
     * uses a plain title. Every other feed hides the gate and refreshes on each call.
     */
    internal fun updateEmptyState() {
        if (viewModel is FollowingFeedViewModel) {
            if (ApplicationInfo.userId.isNotEmpty()) {
                // DEFAULT_VALUE (0) is compared with the container's current tab index here.
                if (parentFragment is FeedsContainer && (parentFragment as FeedsContainer).currentTabIndex == DEFAULT_VALUE) {
                    if (!emptyShown) {
                        emptyShown = true
                        binding?.authorisationGate?.gateRoot?.visibility = View.GONE
                        viewModel.refresh()
                    }
                }
            } else {
                showLoader(false)
                setTopNavigatorState(
                    TopNavigatorState(
                        title = requireContext().getString(R.string.app_name)
                            .uppercase(),
                    )
                )
                binding?.authorisationGate?.gateRoot?.visibility = View.VISIBLE
                binding?.authorisationGate?.gateButton?.setOnClickListener(FeedButtonClickListener(this@FeedFragment, 1))
            }
        } else {
            binding?.authorisationGate?.gateRoot?.visibility = View.GONE
            viewModel.refresh()
        }
    }

    /** The feed position to scroll to when posts arrive (null: keep the list where it is). */
    var position: Int?
        get() = lastPosition
        set(value) {
            // Only stores the value; the scroll itself happens where posts are delivered.
            lastPosition = value
        }

    /** Set until the first posts of the following feed have arrived. */
    var scrollPending = true

    /** Shows the empty state, the list (when it has posts) or the loader; see setVisibleState. */
    fun updateState(newState: Boolean, listIsNotEmpty: Boolean) =
        setVisibleState(isEmpty = newState, isAuthRequired = listIsNotEmpty)

    /** The view model's empty flag, with whether any post is loaded. */
    fun updateVisibility(isEmpty: Boolean, hasPosts: Boolean) =
        setVisibleState(isEmpty = isEmpty, isAuthRequired = hasPosts)

    /** The view model's progress flag: the loader over the feed. */
    fun setFlagged(loading: Boolean) = showLoader(loading)

    /** A guest tried something that needs an account (a vote, the gate's button): the log-in screen. */
    fun showLoginPrompt() {
        // Opens the login activity by its class name, with no extras.
        startActivity(android.content.Intent().setClassName(requireContext(), extensions.LOGIN_ACTIVITY))
    }

    /**
     * When arguments is null a new Bundle is created. Otherwise the caller's own Bundle gets
     * "feed_flow" added and becomes this fragment's arguments.
     */
    object Factory {
        fun newInstance(flow: MainTab, arguments: Bundle? = null) =
            FeedFragment().apply {
                this.arguments = (arguments ?: Bundle()).apply {
                    putParcelable("feed_flow", flow)
                }
            }
    }

    companion object {
        /**
         * Serves both as the recycled view type for the pool and as the tab index checked in
         * updateEmptyState.
         */
        private const val DEFAULT_VALUE = 0

        /** The version of the feed screen's callbacks (read by the Java function references). */
        @JvmField
        var feedVersion = 0

        /** The same marker under the name the menu listeners read. */
        @JvmField
        var stable = 0

        /** FeedFragment.Factory.newInstance, for the Java pager adapters. */
        fun newInstance(flow: MainTab, arguments: Bundle?) = Factory.newInstance(flow, arguments)

        /** The feed menu's save item: toggles the post's saved state (see toggleSave). */
        @JvmStatic
        fun runPostAction(fragment: FeedFragment, post: Post, onComplete: (Any?) -> Unit) =
            toggleSave(fragment, post, onComplete)

        /**
         * isSaved returns a nullable flag. true removes the saved post, false saves it, and null
         * shows the cross button without calling onComplete. The same onComplete is wrapped by a
         * different adapter class in each of the other two branches.
         */
        fun toggleSave(fragment: FeedFragment, post: Post, onComplete: (Any?) -> Unit) {
            fragment.viewModel.run {
                val id = post.id
                when (isSaved(id)) {
                    true -> {
                        removeSavedPost(id, BooleanCallbackWrapper(onComplete))
                    }


                    false -> {
                        savePost(id, BooleanCallbackAdapter(onComplete))
                    }

                    null -> {
                        fragment.showCrossButton()
                    }
                }
            }
        }
    }
}

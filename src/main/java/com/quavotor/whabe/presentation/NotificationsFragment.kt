/*
 * Shows the signed-in user's notifications in a paged list backed by FeedViewModel. onViewCreated
 * sets up the RecyclerView and the item observers for a registered user with a session, and
 * otherwise shows the authorisation gate. onResume then picks one of three paths: reset and
 * rebuild when the activity's sorted notifications hold something new, reuse what is already
 * loaded, or load the first page. Taps navigate through the parent NavHostFragment, and scrolling
 * to the last cached row requests the next page.
 */
package com.quavotor.whabe.presentation

import feed2.NotificationsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quavotor.whabe.databinding.FragmentNotificationsBinding
import com.quavotor.whabe.R
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.presentation.main.MainActivity
import com.quavotor.whabe.utils.SearchLinearLayoutManager
import app.core.MainTab
import app.core.NavTab
import app.posts.FailureCallback
import app.home.Refreshable
import app.home.TopNavigatorState
import app.model.NotificationItem
import logging.Logger
import observers.HasMoreItemsObserver
import observers.ItemsObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.listeners2.MainScreenFragment
import ui.ClickHandler
import java.util.Locale
import androidx.core.view.isVisible
import app.viewmodels.FeedViewModel

class NotificationsFragment : MainScreenFragment(), Refreshable {
    val viewModel: FeedViewModel by viewModel()
    lateinit var binding: FragmentNotificationsBinding
    lateinit var adapter: NotificationsAdapter

    /**
     * Refreshing navigates up instead of reloading, and the cast requires the parent to be a
     * NavHostFragment.
     */
    override fun refresh() {
        (parentFragment as NavHostFragment).getNavController().navigateUp()
    }

    /**
     * followed is the state wanted: true follows and false unfollows, and each call gets its own
     * FailureCallback code. Nothing happens while the registered user id is empty.
     */
    private fun handleOnFollow(followed: Boolean, item: String) {
        if (ApplicationInfo.getRegisteredUserId().isNotEmpty()) {
            (if (followed) viewModel.usersDatabase.followUser(item) else viewModel.usersDatabase.unfollowUser(
                item
            )).addOnFailureListener(if (followed) FailureCallback(24) else FailureCallback(25))
        }
    }

    fun setupRecyclerView() {
        // Fails early when the fragment is not attached to a context
        requireContext()
        val layoutManager = SearchLinearLayoutManager()
        val onItemClick: (NotificationItem) -> Unit = {
            val source = NavTab.NOTIFICATIONS
            when (it) {
                is NotificationItem.NotificationAccount -> {
                    val accountId = it.contentId
                    // These keys and the parcelable source must match the argument names the
                    // account destination reads.
                    val bundle = Bundle()
                    bundle.putString("account_id", accountId)
                    bundle.putBoolean("center_name", true)
                    bundle.putParcelable("source", source)
                    (parentFragment as NavHostFragment).getNavController().navigate(
                        R.id.action_notificationsFragment_to_accountFragment2,
                        bundle,
                        null
                    )
                }

                is NotificationItem.NotificationPost,
                is NotificationItem.NotificationComment -> {
                    val flow = MainTab.POST
                    val postId = it.contentId
                    // Posts the user has voted on open in details, everything else opens in the feed
                    if (it is NotificationItem.NotificationPost || viewModel.usersSession.currentUser?.voted?.values?.contains(
                            postId
                        ) != true
                    ) {
                        // This branch takes every post notification, and each comment notification
                        // whose post id is not among the current user's voted values. That
                        // includes the case where currentUser is null, because the check is "!=
                        // true".
                        val bundle = Bundle()
                        bundle.putStringArrayList("ListOfIDs", arrayListOf(postId))
                        bundle.putParcelable("feed_flow", flow)
                        bundle.putParcelable("source", source)
                        (parentFragment as NavHostFragment).getNavController().navigate(
                            R.id.action_notificationsFragment_to_feedFragment,
                            bundle,
                            null
                        )
                    } else {
                        // Only comment notifications on a post the user has voted on reach post
                        // details, which here get a single postId instead of an id list.
                        val bundle = Bundle()
                        bundle.putString("postId", postId)
                        bundle.putParcelable("feed_flow", flow)
                        bundle.putParcelable("source", source)
                        (parentFragment as NavHostFragment).getNavController().navigate(
                            R.id.action_notificationsFragment_to_postDetailsFragment,
                            bundle,
                            null
                        )
                    }
                }

                else -> {}
            }
        }
        // The index is a position in the view model's cached items. Non-account rows report true,
        // and a lookup that throws, such as an index out of range, is logged and reports false.
        val isFollowed: (Int) -> Boolean = { index ->
            try {
                val item = viewModel.getCachedItems()[index]
                if (item is NotificationItem.NotificationAccount) {
                    viewModel.usersSession.currentUser?.following?.contains(item.contentId) == true
                } else {
                    //Only account notifications have a follow state
                    true
                }
            } catch (e: Exception) {
                Logger.log(e, StringBuilder("e = "), "checkISFollowed Notifications")
                false
            }
        }
        // The adapter passes the state shown (true on "unfollow"); the handler takes the one wanted.
        adapter = NotificationsAdapter({ followed, id -> handleOnFollow(!followed, id) }, onItemClick, isFollowed)
        binding.notifications.setAdapter(adapter)
        binding.notifications.setLayoutManager(layoutManager)
        // Paging trigger: with 20 cached items, last visible position 19 and a selected index
        // other than 19, the listener stores 19 and appends a page. Later scroll events at 19
        // match the selected index and load nothing until the list grows.
        binding.notifications.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val viewModel = viewModel
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                if (lastPosition == viewModel.getCachedItems().size - 1 && lastPosition != viewModel.getSelectedIndex()) {
                    viewModel.setSelectedIndex(lastPosition)
                    viewModel.appendPage(viewModel.allNotifications)
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The inflater passed in is not used and the binding is not attached to container. The
        // fragment's own layout inflater builds the view.
        binding = FragmentNotificationsBinding.inflate(getLayoutInflater())
        showMainNavigation()
        val headerView = (requireActivity() as MainActivity).getHeaderView()
        // A null header view counts as hidden, so the listener starts only when the activity's
        // header is actually visible.
        if (headerView?.isVisible == true) {
            viewModel.listenForNotifications()
        }
        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
        // The new-notifications path resets the view model and builds a fresh adapter before
        // appending the first page.
        val notifications = (requireActivity() as MainActivity).getSortedNotifications()
        if (viewModel.hasNewNotifications(notifications)) {
            viewModel.reset()
            setupRecyclerView()
        } else {
            // Notifications already loaded mean nothing more is fetched on resume.
            if (viewModel.allNotifications.isNotEmpty()) {
                return
            }
            if (!viewModel.items.value.isNullOrEmpty()) {
                // Items still held by the view model are resubmitted as a new list copy, without
                // fetching.
                adapter.submitList(viewModel.items.value!!.toList())
                return
            }
        }
        viewModel.appendPage(notifications)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is uppercased with Locale.ROOT, so its casing does not depend on the device
        // locale.
        applyUiState(
            TopNavigatorState(
                false,
                getResources().getString(R.string.notifications).uppercase(Locale.ROOT),
                false,
                false,
                this,
                null,
                null,
                false
            )
        )
        // Both a non-empty registered id and a current session user are needed before the list,
        // its adapter and its observers are set up.
        if (ApplicationInfo.getRegisteredUserId().isNotEmpty() && viewModel.usersSession.currentUser != null) {
            setupRecyclerView()
            viewModel.items.observe(viewLifecycleOwner, Observer(ItemsObserver(this)))
            viewModel.hasMoreItems.observe(viewLifecycleOwner, Observer(HasMoreItemsObserver(this)))
        } else {
            binding.authorisationGate.getRoot().setVisibility(View.VISIBLE)
            // The gate button's click goes to a ClickHandler that is given code 10 and this
            // fragment.
            binding.authorisationGate.button
                .setOnClickListener(ClickHandler(10, this))
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }

    /** The follow handler the adapter takes: (followed, account id) -> handleOnFollow. */
    fun interface HandleFollowFunction : (Boolean, String) -> Unit
}

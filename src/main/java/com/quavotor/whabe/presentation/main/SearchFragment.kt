/*
 * Drives an account search screen: strings emitted by SubscribeAction become an Rx stream that is
 * mapped, debounced by 300 ms and passed to SearchTextHandler. Observers on the view model's
 * users, previews, isLoading and accountPosts push results, progress and categories back into the
 * views. A FollowersAdapter built with follow, open, following-check and premium callbacks fills
 * the results list. The one search subscription is kept in searchDisposable, replaced on each view
 * creation and disposed in onDestroyView. onResume restores the last query and previews from the
 * view model, so they survive the view being rebuilt.
 */
package com.quavotor.whabe.presentation.main

import feed2.CategoryAdapter
import feed2.FollowersAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import com.quavotor.whabe.R
import com.quavotor.whabe.databinding.FragmentSearchBinding
import com.quavotor.whabe.utils.SearchLinearLayoutManager
import app.home.Refreshable
import app.home.TopNavigatorState
import emitters.SubscribeAction
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel
import rxbridge.FunctionBridge
import app.listeners2.CategoriesLoadedHandler
import app.listeners2.LowercaseTrimMapper
import app.listeners2.MainScreenFragment
import app.listeners2.SearchAccountNavigator
import app.listeners2.SearchFollowHandler
import app.listeners2.SearchFollowingPredicate
import app.listeners2.SearchPremiumAction
import app.listeners2.SearchProgressVisibilityHandler
import app.listeners2.SearchResultsListener
import app.listeners2.SearchResultsUpdater
import app.listeners2.SearchTextHandler
import app.listeners2.SearchTouchListener
import app.listeners2.StartCheckErrorLogger
import ui.ClickHandler
import com.quavotor.whabe.feed.observe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.viewmodels.SearchViewModel as AccountViewModel

class SearchFragment : MainScreenFragment(), Refreshable {
    /**
     * Exposed as a plain field, with no getter or setter, so Java code can read and write it
     * directly.
     */
    @JvmField
    var categoriesAdapter: CategoryAdapter? = null
    lateinit var adapter: FollowersAdapter
    lateinit var binding: FragmentSearchBinding
    private var searchDisposable: Disposable? = null

    /**
     * Throws ClassCastException if this fragment is not hosted directly inside a NavHostFragment.
     */
    override fun refresh() {
        (parentFragment as NavHostFragment).navController.popBackStack()
    }

    val viewModel: AccountViewModel by viewModel()

    fun hideKeyboard(){
        (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container; the fragment framework adds the returned
        // root itself.
        binding = FragmentSearchBinding.inflate(layoutInflater)
        applyUiState(
            TopNavigatorState(
                titleName = requireContext().getString(R.string.app_name).uppercase(),
            )
        )

        showMainNavigation()

        binding.root.setOnTouchListener(SearchTouchListener(this, 0))

        binding.searchResults.setOnTouchListener(SearchTouchListener(this, 1))

        // Search query stream: mapped, debounced, then handed to the search handler
        val unit = TimeUnit.MILLISECONDS
        val scheduler: Scheduler = Schedulers.computation()
        if (unit == null) {
            throw NullPointerException("unit is null")
        }
        if (scheduler == null) {
            throw NullPointerException("scheduler is null")
        }
        // Debounce emits only after 300 ms with no newer value, so quick input such as "a", "ab",
        // "abc" yields one emission, "abc"; it emits on the computation scheduler, not the main
        // thread.
        val searchQueries: Observable<String> = (
            Observable.create<String>(SubscribeAction(15, this)).map<String>(
                FunctionBridge(3, LowercaseTrimMapper.INSTANCE)
            )
            ).debounce(
            300,
            unit,
            scheduler
        )
        // Dropping any earlier subscription keeps a recreated view from having two streams feed
        // the handlers.
        searchDisposable?.dispose()
        // After the error consumer runs, the stream has ended, and no further queries reach
        // SearchTextHandler until the view is created again.
        searchDisposable = searchQueries.subscribe(
            FunctionBridge(4, SearchTextHandler(this)),
            FunctionBridge(5, StartCheckErrorLogger.INSTANCE)
        )

        viewModel.users.observe(
            viewLifecycleOwner,
            SearchResultsListener(this)
        )

        viewModel.previews.observe(
            viewLifecycleOwner,
            SearchResultsUpdater(this)
        )

        viewModel.isLoading.observe(
            viewLifecycleOwner,
            SearchProgressVisibilityHandler(this)
        )
        viewModel.accountPosts.observe(
            viewLifecycleOwner,
            CategoriesLoadedHandler(this)
        )

        val searchCloseButtonId = binding.searchField.findViewById<ImageView>(R.id.search_close_btn).id
        binding.searchField.findViewById<ImageView>(
            searchCloseButtonId
        ).setOnClickListener(ClickHandler(18, this))
        //bind collections and items adapters
        adapter = FollowersAdapter(
            onFollow = SearchFollowHandler(this),
            openUserPosts = SearchAccountNavigator(this),
            isUserFollowing = SearchFollowingPredicate(this),
            onPremiumAction = SearchPremiumAction(this)
        )
        val lmg = SearchLinearLayoutManager(requireContext())

        binding.searchResults.run {
            // Qualified because inside run the bare name means RecyclerView.adapter, and the
            // assignment would set it to itself.
            adapter = this@SearchFragment.adapter
            layoutManager = lmg
        }

        // Categories are requested only when none are loaded yet; otherwise the existing value
        // reaches CategoriesLoadedHandler through its observer.
        if (viewModel.accountPosts.value == null) {
            viewModel.getCategories()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // An empty userId resets the field without submitting and shows categories instead of
        // results.
        if(viewModel.userId.value.isNullOrEmpty()){
            binding.searchField.setQuery("",false)
            binding.categories.setVisibility(View.VISIBLE)
        }else{
            // Passing true submits the restored query again; cached previews are put back only
            // when there is at least one.
            binding.searchField.setQuery(viewModel.userId.value, true)
            val users = viewModel.previews.value
            if (!users.isNullOrEmpty()) {
                binding.searchResults.setVisibility(View.VISIBLE)
                adapter.setItems(viewModel.previews.value?.toMutableList())
            }
        }
    }
    override fun onDestroyView() {
        // Disposed before the view goes away, so debounced queries stop reaching handlers that use
        // the old binding.
        searchDisposable?.dispose()
        searchDisposable = null
        super.onDestroyView()
    }

    companion object{
        const val DEFAULT_VALUE:Int = 0
        const val INITIAL_STATE = 0
        const val DEFAULT_INDEX = 0

        /** The marker the shared Rx adapters read (TaggedResultAdapter). */
        @JvmField
        val stable = 0
    }

}

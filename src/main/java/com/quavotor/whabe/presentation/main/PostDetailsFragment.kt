package com.quavotor.whabe.presentation.main

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.core.ImageLoadersKt
import app.core.loadImage
import app.databinding.PostDetailsBinding
import app.dialogdata.PremiumDialogData
import app.dialogs.PremiumDialogFragment
import app.home.Dismissable
import app.home.Refreshable
import app.home.TopNavigatorState
import app.listeners2.AddClickLambda
import app.listeners2.MainScreenFragment
import app.listeners2.MentionTextWatcher
import app.listeners2.PostDetailsClickListener
import app.listeners2.PostDetailsClickListener2
import app.listeners2.PostDetailsClickListener3
import app.listeners2.PostDetailsCommentsCallback
import app.listeners2.InvokeCallback
import app.listeners2.PostDetailsDeleteCallback
import app.listeners2.PostDetailsLoadingCallback
import app.listeners2.PostDetailsMenuListener2
import app.listeners2.PostDetailsOverflowMenuListener
import app.listeners2.PostDetailsPostCallback
import app.listeners2.PostItemClickListener
import app.listeners2.PostListUpdateLambda
import app.listeners2.PostSaveFunction
import app.listeners2.TagClickLambda
import app.model.Post
import app.model.UserProfile
import app.posts.OptionMenuManager
import app.posts.UsersDatabaseManager
import app.viewmodels.CommentListener
import app.viewmodels.CommentRefreshAction
import app.viewmodels.CommentsByIdLoader
import app.viewmodels.PostByIdLoader
import app.viewmodels.PostDetailsViewModel
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.CoroutineScope
import app.viewmodels.deletePost
import com.quavotor.whabe.R
import com.quavotor.whabe.app.utils.applyBlur
import com.quavotor.whabe.databinding.FragmentPostDetailsBinding
import com.quavotor.whabe.model.ApplicationInfo
import feed2.CommentAdapter
import feed2.TagAdapter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A post with its comments (fragment_post_details), opened with the post under "PostItem": the
 * post's header and both photos (a tap shows one full screen), vote counts, the comments
 * (PostDetailsViewModel -> CommentAdapter), a comment box with @mention suggestions
 * (MentionTextWatcher -> TagAdapter) and the send button, and the top bar's menu: save, share,
 * report, or delete for the author's own post.
 */
class PostDetailsFragment : MainScreenFragment(), Refreshable, Dismissable {

    lateinit var binding: databinding.PostDetailsBinding
        private set
    val viewModel: PostDetailsViewModel by viewModel { parametersOf(arguments ?: Bundle()) }
    private val optionMenuManager: OptionMenuManager by inject()
    private val usersDatabaseManager: UsersDatabaseManager by inject()

    /** The comment box's text as last sent; PostDetailsClickListener2 clears it after sending. */
    var commentText = ""
    val commentViewModel: PostDetailsFragment get() = this

    @JvmField var commentsAdapter: CommentAdapter? = null
    lateinit var tagsAdapter: TagsAdapter
        private set

    /** Debounce of the mention search (MentionTextWatcher, PostDetailsTagClickAdapter). */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var pendingRunnable: Runnable? = null
    /** How many '@' the comment held at the last change, and whether a mention is being typed. */
    @JvmField var scrollY = 0
    @JvmField var isExpanded = false
    var hideImages = false
    private var post: Post? = null

    /** The user's and the comments' listeners, removed with the screen. */
    private val registrations = mutableListOf<ListenerRegistration>()

    /**
     * The user's data and the comments are followed while the screen lives (CommentListener), so
     * a sent comment and a save show at once. Opened by a link or a notification, with "postId"
     * and no post, the post and its comments are loaded by the id.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userId = ApplicationInfo.getRegisteredUserId()
        if (userId.isNotEmpty()) registrations += usersDatabaseManager.userDocument(userId).addSnapshotListener(CommentListener(viewModel, 0) as EventListener<DocumentSnapshot>)
        val post = viewModel.post
        if (post != null) {
            registrations += viewModel.postsDatabaseManager.getCommentsCollection(post).addSnapshotListener(CommentListener(viewModel, 1) as EventListener<QuerySnapshot>)
        } else arguments?.getString("postId")?.let { id ->
            viewModel.viewModelScope.launch(block = CommentsByIdLoader(viewModel, id, null) as suspend CoroutineScope.() -> Unit)
            viewModel.viewModelScope.launch { PostByIdLoader(viewModel, id).load() }
        }
    }

    override fun onDestroy() {
        registrations.forEach { it.remove() }
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = databinding.PostDetailsBinding(FragmentPostDetailsBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyUiState(
            TopNavigatorState(
                isBackIconVisible = true,
                isCenterTitleVisible = true,
                isMoreIconVisible = true,
                controller = this,
                menuController = this,
                centerText = getString(R.string.post_title).uppercase(),
            )
        )
        tagsAdapter = TagsAdapter(TagAdapter(AddClickLambda(this), TagClickLambda(this)))
        binding.tagsList.adapter = tagsAdapter.adapter
        binding.commentsRecycler.adapter = CommentAdapter(app.listeners2.PostDetailsSearchHandler(this)).also { commentsAdapter = it }

        viewModel.postDetails.observe(viewLifecycleOwner) { PostDetailsPostCallback(this).invoke(it) }
        viewModel.comments.observe(viewLifecycleOwner) { PostDetailsCommentsCallback(this).invoke(it) }
        viewModel.hasPost.observe(viewLifecycleOwner) { PostDetailsLoadingCallback(this).invoke(it) }
        viewModel.searchResults.observe(viewLifecycleOwner) { PostListUpdateLambda(this).invoke(it ?: emptyList<UserProfile>()) }
        viewModel.post?.let { viewModel.postDetails.value = it }

        binding.commentInput.addTextChangedListener(MentionTextWatcher(this))
        binding.send.setOnClickListener(PostDetailsClickListener2(this, binding, 3))
        binding.root.setOnClickListener(PostDetailsClickListener2(this, binding, 2))
        binding.fullImageLayout.setOnClickListener { closeFullImage() }
        // A guest can read the comments but not write one.
        binding.sendPanel.visibility = if (ApplicationInfo.getRegisteredUserId().isNotEmpty()) View.VISIBLE else View.GONE
    }

    /** Shows the post in the header: author, photos, description, votes and the comment count. */
    fun bindPost(post: Post) {
        this.post = post
        with(binding.post) {
            profileName.text = post.authorName
            ImageLoadersKt.loadImageCroppedAlt(profilePhoto, post.profilePhoto)
            profilePhoto.setOnClickListener(PostDetailsClickListener3(this@PostDetailsFragment, post, 0))
            profileName.setOnClickListener(PostDetailsClickListener3(this@PostDetailsFragment, post, 1))
            premiumIcon.visibility = if (post.premium) View.VISIBLE else View.GONE
            premiumIcon.setOnClickListener { showPremiumDialog() }
            val tierIcon = post.tier
            tier.visibility = if (tierIcon != null && tierIcon != 0) View.VISIBLE else View.GONE
            if (tierIcon != null && tierIcon != 0) tier.setImageResource(tierIcon)
            if (!hideImages) {
                firstImage.loadImage(post.firstImage.url)
                secondImage.loadImage(post.secondImage.url)
            }
            firstImage.setOnClickListener(PostDetailsClickListener(binding, post, this@PostDetailsFragment, 0))
            secondImage.setOnClickListener(PostDetailsClickListener(binding, post, this@PostDetailsFragment, 1))
            description.text = post.description
            descriptionContainer.visibility = if (post.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            countOfComments.text = post.comments.toString()
        }
        // The vote bar shows the split; a tap shows the counts, another the split again.
        binding.voteController.updateVotes(post.firstImage.votes, post.secondImage.votes)
        binding.voteController.firstButton.setOnClickListener(PostItemClickListener(binding, post, 0))
        binding.voteController.secondButton.setOnClickListener(PostItemClickListener(binding, post, 1))
    }

    private fun closeFullImage() {
        binding.fullImageLayout.visibility = View.GONE
        showMainNavigation()
        showToolbar(true)
    }

    fun showToolbar(visible: Boolean) = setOverlayVisible(visible)

    fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /** true blurs the screen behind the loader and shows it; false hides it. */
    fun setLoading(loading: Boolean) {
        if (loading) {
            requireActivity().applyBlur(binding.loader.blurView, binding.root)
            binding.loader.root.visibility = View.VISIBLE
        } else {
            binding.loader.root.visibility = View.GONE
        }
    }

    fun navigateToAccount(accountId: String) {
        (parentFragment as NavHostFragment).navController
            .navigate(R.id.userFragment, bundleOf("account_id" to accountId))
    }

    fun onTagClick(profile: UserProfile) {
        TagClickLambda(this).invoke(profile)
    }

    fun showPremiumDialog() {
        val data = PremiumDialogData(
            R.drawable.ic_premium, getString(R.string.premium_title), getString(R.string.premium_description),
            "", 0, null
        )
        PremiumDialogFragment().apply { arguments = bundleOf("dialogData" to data) }
            .show(childFragmentManager, "dialog")
    }

    /**
     * Saves the post, or unsaves it when it is saved; onResult gets the new saved state. A guest
     * (no user data) is asked to log in instead (PostSaveFunction).
     */
    fun tryToSavePost(post: Post, onResult: (Boolean) -> Unit) {
        PostSaveFunction(this).invoke(post, onResult)
    }

    /** The top bar's back icon. */
    override fun refresh() {
        (parentFragment as NavHostFragment).navController.navigateUp()
    }

    /** The top bar's more icon: the post menu (my_post_menu for the author, options_menu otherwise). */
    override fun dismiss() {
        val post = post ?: return
        val activity = requireActivity() as MainActivity
        val anchor = activity.binding.topNavigation.moreIcon
        val own = post.authorId == ApplicationInfo.getRegisteredUserId()
        val popup = PopupMenu(requireContext(), anchor)
        popup.inflate(if (own) R.menu.my_post_menu else R.menu.options_menu)
        popup.menu.findItem(R.id.save)?.let {
            OptionMenuManager.updateSaveItem(requireContext(), it, viewModel.isPostSaved(post.id) == true)
        }
        val save = SaveOptionFunction(this, post)
        val share = ShareOptionFunction(this, post)
        popup.setOnMenuItemClickListener(
            if (own) PostDetailsOverflowMenuListener(save, share, DeletePostFunction(this, post), activity, BackIconClickFunction(this))
            else PostDetailsMenuListener2(save, share, ReportOptionFunction(this, post))
        )
        popup.show()
    }

    internal fun sharePost(post: Post) {
        optionMenuManager.showPostDetails(post.id, getString(R.string.app_name), post.description ?: "", requireActivity())
    }

    override fun onDestroyView() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /** The mention suggestions' adapter under the names the listeners call. */
    class TagsAdapter(val adapter: TagAdapter) {
        fun submitList(list: List<UserProfile>) = adapter.submitList(list)
        fun submitItems(list: List<UserProfile>) = adapter.submitList(list)
        fun setItems(list: List<UserProfile>) = adapter.submitList(list)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/** Menu "save": saves or unsaves the post and updates the item's title. */
class SaveOptionFunction(private val fragment: PostDetailsFragment, private val post: Post) : (MenuItem) -> Unit {
    override fun invoke(item: MenuItem) {
        fragment.tryToSavePost(post) { saved -> OptionMenuManager.updateSaveItem(fragment.requireContext(), item, saved) }
    }
}

/** Menu "share": the post's link, shared. */
class ShareOptionFunction(private val fragment: PostDetailsFragment, private val post: Post) : () -> Unit {
    override fun invoke() = fragment.sharePost(post)
}

/** Menu "report". */
class ReportOptionFunction(private val fragment: PostDetailsFragment, private val post: Post) : () -> Unit {
    override fun invoke() = OptionMenuManager.reportPost(fragment.requireActivity(), post.id)
}

/** Menu "delete": asks first; the confirmation deletes the post (CommentRefreshAction), then runs onDeleted. */
class DeletePostFunction(private val fragment: PostDetailsFragment, private val post: Post) : (LayoutInflater, () -> Unit) -> Unit {
    override fun invoke(inflater: LayoutInflater, onDeleted: () -> Unit) = OptionMenuManager.showDeleteConfirmation(
        inflater, fragment.requireContext(), CommentRefreshAction(fragment.viewModel, post.id, InvokeCallback(onDeleted)))
}

/** Once the post is deleted: back to the screen before. */
class BackIconClickFunction(private val fragment: PostDetailsFragment) : () -> Unit {
    override fun invoke() = fragment.refresh()
}

/*
 * Shows notification items in a RecyclerView using three row layouts: post, comment, and a follow
 * row for accounts. getItemViewType turns each item's subtype into a number. onCreateViewHolder
 * builds the matching holder, binding the post and comment layouts by hand, and onBindViewHolder
 * fills that holder from items. submitList sets items in its commit callback, so getItemCount and
 * binding read the list the ListAdapter has finished applying. Follow buttons get their state from
 * followStateProvider by position and pass clicks to followListener with the row's account id.
 */
package feed2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.quavotor.whabe.R
import com.quavotor.whabe.databinding.ItemFollowerBinding
import app.model.NotificationItem as NotificationUI
import com.quavotor.whabe.presentation.NotificationsFragment
import app.model.ListItemDiffCallback
import app.core.loadImage
import app.core.loadProfileImage
import app.core.PostItemBinding
import app.core.SetPasswordBinding

/**
 * itemClickListener receives the whole item when a row is tapped. followStateProvider is asked, by
 * adapter position, whether the row's account is followed. The adapter itself stores no follow
 * state.
 */
class NotificationsAdapter(
    followListener: NotificationsFragment.HandleFollowFunction,
    val itemClickListener: (NotificationUI) -> Unit,
    val followStateProvider: (Int) -> Boolean
) : ListAdapter<NotificationUI, RecyclerView.ViewHolder>(ListItemDiffCallback(0)) {

    /**
     * Holders read this list, not the ListAdapter's currentList. It is null until the first
     * submitted list is committed, and getItemCount then returns 0, so no row is bound while it is
     * null.
     */
    @JvmField
    @JvmSuppressWildcards
    var items: List<NotificationUI>? = null

    /**
     * The Boolean is true when the button was showing the followed state at click time and false
     * when it showed follow. The String is the account id of the row.
     */
    @JvmField
    val followListener: (Boolean, String) -> Unit = followListener

    /**
     * Each layout root must be a ConstraintLayout. The hand-built bindings in onCreateViewHolder
     * cast the inflated view to that type.
     */
    open inner class BaseViewHolder(
        layout: ConstraintLayout
    ) : RecyclerView.ViewHolder(layout)

    inner class PostViewHolder(
        val binding: PostItemBinding
    ) : BaseViewHolder(binding.root)

    inner class CommentViewHolder(
        val binding: SetPasswordBinding
    ) : BaseViewHolder(binding.root)

    inner class FollowViewHolder(
        val binding: ItemFollowerBinding
    ) : BaseViewHolder(binding.root)

    /**
     * Counting from items keeps the count in step with the list that onBindViewHolder indexes
     * into.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    // 0 = post, 1 = account, 2 = comment, 3 = anything else
    override fun getItemViewType(position: Int): Int {
        // A null list or an unmatched subtype gives 3. Both onCreateViewHolder and
        // onBindViewHolder handle 3 the same as 1, through their else branches.
        return when (items?.get(position)) {
            is NotificationUI.NotificationPost -> 0
            is NotificationUI.NotificationAccount -> 1
            is NotificationUI.NotificationComment -> 2
            else -> 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is worked out again from the position. The holder cast holds because
        // onCreateViewHolder built the holder for this same type.
        when (getItemViewType(position)) {

            0 -> with(holder as PostViewHolder) {
                val item = items?.get(position) as NotificationUI.NotificationPost
                binding.apply {
                    (text as TextView).text = item.descriptionId
                    (firstImage as ImageView).loadImage(item.first)
                    (secondImage as ImageView).loadImage(item.second)
                    (tier as ImageView).setImageDrawable(item.icon)
                    // This listener captures the item at bind time. The follow button instead
                    // looks its item up at click time.
                    root.setOnClickListener {
                        itemClickListener(item)
                    }
                }
            }

            2 -> with(holder as CommentViewHolder) {
                val item = items?.get(position) as NotificationUI.NotificationComment
                binding.apply {
                    text.text = item.nameAndComment
                    (firstImage as ImageView).loadImage(item.first)
                    (secondImage as ImageView).loadImage(item.second)
                    (profilePhoto as ImageView).loadProfileImage(item.profile)
                    root.setOnClickListener {
                        itemClickListener(item)
                    }
                }
            }

            else -> with(holder as FollowViewHolder) {
                // The follow state is read again on every bind. A click only calls followListener,
                // so the button shows a new state only after the row is rebound or
                // bindFollowButton is called.
                val following = followStateProvider(position)

                val followButton = binding.followBtn
                // A followed account gets a selected button with gray unfollow text. An unfollowed
                // one gets an unselected button with white follow text.
                if (following) {
                    followButton.isSelected = true
                    followButton.apply {
                        setTextColor(context.getColor(R.color.gray))
                        text = context.getText(R.string.unfollow)
                        setOnClickListener {
                            // The item is looked up at click time, at the row's position then (a row
                            // keeps its binding when a new notification is inserted above it).
                            val item = items?.get(bindingAdapterPosition) as NotificationUI.NotificationAccount
                            // true tells the listener the account is currently followed.
                            followListener.invoke(true, item.accountId)
                        }
                    }
                } else {
                    followButton.isSelected = false
                    followButton.apply {
                        setTextColor(context.getColor(R.color.white))
                        text = context.getText(R.string.follow)
                        setOnClickListener {
                            val item = items?.get(bindingAdapterPosition) as NotificationUI.NotificationAccount
                            followListener.invoke(false, item.accountId)
                        }
                    }
                }

                // The non-null assertion relies on getItemCount, which returns 0 while items is
                // null, so no bind reaches this line then.
                val item = items!![position] as NotificationUI.NotificationAccount
                binding.profileName.text = item.accountMessage
                binding.profilePhoto.loadProfileImage(item.image)
                binding.root.setOnClickListener {
                    itemClickListener(item)
                }
            }
        }
    }

    /**
     * Types 0 and 2 are bound by hand. Each required child throws NullPointerException naming the
     * missing id, and any other type is built through ItemFollowerBinding.inflate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType: 0 is a post row, 2 is a comment row, and every
        // other value is a follow row.
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_post_notification, parent, false)
                // findChildViewById searches the inflated view's descendants by id. A missing id
                // fails here, at holder creation, rather than later during binding.
                val firstImage = ViewBindings.findChildViewById<ImageView>(view, R.id.firstImage)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.firstImage))
                val images = ViewBindings.findChildViewById<LinearLayout>(view, R.id.images)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.images))
                val imagesCard = ViewBindings.findChildViewById<CardView>(view, R.id.imagesCard)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imagesCard))
                val line = ViewBindings.findChildViewById<View>(view, R.id.line)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.line))
                val profile = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.profile)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.profile))
                val secondImage = ViewBindings.findChildViewById<ImageView>(view, R.id.secondImage)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.secondImage))
                val text = ViewBindings.findChildViewById<TextView>(view, R.id.text)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text))
                val tier = ViewBindings.findChildViewById<ImageView>(view, R.id.tier)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tier))
                // The arguments follow PostItemBinding's parameter order. The cast requires
                // item_post_notification to have a ConstraintLayout root.
                val binding = PostItemBinding(
                    view as ConstraintLayout, firstImage, images, imagesCard, line,
                    profile, secondImage, text, tier, 3
                )
                PostViewHolder(binding)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_comment_notification, parent, false)
                val firstImage = ViewBindings.findChildViewById<ImageView>(view, R.id.firstImage)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.firstImage))
                val images = ViewBindings.findChildViewById<LinearLayout>(view, R.id.images)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.images))
                val imagesCard = ViewBindings.findChildViewById<CardView>(view, R.id.imagesCard)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imagesCard))
                val line = ViewBindings.findChildViewById<View>(view, R.id.line)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.line))
                val nameAndComment = ViewBindings.findChildViewById<TextView>(view, R.id.nameAndComment)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.nameAndComment))
                val profile = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.profile)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.profile))
                val profilePhoto = ViewBindings.findChildViewById<ImageView>(view, R.id.profilePhoto)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.profilePhoto))
                val profilePhotoArea = ViewBindings.findChildViewById<FrameLayout>(view, R.id.profilePhotoArea)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.profilePhotoArea))
                val secondImage = ViewBindings.findChildViewById<ImageView>(view, R.id.secondImage)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.secondImage))
                // The comment layout is wrapped in SetPasswordBinding. Its ten views are passed in
                // that class's parameter order.
                val binding = SetPasswordBinding(
                    view as ConstraintLayout, firstImage, images, imagesCard, line,
                    nameAndComment, profile, profilePhoto, profilePhotoArea, secondImage
                )
                CommentViewHolder(binding)
            }
            else -> {
                // attachToParent is false because RecyclerView attaches the row itself.
                val binding = ItemFollowerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                FollowViewHolder(binding)
            }
        }
    }

    /**
     * items is replaced once the ListAdapter commits the same list, after its diff finishes.
     */
    override fun submitList(list: List<NotificationUI>?) {
        // The callback runs once the ListAdapter commits this list. items therefore changes
        // together with the adapter's own update and not before the diff is applied.
        super.submitList(list) {
            items = list
        }
    }

    /**
     * Sets the same follow-button state as onBindViewHolder, but from the given following flag
     * instead of followStateProvider. A caller can use it to update one visible row after a follow
     * change without rebinding the whole row.
     */
    fun bindFollowButton(holder: FollowViewHolder, following: Boolean, position: Int) {
        val followButton = holder.binding.followBtn
        if (following) {
            followButton.isSelected = true
            followButton.apply {
                setTextColor(context.getColor(R.color.gray))
                text = context.getText(R.string.unfollow)
                setOnClickListener {
                    // As in onBindViewHolder, the account is read at click time from the holder's
                    // current position.
                    val item = items?.get(holder.bindingAdapterPosition) as NotificationUI.NotificationAccount
                    followListener.invoke(true, item.accountId)
                }
            }
        } else {
            followButton.isSelected = false
            followButton.apply {
                setTextColor(context.getColor(R.color.white))
                text = context.getText(R.string.follow)
                setOnClickListener {
                    val item = items?.get(holder.bindingAdapterPosition) as NotificationUI.NotificationAccount
                    followListener.invoke(false, item.accountId)
                }
            }
        }
    }
}

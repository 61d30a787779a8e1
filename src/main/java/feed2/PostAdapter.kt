/*
 * Binds a feed of two-image voting posts and ad posts into a RecyclerView, keeping its own list in
 * posts alongside ListAdapter's diffing. Each bind fills a holder in a fixed order (reset, images,
 * profile, description, voting, tier), and ad rows also get a blurred overlay with the ad title.
 * While binding, the adapter holds up to six Firestore listener handles keyed by adapter position.
 * They are opened through adLoader, pruned around the current row, and moved to new positions by
 * post id when a new list is committed. Vote taps come back through refreshVote, which asks onVote
 * for the updated post, animates the VoteView, swaps the post into posts and reveals the comment
 * button.
 */
package feed2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.DiskCacheDir
import app.core.loadImageCroppedAlt
import app.core.loadImageWithCallback
import com.quavotor.whabe.databinding.ItemPostAdBinding as AdItemBinding
import com.quavotor.whabe.databinding.ItemPostBinding as PostItemBinding
import com.google.firebase.firestore.ListenerRegistration as AdHandle
import app.listeners.ClickDispatcher
import app.model.ListItemDiffCallback
import app.model.Post
import app.model.Post.BasePost
import app.readmore.ReadMoreClickListener
import app.readmore.ReadMoreOption
import app.spannable.toSpannable
import app.widget.setExpandableText
import com.quavotor.whabe.R
import com.quavotor.whabe.model.ApplicationInfo
import com.quavotor.whabe.utils.VoteView
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

/**
 * onVote returns either an updated post or null. adLoader must return a listener registration,
 * which the adapter then owns and releases with remove().
 */
class PostAdapter(
    @JvmField
    val onPostClick: (Post) -> Unit,
    @JvmField
    val onCommentClick: (Post) -> Unit,
    val onVote: (Boolean, Post) -> Post?,
    @JvmField
    val imageLoader: DiskCacheDir,
    val onAdClick: (Post.AdPost) -> Unit,
    @JvmField
    val onShareClick: (Post) -> Unit,
    val adLoader: (Post) -> AdHandle,
    val onLoaded: () -> Unit,
) : ListAdapter<Post, RecyclerView.ViewHolder>(ListItemDiffCallback<Post>(1)) {

    /**
     * posts, not ListAdapter's current list, drives item count, view types and binding. It is
     * replaced only in the submitList commit callback, so until then the adapter keeps showing the
     * old list.
     */
    var posts: MutableList<Post>? = null
    /**
     * Keys are adapter positions at the time of binding. Every value is a live registration that
     * must be removed before it leaves the map, and onBindViewHolder and rekeyAds both do this.
     */
    val adsByPosition = HashMap<Int, AdHandle>()
    override fun getItemCount(): Int = posts?.size ?: 0

    /**
     * Anything that is not an AdPost, including a missing entry when posts is null, is mapped to
     * the regular post type.
     */
    override fun getItemViewType(position: Int): Int {
        val post = posts?.get(position)

        return when {
            post is BasePost -> POST
            post is Post.AdPost -> AD
            else -> POST
        }
    }

    /**
     * The row is bound first and a listener handle is opened afterwards. A handle is requested for
     * post rows as well as ad rows, using the post at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as BasePostViewHolder

        // Когда набралось 6 записей, освобождаем те, что отстоят на 3 позиции
        if (adsByPosition.size == 6) {
        // The handle cache is capped at 6 entries. Once full, handles keyed exactly 3 positions
        // before or after the bound row are released and dropped, which frees room for this row at
        // line 121. Handles at keys further than 3 positions away are released and dropped as
        // well.
        val prevAdIndex = position - 3

            if (prevAdIndex >= 0 && adsByPosition.containsKey(prevAdIndex)) {
                adsByPosition[prevAdIndex]?.remove()
                adsByPosition.remove(prevAdIndex)
            }

            val nextAdIndex = position + 3

            if (adsByPosition.containsKey(nextAdIndex)) {
                adsByPosition[nextAdIndex]?.remove()
                adsByPosition.remove(nextAdIndex)
            }

            // Worked example: binding position 10 while keys 4 to 9 are held gives prev 7 and next
            // 13. Key 7 was released above, and 4, 5 and 6 fall below 7 and are released here.
            // That leaves 8 and 9, so position 10 can be added. At most five keys (pos-2 to pos+2)
            // can survive, so the size check further down lets this row in.
            adsByPosition.entries.removeAll { (key, handle) ->
                (key < prevAdIndex || key > nextAdIndex).also { if (it) handle.remove() }
            }
        }


        when (getItemViewType(position)) {
            POST -> {
                // The cast to BasePost matches getItemViewType, which maps BasePost entries to
                // POST.
                val postItem = posts?.get(position) as BasePost
                holder as PostViewHolder
                // Resetting first re-enables the images and hides the comment button. setupVoting
                // then decides again whether to disable or show them for this post.
                resetAdState(holder)
                bindImages(holder, postItem)
                bindProfile(holder, postItem)
                bindDescription(holder, postItem)
                bindVoting(holder, postItem)
                bindTier(holder, postItem)
            }

            AD -> {
                val adItem = posts?.get(position) as Post.AdPost
                holder as AdViewHolder

                resetAdState(holder)
                bindImages(holder, adItem)
                bindProfile(holder, adItem)
                bindDescription(holder, adItem)
                bindVoting(holder, adItem)
                bindTier(holder, adItem)

                with(holder.binding) {
                    // The blur samples the row's own root at radius 20. Clipping to the background
                    // outline gives the overlay the background's shape.
                    blurAd.setupWith(
                        root,
                        RenderScriptBlur(blurView.context)
                    ).setBlurRadius(20f)
                    blurAd.setOutlineProvider(ViewOutlineProvider.BACKGROUND)
                    blurAd.setClipToOutline(true)
                    blurAd.isVisible = true
                    adlabel.isVisible = true

                    blurAd.setOnClickListener(ClickDispatcher(this@PostAdapter, 5, adItem))

                    adMessage.text = adItem.adTitle
                }
            }
        }
        // No new handle is opened while six or more are held.
        if (adsByPosition.size >= 6) return
        val index = position
        // An existing handle at this position is removed before it is overwritten, so binding the
        // same row again does not leave an extra listener attached.
        adsByPosition[index]?.remove()
        adsByPosition[index] = adLoader(posts!![position])
    }

    /**
     * Every holder is marked non-recyclable, so RecyclerView does not return these holders to its
     * pool for reuse. Any view type other than POST or AD inflates the ad layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            AD -> {
                AdViewHolder(AdItemBinding.bind(inflater.inflate(R.layout.item_post_ad, parent, false))).apply {
                    setIsRecyclable(false)
                }
            }

            POST -> {
                PostViewHolder(PostItemBinding.bind(inflater.inflate(R.layout.item_post, parent, false))).apply {
                    setIsRecyclable(false)

                }
            }

            else -> {
                AdViewHolder(AdItemBinding.bind(inflater.inflate(R.layout.item_post_ad, parent, false))).apply {
                    setIsRecyclable(false)
                }
            }
        }
    }

    /**
     * Restores the image and comment state that setupVoting and updateVoteViews change, because a
     * holder can be bound more than once.
     */
    private fun resetAdState(holder: BasePostViewHolder) {
        when (holder) {
            is AdViewHolder -> {
                holder.binding.secondImage.isEnabled = true
                holder.binding.firstImage.isEnabled = true
                holder.binding.comments.isVisible = false
            }
            is PostViewHolder -> {
                holder.binding.secondImage.isEnabled = true
                holder.binding.firstImage.isEnabled = true
                holder.binding.comments.isVisible = false
            }
        }
    }

    /**
     * The list is copied, so later edits to the caller's list do not reach posts. super receives
     * the original list, and the copy becomes posts only after the diff is committed. rekeyAds
     * must run before the assignment because it reads the old list from posts.
     */
    override fun submitList(list: MutableList<Post>?) {
        val copy = list?.toMutableList()
        super.submitList(list, Runnable {
            rekeyAds(posts, copy)
            posts = copy  // Обновляем внутренний список
        })
    }

    /**
     * Moves each handle from its old position to the index where a post with the same id now sits.
     * For example, a handle at key 2 whose post now sits at index 4 ends up at key 4. A handle is
     * released if its key is out of range, its post is gone, or either list is null. If two
     * handles land on one index, put returns the earlier one and that one is released.
     */
    private fun rekeyAds(oldPosts: List<Post>?, newPosts: List<Post>?) {
        val moved = HashMap<Int, AdHandle>()
        for ((key, handle) in adsByPosition) {
            val id = oldPosts?.getOrNull(key)?.id
            val newIndex = newPosts?.indexOfFirst { it.id == id } ?: -1
            if (id != null && newIndex != -1) moved.put(newIndex, handle)?.remove() else handle.remove()
        }
        adsByPosition.clear()
        adsByPosition.putAll(moved)
    }

    /**
     * realView is passed through to onVote and also decides which vote button gets the green
     * background.
     */
    fun refreshVote(post: Post, holder: BasePostViewHolder, realView: Boolean) {
        when(holder) {
            is AdViewHolder -> updateVoteViews(realView, post, holder.binding.voteView, holder.binding.firstImage, holder.binding.secondImage, holder)
            is PostViewHolder -> updateVoteViews(realView, post, holder.binding.voteView, holder.binding.firstImage, holder.binding.secondImage, holder)
        }
    }

    private fun updateVoteViews(realView: Boolean, post: Post, voteView: VoteView, firstImage: ImageView, secondImage: ImageView, holder: BasePostViewHolder) {
        // A non-null result is treated as the post after voting. With null, the post is left as it
        // is and only the counts already on screen are redrawn.
        val newPost = onVote(realView, post)

        if (newPost != null) {
            val firstVotes = newPost.firstImage.votes
            val secondVotes = newPost.secondImage.votes

            // Only a VoteView that setupVoting left in placeholder state gets filled in and
            // animated. A view already showing results keeps its bars.
            if (voteView.placeholder) {
                voteView.apply {
                    placeholder = false
                    firstCount = firstVotes
                    secondCount = secondVotes

                    val total = firstVotes + secondVotes
                    // Percentages use integer division. With 3 and 1 votes the total is 4, so
                    // first is 300/4 = 75 and second is 25. With no votes, the 50/50 case avoids
                    // dividing by zero. Flooring pushes any remainder to the second side: 1 and 2
                    // votes give 33 and 67.
                    val firstPercentage = if (firstVotes == 0 && secondVotes == 0) 50 else (firstVotes * 100) / total
                    val secondPercentage = 100 - firstPercentage

                    setPercentText(firstPercentage, secondPercentage)

                    // The first side is checked first. A side at 25 percent or less uses
                    // animateBars instead of proportional heights, so 25/75 calls
                    // animateBars(true) and 75/25 calls animateBars(false).
                    if (firstPercentage <= 25) {
                        animateBars(true)
                    } else if (secondPercentage <= 25) {
                        animateBars(false)
                    } else {
                        // Bar heights scale with the VoteView's own height. A 400 px view at 60/40
                        // animates its bars to 240 and 160.
                        VoteView.animateHeight(firstBar, firstBar.height, height * firstPercentage / 100)
                        VoteView.animateHeight(secondBar, secondBar.height, height * secondPercentage / 100)
                    }

                    // realView true paints the first button green and the second black; false
                    // swaps the two colours.
                    if (realView) {
                        firstButton.background = voteView.createBackground(R.color.blur_green, true)
                        secondButton.background = voteView.createBackground(R.color.blur_black, false)
                    } else {
                        firstButton.background = voteView.createBackground(R.color.blur_black, true)
                        secondButton.background = voteView.createBackground(R.color.blur_green, false)
                    }
                }
            }

            // Disabled images stop taking taps for this row until resetAdState re-enables them on
            // the next bind.
            firstImage.isEnabled = false
            secondImage.isEnabled = false

            // The updated post replaces the old one in posts by id, so later binds and rekeys see
            // the new counts. ListAdapter's own list is not changed.
            val oldPostPosition = posts?.indexOfFirst { it.id == post.id } // Найти индекс по id

            if (oldPostPosition != null && oldPostPosition != -1) {
                posts?.set(oldPostPosition, newPost)  // Заменить пост напрямую
            }

            when (holder) {
                is PostViewHolder -> bindComments(holder, newPost)
                is AdViewHolder -> bindComments(holder, newPost)
            }
        } else {

            // Without an updated post, a non-placeholder view is redrawn with the post's counts
            // only if it shows zero on both sides. Otherwise it is redrawn with the counts it
            // already holds.
            val firstVotes = post.firstImage.votes
            val secondVotes = post.secondImage.votes

            if (!voteView.placeholder) {
                if (voteView.firstCount == 0 && voteView.secondCount == 0) {
                    voteView.updateVotes(firstVotes, secondVotes)
                } else {
                    voteView.updateVotes(voteView.firstCount, voteView.secondCount)
                }
            }
        }
    }

    /**
     * A tap on the name calls onPostClick and a tap on the photo area calls onCommentClick, both
     * with the bound post. The premium icon calls onLoaded.
     */
    private fun bindProfile(holder: BasePostViewHolder, post: Post) {
        var profilePhoto: ImageView? = null
        var profileName: TextView? = null
        var profileArea: View? = null
        var premiumIcon: ImageView? = null
        when (holder) {
            is AdViewHolder -> {
                profilePhoto = holder.binding.profilePhoto
                profileName = holder.binding.profileName
                profileArea = holder.binding.profilePhotoArea
                premiumIcon = holder.binding.premiumIcon
            }

            is PostViewHolder -> {
                profilePhoto = holder.binding.profilePhoto
                profileName = holder.binding.profileName
                profileArea = holder.binding.profilePhotoArea
                premiumIcon = holder.binding.premiumIcon
            }

            else -> return
        }

        // These views are non-null here because both holder branches assign them and any other
        // holder type returned early.
        loadImageCroppedAlt(profilePhoto!!, post.profilePhoto)
        profileName!!.text = post.authorName

        profileName.setOnClickListener { onPostClick(post) }
        profileArea!!.setOnClickListener { onCommentClick(post) }

        premiumIcon!!.isVisible = post.premium
        premiumIcon.setOnClickListener { onLoaded() }
    }

    private fun bindDescription(holder: BasePostViewHolder, post: Post) {
        var description: View? = null
        var less: TextView? = null
        var more: View? = null
        var desc: TextView? = null
        when (holder) {
            is AdViewHolder -> {
                description = holder.binding.descriptionContainer
                less = holder.binding.less
                more = holder.binding.more
                desc = holder.binding.description
            }

            is PostViewHolder -> {
                description = holder.binding.descriptionContainer
                less = holder.binding.less
                more = holder.binding.more
                desc = holder.binding.description
            }

            else -> return
        }

        // An empty description hides the whole container.
        if (post.description.isEmpty()) {
            description!!.isVisible = false
        } else {
            description!!.isVisible = true
        }

        // Text longer than 26 characters gets the read-more truncation from setTruncatedText.
        // Shorter text is shown whole, with less hidden.
        if (post.description.length > 26) {
            setTruncatedText(desc!!, post.description, less!!)
        } else {
            desc!!.text = post.description
            less!!.isVisible = false
        }

        more!!.setOnClickListener { onShareClick(post) }

        // Обработчик для кнопки "меньше"
        less.setOnClickListener(DescriptionToggleListener(this, desc!!, post, less))
    }

    /**
     * Both images get a load callback and a click listener, each built from this holder, the
     * adapter and the post.
     */
    private fun bindImages(holder: BasePostViewHolder, post: Post) {
        var firstImage: ImageView? = null
        var secondImage: ImageView? = null
        when (holder) {
            is AdViewHolder -> {
                firstImage = holder.binding.firstImage
                secondImage = holder.binding.secondImage
            }

            is PostViewHolder -> {
                firstImage = holder.binding.firstImage
                secondImage = holder.binding.secondImage
            }

            else -> return
        }

        loadImageWithCallback(firstImage!!, post.firstImage.url, ReloadPostsLambda(this))

        firstImage.setOnClickListener(VoteUpClickListener(holder, this, post))

        loadImageWithCallback(secondImage!!, post.secondImage.url, ReloadFeedLambda(this))

        secondImage.setOnClickListener(VoteDownClickListener(holder, this, post))

    }

    /**
     * post.tier is used as a drawable resource id. Null hides the badge, so a tier from an earlier
     * bind does not stay visible.
     */
    private fun bindTier(holder: BasePostViewHolder, post: Post) {
        var tier: ImageView
        var drawable: Int?
        when (holder) {
            is AdViewHolder -> {
                tier = holder.binding.tier
                drawable = post.tier
            }

            is PostViewHolder -> {
                tier = holder.binding.tier
                drawable = post.tier
            }

            else -> return
        }

        if (drawable != null) {
            tier.setImageResource(drawable)
            tier.isVisible = true
        } else {
            tier.isVisible = false
        }
    }

    /**
     * Only setupVoting's result cases and updateVoteViews reach this, so the comment button
     * appears once a row shows results. resetAdState hides it again at each bind.
     */
    private fun bindComments(holder: BasePostViewHolder, post: Post) {
        var commentsButton: BlurView
        var commentsText: TextView

        when(holder) {
            is AdViewHolder -> {
                commentsButton = (holder.binding.comments)
                commentsText = holder.binding.countOfComments
            }
            is PostViewHolder -> {
                commentsButton = (holder.binding.comments)
                commentsText = holder.binding.countOfComments
            }
            else -> return
        }

        bindCommentCount(commentsButton, commentsText, post)
    }

    /**
     * Shows the blurred button, clips it to its background outline and writes the comment total.
     * Taps go to ClickHandler with the code 2.
     */
    private fun bindCommentCount(commentsButton: BlurView, commentsText: TextView, post: Post) {
        commentsButton.isVisible = true
        commentsButton.setOnClickListener(ClickHandler(this, post, 2))
        commentsButton.setOutlineProvider(ViewOutlineProvider.BACKGROUND)
        commentsButton.setClipToOutline(true)
        commentsText.text = post.comments.toString()
    }

    private fun bindVoting(holder: BasePostViewHolder, post: Post) {
        when(holder) {
            is AdViewHolder -> setupVoting(holder.binding.voteView, post, holder.binding.firstImage, holder.binding.secondImage, holder)
            is PostViewHolder -> setupVoting(holder.binding.voteView, post, holder.binding.firstImage, holder.binding.secondImage, holder)
        }
    }

    /**
     * Three cases, checked in order. The signed-in user's own regular post shows results with
     * percentages. A post with firstVoted null becomes a placeholder with two equal-weight
     * buttons. Otherwise the recorded choice is shown. Only the placeholder case leaves the images
     * enabled and comments hidden. An AdPost by the same author skips the first case.
     */
    private fun setupVoting(voteView: VoteView, post: Post, firstImage: ImageView, secondImage: ImageView, holder: BasePostViewHolder) {
        when {
            ApplicationInfo.registeredUserId2 == post.authorId && post is BasePost -> {
                voteView.setVotes(post.firstImage.votes, post.secondImage.votes, showPercentages = true)
                firstImage.isEnabled = false
                secondImage.isEnabled = false
                bindComments(holder, post)
            }
            post.firstVoted == null -> {
                voteView.apply {
                    weightSum = 2f
                    firstButton.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { weight = 1f }
                    secondButton.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { weight = 1f }

                    setupViews()
                    firstCount = 0  // Инициализация значения
                    secondCount = 0

                    // updateVoteViews checks this flag before filling in counts and animating.
                    placeholder = true
                }
            }
            else -> {
                val firstVoted = post.firstVoted
                if (firstVoted != null) {
                    voteView.setVotes(post.firstImage.votes, post.secondImage.votes, firstVoted)
                }
                firstImage.isEnabled = false
                secondImage.isEnabled = false
                bindComments(holder, post)
            }
        }

        // Both bars get a listener in every case, with index 0 for the first bar and 1 for the
        // second.
        voteView.firstBar.setOnClickListener(OptionsMenuClickHandlerRef(this, post, holder, 0))
        voteView.secondBar.setOnClickListener(OptionsMenuClickHandlerRef(this, post, holder, 1))
    }

    /**
     * Holders require a FrameLayout root. As inner classes, each holder belongs to the adapter
     * instance that created it.
     */
    inner open class BasePostViewHolder(itemView: FrameLayout) : RecyclerView.ViewHolder(itemView)

    inner class PostViewHolder(val binding: PostItemBinding) : BasePostViewHolder(binding.root)
    inner class AdViewHolder(val binding: AdItemBinding) : BasePostViewHolder(binding.root)

    companion object {
        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder and
         * onBindViewHolder.
         */
        const val POST = 0
        const val AD = 1
        @JvmStatic
        fun setTruncatedText(textView: TextView, fullText: String, less: TextView) {
            // Устанавливаем начальное сокращённое описание
            less.isVisible = false
            // substring needs fullText to be at least 26 characters long, and bindDescription
            // calls this only above 26. The shown text is the first 26 characters followed by the
            // dots and more strings.
            val shortText = fullText.substring(0, 26) + textView.context.getString(R.string.dots_for_more) + textView.context.getString(R.string.more)

            textView.text = shortText

            val readMoreOption = ReadMoreOption(
                text = textView.context.getString(R.string.more)
            )

            val readMoreOption1 = readMoreOption.apply {
                textColor = ContextCompat.getColor(textView.context, R.color.white)
                highlightAlpha = 0f
                underlined = false
                bold = true
                // Tapping the more span replaces the truncated text with the full description and
                // reveals less.
                clickListener = ReadMoreClickListener {
                    textView.text = fullText
                    less.isVisible = true
                }
            }

            // The highlight colour applies to taps on the read-more span, whose own highlight
            // alpha is set to zero above.
            textView.highlightColor = ContextCompat.getColor(textView.context, R.color.highlight)
            textView.setExpandableText(readMoreOption1.toSpannable())
        }
    }
}

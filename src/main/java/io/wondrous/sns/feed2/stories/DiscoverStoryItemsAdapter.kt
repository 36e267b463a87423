/*
 * Shows a paged row of story bubbles, one per DiscoverStoryItem, each bound by
 * StoryBubbleViewHolder. A bubble shows a name, a profile picture, an add-story button for the
 * current user and a decoration ring or loading animation. A tap on the add-story button goes to
 * storiesListener. A tap on a profile picture goes through viewHolderListener, which builds a
 * SelectedStoryItemData from the live paged list and hands it to liveFeedListener. nextCursor is
 * read at tap time, so it should be set before those taps happen.
 */
package io.wondrous.sns.feed2.stories

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.meetme.util.android.recyclerview.RecyclerViewHolder

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.feed2.LiveFeedViewHolder
import io.wondrous.sns.feed2.SelectedStoryItemData
import io.wondrous.sns.feed2.model.DiscoverStoryItem
import io.wondrous.sns.util.extensions.inflate

import sns.core.R

internal class DiscoverStoryItemsAdapter(
    private val imageLoader: SnsImageLoader,
    private val liveFeedListener: LiveFeedViewHolder.Listener,
    private val storiesListener: StoriesListener?,
    private val source: String?
) : PagedListAdapter<DiscoverStoryItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Set from outside the adapter. It is forwarded only with taps on other users' bubbles, and it
     * stays null until assigned.
     */
    var nextCursor: String? = null

    private val viewHolderListener = object : ViewHolderListener {
        override fun onProfileImageClicked(item: DiscoverStoryItem, position: Int, currentListProvider: () -> List<DiscoverStoryItem>?) {
            // The current user's bubble sends the single id "me" with no cursor or position.
            if (item.isCurrentUser) {
                liveFeedListener.onItemClicked(
                    item,
                    SelectedStoryItemData(
                        listOf("me"),
                        source = source
                    )
                )
            } else {
                // The list is read when the tap happens. It is null until a list has been
                // submitted, and then only source is sent.
                val items: List<DiscoverStoryItem>? = currentListProvider()
                val selectedStoryItemData = if (items != null) {
                    // Removing the current user shifts later indices down by one. For example,
                    // with the current user at index 0, a tap at position 3 becomes index 2 in the
                    // filtered list.
                    val finalPosition = if (items.any { it.isCurrentUser }) position - 1 else position
                    val filteredList: List<DiscoverStoryItem> = if (items.any { it.isCurrentUser }) {
                        items.filterNot { it.isCurrentUser }
                    } else {
                        items
                    }
                    SelectedStoryItemData(
                        filteredList.map { it.userId },
                        nextCursor,
                        source,
                        if (finalPosition < 0) 0 else finalPosition
                    )
                } else {
                    SelectedStoryItemData(
                        source = source
                    )
                }
                liveFeedListener.onItemClicked(item, selectedStoryItemData)
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds only StoryBubbleViewHolder instances.
        val viewHolder = holder as StoryBubbleViewHolder
        // Paged placeholders are null; such holders keep their previous contents.
        val item = getItem(position) as DiscoverStoryItem?
        if (item != null) {
            viewHolder.bind(position, item)
            // The lambda reads currentList lazily, so a tap sees the list as it is at tap time.
            viewHolder.currentListProvider = { this.currentList }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StoryBubbleViewHolder(
            parent.inflate(false, R.layout.sns_discover_story_creator_item), imageLoader, storiesListener, viewHolderListener,
            { this.currentList })
    }


    /**
     * Binds one bubble and sends its taps to the listeners passed in from the adapter.
     */
    class StoryBubbleViewHolder(
        view: View,
        private val imageLoader: SnsImageLoader,
        private val storiesListener: StoriesListener?,
        private val viewHolderListener: ViewHolderListener,
        var currentListProvider: () -> List<DiscoverStoryItem>?
    ) : RecyclerViewHolder<DiscoverStoryItem, View>(view) {

        val textView: TextView = itemView.findViewById(R.id.sns_story_item_name)
        val profileImage: ImageView = itemView.findViewById(R.id.sns_story_item_image)
        val addStory: ImageView = itemView.findViewById(R.id.sns_story_item_add_story)
        /**
         * Shows either the looping upload animation or a static seen or unseen ring.
         */
        val storyItemDecoration: LottieAnimationView = itemView.findViewById(R.id.sns_story_item_decoration)

        /**
         * The listeners are attached once per holder and read mItem at click time, so a recycled
         * holder acts on its latest item. A tap does nothing while mItem is null.
         */
        init {
            addStory.setOnClickListener {
                mItem?.apply {
                    if (this.isCurrentUser)
                        storiesListener?.onCreateStoryClicked()
                }
            }
            profileImage.setOnClickListener {
                mItem?.apply {
                    if(this.hasStories){
                        // This is the holder's adapter position at the moment of the tap.
                        viewHolderListener.onProfileImageClicked(this, bindingAdapterPosition, currentListProvider)
                    }
                }
            }
        }

        override fun bind(position: Int, item: DiscoverStoryItem) {
            super.bind(position, item)
            val isCurrentUser = item.isCurrentUser
            val addStory = addStory
            val textView = textView
            if (isCurrentUser) {
                textView.text = itemView.context.resources.getText(sns.stories.res.R.string.sns_your_story)
                addStory.isVisible = true
            } else {
                textView.text = item.firstName
                addStory.isVisible = false
            }
            // Falls back to the default profile drawable when there is no square picture.
            item.profilePicSquare?.let {
                imageLoader.loadImage(it, profileImage)
            } ?:
            imageLoader.loadImage(profileImage, sns.common.ui.R.drawable.sns_ic_default_profile_50_normal)

            // Reset any animation left over from a previous binding
            storyItemDecoration.cancelAnimation()
            // Rewinds to the first frame so a reused view does not show a stale animation state.
            storyItemDecoration.progress = 0f

            storyItemDecoration.isVisible = true
            // The branch order sets the priority: in-progress uploads win over unseen stories,
            // then seen stories, then none.
            if (item.hasInProcessUploads) {
                storyItemDecoration.isVisible = true
                storyItemDecoration.setAnimation(sns.stories.res.R.raw.sns_stories_bubble_loading_animation)
                storyItemDecoration.repeatCount = LottieDrawable.INFINITE
                storyItemDecoration.playAnimation()
            } else if (item.hasStories && item.hasUnSeenStories) {
                storyItemDecoration.cancelAnimation()
                storyItemDecoration.isVisible = true
                storyItemDecoration.setImageDrawable(
                    ContextCompat.getDrawable(
                        storyItemDecoration.context,
                        sns.stories.res.R.drawable.sns_stories_unviewed_ring
                    )
                )
            } else if (item.hasStories) {
                storyItemDecoration.cancelAnimation()
                storyItemDecoration.isVisible = true
                storyItemDecoration.setImageDrawable(
                    ContextCompat.getDrawable(
                        storyItemDecoration.context,
                        sns.stories.res.R.drawable.sns_stories_viewed_ring
                    )
                )
            } else {
                storyItemDecoration.cancelAnimation()
                // Invisible rather than gone, so the bubble keeps its layout space.
                storyItemDecoration.isInvisible = true
                storyItemDecoration.setImageDrawable(null)
            }
        }

    }

    companion object {
        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<DiscoverStoryItem> = object : DiffUtil.ItemCallback<DiscoverStoryItem>() {
            // Items are matched by userId, and contents are compared with DiscoverStoryItem's
            // equals.
            override fun areItemsTheSame(oldItem: DiscoverStoryItem, newItem: DiscoverStoryItem): Boolean = oldItem.userId == newItem.userId

            override fun areContentsTheSame(oldItem: DiscoverStoryItem, newItem: DiscoverStoryItem): Boolean = oldItem == newItem
        }
    }
}

/*
 * Feeds a RecyclerView with a stories list that starts with a search row and a header row,
 * followed by story cards and any extra rows the progress-indicating base adapter adds after them.
 * Each story card gets one of four layouts from its position, in a pattern that repeats every five
 * cards. The search spinner, the header text and the host activity's title all follow the
 * listener's current story list id. Taps on cards and the spinner go out through a weakly held
 * listener, and a like is flipped locally first, with a callback the listener can use to revert
 * it. Callers reset the list with clearStories, add pages with addStories, and set hasMore to
 * false when no more pages exist.
 */
package com.rensavik.android.discover.stories.index

import android.app.Activity
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.adapter.BaseProgressIndicatingViewHolder
import com.rensavik.android.adapter.ProgressIndicatingAdapter
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.discover.stories.index.StoryAdapterItem.StoriesHeaderItem
import com.rensavik.android.discover.stories.index.StoryAdapterItem.StoriesSearchItem
import com.rensavik.android.discover.stories.index.StoryAdapterItem.StoryItem
import com.rensavik.android.domain.discover.stories.StoryListId
import com.rensavik.android.features.home.providers.DiscoveryHubInterfaceProvider
import com.rensavik.android.models.net.response.Reactions
import com.rensavik.android.models.net.response.Story
import com.rensavik.android.utils.updateImageForContentLike
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StoriesAdapter(listener: StoriesListListener) : ProgressIndicatingAdapter() {

    /**
     * Index 0 is the search item and index 1 the header item, because init adds them first and
     * clearStories keeps them. getItemViewType and the header refresh triggered by the spinner
     * depend on that order.
     */
    internal val items = mutableListOf<StoryAdapterItem>()

    /**
     * Held weakly so the adapter does not keep the listener alive. Once it has been collected,
     * every listener call is skipped through the null-safe get().
     */
    private val listenerRef = WeakReference(listener)

    /**
     * Used only when it implements DiscoveryHubInterfaceProvider, to push the stories title. If it
     * is null or of another type, those title updates are skipped.
     */
    var activity: Activity? = null

    /**
     * Setting false also tells the base adapter that the end was reached. Setting true again only
     * stores the flag.
     */
    var hasMore = true
        set(value) {
            field = value
            if (!value) {
                notifyReachedEnd()
            }
        }

    companion object {
        const val STORY_HERO_ITEM_TYPE = 2
        const val STORY_NORMAL_ITEM_TYPE = 3
        const val STORY_HALF_LEFT_ITEM_TYPE = 4
        const val STORY_HALF_RIGHT_ITEM_TYPE = 5
        const val SEARCH_ITEM_TYPE = 6
        const val HEADER_ITEM_TYPE = 7
    }

    init {
        // These need to be first: Search bar and header
        items.add(StoriesSearchItem)
        items.add(StoriesHeaderItem)
    }

    /**
     * False only while no story is loaded and more are expected, for example right after
     * construction, or after clearStories while hasMore is still true.
     */
    override val shouldShowProgressIndicatorNow: Boolean
        get() {
            val hasStoryItem = items.any { it is StoryItem }
            return hasStoryItem || !hasMore
        }

    override val reachedEnd: Boolean
        get() = !hasMore

    /**
     * Removes every story item in one pass and keeps the two leading rows. Because those rows come
     * first, the removed block starts at items.size, which is 2 afterwards. For example, with 12
     * stories, oldCount is at least 14 and the removal notice starts at position 2.
     */
    fun clearStories() {
        val oldCount = itemCount
        val iterator = items.listIterator()
        val indexes = mutableListOf<Int>()
        var counter = 0
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Keep the search item and the header item
            if (item !is StoriesSearchItem && item !is StoriesHeaderItem) {
                iterator.remove()
                indexes.add(counter)
            }
            counter++
        }
        indexes.toList()
        notifyItemRangeRemoved(items.size, oldCount - items.size)
    }

    /**
     * Appends after the current last item, so the inserted range starts at the old size. An empty
     * list still sends an insert notice of length zero.
     */
    fun addStories(newStories: List<Story>) {
        val oldDataSize = items.size

        val newStoryItems = newStories.map { StoryItem(it) }

        items.addAll(newStoryItems)

        notifyItemRangeInserted(oldDataSize, newStories.size)
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position <= items.lastIndex -> {
                when (items[position]) {
                    is StoriesSearchItem -> SEARCH_ITEM_TYPE
                    is StoriesHeaderItem -> HEADER_ITEM_TYPE
                    else -> {
                        // Hero is always first among cards. (We take off 2 in the position
                        // because the first two items are the SearchType and HeaderType)
                        when ((position - 2) % 5) {
                            // Positions 2 and 7 give hero, 3 and 4 give normal, 5 gives half left
                            // and 6 gives half right. The layout depends only on position, so
                            // adding or removing earlier stories moves later cards into other
                            // layouts when they are rebound.
                            0 -> STORY_HERO_ITEM_TYPE
                            3 -> STORY_HALF_LEFT_ITEM_TYPE
                            4 -> STORY_HALF_RIGHT_ITEM_TYPE
                            else -> STORY_NORMAL_ITEM_TYPE
                        }
                    }
                }
            }
            else -> {
                // Positions past the items list belong to the base adapter's own rows.
                super.getItemViewType(position)
            }
        }
    }

    /**
     * Dispatches on the holder's view type, so the item casts below must match what
     * getItemViewType returned for that position.
     */
    override fun onBindViewHolder(holder: BaseProgressIndicatingViewHolder, position: Int) {
        when (holder.itemViewType) {
            STORY_HERO_ITEM_TYPE, STORY_NORMAL_ITEM_TYPE,
            STORY_HALF_LEFT_ITEM_TYPE, STORY_HALF_RIGHT_ITEM_TYPE -> {

                holder as StoryViewHolder
                // This captured story drives the image, title, like icon and likes-list click. The
                // other click handlers read the item again when clicked.
                val story = (items[position] as StoryItem).story

                holder.itemView.run {
                    GlideApp.with(context)
                        .load(story.headerImageUrl)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.headerImageView)
                    holder.storyTitle.text = story.title

                    // Looks up the item by the holder's current position at click time, so the
                    // story passed on follows the row even if items moved since this bind.
                    holder.storyContent.setOnClickListener {
                        // The listener may not get notified if an item has been removed meanwhile,
                        // so make sure it's still in the expected state before notifying
                        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                            listenerRef.get()?.onStoryClick((items[holder.adapterPosition] as StoryItem).story)
                        }
                    }

                    updateImageForContentLike(holder.likeFab, story.reactions.isLikedByUser)

                    holder.likeContainer.setOnClickListener {

                        // The listener may not get notified if an item has been removed meanwhile,
                        // so make sure it's still in the expected state before notifying
                        if (holder.adapterPosition != RecyclerView.NO_POSITION) {

                            // Optimistic like: the flag is flipped and the row rebound before the
                            // listener answers. The lambda passed along flips it back and rebinds
                            // if the listener calls it. totalLikes is left unchanged, so the
                            // compact count moves by one only through isLikedByUser.
                            val storyItem = (items[holder.adapterPosition] as StoryItem).story

                            storyItem.reactions.isLikedByUser = !storyItem.reactions.isLikedByUser
                            notifyItemChanged(holder.adapterPosition)

                            listenerRef.get()?.onStoryLikeClick(storyItem) {
                                // Undo optimistic like
                                storyItem.reactions.isLikedByUser = !storyItem.reactions.isLikedByUser
                                notifyItemChanged(holder.adapterPosition)
                            }
                        }
                    }

                    holder.shareContainer.setOnClickListener {

                        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                            val storyItem = (items[holder.adapterPosition] as StoryItem).story

                            listenerRef.get()?.onStoryShareClick(storyItem) {

                            }
                        }
                    }

                    // Only hero cards get the full sentence form; the other three layouts show a
                    // bare number.
                    holder.reactionsButton.text =
                        assembleReactionsText(context.resources, story.reactions, holder.itemViewType == STORY_HERO_ITEM_TYPE)

                    // The likes list is offered only when the count in totalLikes is at least one;
                    // the user's own like flag is not considered here.
                    if (story.reactions.totalLikes >= 1) {
                        holder.reactionsButton.visibility = View.VISIBLE
                        holder.reactionsButton.setOnClickListener {
                            listenerRef.get()?.onStoryLikesListClick(story)
                        }
                    } else {
                        // Clearing the listener matters because holders are recycled and may still
                        // carry one from an earlier story that had likes.
                        holder.reactionsButton.visibility = View.GONE
                        holder.reactionsButton.setOnClickListener(null)
                    }
                }
            }

            SEARCH_ITEM_TYPE -> {

                // A new ArrayAdapter and new listeners are created on every bind of this row, for
                // example after notifyItemChanged(0).
                holder as StoriesSearchViewHolder

                holder.itemView.run {

                    // Spinner that selects the story stat to search by (latest or top)
                    val options = listOf(
                        context.getString(R.string.discover_stories_latest),
                        context.getString(R.string.discover_stories_top)
                    )

                    val adapter = ArrayAdapter(
                        context,
                        android.R.layout.simple_spinner_item,
                        android.R.id.text1,
                        options)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    holder.spinner.adapter = adapter

                    // Maps the listener's current id to spinner positions in the same order as
                    // options. A null listener or any other id selects 0, the latest option.
                    val selected = when (listenerRef.get()?.currentStoryListId) {
                        StoryListId.LatestStories -> 0
                        StoryListId.TopStories -> 1
                        else -> 0
                    }
                    holder.spinner.setSelection(selected)

                    // Returns false so the spinner still handles the touch and opens. Checking
                    // ACTION_UP logs one event per tap rather than one per motion event.
                    holder.spinner.setOnTouchListener { _, event ->
                        if (event.action == MotionEvent.ACTION_UP) {
                            Analytics.log(EventIn.Stories.TapOnSearch())
                        }
                        false
                    }

                    holder.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onNothingSelected(parent: AdapterView<*>) {}

                        // Replaces the label of the selected view with today's date, formatted as
                        // day, full month name and year in the default locale.
                        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                            (view as? TextView)?.text =
                                    SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(Date())

                            // The position must be 0 or 1 because options holds exactly two
                            // entries; any other position throws.
                            listenerRef.get()?.onStoryListIdSelected(
                                when (position) {
                                    0 -> StoryListId.LatestStories
                                    1 -> StoryListId.TopStories
                                    else -> throw IllegalArgumentException("Position $position not found among options to search stories by")
                                })

                            // Trigger a redraw so the header gets updated with the proper text that matches
                            // the spinner selection
                            notifyItemChanged(1)

                            (activity as? DiscoveryHubInterfaceProvider)?.discoveryHubInterface?.storiesTitle = if (position == 0) {
                                        // Position 0 maps to the latest title and any other
                                        // position to the top title, which are the same strings
                                        // the header row shows.
                                        context.resources.getString(R.string.discover_stories_latest)
                                    } else {
                                        context.resources.getString(R.string.discover_stories_top)
                                    }
                        }
                    }
                }
            }

            HEADER_ITEM_TYPE -> {
                holder as StoriesHeaderViewHolder

                holder.itemView.run {
                    // The header text follows the listener's current id. A null listener or any
                    // other id falls back to the top title, and the text is then copied to the
                    // host title so the two match.
                    holder.header.text = when (listenerRef.get()?.currentStoryListId) {
                        is StoryListId.LatestStories -> context.resources.getString(R.string.discover_stories_latest)
                        is StoryListId.TopStories -> context.resources.getString(R.string.discover_stories_top)
                        else -> context.resources.getString(R.string.discover_stories_top)
                    }

                    (activity as? DiscoveryHubInterfaceProvider)?.discoveryHubInterface?.storiesTitle = holder.header.text.toString()
                }
            }

            else -> super.onBindViewHolder(holder, position)
        }
    }

    /**
     * All four story layouts share StoryViewHolder, so onBindViewHolder treats them alike except
     * for the hero reactions text. Unknown view types go to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseProgressIndicatingViewHolder {
        return when (viewType) {
            STORY_HERO_ITEM_TYPE -> {
                StoryViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_discover_story_hero, parent, false))
            }

            STORY_NORMAL_ITEM_TYPE -> {
                StoryViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_discover_story_normal, parent, false))
            }

            STORY_HALF_LEFT_ITEM_TYPE -> {
                StoryViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_discover_story_half_left, parent, false))
            }

            STORY_HALF_RIGHT_ITEM_TYPE -> {
                StoryViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_discover_story_half_right, parent, false))
            }

            SEARCH_ITEM_TYPE -> {
                StoriesSearchViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_discover_grid_stories_search, parent, false))
            }

            HEADER_ITEM_TYPE -> {
                StoriesHeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_discover_grid_stories_header, parent, false))
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * The base adapter's count covers its own trailing rows, which getItemViewType and
     * onBindViewHolder hand back to it.
     */
    override fun getItemCount(): Int = items.size + super.getItemCount()

    /**
     * When full is true, picks a plural resource keyed by totalLikes, or a fixed string when
     * totalLikes is zero, chosen by whether the user liked the story. Otherwise returns totalLikes
     * plus one if the user liked it: 4 likes and liked gives "5", and 0 likes and not liked gives
     * "0".
     */
    private fun assembleReactionsText(resources: Resources, reactions: Reactions, full: Boolean): String {
        val totalLikes = reactions.totalLikes
        val isLikedByUser = if (reactions.isLikedByUser) 1 else 0

        return if (full) {
            if (isLikedByUser == 1) {
                if (totalLikes != 0) {
                    resources.getQuantityString(R.plurals.story_reactions_text_liked_by_me, totalLikes, totalLikes)
                } else {
                    resources.getString(R.string.feed_reactions_text_nobody_and_liked_by_me)
                }
            } else {
                if (totalLikes != 0) {
                    resources.getQuantityString(R.plurals.story_reactions_text_not_liked_by_me, totalLikes, totalLikes)
                } else {
                    resources.getString(R.string.feed_reactions_text_nobody_and_not_liked_by_me)
                }
            }
        } else {
            (totalLikes + isLikedByUser).toString()
        }
    }
}

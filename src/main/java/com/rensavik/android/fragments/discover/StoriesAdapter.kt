/*
 * Feeds a list of stories into a RecyclerView on top of the progress-indicating base adapter,
 * which handles every view type other than the story type. Callers append pages with addStories,
 * empty the list with clearStories, and set hasMore to false once no pages remain. Tapping a story
 * card forwards that story to a weakly held click listener.
 */
package com.rensavik.android.fragments.discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.rensavik.android.R
import com.rensavik.android.adapter.BaseProgressIndicatingViewHolder
import com.rensavik.android.adapter.ProgressIndicatingAdapter
import com.rensavik.android.models.net.response.Stories
import java.lang.ref.WeakReference

class StoriesAdapter(listener: OnStoryClickListener) : ProgressIndicatingAdapter() {
    /**
     * Setting this to false triggers notifyReachedEnd on the base adapter; setting it back to true
     * sends no notification.
     */
    var hasMore = true
        set(value) {
            field = value
            if (!value) {
                notifyReachedEnd()
            }
        }
    private val stories = mutableListOf<Stories.Story>()

    /**
     * Held weakly so the adapter does not keep the listener alive; once it is collected, get()
     * returns null and clicks are ignored.
     */
    val listenerRef = WeakReference(listener)

    companion object {
        var STORY_ITEM_TYPE = ProgressIndicatingAdapter.FIRST_CONTENT_ITEM_TYPE
            private set
    }

    /**
     * True once at least one story is held, or once hasMore is false even with no stories.
     */
    override val shouldShowProgressIndicatorNow: Boolean
        get() = stories.size >= 1 || !hasMore

    override val reachedEnd: Boolean
        get() = !hasMore

    fun clearStories() {
        // The count is taken before clearing so notifyCleared learns how many rows were there.
        val originalSize = itemCount
        stories.clear()
        notifyCleared(originalSize)
    }

    fun addStories(newStories: List<Stories.Story>) {
        val originalSize = itemCount
        stories.addAll(newStories)
        notifyItemRangeInserted(originalSize, newStories.size)
    }

    override fun onBindViewHolder(holder: BaseProgressIndicatingViewHolder, position: Int) {
        if (holder.itemViewType == STORY_ITEM_TYPE) {
            val storyHolder = holder as StoryViewHolder
            val story = stories[position]
            Glide.with(holder.itemView.context).load(story.headerImageUrl)
                    .centerCrop()
                    .crossFade()
                    .into(storyHolder.headerImageView)
            storyHolder.storyTitle.text = story.title
            storyHolder.storyContent.setOnClickListener { _ ->
                if (storyHolder.adapterPosition != -1) {
                    listenerRef.get()?.onStoryClick(stories[storyHolder.adapterPosition])

                }
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseProgressIndicatingViewHolder =
            if (viewType == STORY_ITEM_TYPE) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_discover_story, parent, false)

                StoryViewHolder(view)
            } else {
                super.onCreateViewHolder(parent, viewType)
            }

    override fun getItemCount(): Int = stories.size + super.getItemCount()
}

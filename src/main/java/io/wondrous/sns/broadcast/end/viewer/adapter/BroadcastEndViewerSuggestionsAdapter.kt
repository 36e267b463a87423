/*
 * Shows a paged list of suggested broadcasts, each with the broadcaster's photo, name, viewer
 * count and a follow toggle. Follow state is held in followedSuggestions rather than in the items.
 * updateFollow changes that set and sends a Boolean payload, so only the toggle of the affected
 * row is re-bound. Taps on a row or its toggle go to OnItemClickListener. Rows are matched by the
 * video's objectId and redrawn when the items differ by equality.
 */
package io.wondrous.sns.broadcast.end.viewer.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.view.isVisible
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.ui.views.SnsViewersCountView
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

class BroadcastEndViewerSuggestionsAdapter(private val imageLoader: SnsImageLoader, private val clickListener: OnItemClickListener) : PagedListAdapter<VideoItem, BroadcastEndViewerSuggestionsAdapter.SuggestionViewHolder>(SuggestionsDiffItemCallback()) {

    /**
     * Items currently followed, in insertion order. bind checks membership, so VideoItem equality
     * decides whether a row shows as followed.
     */
    val followedSuggestions = LinkedHashSet<VideoItem>()
    /**
     * Read only when a view holder is created, so a change affects only holders created afterward.
     */
    var isFollowButtonEnabled = true

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        return SuggestionViewHolder(parent)
    }

    /**
     * Full bind. A null item, as a paging placeholder can be, is skipped and the row is left as it
     * was.
     */
    public override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it, position, emptyList())
        }
    }

    /**
     * A non-empty payload comes from updateFollow and carries only the new follow flag, so only
     * the toggle changes and the photo is not reloaded. An empty list falls back to a full bind
     * through the two-argument overload.
     */
    public override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int, payloads: List<Any>) {
        val suggestionHolder = holder
        if (payloads.isNotEmpty()) {
            // Only the first payload is read, and it must be a Boolean or the cast throws.
            val isFollowed = payloads[0] as Boolean
            suggestionHolder.followView.isChecked = isFollowed
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Updates the set first, so a later full bind shows the same state. Then, if the item is in
     * the current page list, it notifies that position with the flag as payload. An absent item
     * (index -1) or a null list only changes the set.
     */
    fun updateFollow(item: VideoItem, follow: Boolean) {
        if (follow) {
            followedSuggestions.add(item)
        } else {
            followedSuggestions.remove(item)
        }
        currentList?.indexOf(item)?.let { index ->
            if (index != -1) {
                notifyItemChanged(index, follow)
            }
        }
    }

    /**
     * Inner class so it can read the adapter's isFollowButtonEnabled, followedSuggestions and
     * listener.
     */
    inner class SuggestionViewHolder(parent: ViewGroup) : RecyclerListViewHolder<VideoItem>(parent.inflate(R.layout.sns_broadcast_end_viewer_suggestion_item)) {

        private val photoView: ImageView = itemView.findViewById(R.id.sns_broadcast_end_viewer_suggestions_preview)
        private val nameView: TextView = itemView.findViewById(R.id.sns_broadcast_end_viewer_suggestions_name)
        private val streamViews: SnsViewersCountView = itemView.findViewById(R.id.sns_broadcast_end_viewer_suggestions_stream_views)
        val followView: ToggleButton

        init {
            followView = itemView.findViewById(R.id.sns_broadcast_end_viewer_suggestions_follow)

            // Both handlers read the holder's current item at click time, so one listener per
            // holder serves every item it is bound to. A null item is ignored.
            itemView.setOnClickListener {
                item?.let { clickListener.onItemClicked(it) }
            }

            followView.isVisible = isFollowButtonEnabled

            followView.setOnClickListener {
                item?.let { clickListener.onFollowClicked(it) }
            }
        }

        /**
         * Uses a default drawable when there are no user details or no square picture. The toggle
         * is reset from followedSuggestions on every bind because holders are recycled between
         * items.
         */
        override fun bind(item: VideoItem, position: Int, items: List<Any>) {
            super.bind(item, position, items)
            val userDetails: SnsUserDetails? = item.video.userDetails
            val uri: String? = userDetails?.profilePicSquare
            if (uri == null) {
                imageLoader.loadImage(photoView, sns.common.ui.R.drawable.sns_ic_default_profile_50_normal)
            } else {
                imageLoader.loadImage(uri, photoView, SnsImageLoader.Options.DEFAULT)
            }
            nameView.text = userDetails?.fullName
            streamViews.showViewerCountOrHide(item.video.totalViewers.toLong())

            val isFollowing = followedSuggestions.contains(item)
            followView.isChecked = isFollowing
        }
    }

    class SuggestionsDiffItemCallback : DiffUtil.ItemCallback<VideoItem>() {
        override fun areItemsTheSame(oldItem: VideoItem, newItem: VideoItem): Boolean {
            return oldItem.video.objectId == newItem.video.objectId
        }

        override fun areContentsTheSame(oldItem: VideoItem, newItem: VideoItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Receives row and toggle taps. The adapter does not change followedSuggestions itself on a
     * follow tap.
     */
    interface OnItemClickListener {
        fun onItemClicked(suggestion: VideoItem)
        fun onFollowClicked(suggestion: VideoItem)
    }
}

package io.wondrous.sns.feed2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import io.wondrous.sns.feed2.model.LiveFeedItem

/**
 * The base for all of the feed tile view holders
 *
 */
abstract class LiveFeedViewHolder(
        itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * List of events that can trigger callback to this.
     */
    interface Listener {
        /**
         * The selected item data is passed together with the item.
         */
        fun onItemClicked(item: LiveFeedItem, selectedLiveFeedItemData: SelectedLiveFeedItemData)
        fun onFollowClicked(item: LiveFeedItem)
        fun onManageClicked()
        fun onTopStreamerBadgeClicked()
    }

    /**
     * Binds the [item] to this view holder
     */
    abstract fun bind(item: LiveFeedItem?, position: Int, config: LiveFeedViewHolderConfig)

    /**
     * No-op by default; holders override it when they need work done on recycle.
     */
    open fun onRecycleViewHolder() {

    }

    /**
     * Default inflation passes attachToRoot false, leaving attachment of the view to the
     * RecyclerView.
     */
    interface Factory {
        fun onCreateViewHolder(inflatedView: View, viewType: Int, listener: Listener): LiveFeedViewHolder
        /** Layout resource for view type. */
        @LayoutRes fun getLayoutForType(viewType: Int): Int
        /** Inflates view layout. **/
        fun onInflateItemView(@LayoutRes layoutRes: Int, inflater: LayoutInflater, parent: ViewGroup): View = inflater.inflate(layoutRes, parent, false)
    }
}

/*
 * Maps live feed view type numbers to item layouts and view holders, handing each holder the image
 * loader, tracker and listener it needs. onInflateItemView inflates a layout into an item view,
 * and each holder is built on the view of the layout chosen for the same type number. Both when
 * tables should therefore be changed together.
 */
package io.wondrous.sns

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import io.wondrous.sns.feed2.BattleLiveFeedViewHolder
import io.wondrous.sns.feed2.DefaultLiveFeedViewHolder
import io.wondrous.sns.feed2.DiscoverBattleCardViewHolder
import io.wondrous.sns.feed2.DiscoverFeedHeaderLiveFeedViewHolder
import io.wondrous.sns.feed2.DiscoverLiveMarqueeViewHolder
import io.wondrous.sns.feed2.DiscoverLiveMultirowViewHolder
import io.wondrous.sns.feed2.LiveFavoritesEmptyHeaderViewHolder
import io.wondrous.sns.feed2.LiveFavoritesHeaderViewHolder
import io.wondrous.sns.feed2.LiveFeedViewHolder
import io.wondrous.sns.feed2.SnsLiveFeedBattleView
import io.wondrous.sns.feed2.SuggestedUserLiveFeedViewHolder
import io.wondrous.sns.feed2.SuggestionsHeaderLiveFeedViewHolder
import io.wondrous.sns.feed2.stories.DiscoverStoriesViewHolder
import io.wondrous.sns.tracker.SnsTracker

import sns.core.R

class SnsLiveFeedViewHolderFactory(
    private val imageLoader: SnsImageLoader,
    private val tracker: SnsTracker
) : LiveFeedViewHolder.Factory {

    /**
     * Types 0 and 1 share the plain feed item layout, and types 8 and 10 share the landscape
     * battle layout. Any number outside 0 to 11, such as -1 or 12, falls back to the plain feed
     * item layout.
     */
    override fun getLayoutForType(viewType: Int) = when (viewType) {
        0 -> R.layout.sns_live_feed_item
        1 -> R.layout.sns_live_feed_item
        2 -> R.layout.sns_live_feed_suggested_item
        3 -> R.layout.sns_live_feed_header
        4 -> R.layout.sns_live_favorites_empty_header
        5 -> R.layout.sns_live_favorites_header
        6 -> R.layout.sns_live_feed_discover_marquee_item
        7 -> R.layout.sns_live_feed_discover_feed_header
        8 -> R.layout.sns_live_feed_landscape_battle_item
        9 -> R.layout.sns_live_feed_discover_multirow_item
        10 -> R.layout.sns_live_feed_landscape_battle_item
        11 -> R.layout.sns_live_feed_discover_stories_marquee_item
        else -> R.layout.sns_live_feed_item
    }

    /**
     * Types 0 and 1 and any unlisted number get DefaultLiveFeedViewHolder, which matches the
     * fallback layout above. Types 8 and 10 share a layout but get different holders, a discover
     * battle card and a feed battle holder, both with full decorations.
     */
    override fun onCreateViewHolder(
        view: View,
        viewType: Int,
        listener: LiveFeedViewHolder.Listener
    ) = when (viewType) {
        2 -> SuggestedUserLiveFeedViewHolder(view, imageLoader, listener)
        // The header holders for types 3 and 7 take only the view, with no listener or image
        // loader.
        3 -> SuggestionsHeaderLiveFeedViewHolder(view)
        4 -> LiveFavoritesEmptyHeaderViewHolder(view, listener)
        5 -> LiveFavoritesHeaderViewHolder(view, listener)
        6 -> DiscoverLiveMarqueeViewHolder(view, imageLoader, tracker, listener)
        7 -> DiscoverFeedHeaderLiveFeedViewHolder(view)
        8 -> DiscoverBattleCardViewHolder(
            view,
            imageLoader,
            listener,
            SnsLiveFeedBattleView.DecorationsMode.FULL
        )
        9 -> DiscoverLiveMultirowViewHolder(view, imageLoader, tracker, listener)
        10 -> BattleLiveFeedViewHolder(
            view,
            imageLoader,
            listener,
            SnsLiveFeedBattleView.DecorationsMode.FULL
        )
        11 -> DiscoverStoriesViewHolder(view, imageLoader, listener, tracker)
        else -> DefaultLiveFeedViewHolder(view, imageLoader, listener)
    }

    /**
     * Passing false inflates the item against parent for its layout params but does not add it to
     * parent, so the inflated item view itself is returned rather than parent.
     */
    override fun onInflateItemView(@LayoutRes layoutRes: Int, inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(layoutRes, parent, false)
    }
}

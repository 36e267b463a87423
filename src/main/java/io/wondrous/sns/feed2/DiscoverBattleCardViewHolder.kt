/*
 * Binds discover-feed battle cards by keeping the outer item as the battle item and passing only
 * the wrapped battle item to the base class.
 */
package io.wondrous.sns.feed2

import android.view.View
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.feed2.model.DiscoverBattleUserVideoFeedItem
import io.wondrous.sns.feed2.model.LiveFeedItem

class DiscoverBattleCardViewHolder(
    view: View,
    imageLoader: SnsImageLoader,
    listener: Listener,
    decorationsMode: SnsLiveFeedBattleView.DecorationsMode
) : LandscapeBattleCardViewHolder(view, imageLoader, listener, decorationsMode) {

    override fun bind(item: LiveFeedItem?, picassoTag: Int, config: LiveFeedViewHolderConfig) {
        battleItem = item
        // Only a DiscoverBattleUserVideoFeedItem reaches the base bind; null or any other type is
        // stored but leaves the card's views as they were.
        if (item is DiscoverBattleUserVideoFeedItem) {
            super.bind(item.battleUserVideoFeedItem, picassoTag, config)
        }
    }
}

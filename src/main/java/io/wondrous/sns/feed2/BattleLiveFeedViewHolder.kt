/*
 * Binds a battle feed item by first storing it as the holder's battle item and then letting the
 * landscape battle card base class bind it.
 */
package io.wondrous.sns.feed2

import android.view.View
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.feed2.model.LiveFeedItem

class BattleLiveFeedViewHolder(
    view: View,
    imageLoader: SnsImageLoader,
    listener: Listener,
    decorationsMode: SnsLiveFeedBattleView.DecorationsMode
) : LandscapeBattleCardViewHolder(view, imageLoader, listener, decorationsMode) {

    override fun bind(
        item: LiveFeedItem?,
        picassoTag: Int,
        config: LiveFeedViewHolderConfig
    ) {
        // Assigned even when item is null, so it replaces any previously bound item.
        battleItem = item
        super.bind(item, picassoTag, config)
    }
}

/*
 * Binds a discover card as a default live feed card, then hides the following badge unless the
 * config lists this holder's card type among the types that have the badge enabled.
 */
package io.wondrous.sns.feed2

import android.view.View
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.feed2.model.LiveFeedItem

open class DiscoverDefaultCardViewHolder(
    view: View,
    imageLoader: SnsImageLoader,
    listener: Listener,
    val cardType: DiscoverCardType,
) : DefaultLiveFeedViewHolder(view, imageLoader, listener) {
    override fun bind(item: LiveFeedItem?, picassoTag: Int, config: LiveFeedViewHolderConfig) {
        super.bind(item, picassoTag, config)
        followingBadgeView?.apply {
            // The badge is only ever hidden here, never shown, so its visible state comes from the
            // base bind.
            if (!config.discoverFollowingBadgeEnabledByCardType.contains(cardType)) {
                visibility = View.GONE
            }
        }
    }
}

/*
 * Binds live feed cards for a discover category and leaves all other binding to LiveFeedAdapter.
 * It hides the following badge when the adapter's card type is not in the config's enabled card
 * types.
 */
package io.wondrous.sns.feed2.discover

import android.view.LayoutInflater
import android.view.View

import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.feed2.DefaultLiveFeedViewHolder
import io.wondrous.sns.feed2.LiveFeedAdapter
import io.wondrous.sns.feed2.LiveFeedViewHolder
import io.wondrous.sns.feed2.LiveFeedViewHolderConfig
import io.wondrous.sns.feed2.LiveFeedViewHolderDefaultConfig

class DiscoverCategoryAdapter(
    layoutInflaterForCardItems: LayoutInflater,
    viewHolderFactory: LiveFeedViewHolder.Factory,
    config: LiveFeedViewHolderConfig = LiveFeedViewHolderDefaultConfig(),
    private val cardType: DiscoverCardType = DiscoverCardType.LARGE_SQUARE
) : LiveFeedAdapter(
    layoutInflater = layoutInflaterForCardItems,
    viewHolderFactory = viewHolderFactory,
    config = config
) {

    override fun onBindViewHolder(holder: LiveFeedViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if ((holder is DefaultLiveFeedViewHolder)) {
            // cardType is fixed for each adapter, so every holder gets the same result; for
            // example, a LARGE_SQUARE adapter whose config set lacks LARGE_SQUARE hides every
            // badge.
            if (holder.followingBadgeView != null && !config.discoverFollowingBadgeEnabledByCardType.contains(cardType)) {
                holder.followingBadgeView?.visibility = View.GONE
            }
        }
    }

}

/*
 * Shows one battle card with the two battlers side by side, each in its own SnsLiveFeedBattleView.
 * bind fills both sides from a BattleUserVideoFeedItem, using the same image loader, config and
 * decorations mode for each. A tap on either side reports the held item together with a
 * BattleItemData that records which side was tapped.
 */
package io.wondrous.sns.feed2

import android.view.View
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.feed2.model.BattleUserVideoFeedItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import sns.core.R

open class LandscapeBattleCardViewHolder(
    view: View,
    private val imageLoader: SnsImageLoader,
    private val listener: LiveFeedViewHolder.Listener,
    private val decorationsMode: SnsLiveFeedBattleView.DecorationsMode
) : LiveFeedViewHolder(view) {

    private val battlerLeft = view.findViewById<SnsLiveFeedBattleView>(R.id.sns_live_feed_battle_battler_left).apply {
        setOnClickListener {
            // The item is read from battleItem when the tap happens, not captured when the holder
            // is built; while battleItem is null, a tap does nothing.
            battleItem?.let { listener.onItemClicked(it, BattleItemData(BattleSide.LEFT)) }
        }
        setTopStreamerBadgeOnClickListener { listener.onTopStreamerBadgeClicked() }
    }
    private val battlerRight = view.findViewById<SnsLiveFeedBattleView>(R.id.sns_live_feed_battle_battler_right).apply {
        setOnClickListener {
            battleItem?.let { listener.onItemClicked(it, BattleItemData(BattleSide.RIGHT)) }
        }
        setTopStreamerBadgeOnClickListener { listener.onTopStreamerBadgeClicked() }
    }

    /**
     * bind does not assign this; whoever binds the holder must set it for clicks to report an
     * item.
     */
    var battleItem: LiveFeedItem? = null

    /**
     * A null item or any item that is not a BattleUserVideoFeedItem leaves both sides showing
     * their previous content.
     */
    override fun bind(item: LiveFeedItem?, position: Int, config: LiveFeedViewHolderConfig) {
        (item as? BattleUserVideoFeedItem)?.let {
            battlerLeft.bind(
                video = it.battleLeftVideoItem.video,
                metadata = it.battleLeftVideoItem.metadata,
                imageLoader = imageLoader,
                config = config,
                decorationsMode = decorationsMode
            )
            battlerRight.bind(
                video = it.battleRightVideoItem.video,
                metadata = it.battleRightVideoItem.metadata,
                imageLoader = imageLoader,
                config = config,
                decorationsMode = decorationsMode
            )
        }
    }
}

/*
 * Tells DiffUtil how to match discover items across list updates: identity comes from video
 * objectIds, and content equality adds each video's metadata. Battle items are compared on both
 * their left and right videos, plain user video items on their single video, and items of a
 * different type never match one another.
 */
package io.wondrous.sns.feed2

import androidx.recyclerview.widget.DiffUtil

import io.wondrous.sns.feed2.model.DiscoverBattleUserVideoFeedItem
import io.wondrous.sns.feed2.model.DiscoverFeedItem
import io.wondrous.sns.feed2.model.DiscoverUserVideoFeedItem

class DiscoverItemDiff : DiffUtil.ItemCallback<DiscoverFeedItem>() {

    /**
     * Items match when the item types match and each side's video objectId is equal; any other
     * item type matches by equality.
     */
    override fun areItemsTheSame(oldItem: DiscoverFeedItem, newItem: DiscoverFeedItem): Boolean = when (oldItem) {
        is DiscoverBattleUserVideoFeedItem -> newItem is DiscoverBattleUserVideoFeedItem &&
                oldItem.battleUserVideoFeedItem.battleLeftVideoItem.video.objectId == newItem.battleUserVideoFeedItem.battleLeftVideoItem.video.objectId &&
                oldItem.battleUserVideoFeedItem.battleRightVideoItem.video.objectId == newItem.battleUserVideoFeedItem.battleRightVideoItem.video.objectId
        is DiscoverUserVideoFeedItem -> newItem is DiscoverUserVideoFeedItem && oldItem.video.objectId == newItem.video.objectId
        else -> oldItem == newItem
    }

    /**
     * Any item type not handled below never has equal contents, so such items are rebound whenever
     * DiffUtil treats them as the same item.
     */
    override fun areContentsTheSame(oldItem: DiscoverFeedItem, newItem: DiscoverFeedItem): Boolean {
        when (oldItem) {
            is DiscoverBattleUserVideoFeedItem -> {
                if (newItem !is DiscoverBattleUserVideoFeedItem) return false

                // Inside run, battleLeftVideoItem and battleRightVideoItem are the old item's; a
                // changed objectId or metadata on either side gets the card rebound.
                if (oldItem.battleUserVideoFeedItem.run { battleLeftVideoItem.video.objectId != newItem.battleUserVideoFeedItem.battleLeftVideoItem.video.objectId ||
                        battleLeftVideoItem.metadata != newItem.battleUserVideoFeedItem.battleLeftVideoItem.metadata ||
                        battleRightVideoItem.video.objectId != newItem.battleUserVideoFeedItem.battleRightVideoItem.video.objectId ||
                        battleRightVideoItem.metadata != newItem.battleUserVideoFeedItem.battleRightVideoItem.metadata }
                ) return false

                return true
            }
            is DiscoverUserVideoFeedItem -> {
                if (newItem !is DiscoverUserVideoFeedItem) return false

                // A metadata change alone is enough for a rebind, even though the item kept its
                // identity.
                if (oldItem.video.objectId != newItem.video.objectId || oldItem.metadata != newItem.metadata) return false

                return true
            }
            else -> return false
        }
    }
}

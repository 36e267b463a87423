/*
 * Pairs the left and right streams of a battle as one live feed item compared by value. Equality
 * and hash cover both sides in order, so swapping left and right gives a different item.
 */
package io.wondrous.sns.feed2.model

class BattleUserVideoFeedItem(
    val battleLeftVideoItem: UserVideoFeedItem,
    val battleRightVideoItem: UserVideoFeedItem
) : LiveFeedItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BattleUserVideoFeedItem) return false

        if (battleLeftVideoItem != other.battleLeftVideoItem) return false
        if (battleRightVideoItem != other.battleRightVideoItem) return false

        return true
    }

    override fun hashCode(): Int {
        var result = battleLeftVideoItem.hashCode()
        // Example: left hash 2 and right hash 5 give 31 * 2 + 5 = 67.
        result = 31 * result + battleRightVideoItem.hashCode()
        return result
    }

    override fun toString(): String {
        return "BattleUserVideoFeedItem(battleLeftVideoItem=$battleLeftVideoItem, battleRightVideoItem=$battleRightVideoItem)"
    }
}

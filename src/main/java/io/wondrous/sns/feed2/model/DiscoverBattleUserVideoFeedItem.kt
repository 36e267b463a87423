/*
 * Wraps a battle pair as a discover feed item, tagged with an optional category and layout type
 * that both default to null. Equality compares all three fields. The hash folds them in with
 * multiplier 31, counting a null as 0.
 */
package io.wondrous.sns.feed2.model

import io.wondrous.sns.data.model.discover.DiscoverLayoutType

class DiscoverBattleUserVideoFeedItem(
    val battleUserVideoFeedItem: BattleUserVideoFeedItem,
    val category: String? = null,
    val layoutType: DiscoverLayoutType? = null
) : DiscoverFeedItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscoverBattleUserVideoFeedItem) return false

        if (battleUserVideoFeedItem != other.battleUserVideoFeedItem) return false
        if (category != other.category) return false
        if (layoutType != other.layoutType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = battleUserVideoFeedItem.hashCode()
        // With category null, result becomes 31 * battle hash before layoutType is folded in the
        // same way.
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (layoutType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DiscoverBattleUserVideoFeedItem(battleUserVideoFeedItem=$battleUserVideoFeedItem, category=$category, layoutType=$layoutType)"
    }
}

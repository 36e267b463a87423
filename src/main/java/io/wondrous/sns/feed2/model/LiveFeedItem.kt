/*
 * Builds battle pairs from raw video lists and splits battles back into separate landscape battle
 * cards. toBattleVideoFeedItems pairs videos by related broadcast id. extractBattleItems and
 * mapDiscoverBattleItemsToDiscoverUserItems split each pair through toDiscoverUserVideoFeedItem,
 * keeping the battle's category and layout type. Results are new ArrayLists, and the input lists
 * are only read.
 */
package io.wondrous.sns.feed2.model

import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.data.model.discover.DiscoverLayoutType

/**
 * Keeps only battle entries in list order, emitting the left then the right side of each. Every
 * other item is dropped, so [video, battle(L,R)] yields [L, R], and a list without battles yields
 * an empty list.
 */
fun List<DiscoverFeedItem>.extractBattleItems(): ArrayList<DiscoverUserVideoFeedItem> {
    val result = arrayListOf<DiscoverUserVideoFeedItem>()
    this.forEach { item ->
        if (item is DiscoverBattleUserVideoFeedItem) {
            val battleUserVideoFeedItem = item.battleUserVideoFeedItem

            val layoutType = item.layoutType
            val category = item.category
            // Both sides keep the battle's category and layout type but are forced to the
            // landscape battle card type.
            val discoverCardType = DiscoverCardType.LANDSCAPE_BATTLE

            val leftItem = battleUserVideoFeedItem.battleLeftVideoItem
            val rightItem = battleUserVideoFeedItem.battleRightVideoItem

            val leftBattleItem = leftItem.toDiscoverUserVideoFeedItem(category, layoutType, discoverCardType)
            val rightBattleItem = rightItem.toDiscoverUserVideoFeedItem(category, layoutType, discoverCardType)

            result.add(leftBattleItem)
            result.add(rightBattleItem)
        }
    }
    return result
}

// Replaces battle items, top-level or inside marquee/multi-row sections, with their two sides as landscape battle cards
fun List<LiveFeedItem>.mapDiscoverBattleItemsToDiscoverUserItems(): ArrayList<LiveFeedItem> {
    val result = arrayListOf<LiveFeedItem>()

    this.forEach { item ->
        if (item is DiscoverFeedMarqueeItem) {
            val mappedItems = item.videoItems.extractBattleItems()
            if (mappedItems.isNotEmpty()) {
                result.add(
                    DiscoverFeedMarqueeItem(
                        item.cardType,
                        item.fullscreenCardType,
                        item.title,
                        item.showTitle,
                        item.source,
                        item.viewAllVisibility,
                        mappedItems,
                        item.isBottomSpaceVisible
                    )
                )
            } else {
                result.add(item)
            }
        } else if (item is DiscoverFeedMultiRowItem) {
            val mappedItems = item.videoItems.extractBattleItems()
            if (mappedItems.isNotEmpty()) {
                result.add(
                    DiscoverFeedMultiRowItem(
                        item.cardType,
                        item.fullscreenCardType,
                        item.title,
                        item.showTitle,
                        item.source,
                        item.viewAllVisibility,
                        mappedItems
                    )
                )
            } else {
                result.add(item)
            }
        } else if (item is DiscoverBattleUserVideoFeedItem) {
            val battleUserVideoFeedItem = item.battleUserVideoFeedItem
            val layoutType = item.layoutType
            val category = item.category
            val discoverCardType = DiscoverCardType.LANDSCAPE_BATTLE
            val leftItem = battleUserVideoFeedItem.battleLeftVideoItem.toDiscoverUserVideoFeedItem(category, layoutType, discoverCardType)
            val rightItem = item.battleUserVideoFeedItem.battleRightVideoItem.toDiscoverUserVideoFeedItem(category, layoutType, discoverCardType)
            result.add(leftItem)
            result.add(rightItem)

        } else {
            // All other rows pass through unchanged and in order.
            result.add(item)
        }
    }
    return result
}

// Pairs each video with its first related broadcast; the partner's id is recorded so the pair is built only once
fun List<VideoItem>.toBattleVideoFeedItems(): ArrayList<BattleUserVideoFeedItem> {
    // Holds the partner ids already consumed; a video's own id is never added, only its partner's.
    val takenUpVideoIds = arrayListOf<String>()
    val result = arrayListOf<BattleUserVideoFeedItem>()

    this.forEach { videoItem ->
        val videoId = videoItem.video.objectId
        // Trace: A relates to B and B relates to A. A builds pair (A,B) and records B, so B is
        // skipped when reached.
        if (!takenUpVideoIds.contains(videoId)) {
            // first() throws if relatedBroadcasts is empty, and first { } throws if the partner id
            // is not in this list, so every unskipped video needs a listed partner.
            val battleVideoId = videoItem.metadata.relatedBroadcasts.first()
            val battleVideoItem = this.first {
                it.video.objectId == battleVideoId
            }
            val leftVideoItem = UserVideoFeedItem(videoItem.video, videoItem.metadata)
            val rightVideoItem = UserVideoFeedItem(battleVideoItem.video, battleVideoItem.metadata)
            result.add(BattleUserVideoFeedItem(leftVideoItem, rightVideoItem))

            takenUpVideoIds.add(battleVideoId)
        }
    }
    return result
}

/**
 * Copies video and metadata into a discover card with the given category, layout type and card
 * type.
 */
fun UserVideoFeedItem.toDiscoverUserVideoFeedItem(
    category: String?,
    layoutType: DiscoverLayoutType?,
    cardType: DiscoverCardType
): DiscoverUserVideoFeedItem {
    return DiscoverUserVideoFeedItem(
        this.video,
        this.metadata,
        category,
        layoutType,
        cardType
    )
}

/**
 * Base of every row that a live feed list shows (videos, headers, discover sections).
 */
sealed class LiveFeedItem

/*
 * Turns a DiscoverItem's collection into feed items, keeping only its VideoItem entries and
 * dropping every other item type. User items wrap each video one-to-one, while battle items first
 * pass through toBattleVideoFeedItems.
 */
package io.wondrous.sns.feed2.discover

import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.data.model.discover.DiscoverItem
import io.wondrous.sns.data.model.discover.DiscoverLayoutType
import io.wondrous.sns.feed2.model.DiscoverBattleUserVideoFeedItem
import io.wondrous.sns.feed2.model.DiscoverUserVideoFeedItem
import io.wondrous.sns.feed2.model.toBattleVideoFeedItems

/**
 * Keeps collection order and copies the discover item's source, layout type and card type into
 * every result; an empty collection gives an empty list.
 */
fun DiscoverItem.toDiscoverUserVideoFeedItems(): ArrayList<DiscoverUserVideoFeedItem> {
    return collection.items.filterIsInstance<VideoItem>()
        .mapTo(ArrayList()) { DiscoverUserVideoFeedItem(it.video, it.metadata, source, layoutType, cardType) }
}

fun DiscoverItem.toDiscoverBattleVideoFeedItems(): ArrayList<DiscoverBattleUserVideoFeedItem> {
    return collection.items.filterIsInstance<VideoItem>()
        .toDiscoverBattleVideoFeedItems(source, layoutType)

}

/**
 * Each battle item carries the source and layout type, but no card type.
 */
fun List<VideoItem>.toDiscoverBattleVideoFeedItems(source: String?, discoverLayoutType: DiscoverLayoutType?): ArrayList<DiscoverBattleUserVideoFeedItem> =
    toBattleVideoFeedItems().mapTo(ArrayList()) { DiscoverBattleUserVideoFeedItem(it, source, discoverLayoutType) }

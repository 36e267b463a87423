/*
 * Turns the guests-in-feed flag into a request for one page of favorite broadcasts. Each
 * collection that comes back is converted from video items into live feed items.
 */
package io.wondrous.sns.feed2.datasource

import io.reactivex.Flowable
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.SnsBroadcastIncludeData
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.feed2.model.LiveFeedItem

internal class FavoriteSwitchMapFunction(
        private val repo: VideoRepository,
        private val pageKey: String,
        private val pageSize: Int
    ): (Boolean) -> Flowable<ScoredCollection<LiveFeedItem>> {

    override fun invoke(it: Boolean): Flowable<ScoredCollection<LiveFeedItem>> {
       // A true flag sends GUEST as the only include-data entry. A false flag passes null in place
       // of a list.
       return repo.getFavoriteBroadcasts(pageKey, pageSize, if (it) listOf(SnsBroadcastIncludeData.GUEST) else null).map(UserVideoFeedItemMapper)
    }

}

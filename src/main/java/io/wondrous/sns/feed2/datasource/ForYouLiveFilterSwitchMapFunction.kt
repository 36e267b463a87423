/*
 * Builds the request for one page of For You broadcasts. It takes a pair holding the
 * guests-in-feed flag and the search filters, and uses the location held by the owning feed data
 * source.
 */
package io.wondrous.sns.feed2.datasource

import io.reactivex.Flowable
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.SnsBroadcastIncludeData
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.data.model.feed.SnsSearchFilters

import kotlin.Pair

internal class ForYouLiveFilterSwitchMapFunction(
        private val repo: VideoRepository,
        private val pageKey: String,
        private val pageSize: Int,
        private val feed: SnsDataSourceLiveFeedForYou
    ): (Pair<Boolean, SnsSearchFilters>) -> Flowable<ScoredCollection<VideoItem>> {

    override fun invoke(pair: Pair<Boolean, SnsSearchFilters>): Flowable<ScoredCollection<VideoItem>> {
        val guestsInFeedEnabled = pair.first
        val searchFilters = pair.second

        // A true flag adds GUEST to the include list, and a false one passes null. The result is
        // left as raw video items, which the caller maps into feed items.
        return repo.getForYouBroadcasts(pageKey, pageSize, feed.location, searchFilters, if (guestsInFeedEnabled) listOf(SnsBroadcastIncludeData.GUEST) else null)
    }

}

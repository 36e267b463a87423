/*
 * Pages the favorite live broadcasts. Each page request reads the live config for the
 * guests-in-feed flag and hands it to FavoriteSwitchMapFunction, which fetches and maps that page.
 * A nested injectable factory builds a new data source for each status callback.
 */
package io.wondrous.sns.feed2.datasource

import androidx.paging.DataSource

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.paging.PaginationStatusDataSource
import io.wondrous.sns.data.paging.PaginationStatusDataSource.StatusCallback
import io.wondrous.sns.feed2.model.LiveFeedItem

import javax.inject.Inject

class SnsDataSourceLiveFeedFavorite2(videoRepo: VideoRepository, configRepository: ConfigRepository, callback: StatusCallback)
    : AbsSnsDataSourceLiveFeed(videoRepo, statusCallback = callback) {

    /**
     * take(1) ends the stream after the first config value, so a later config change does not
     * refetch a page that is already loaded.
     */
    private val guestsInFeedEnabled = configRepository.liveConfig
        .map { it.guestsInFeedEnabled }
        .take(1)

    override fun fetchPage(repo: VideoRepository, pageKey: String, pageSize: Int): Flowable<ScoredCollection<LiveFeedItem>> =
            guestsInFeedEnabled
                    .toFlowable(BackpressureStrategy.LATEST)
                    .switchMap(FavoriteSwitchMapFunction(repo, pageKey, pageSize))


    class Factory @Inject constructor(
        private val videoRepo: VideoRepository,
        private val configRepository: ConfigRepository
        ) : PaginationStatusDataSource.Factory<String, LiveFeedItem>() {

        override fun create(callback: StatusCallback): DataSource<String, LiveFeedItem> =
            SnsDataSourceLiveFeedFavorite2(videoRepo, configRepository, callback)
    }
}

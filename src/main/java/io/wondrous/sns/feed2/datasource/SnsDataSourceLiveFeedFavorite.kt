/*
 * Loads the paged list of followed users' live broadcasts and maps each repository page to
 * UserVideoFeedItem entries while carrying over the page score. Each fetchPage reads one
 * guests-in-feed flag from the live config, then switches to the following-broadcasts request for
 * the given key and size. The nested Factory builds a new data source for each status callback.
 */
package io.wondrous.sns.feed2.datasource

import androidx.paging.DataSource
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.SnsBroadcastIncludeData
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.paging.PaginationStatusDataSource
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem
import javax.inject.Inject

class SnsDataSourceLiveFeedFavorite(
        videoRepo: VideoRepository,
        configRepository: ConfigRepository,
        callback: PaginationStatusDataSource.StatusCallback
) : AbsSnsDataSourceLiveFeed(videoRepo, statusCallback = callback) {

    /**
     * take(1) stops after the first config value, so each page request is based on a single flag.
     */
    private val guestsInFeedEnabled = configRepository.liveConfig
            .map { it.guestsInFeedEnabled }
            .take(1)

    override fun fetchPage(
            repo: VideoRepository,
            pageKey: String,
            pageSize: Int
    ): Flowable<ScoredCollection<LiveFeedItem>> {
        // A true flag makes the request ask for GUEST data, and false leaves includes null.
        return guestsInFeedEnabled
                .toFlowable(BackpressureStrategy.LATEST)
                .switchMap { isEnabled ->
                    val includes = if (isEnabled) listOf(SnsBroadcastIncludeData.GUEST) else null
                    // The third argument is null, so no search filters are sent for this feed.
                    repo.getFollowingBroadcasts(pageKey, pageSize, null, includes)
                            .map { videoItems ->
                                ScoredCollection<LiveFeedItem>(
                                        videoItems.items.map { vi ->
                                            UserVideoFeedItem(vi.video, vi.metadata)
                                        },
                                        videoItems.score
                                )
                            }
                }
    }

    /**
     * Injected factory whose create returns a new data source tied to the given status callback on
     * every call.
     */
    class Factory @Inject constructor(
            private val videoRepo: VideoRepository,
            private val configRepository: ConfigRepository
    ) : PaginationStatusDataSource.Factory<String, LiveFeedItem>() {
        override fun create(callback: PaginationStatusDataSource.StatusCallback): DataSource<String, LiveFeedItem> {
            return SnsDataSourceLiveFeedFavorite(videoRepo, configRepository, callback)
        }
    }
}

/*
 * Pages streamer results from the repository's description search for a fixed query string,
 * mapping each response into live-feed items. The singleton Factory keeps a mutable query that
 * each new data source copies when it is created. That query must be assigned before the next
 * source is built, since a source that already exists keeps the value it was given.
 */
package io.wondrous.sns.feed2.datasource

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource

import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.paging.PaginationStatusDataSource
import io.wondrous.sns.feed2.model.LiveFeedItem

import javax.inject.Inject
import javax.inject.Singleton

class SnsDataSourceStreamerSearchDescription internal constructor(
        private val query: String,
        videoRepo: VideoRepository,
        statusCallback: PaginationStatusDataSource.StatusCallback
) : AbsSnsDataSourceLiveFeed(videoRepo, statusCallback = statusCallback) {


    override fun fetchPage(repo: VideoRepository, pageKey: String, size: Int) =
            repo.searchStreamersDescription(query, pageKey, size)
                    .map { Mapper.createScoredCollectionStreamerSearchDescription(it) }

    /**
     * An empty query skips the initial load entirely and the callback is never invoked, so the
     * list receives no first page.
     */
    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<String>, callback: PageKeyedDataSource.LoadInitialCallback<String, LiveFeedItem>) {
        if (query.isNotEmpty()) {
            super.loadInitial(params, callback)
        }
    }

    @Singleton
    class Factory @Inject constructor(private val mVideoRepo: VideoRepository)
        : PaginationStatusDataSource.Factory<String, LiveFeedItem>() {

        var query = ""

        override fun create(callback: PaginationStatusDataSource.StatusCallback): DataSource<String, LiveFeedItem> {
            return SnsDataSourceStreamerSearchDescription(query, mVideoRepo, callback)
        }
    }
}

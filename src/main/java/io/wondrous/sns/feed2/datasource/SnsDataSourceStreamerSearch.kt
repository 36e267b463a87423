/*
 * Pages streamer search results for a fixed query string, mapping each repository response into
 * live-feed items. The singleton Factory holds a mutable query that is copied into each data
 * source when it is created. The query must therefore be set before the next source is created,
 * because changing it later does not affect a source that already exists.
 */
package io.wondrous.sns.feed2.datasource

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource

import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.paging.PaginationStatusDataSource
import io.wondrous.sns.feed2.model.LiveFeedItem

import javax.inject.Inject
import javax.inject.Singleton

class SnsDataSourceStreamerSearch internal constructor(
        private val query: String,
        videoRepo: VideoRepository,
        statusCallback: PaginationStatusDataSource.StatusCallback
) : AbsSnsDataSourceLiveFeed(videoRepo, statusCallback = statusCallback) {

    override fun fetchPage(repo: VideoRepository, pageKey: String, size: Int) =
            repo.searchStreamers(query, pageKey, size)
                    .map { Mapper.createScoredCollectionStreamerSearch(it) }

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<String>, callback: PageKeyedDataSource.LoadInitialCallback<String, LiveFeedItem>) {
        // With an empty query the initial load returns without invoking the callback, so no first
        // page is delivered.
        if (query.isNotEmpty()) {
            super.loadInitial(params, callback)
        }
    }

    @Singleton
    class Factory @Inject constructor(private val mVideoRepo: VideoRepository)
        : PaginationStatusDataSource.Factory<String, LiveFeedItem>() {

        var query = ""

        override fun create(callback: PaginationStatusDataSource.StatusCallback): DataSource<String, LiveFeedItem> {
            return SnsDataSourceStreamerSearch(query, mVideoRepo, callback)
        }
    }
}

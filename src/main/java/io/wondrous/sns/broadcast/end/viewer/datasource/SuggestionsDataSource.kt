/*
 * Pages streamer suggestions from the video repository through a cached pagination data source.
 * Each page request waits until the live config enables suggestions, then takes the current search
 * filters, then asks the repository for one page starting at a score key. Each returned collection
 * supplies both its items and the score that keys the next page, so pages are chained by score.
 * Factory builds a new instance around whatever pages cache it is given.
 */
package io.wondrous.sns.broadcast.end.viewer.datasource

import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.paging.CachedPaginationDataSource
import io.wondrous.sns.paging.PagesCache

class SuggestionsDataSource(
    val repository: VideoRepository,
    val searchRepository: SearchRepository,
    configRepository: ConfigRepository,
    cache: PagesCache<String, VideoItem>
) : CachedPaginationDataSource<String, VideoItem, ScoredCollection<VideoItem>>(cache) {

    /**
     * This is a shared flag stream, read on the io scheduler. A config error becomes false
     * followed by completion. share() lets overlapping page requests reuse one config subscription
     * while any of them is subscribed.
     */
    val isSuggestionsEnabled = configRepository.getLiveConfig().toFlowable(BackpressureStrategy.LATEST)
        .subscribeOn(Schedulers.io())
        .map { it.broadcastEndConfig.suggestionsEnabled }
        .onErrorReturnItem(false)
        .share()

    /**
     * While the flag is false nothing passes the filter. If the config stream then completes,
     * firstOrError fails with NoSuchElementException. Otherwise the Single waits. The first page
     * starts at score "0" with the current search filters.
     */
    override fun getInitPageSingle(pageSize: Int): Single<ScoredCollection<VideoItem>> =
        isSuggestionsEnabled.filter { enabled -> enabled }
            .switchMap { searchRepository.getSearchFilters().toFlowable(BackpressureStrategy.LATEST) }
            .switchMap { filters ->
                repository.getStreamerSuggestions("0", pageSize, filters)
            }
            .firstOrError()

    /**
     * A page's score becomes the pageKey handed to getPageSingle for the following page.
     */
    override fun getNextPageKey(page: ScoredCollection<VideoItem>) = page.score

    override fun getPageResult(page: ScoredCollection<VideoItem>): List<VideoItem> = page.items

    /**
     * Uses the same chain as the first page but starts at the given score key. If the filters emit
     * again before the repository answers, switchMap drops that request and starts a new one.
     */
    override fun getPageSingle(pageSize: Int, pageKey: String): Single<ScoredCollection<VideoItem>> =
        isSuggestionsEnabled.filter { enabled -> enabled }
            .switchMap { searchRepository.getSearchFilters().toFlowable(BackpressureStrategy.LATEST) }
            .switchMap { filters ->
                repository.getStreamerSuggestions(pageKey, pageSize, filters)
            }
            .firstOrError()

    class Factory(
        val repository: VideoRepository,
        val searchRepository: SearchRepository,
        val configRepository: ConfigRepository
    ) : CachedPaginationDataSource.Factory<String, VideoItem>() {

        // Each call wraps the supplied cache in a fresh data source, sharing the factory's three
        // repositories.
        override fun newInstance(cache: PagesCache<String, VideoItem>) =
            SuggestionsDataSource(repository, searchRepository, configRepository, cache)
    }
}

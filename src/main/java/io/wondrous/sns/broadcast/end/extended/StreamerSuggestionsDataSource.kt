/*
 * Serves streamer suggestions as one cached page to the paging layer. Loading the initial page
 * starts from the current search filters, turns them into a suggestions request on the video
 * repository and emits the first collection that returns. Every later page request repeats that
 * same load, and the nested factory builds instances around whatever cache it is handed.
 */
package io.wondrous.sns.broadcast.end.extended

import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.paging.CachedPaginationDataSource
import io.wondrous.sns.paging.PagesCache

class StreamerSuggestionsDataSource(
        val repository: VideoRepository,
        val searchRepository: SearchRepository,
        cache: PagesCache<String, VideoItem>) : CachedPaginationDataSource<String, VideoItem, ScoredCollection<VideoItem>>(cache){

    override fun getInitPageSingle(index: Int): Single<ScoredCollection<VideoItem>> {
        return searchRepository.getSearchFilters()
                .toFlowable(BackpressureStrategy.LATEST)
                .switchMap { filter -> repository.getStreamerSuggestions("0", index, filter) }
                .firstOrError()
    }

    /**
     * Suggestions are a single page; every page request reloads the initial one.
     *
     * @return null because no page will follow.
     */
    override fun getNextPageKey(page: ScoredCollection<VideoItem>): String? {
        return null
    }

    override fun getPageResult(page: ScoredCollection<VideoItem>): List<VideoItem> {
        return page.items
    }

    override fun getPageSingle(index: Int, pageKey: String): Single<ScoredCollection<VideoItem>> {
        // The page key is ignored.
        return getInitPageSingle(index)
    }

    class Factory(val repository: VideoRepository, val searchRepository: SearchRepository)
        : CachedPaginationDataSource.Factory<String, VideoItem>(){
        override fun newInstance(cache: PagesCache<String, VideoItem>): CachedPaginationDataSource<String, VideoItem, *> {
            return StreamerSuggestionsDataSource(repository, searchRepository, cache)
        }
    }
}

/*
 * A paged live-feed source that loads pages keyed by a score string, with "0" as the first-page
 * key. loadInitial subscribes to search-filter updates, which invalidate the source, and then
 * fetches the first page. loadAfter fetches each later page with the previous page's score and
 * drops items already delivered. Both block on the subclass's fetchPage and report progress and
 * errors through the pagination status callback. invalidate clears the filter subscription and the
 * seen-item set, so a fresh loadInitial can start.
 */
package io.wondrous.sns.feed2.datasource

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.paging.PaginationStatus
import io.wondrous.sns.data.paging.PaginationStatusDataSource
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.feed2.model.LiveFeedItem
import java.util.LinkedHashSet
import java.util.NoSuchElementException

abstract class AbsSnsDataSourceLiveFeed @JvmOverloads constructor(
    protected val videoRepo: VideoRepository,
    searchRepository: SearchRepository? = null,
    rxTransformer: RxTransformer? = null,
    statusCallback: PaginationStatusDataSource.StatusCallback
) : PaginationStatusDataSource<String, LiveFeedItem>(statusCallback) {

    /**
     * Items already delivered on any page, used to drop duplicates that reappear in later pages.
     */
    private val loadedItems = LinkedHashSet<LiveFeedItem>()
    /**
     * Score of the most recent successful page, set as each page is mapped.
     */
    var lastScore: String? = null
    /**
     * Built only when both the search repository and the transformer are given; otherwise filter
     * changes never invalidate the source.
     */
    private val filtersObservable: Observable<Unit>? =
            if (searchRepository != null && rxTransformer != null)
                searchRepository.onSearchFiltersUpdated().compose(rxTransformer.composeObservableSchedulers())
            else null
    private var filtersDisposable: Disposable? = null

    abstract fun fetchPage(repository: VideoRepository, score: String, pageSize: Int): Flowable<ScoredCollection<LiveFeedItem>>

    /**
     * Wraps fetchPage so it always yields a Result: a page becomes a success, an empty stream a
     * NoSuchElementException failure, and an error a failure.
     */
    private fun handle(repository: VideoRepository, score: String, pageSize: Int) =
            fetchPage(repository, score, pageSize)
                    .map { Result.success(it.also { lastScore = it.score }) }
                    .defaultIfEmpty(Result.fail(NoSuchElementException("Result is empty")))
                    .onErrorResumeNext(Result.fail())

    override fun invalidate() {
        // Clearing the subscription lets the next loadInitial subscribe again without tripping its
        // already-observed check.
        filtersDisposable?.run(Disposable::dispose)
        filtersDisposable = null
        loadedItems.clear()
        super.invalidate()
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, LiveFeedItem>) {
        // Key "0" marks the first page, which only loadInitial may fetch.
        if ("0" == params.key) {
            updateStatus(PaginationStatus.Error(IllegalArgumentException("Trying to fetch the initial page from loadAfter()")))
            return
        }

        // Blocks the calling thread until the page result arrives.
        val result = handle(videoRepo, params.key, params.requestedLoadSize)
                .blockingFirst()

        if (!result.isSuccess) {
            updateStatus(PaginationStatus.Error(result.error!!))
            return
        }

        // Example: if earlier pages returned A and B and this page returns B and C, only C is
        // delivered and recorded.
        val responseItems = result.data!!.items
                .filter { it !in loadedItems }

        loadedItems += responseItems
        // The score returned with this page becomes the key for the next loadAfter.
        callback.onResult(responseItems, result.data!!.score)
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, LiveFeedItem>) {
    }

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, LiveFeedItem>) {
        updateStatus(PaginationStatus.Loading)

        // Calling loadInitial a second time without invalidate in between throws here.
        filtersDisposable?.let { throw IllegalStateException("loadInitial(): SearchFilters is already being observed.") }
        // Any filter update invalidates this source, so the feed starts over from the first page.
        filtersDisposable = filtersObservable?.subscribe { invalidate() }

        val result = handle(videoRepo, "0", params.requestedLoadSize)
                .blockingFirst()

        if (!result.isSuccess) {
            updateStatus(PaginationStatus.Error(result.error!!))
            return
        }

        // A first page scored "0" would hand "0" to loadAfter, which rejects it, so the error is
        // reported here instead.
        if ("0" == result.data!!.score) {
            updateStatus(PaginationStatus.Error(IllegalStateException("ScoredCollection returned score=0 after loadInitial")))
            return
        }

        // Seeds the seen set so loadAfter can filter repeats of first-page items.
        loadedItems.addAll(result.data!!.items)

        result.data!!.let {
            // There is no previous key, since paging only moves forward.
            callback.onResult(it.items, null, it.score)
        }.also {
            // Status is Empty or NotEmpty according to the first page's item count.
            updateStatus(if (result.data!!.items.isEmpty()) PaginationStatus.Empty else PaginationStatus.NotEmpty)
        }
    }

    companion object
}

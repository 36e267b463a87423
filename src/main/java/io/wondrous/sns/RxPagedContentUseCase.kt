/*
 * Wraps a paging source factory in one shared stream of paged lists. It turns the factory's load
 * reports into content states, one stream for the first page and one for later pages. The
 * factory's listeners feed two subjects, whose states are mapped through getContentState. Refresh
 * and retry signals act on the data source behind the latest list.
 */
package io.wondrous.sns

import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ContentState
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.paging.PaginationDataSource
import io.wondrous.sns.paging.RetryableSource
import io.wondrous.sns.util.extensions.isNetworkException

class RxPagedContentUseCase<Data : Any, Factory : PaginationDataSource.Factory<String, Data>> @JvmOverloads constructor(
    sourceFactory: Factory,
    pageSize: Int = 10
) {

    /**
     * With the default page size of 10, the first load asks for 20 items, and the next page is
     * fetched when 10 unseen items remain. Placeholders are off, so the list size equals the
     * number of loaded items.
     */
    private val config: PagedList.Config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize * 2)
            .setPrefetchDistance(pageSize)
            .setEnablePlaceholders(false)
            .build()
    private val observable: Observable<PagedList<Data>> = RxPagedListBuilder(sourceFactory, config).buildObservable()

    /**
     * Shares one upstream list builder among all subscribers and replays the latest list, so
     * late subscribers still see the current list.
     */
    val data: Observable<PagedList<Data>> = observable.replay(1).refCount()

    /**
     * A BehaviorSubject keeps the last initial-load state, so combineLatest can pair it with a
     * list that is emitted later.
     */
    val initialPageLoadNetworkStateSubject = BehaviorSubject.create<NetworkState>()

    val pageLoadNetworkStateSubject = PublishSubject.create<NetworkState>()

    /**
     * No list is passed here, so SUCCESS maps to NO_LOADING, and repeats of the same state are
     * dropped.
     */
    val pageLoadContentState: Observable<ContentState> = pageLoadNetworkStateSubject.map { state -> getContentState(state, null) }.distinctUntilChanged()

    val initialContentState: Observable<ContentState> = Observable.combineLatest(data, initialPageLoadNetworkStateSubject,
            BiFunction<PagedList<Data>, NetworkState, ContentState> { list, state -> getContentState(state, list) }).distinctUntilChanged()

    val refreshSubject = PublishSubject.create<Unit>()
    val retrySubject = PublishSubject.create<Unit>()

    init {
        // Listeners are attached after the subjects exist, so every reported state has somewhere
        // to go, and before withLatestFrom below subscribes to data, which starts the first load.
        sourceFactory.initialLoadListener = { initialPageLoadNetworkStateSubject.onNext(it) }
        sourceFactory.pageLoadListener = { pageLoadNetworkStateSubject.onNext(it) }

        // Invalidating the current source makes the paged list reload from the first page
        refreshSubject.withLatestFrom(data, BiFunction<Unit, PagedList<Data>, DataSource<*, Data>> { _, list -> list.dataSource })
                .subscribe { it.invalidate() }

        // Only sources that implement RetryableSource are retried; all other sources are filtered
        // out. As with refresh, a signal sent before data has emitted a list is dropped by
        // withLatestFrom.
        retrySubject.withLatestFrom(data, BiFunction<Unit, PagedList<Data>, DataSource<*, Data>> { _, list -> list.dataSource })
                .ofType(RetryableSource::class.java)
                .subscribe { it.retry() }
    }

    companion object {
        @JvmStatic
        fun getContentState(state: NetworkState, list: PagedList<*>?): ContentState {
            return when (state.status) {
                NetworkState.Status.LOADING -> ContentState.LOADING
                NetworkState.Status.CANCELED -> ContentState.NO_LOADING
                // FAILED splits on the error: a network exception gives ERROR_NO_CONNECTION, and
                // anything else, including a null error, gives ERROR.
                NetworkState.Status.FAILED -> if (state.error?.isNetworkException() == true) {
                    ContentState.ERROR_NO_CONNECTION
                } else {
                    ContentState.ERROR
                }
                NetworkState.Status.SUCCESS -> when {
                    list == null -> ContentState.NO_LOADING
                    list.isNotEmpty() -> ContentState.CONTENT
                    else -> ContentState.EMPTY_DATA
                }
            }
        }
    }
}

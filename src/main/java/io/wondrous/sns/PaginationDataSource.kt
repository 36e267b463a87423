/*
 * Adapts a paged backend that returns Rx Singles to androidx Paging's PageKeyedDataSource.
 * Subclasses supply how to fetch the first page and later pages by key, and how to extract the
 * items and the next key from a page. The initial load blocks the calling thread, while later
 * pages load on the io scheduler and are held in the mixin's disposables. Loading state goes to
 * two listeners, which the Factory copies onto each new instance.
 */
package io.wondrous.sns

import androidx.annotation.CallSuper
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.rx.Result
import sns.mixins.RxDisposables

abstract class PaginationDataSource<Key : Any, Data : Any, Page>
    : PageKeyedDataSource<Key, Data>(), RxDisposables by RxDisposables.Mixin(), Retryable {

    var initialLoadListener: ((NetworkState) -> Unit)? = null
    var pageLoadListener: ((NetworkState) -> Unit)? = null

    /**
     * Disposing before super.invalidate() cancels in-flight page loads, and their doOnDispose then
     * reports CANCELED to pageLoadListener.
     */
    override fun invalidate() {
        clearDisposables()
        super.invalidate()
    }

    abstract fun getPageResult(page: Page): List<Data>

    abstract fun getNextPageKey(page: Page): Key?

    abstract fun getInitPageSingle(loadSize: Int): Single<Page>

    abstract fun getPageSingle(loadSize: Int, pageKey: Key): Single<Page>

    var retryCall: (() -> Unit)? = null

    @CallSuper
    override fun loadInitial(
            params: LoadInitialParams<Key>,
            callback: LoadInitialCallback<Key, Data>
    ) {
        // Every load clears any pending retry, so retry() only ever re-runs the most recent failed
        // loadAfter.
        retryCall = null
        initialLoadListener?.invoke(NetworkState.LOADING)
        // Errors are wrapped in a Result so blockingGet() does not throw
        val result = getInitPageSingle(params.requestedLoadSize)
                .map { Result.success(it) }
                .onErrorReturn { Result.fail(it) }
                .blockingGet()
        // On failure callback.onResult is not called, and no retry closure is stored for the
        // initial load.
        if (result.isSuccess) {
            val data = getPageResult(result.data!!)
            callback.onResult(data, null, getNextPageKey(result.data))
            initialLoadListener?.invoke(NetworkState.SUCCESS)
        } else {
            initialLoadListener?.invoke(NetworkState.error(result.error!!))
        }
    }

    @CallSuper
    override fun loadAfter(
            params: LoadParams<Key>,
            callback: LoadCallback<Key, Data>
    ) {
        retryCall = null
        pageLoadListener?.invoke(NetworkState.LOADING)
        disposables += getPageSingle(params.requestedLoadSize, params.key)
                .subscribeOn(Schedulers.io())
                .doOnDispose {
                    pageLoadListener?.invoke(NetworkState.CANCELED)
                }
                .subscribe(
                        { page ->
                            val list = getPageResult(page)
                            val nextKey = getNextPageKey(page)
                            callback.onResult(list, nextKey)
                            pageLoadListener?.invoke(NetworkState.SUCCESS)
                        },
                        {
                            pageLoadListener?.invoke(NetworkState.error(it))
                            // The closure keeps the same params and callback, so a retry requests
                            // the same key that failed.
                            retryCall = { loadAfter(params, callback) }
                        }
                )
    }

    @CallSuper
    override fun loadBefore(
            params: LoadParams<Key>,
            callback: LoadCallback<Key, Data>
    ) {
        // Clears the pending retry only: no earlier page is fetched and the callback is never
        // invoked.
        retryCall = null
    }

    abstract class Factory<T : Any, R : Any> : DataSource.Factory<T, R>() {
        var initialLoadListener: ((NetworkState) -> Unit)? = null
        var pageLoadListener: ((NetworkState) -> Unit)? = null

        abstract fun newInstance(): PaginationDataSource<T, R, *>

        /**
         * Listeners are copied when the data source is created, so setting them on the factory
         * later only affects data sources created afterwards.
         */
        override fun create(): DataSource<T, R> {
            return newInstance().also {
                it.initialLoadListener = initialLoadListener
                it.pageLoadListener = pageLoadListener
            }
        }
    }

    /**
     * Does nothing when no failed page load is pending.
     */
    override fun retry() {
        retryCall?.invoke()
    }
}

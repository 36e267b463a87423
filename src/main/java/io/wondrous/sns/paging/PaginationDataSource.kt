package io.wondrous.sns.paging

import androidx.annotation.CallSuper
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.rx.Result
import sns.mixins.RxDisposables

/**
 * A [PageKeyedDataSource] variation that accepts the page objects as [Page] type
 * and converts it to a list of [Data] objects via abstract method [getPageResult].
 */
abstract class PaginationDataSource<Key : Any, Data : Any, Page : Any> : PageKeyedDataSource<Key, Data>(),
        RxDisposables by RxDisposables.Mixin(), RetryableSource {

    @Suppress("RedundantNullableReturnType")
    var initialLoadListener: ((NetworkState) -> Unit)? = null
    @Suppress("RedundantNullableReturnType")
    var pageLoadListener: ((NetworkState) -> Unit)? = null

    @Suppress("RedundantNullableReturnType")
    var retryCall: (() -> Unit)? = null

    @CallSuper
    override fun loadBefore(params: LoadParams<Key>, callback: LoadCallback<Key, Data>) {
        retryCall = null
    }

    @CallSuper
    override fun loadInitial(params: LoadInitialParams<Key>, callback: LoadInitialCallback<Key, Data>) {
        // Clearing first means retry only replays a failure from the most recent load.
        retryCall = null
        loadInitialPage(params, callback)
    }

    private fun loadInitialPage(params: LoadInitialParams<Key>, callback: LoadInitialCallback<Key, Data>) {
        initialLoadListener?.invoke(NetworkState.LOADING)

        // Errors are wrapped in a Result so blockingGet returns instead of throwing. The initial
        // load completes synchronously on the thread that calls loadInitial.
        val resultWrapper = getInitPageSingle(params.requestedLoadSize)
                .map { Result.success(it) }
                .onErrorReturn { Result.fail(it) }
                .blockingGet()

        if (resultWrapper.isSuccess) {
            val result = resultWrapper.getOrThrow()
            val list = getPageResult(result)
            // A null previous key means loadBefore is never requested. A null next key ends paging
            // after this page.
            callback.onResult(list, null, getNextPageKey(result))
            initialLoadListener?.invoke(NetworkState.SUCCESS)
        } else {
            initialLoadListener?.invoke(NetworkState.error(resultWrapper.error!!))
            // A retry replays the initial load off the calling thread, since it blocks until done.
            // It bypasses loadInitial so a subclass does not wrap the callback a second time, and
            // is used up once so the callback gets at most one result.
            retryCall = {
                retryCall = null
                Schedulers.io().scheduleDirect { loadInitialPage(params, callback) }
            }
        }
    }

    @CallSuper
    override fun loadAfter(params: LoadParams<Key>, callback: LoadCallback<Key, Data>) {
        retryCall = null

        pageLoadListener?.invoke(NetworkState.LOADING)

        disposables += getPageSingle(params.requestedLoadSize, params.key)
                .subscribeOn(Schedulers.io())
                .doOnDispose { pageLoadListener?.invoke(NetworkState.CANCELED) }
                .subscribe({ result ->
                    callback.onResult(getPageResult(result), getNextPageKey(result))
                    pageLoadListener?.invoke(NetworkState.SUCCESS)
                }) { error ->
                    pageLoadListener?.invoke(NetworkState.error(error))
                    // A retry reuses the same key and callback, so the failed page is requested
                    // again.
                    retryCall = {
                        loadAfter(params, callback)
                    }
                }
    }

    override fun invalidate() {
        // Pending page requests are disposed before the source is marked invalid, so their
        // callbacks no longer run.
        clearDisposables()

        super.invalidate()
    }

    abstract fun getInitPageSingle(loadSize: Int): Single<Page>

    abstract fun getPageResult(page: Page): List<Data>

    /**
     * Returning null means there are no further pages.
     */
    abstract fun getNextPageKey(page: Page): Key?

    abstract fun getPageSingle(loadSize: Int, pageKey: Key): Single<Page>

    override fun retry() {
        retryCall?.invoke()
    }

    abstract class Factory<T : Any, R : Any> : DataSource.Factory<T, R>() {
        @Suppress("RedundantNullableReturnType")
        var initialLoadListener: ((NetworkState) -> Unit)? = null
        @Suppress("RedundantNullableReturnType")
        var pageLoadListener: ((NetworkState) -> Unit)? = null

        /**
         * The source made last. Until its first page arrives the paged list still holds an earlier
         * placeholder or source, so a retry or refresh of a failed first load has to go here.
         */
        @Volatile
        var lastSource: PaginationDataSource<T, R, *>? = null
            private set

        override fun create(): DataSource<T, R> {
            // A new source is created after each invalidation. The listeners are copied so every
            // instance reports to the same observers.
            return newInstance().also {
                lastSource = it
                it.initialLoadListener = initialLoadListener
                it.pageLoadListener = pageLoadListener
            }
        }

        abstract fun newInstance(): PaginationDataSource<T, R, *>
    }
}

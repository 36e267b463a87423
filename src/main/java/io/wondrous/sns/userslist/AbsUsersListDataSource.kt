/*
 * Pages a users list forward by string key for the paging library, fetching each page through the
 * subclass's getUsers and storing results in a PagesCache. loadInitial answers straight from the
 * cache when it is valid; otherwise it and loadAfter report LOADING, subscribe, then report
 * SUCCESS or an error state to their listener. A failed load stores a closure in retryCall that
 * repeats the same request with the same callback, and retry runs it. Subscriptions are held in
 * the mixin's disposables so invalidate can cancel them. The nested Factory holds the query,
 * listeners and cache that subclasses can give to new sources.
 */
package io.wondrous.sns.userslist

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import io.reactivex.Single
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.model.userslist.AbsUserListItem
import io.wondrous.sns.paging.PagesCache
import io.wondrous.sns.paging.RetryableSource
import sns.mixins.RxDisposables

abstract class AbsUsersListDataSource<U : AbsUserListItem>(
        val usersPagesCache: PagesCache<String, U>,
        val query: String?,
        val initialLoadListener: ((NetworkState) -> Unit)?,
        val pageLoadListener: ((NetworkState, List<U>?) -> Unit)?
) : PageKeyedDataSource<String, U>(), RxDisposables by RxDisposables.Mixin(), RetryableSource {

    /**
     * Disposing in-flight loads first keeps a stale response from reaching this source's
     * callbacks; each disposed load reports CANCELED to its own listener.
     */
    final override fun invalidate() {
        clearDisposables()
        super.invalidate()
    }

    /**
     * offset is the page key: "0" for the first page, and after that the key taken from the
     * cache's lastPageKey.
     */
    abstract fun getUsers(limit: Int, query: String?, offset: String): Single<List<U>>

    /**
     * Paging runs only forward, so requests for earlier pages are ignored and their callback is
     * never called.
     */
    final override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, U>) = Unit

    var retryCall: (() -> Unit)? = null

    final override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, U>) {
        // A pending retry belongs to an earlier attempt, so it is dropped before this one starts.
        retryCall = null
        // On a cache hit no request is made and LOADING is never reported; the cached pages go out
        // with no previous key.
        if (usersPagesCache.isCacheValid()) {
            callback.onResult(usersPagesCache.get(), null, usersPagesCache.lastPageKey)
            initialLoadListener?.invoke(NetworkState.SUCCESS)
            return
        }
        initialLoadListener?.invoke(NetworkState.LOADING)
        disposables += getUsers(params.requestedLoadSize, query, "0")
                .doOnDispose { initialLoadListener?.invoke(NetworkState.CANCELED) }
                .subscribe(
                        { result ->
                            usersPagesCache.put(result)
                            // put runs before onResult, so lastPageKey is read after this page has
                            // been cached and becomes the key for the next loadAfter.
                            callback.onResult(result, null, usersPagesCache.lastPageKey)
                            initialLoadListener?.invoke(NetworkState.SUCCESS)
                        },
                        { throwable ->
                            retryCall = {
                                initialLoadListener?.invoke(NetworkState.LOADING)
                                loadInitial(params, callback)
                            }
                            // The retry closure reuses these params and this callback, so a retry
                            // asks for the same first page again.
                            initialLoadListener?.invoke(NetworkState.error(throwable))
                        }
                )
    }

    final override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, U>) {
        retryCall = null
        pageLoadListener?.invoke(NetworkState.LOADING, null)
        // params.key is the next key that the previous onResult handed to the paging library.
        disposables += getUsers(params.requestedLoadSize, query, params.key)
                .doOnDispose { pageLoadListener?.invoke(NetworkState.CANCELED, null) }
                .subscribe(
                        { result ->
                            usersPagesCache.put(result)
                            callback.onResult(result, usersPagesCache.lastPageKey)
                            pageLoadListener?.invoke(NetworkState.SUCCESS, result)
                        },
                        { throwable ->
                            retryCall = {
                                pageLoadListener?.invoke(NetworkState.LOADING, null)
                                loadAfter(params, callback)
                            }
                            pageLoadListener?.invoke(NetworkState.error(throwable), null)
                        }
                )
    }

    /**
     * This does nothing unless the last load failed, because each new load clears retryCall when
     * it starts.
     */
    final override fun retry() {
        retryCall?.invoke()
    }

    /**
     * The cache is built once per factory, so it lives longer than any single data source given
     * it.
     */
    abstract class Factory<U : AbsUserListItem> : DataSource.Factory<String, U>() {
        var query: String? = null
        var initialLoadListener: ((NetworkState) -> Unit)? = null
        var pageLoadListener: ((NetworkState, List<U>?) -> Unit)? = null
        val usersPagesCache: PagesCache<String, U> = PagesCache()
    }
}

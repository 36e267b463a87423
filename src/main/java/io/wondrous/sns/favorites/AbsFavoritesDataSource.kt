/*
 * Pages a user list by string keys, loading the first page synchronously and later pages
 * asynchronously. The first load either replays a page cache shared through the Factory or fetches
 * page "0", and reports loading, success or error to every initial-load listener. Later pages are
 * fetched with the previous page's score as key and reported to the optional page listener. A
 * failed load stores a closure that retry() re-runs, while invalidate cancels pending requests and
 * empties the cache so the next source from the factory fetches again.
 */
package io.wondrous.sns.favorites

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import io.reactivex.Single
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.model.PaginatedCollection
import io.wondrous.sns.data.model.favorites.SnsFollowersUserListItem
import io.wondrous.sns.paging.PagesCache
import io.wondrous.sns.paging.RetryableSource
import sns.mixins.RxDisposables

abstract class AbsFavoritesDataSource<U : SnsFollowersUserListItem>(
    private val usersPagesCache: PagesCache<String, U>,
    protected val query: String?,
    private val initialLoadListeners: List<(networkState: NetworkState, isEmpty: Boolean) -> Unit>,
    private val pageLoadListener: ((networkState: NetworkState, item: List<U>?) -> Unit)?
) : PageKeyedDataSource<String, U>(),
    RxDisposables by RxDisposables.Mixin(),
    RetryableSource {

    /**
     * Holds the load that last failed; each load clears it on start, so retry() does nothing once
     * a new load has begun.
     */
    private var retryCall: (() -> Unit)? = null

    override fun invalidate() {
        // Disposing pending requests runs their doOnDispose hooks, so the page listener hears
        // CANCELED before the source is marked invalid.
        clearDisposables()
        usersPagesCache.clear()
        super.invalidate()
    }

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, U>
    ) {
        retryCall = null
        // A valid cache is replayed below without a network call and without a LOADING notice.
        if (!usersPagesCache.isCacheValid()) {
            initialLoadListeners.forEach { listener ->
                listener.invoke(NetworkState.LOADING, true)
            }

            // Blocks until the first page has loaded or failed
            getUsers(params.requestedLoadSize, query, "0")
                .doOnDispose {
                    // Cancellation of the first page is reported to the page listener, not to the
                    // initial-load listeners.
                    pageLoadListener?.invoke(NetworkState.CANCELED, null)
                }
                .toObservable()
                .blockingSubscribe(
                    { response ->
                        val responseData = response.objects
                        // Storing the page and its next key lets a later source from the same
                        // factory skip the network.
                        usersPagesCache.put(responseData)
                        // The response score becomes the key that loadAfter later receives in
                        // params.key.
                        usersPagesCache.setLastPageKey(response.score)
                        callback.onResult(responseData, null, usersPagesCache.lastPageKey)
                        initialLoadListeners.forEach { listener ->
                            listener.invoke(NetworkState.SUCCESS, responseData.isEmpty())
                        }
                    },
                    {
                        // Captures the same params and callback, so a retry answers the callback
                        // that is still waiting for its first page.
                        retryCall = {
                            loadInitial(params, callback)
                        }
                        clearDisposables()
                        // No items reached the callback, so every listener is told the list is
                        // empty along with the error.
                        initialLoadListeners.forEach { listener ->
                            listener.invoke(NetworkState.error(it), true)
                        }
                    }
                )
        } else {
            val responseData = usersPagesCache.get()
            callback.onResult(responseData, null, usersPagesCache.lastPageKey)
            initialLoadListeners.forEach { listener ->
                listener.invoke(NetworkState.SUCCESS, responseData.isEmpty())
            }
        }
    }

    /**
     * pageKey is "0" for the first page and the score of the previous page for later ones.
     */
    abstract fun getUsers(
        count: Int,
        query: String?,
        pageKey: String
    ): Single<PaginatedCollection<U>>

    /**
     * The previous key is always given as null, so the paging library does not ask for earlier
     * pages.
     */
    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<String, U>
    ) {
        // Ignored
    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, U>
    ) {
        retryCall = null
        pageLoadListener?.invoke(NetworkState.LOADING, null)
        // Keeping the request in disposables lets invalidate cancel it.
        disposables += getUsers(params.requestedLoadSize, query, params.key)
            .doOnDispose {
                pageLoadListener?.invoke(NetworkState.CANCELED, null)
            }
            .subscribe({ response ->
                callback.onResult(response.objects, response.score)
                // Later pages are not put in the cache, so only the first page is replayed by the
                // next source.
                pageLoadListener?.invoke(NetworkState.SUCCESS, response.objects)
            },
                {
                    retryCall = {
                        loadAfter(params, callback)
                    }
                    pageLoadListener?.invoke(NetworkState.error(it), null)
                }
            )
    }

    /**
     * Re-runs the failed load with its original params and callback; a no-op when nothing has
     * failed.
     */
    override fun retry() {
        retryCall?.invoke()
    }

    /**
     * Shared by every source this factory creates: query is read at each create, and the one cache
     * instance carries the first page across invalidations.
     */
    abstract class Factory<U : SnsFollowersUserListItem> : DataSource.Factory<String, U>() {

        var query: String? = null
        val initialLoadListeners = arrayListOf<(networkState: NetworkState, isEmpty: Boolean) -> Unit>()
        val usersPagesCache = PagesCache<String, U>()
    }
}

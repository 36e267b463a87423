/*
 * Wraps a paging data source so that the pages it loads are recorded in a shared PagesCache, and a
 * new source can serve its first load from that cache instead of reloading. Later loads and
 * uncached initial loads go through wrapping callbacks that append the data and store the next key
 * before forwarding the result. The nested Factory owns one cache and passes it to every source it
 * creates, so cached pages outlive source invalidation until the cache is cleared.
 */
package io.wondrous.sns.paging

import androidx.paging.PageKeyedDataSource
import io.wondrous.sns.data.NetworkState

abstract class CachedPaginationDataSource<Key : Any, Data : Any, Page : Any>(
    val cache: PagesCache<Key, Data>
) : PaginationDataSource<Key, Data, Page>() {

    final override fun loadAfter(params: LoadParams<Key>, callback: LoadCallback<Key, Data>) {
        super.loadAfter(params, CachedLoadCallback(callback))
    }

    final override fun loadInitial(params: LoadInitialParams<Key>, callback: LoadInitialCallback<Key, Data>) {
        // When the cache is valid, the whole cached list is delivered as one initial page with no
        // previous key and the stored key as the next key, so paging resumes after the cached
        // pages.
        if (cache.isCacheValid()) {
            retryCall = null
            val data = cache.get()
            callback.onResult(data, null, cache.lastPageKey)
            initialLoadListener?.invoke(NetworkState.SUCCESS)
        } else {
            super.loadInitial(params, CachedLoadInitialCallback(callback))
        }
    }

    inner class CachedLoadCallback(private val callback: LoadCallback<Key, Data>) : LoadCallback<Key, Data>() {
        override fun onResult(data: List<Data>, adjacentPageKey: Key?) {
            val cacheWithUser = cache
            cacheWithUser.put(data)
            cacheWithUser.setLastPageKey(adjacentPageKey)
            callback.onResult(data, adjacentPageKey)
        }
    }

    inner class CachedLoadInitialCallback(private val callback: LoadInitialCallback<Key, Data>) : LoadInitialCallback<Key, Data>() {
        override fun onResult(data: List<Data>, position: Int, totalCount: Int, previousPageKey: Key?, nextPageKey: Key?) {
            val cacheWithUser = cache
            cacheWithUser.put(data)
            cacheWithUser.setLastPageKey(nextPageKey)
            callback.onResult(data, position, totalCount, previousPageKey, nextPageKey)
        }

        override fun onResult(data: List<Data>, previousPageKey: Key?, nextPageKey: Key?) {
            val cacheWithUser = cache
            cacheWithUser.put(data)
            cacheWithUser.setLastPageKey(nextPageKey)
            callback.onResult(data, previousPageKey, nextPageKey)
        }
    }

    abstract class Factory<Key : Any, Data : Any> : PaginationDataSource.Factory<Key, Data>() {
        val cache = PagesCache<Key, Data>()

        final override fun newInstance(): PaginationDataSource<Key, Data, *> {
            return newInstance(cache)
        }

        abstract fun newInstance(cache: PagesCache<Key, Data>): CachedPaginationDataSource<Key, Data, *>
    }
}

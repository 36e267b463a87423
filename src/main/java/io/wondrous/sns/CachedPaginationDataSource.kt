/*
 * Wraps the paging callbacks so each page delivered is appended to a PagesCache with its next-page
 * key. The Factory holds one cache for every data source it creates, so after invalidation a fresh
 * instance's loadInitial can replay all cached items in one result instead of asking the network
 * again.
 */
package io.wondrous.sns

import androidx.paging.PageKeyedDataSource

/**
 * PagedLists cache implementation.
 *
 * It uses a [ValidatedCache] to check if initial loading can be skipped.
 *
 * @see ValidatedCache
 */
abstract class CachedPaginationDataSource<Key : Any, Data : Any, Page>(
        val cache: PagesCache<Key, Data>
) : PaginationDataSource<Key, Data, Page>() {

    abstract class Factory<Key : Any, Data : Any> : PaginationDataSource.Factory<Key, Data>() {

        @Suppress("LeakingThis")
        val cache = PagesCache<Key, Data>()

        final override fun newInstance(): PaginationDataSource<Key, Data, *> =
                newInstance(cache)

        abstract fun newInstance(cache: PagesCache<Key, Data>): CachedPaginationDataSource<Key, Data, *>
    }

    inner class CachedLoadInitialCallback(val callback: LoadInitialCallback<Key, Data>) : LoadInitialCallback<Key, Data>() {
        override fun onResult(data: List<Data>, position: Int, totalCount: Int, previousPageKey: Key?, nextPageKey: Key?) {
            cache.put(data)
            // Even a null key goes through the setter, which marks the cache valid, so a
            // single-page result is still replayed later.
            cache.lastPageKey = nextPageKey
            callback.onResult(data, position, totalCount, previousPageKey, nextPageKey)
        }

        override fun onResult(data: List<Data>, previousPageKey: Key?, nextPageKey: Key?) {
            cache.put(data)
            cache.lastPageKey = nextPageKey
            callback.onResult(data, previousPageKey, nextPageKey)
        }
    }

    inner class CachedLoadCallback(val callback: LoadCallback<Key, Data>) : LoadCallback<Key, Data>() {
        override fun onResult(data: List<Data>, adjacentPageKey: Key?) {
            cache.put(data)
            cache.lastPageKey = adjacentPageKey
            callback.onResult(data, adjacentPageKey)
        }
    }

    final override fun loadAfter(
            params: LoadParams<Key>,
            callback: LoadCallback<Key, Data>
    ) {
        super.loadAfter(params, CachedLoadCallback(callback))
    }

    final override fun loadInitial(
            params: LoadInitialParams<Key>,
            callback: LoadInitialCallback<Key, Data>
    ) {
        // Example: two pages of 10 were loaded before invalidation, so the new instance returns
        // all 20 items and the key stored after the second page.
        if (cache.isCacheValid) {
            // No request is made on this path, so there is nothing to retry.
            retryCall = null
            callback.onResult(cache.get(), null, cache.lastPageKey)
            initialLoadListener?.invoke(NetworkState.SUCCESS)
        } else {
            super.loadInitial(params, CachedLoadInitialCallback(callback))
        }
    }
}

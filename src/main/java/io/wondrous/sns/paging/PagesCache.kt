/*
 * A synchronized store of the loaded items and the next page key, which counts as valid once any
 * page key has been stored.
 */
package io.wondrous.sns.paging

import io.wondrous.sns.repo.ValidatedCache

class PagesCache<Key, Data> : ValidatedCache<List<Data>> {

    private val cache = mutableListOf<Data>()
    var lastPageKey: Key? = null
        private set
    var isAnyPageExist = false
        private set

    @Synchronized
    override fun clear() {
        cache.clear()
        // setLastPageKey also marks the cache valid, so the flag must be reset after this call,
        // not before it.
        setLastPageKey(null)
        isAnyPageExist = false
    }

    @Synchronized
    override fun isCacheValid(): Boolean {
        return isAnyPageExist
    }

    @Synchronized
    fun remove(index: Int) {
        cache.removeAt(index)
    }

    @Synchronized
    fun setLastPageKey(lastPageKey: Key?) {
        this.lastPageKey = lastPageKey
        this.isAnyPageExist = true
    }

    @Synchronized
    override fun get(): MutableList<Data> {
        // Returns a copy, so callers cannot change the cached list.
        return cache.toMutableList()
    }

    @Synchronized
    override fun put(item: List<Data>?) {
        cache.addAll(item?: return)
    }
}

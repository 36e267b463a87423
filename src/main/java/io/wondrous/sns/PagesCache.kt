/*
 * Accumulates paged items in one list under the instance lock and counts as valid once any page
 * key has been recorded.
 */
package io.wondrous.sns

import io.wondrous.sns.repo.ValidatedCache

class PagesCache<Key, Data> : ValidatedCache<List<Data>> {

    var lastPageKey: Key? = null
        get() = field
        set(value) {
            field = value
            // Any assignment, null included, marks that a page exists.
            isAnyPageExist = true
        }
    var isAnyPageExist: Boolean = false
        private set

    private val cache: ArrayList<Data> = ArrayList<Data>()

    @Synchronized
    override fun clear() {
        cache.clear()
        lastPageKey = null
        // Must follow the previous line, because setting lastPageKey to null raises the flag
        // again.
        isAnyPageExist = false
    }

    @Synchronized
    override fun get(): ArrayList<Data> = ArrayList(cache)

    @Synchronized
    fun remove(i: Int) {
        cache.removeAt(i)
    }

    @Synchronized
    override fun put(data: List<Data>?) {
        if (data != null) {
            cache.addAll(data)
        }
    }

    @Synchronized
    override fun isCacheValid(): Boolean {
       return isAnyPageExist
    }
}

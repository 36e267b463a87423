/*
 * Size-bounded cache over an access-ordered map whose trimToSize evicts entries one at a time
 * under the object lock and reports each to entryRemoved outside it; subclasses can pick the
 * victim through evictionPolicy.
 */
package com.meetme.broadcast.util

import java.util.Locale

open class RenderViewCache<K, V>(val maxSize: Int) {
    internal var size = 0
    /**
     * Access order (true) keeps the least recently used entry first in iteration, which makes it
     * the default victim.
     */
    internal val map = LinkedHashMap<K, V>(0, 0.75f, true)
    internal var hitCount = 0
    internal var missCount = 0

    init {
        if (maxSize <= 0) {
            throw IllegalArgumentException("maxSize <= 0")
        }
    }

    @Synchronized
    final override fun toString(): String {
        val accesses = hitCount + missCount
        // Hit rate is an integer percent, so 3 hits and 1 miss give 75, and it is 0 when nothing
        // was accessed.
        val hitPercent = if (accesses != 0) 100 * hitCount / accesses else 0
        return String.format(Locale.US, "LruCache[maxSize=%d,hits=%d,misses=%d,hitRate=%d%%]", maxSize, hitCount, missCount, hitPercent)
    }

    /**
     * Removes entries until the cache holds at most [maxSize] entries.
     * @param maxSize The size to trim down to.
     */
    fun trimToSize(maxSize: Int) {
        while (true) {
            var key: K
            var value: V
            synchronized(this) {
                if (size < 0 || map.isEmpty() && size != 0) {
                    throw IllegalStateException(javaClass.name + ".sizeOf() is reporting inconsistent results!")
                }
                if (size <= maxSize || map.isEmpty()) {
                    return
                }
                // Falls back to the first, least recently used entry when the policy returns null;
                // each eviction lowers size by exactly one.
                val toEvict = evictionPolicy(map) ?: map.entries.iterator().next()
                key = toEvict.key
                value = toEvict.value
                map.remove(key)
                size -= 1
            }
            entryRemoved(key, value, null)
        }
    }

    open fun evictionPolicy(snapshot: LinkedHashMap<K, V>): MutableMap.MutableEntry<K, V>? {
        return null
    }

    open fun entryRemoved(key: K, oldValue: V, newValue: V?) {}
}

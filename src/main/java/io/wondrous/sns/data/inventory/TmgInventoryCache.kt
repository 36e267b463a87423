/*
 * Caches per-user inventory streams whose replay window is the configured TTL. The config stream
 * is shared, its first TTL builds one LRU cache, and that cache is memoized so every get call uses
 * the same instance.
 */
package io.wondrous.sns.data.inventory

import androidx.collection.LruCache

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.config.InventoryConfig
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.userids.TmgUserId

import java.util.concurrent.TimeUnit

class TmgInventoryCache constructor(
    configRepository: ConfigRepository,
    private val cacheSize: Int = CACHE_SIZE
) {

    private val inventoryConfig: Observable<InventoryConfig>

    private val inventoryCache: Observable<LruCache<String, ReplaySubject<UserInventory>>>

    // Each user's subject replays only items younger than the configured TTL
    private fun createCacheWithTtl(ttlSeconds: Long): LruCache<String, ReplaySubject<UserInventory>> {
        // Keeps at most cacheSize users. An evicted user's replayed items are lost, and the next
        // get for that user creates a fresh subject.
        return object : LruCache<String, ReplaySubject<UserInventory>>(cacheSize) {
            override fun create(key: String): ReplaySubject<UserInventory> {
                return ReplaySubject.createWithTime(
                    ttlSeconds,
                    TimeUnit.SECONDS,
                    Schedulers.computation()
                )
            }
        }
    }

    init {
        inventoryConfig = configRepository.inventoryConfig
            .replay().refCount()
        inventoryCache = inventoryConfig
            .map {
                it.cacheTtlSeconds
            }
            .take(1)
            .map {
                createCacheWithTtl(it)
            }.cacheWithInitialCapacity(16)
    }

    internal operator fun get(@TmgUserId userId: String): Observable<ReplaySubject<UserInventory>> {
        return inventoryCache.map {
            // The !! holds because create supplies a subject for any missing key. Each lookup also
            // marks the user as recently used.
            it.get(userId)!!
        }.distinctUntilChanged()
    }

    companion object {
        private const val CACHE_SIZE = 10
    }

}

/*
 * Builds one Rx cache of favourite product SKUs for each gift cache key on demand. The cache reads
 * and writes through the repository's gifts API and keeps at most 10 keys, dropping the least
 * recently used.
 */
package io.wondrous.sns.data.economy

import androidx.collection.LruCache
import io.reactivex.Observable
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.data.rx.RxSimpleCache
import io.wondrous.sns.data.rx.RxSimpleCacheTtl
import java.util.concurrent.TimeUnit

class TmgGiftsRepositoryFavoritesCache(
    private val repository: TmgGiftsRepository
) : LruCache<TmgGiftsRepository.GiftCacheKey, RxSimpleCache<List<String>>>(10) {

    public override fun create(key: TmgGiftsRepository.GiftCacheKey): RxSimpleCache<List<String>>? {
        // Only BATTLES and VIDEO sources get a service key. For any other source create returns
        // null, so LruCache.get returns null and stores nothing.
        val serviceKey = when (key.source) {
            GiftSource.BATTLES -> "battles"
            GiftSource.VIDEO -> "live"
            else -> null
        }
        return if (serviceKey != null) {
            // Reads and updates use the same service key, and the cached list counts as fresh for
            // 10 minutes.
            RxSimpleCache<List<String>>(
                getApi = repository.giftsApi.getFavoriteProductSkus(serviceKey),
                updateApi = { repository.giftsApi.updateFavoriteProductSkus(serviceKey, it) },
                ttl = Observable.just(RxSimpleCacheTtl.create(10, TimeUnit.MINUTES))
            )
        } else null
    }
}

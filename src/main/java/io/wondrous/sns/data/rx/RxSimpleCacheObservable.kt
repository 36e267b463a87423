package io.wondrous.sns.data.rx

import com.meetme.utils.rxjava.now
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Timed
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import sns.rxjava.log.logOnEach

/**
 * Simple cache for Observable.
 *
 * Attention! It's NOT thread safe. Don't use it from different threads at the same time
 * or behaviour could be unpredictable.
 */
class RxSimpleCacheObservable<T>(
    private val sourceOfTruth: Observable<CachedItem<T>>,
    private val forceRefresh: Completable,
    private val ttlSoft: Long,
    private val ttlHard: Long
) {

    data class CachedItem<T>(
        /**
         * Value + time when it came from source observable
         */
        val timed: Timed<T>?,

        /**
         * Every item in this list means a timestamp after which this item is considered as non-valid
         */
        val expiresAt: List<Long>? = null,

        /**
         * Give a small grace period in ms to expire the item is a good way
         */
        val gracePeriod: Long = 0,

        /**
         * True if item was generated internally (that flag becomes true after reaching `expiresAt`)
         */
        val isFromExpired: Boolean = false
    ) {

        /**
         * Sorting lets find() return the earliest matching timestamp instead of the first one in
         * list order.
         */
        private val expiresAtSorted: List<Long>? = expiresAt?.sorted()
        private inline fun Long.toDuration() = toDuration(DurationUnit.MILLISECONDS)

        fun isOutOfSync(): Boolean {
            // An item with no value is never out of sync.
            val timedAt = timed?.time() ?: return false
            if (expiresAtSorted == null) {
                return false
            }

            val currentTime = now()
            // Out of sync when some expiry falls between the value's time and now. For example,
            // with the value at 1000 and expiresAt [1500], it is true at 2000 and false at 1200.
            val outOfSyncSince = expiresAtSorted.find { timedAt <= it && it <= currentTime }

            return outOfSyncSince != null
        }

        /**
         * Returns null once every expiry has passed or there is no list, which ends the update
         * chain.
         */
        fun nextExpiresAt(): Long? {
            val currentTime = now()
            return expiresAtSorted?.find { it > currentTime }
        }

        fun updates(): Observable<CachedItem<T>> {
            // defer makes each recursive call read now() again when it is subscribed.
            return Observable.defer {
                val nextExpiresAt = nextExpiresAt()
                val currentTime = now()

                if (timed == null || nextExpiresAt == null) {
                    Observable.empty()
                } else {
                    // Delay is the next expiry minus now plus the grace period. With next 5000,
                    // now 3000 and grace 200, it fires after 2200 ms and then schedules the
                    // following expiry.
                    Observable.timer(nextExpiresAt - currentTime + gracePeriod, TimeUnit.MILLISECONDS).flatMap {
                        Observable
                            .just(copy(isFromExpired = true))
                            .mergeWith(updates())
                    }
                }
            }.logOnEach(TAG, "CachedItem updates")
        }
    }

    data class ValueOrigin<T: Any>(val value: T, val isFromExpired: Boolean)

    private fun Observable<CachedItem<T>>.scheduleExpiredUpdates(): Observable<CachedItem<T>> {
        return this
            // Start only the last source
            .switchMap { cachedItem ->
                if (cachedItem.expiresAt == null) {
                    // Do nothing if source doesn't have expiration
                    Observable.just(cachedItem)
                } else {
                    Observable.merge(
                        // Emit source immediately
                        Observable.just(cachedItem),

                        // OR after expire time
                        cachedItem.updates().doOnNext { expireUpdates.onNext(Unit) }
                    )
                }
            }
    }

    /**
     * Set every time when [CachedItem.nextExpiresAt] was emitted so that subscribers could subscribe to it.
     * This is a good signal for updating source-of-truth.
     */
    val expireUpdates = PublishSubject.create<Unit>()

    /**
     * Get a cached or actual value from an underlying [sourceOfTruth].
     * Just replay and wrap it with [forceRefresh] depending on [CachedItem.timed],
     * [CachedItem.expiresAt] and [ttlSoft].
     */
    fun values(): Observable<T> {
        return sourceOfTruth
            .distinctUntilChanged()
            .scheduleExpiredUpdates()
            // Values with same expiresAt are considered identical, don't start forceRefresh twice
            .replay().refCount()
            .switchMap { cachedItem: CachedItem<T> ->
                val timed = cachedItem.timed
                if (timed == null) {
                    // forceRefresh is a Completable, so this branch emits no value.
                    forceRefresh.toObservable()
                } else {
                    val timedAt: Long = timed.time()
                    // Age of the cached value. With now at 10000 and timedAt at 4000, the age is
                    // 6000.
                    val timedDuration = now() - timedAt
                    if (timedDuration > ttlHard) {
                        forceRefresh.toObservable()
                    } else {
                        val isOutOfSync = cachedItem.isOutOfSync()
                        val isDataExpired = timedDuration > ttlHard
                        // Soft expiry still emits the cached value but also starts a refresh. With
                        // ttlSoft 5000, ttlHard 10000 and an age of 6000, both happen.
                        val isExpired = !isDataExpired && ttlSoft <= timedDuration

                        val value = timed.value()
                        val valueOrigin = ValueOrigin(value, cachedItem.isFromExpired)

                        val observable = Observable.just(valueOrigin)
                        if (isOutOfSync || isExpired) {
                            Observable.merge(observable, forceRefresh.toObservable())
                        } else {
                            observable
                        }
                    }
                }
            }
            // Sometimes `values` are same with `forceRefresh` (same value, maybe same time),
            // so we can't provide a correct identity to skip this value.
            // But at least we can guarantee that generated expired value has no duplicate.
            .distinctUntilChanged { a, b ->
                if (b.isFromExpired) {
                    // Don't skip regenerated values
                    false
                } else {
                    // Equal consecutive values collapse, so a refresh returning the same value is
                    // not emitted twice.
                    a.value == b.value
                }
            }
            .map { it.value }
            .logOnEach(TAG, "values")
    }

    private companion object {
        const val TAG = "sns-rx-simple-cache-observable"
    }
}

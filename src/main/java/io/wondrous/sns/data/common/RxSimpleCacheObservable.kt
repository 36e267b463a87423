/*
 * Turns a stream of cached items into a stream of values, deciding for each item whether to emit
 * the stored value, run a refresh, or do both. Each CachedItem carries a timestamped value and
 * optional expiry moments, and scheduleExpiredUpdates splices in a copy marked as expired each
 * time one of those moments passes. values() then compares the item's age with ttlSoft and
 * ttlHard. A missing or hard-stale value only runs forceRefresh, a soft-stale or out-of-sync value
 * is emitted and refreshed together, and a fresh one is emitted alone. Because a Completable emits
 * no items, a refreshed value reaches subscribers only when it arrives again through
 * sourceOfTruth.
 */
package io.wondrous.sns.data.common

import com.meetme.utils.rxjava.now
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Timed
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import sns.rxjava.log.logOnEach

/**
 * ttlSoft and ttlHard are measured against now() minus the item's timestamp, so they share that
 * unit.
 */
class RxSimpleCacheObservable<T : Any>(
    private val sourceOfTruth: Observable<CachedItem<T>>,
    private val forceRefresh: Completable,
    private val ttlSoft: Long,
    private val ttlHard: Long
) {

    /**
     * Keeps the expired flag next to the value so the final distinctUntilChanged can let expired
     * re-emissions through even when the value is unchanged.
     */
    data class ValueOrigin<T : Any>(
        val value: T,
        val isFromExpired: Boolean
    )

    /**
     * A null timed means nothing is cached yet. expiresAt holds absolute times in any order, and
     * gracePeriod pushes each timer past its expiry.
     */
    data class CachedItem<T>(
        val timed: Timed<T>?,
        val expiresAt: List<Long>? = null,
        val gracePeriod: Long = 0,

        /**
         * Whether this is an item that has expired and we show a temporary version with it
         * hoping to get fresher value as soon as [expiresAt] is reached.
         */
        val isFromExpired: Boolean = false
    ) {
        private fun Long.toDuration() = toDuration(DurationUnit.MILLISECONDS)

        /**
         * Sorted once so nextExpiresAt can take the first future entry with firstOrNull.
         */
        private val expiresAtSorted = expiresAt?.sorted()

        fun updates(): Observable<CachedItem<T>> {
            // Deferring reads the clock at subscription, so each recursive call schedules against
            // the next expiry still ahead.
            return Observable.defer {
                val expiresAt = nextExpiresAt()
                val now = now()

                // Completes without emitting when nothing is cached or every expiry has passed,
                // which ends the recursion.
                if (timed == null || expiresAt == null) {
                    Observable.empty()
                } else {
                    // Example: expiry 10_000, now 9_000, grace 500 gives a 1_500 ms timer.
                    Observable.timer(expiresAt - now + gracePeriod, TimeUnit.MILLISECONDS)
                        /* Switch to the "expired" version of this object to show that something happened.
                           Just never stays there waiting for next timer to kick in. Note, since this is a nested
                           flatMap it will re-trigger only the most inner scheduling. */
                        .flatMap {
                            Observable.just(copy(isFromExpired = true))
                                .mergeWith(updates())
                        }
                }
            }.logOnEach(TAG, "CachedItem updates")
        }

        /**
         * Returns true when an expiry falls between the value's timestamp and now. For example,
         * timestamp 1_000, expiry 5_000 and now 6_000 gives true, while a timestamp of 7_000 gives
         * false.
         */
        fun isOutOfSync(): Boolean {
            val timed = timed?.time() ?: return false
            val expiresAt = expiresAtSorted ?: return false
            val now = now()

            for (ea in expiresAt) {
                if (ea <= now && ea >= timed) {
                    return true
                }
            }

            return false
        }

        fun nextExpiresAt(): Long? {
            val now = now()
            return expiresAtSorted?.firstOrNull { it > now }
        }
    }

    private fun scheduleExpiredUpdates(source: Observable<CachedItem<T>>): Observable<CachedItem<T>> {
        // switchMap drops the previous item's pending timers once a new item arrives, so only the
        // latest item's expiries fire.
        return source.switchMap { item ->
            if (item.expiresAt == null) { // Short circuit
                Observable.just(item)
            } else {
                Observable.just(item)
                    .mergeWith(item.updates())
            }
        }
    }

    fun values(): Observable<T> {
        return sourceOfTruth
            // Only changed values increase the clock
            .distinctUntilChanged()
            // Create child timers for scheduled TTLs
            .let(::scheduleExpiredUpdates)
            .replay()
            .refCount()
            // Pick a result or not at this time
            .switchMap<ValueOrigin<T>> { item ->
                val timed = item.timed

                when {

                    // First time into a cache? Load and emit when ready
                    timed == null -> forceRefresh.toObservable()

                    else -> {
                        val age = now() - timed.time()

                        when {
                            // Too old
                            age > ttlHard -> forceRefresh.toObservable()

                            else -> {
                                val outOfSync = item.isOutOfSync()
                                val isFromExpired = item.isFromExpired
                                val value = timed.value()
                                val src = Observable.just(ValueOrigin<T>(value, isFromExpired))

                                // Example: with ttlSoft 60_000 and ttlHard 300_000, an age of
                                // 90_000 emits the value and refreshes, while an age of 30_000
                                // emits only, unless the item is out of sync.
                                when {

                                    // Even if out-of-sync, return the last item that came through the cache
                                    // ASAP before running in the load
                                    outOfSync || age > ttlHard || ttlSoft <= age -> {
                                        Observable.merge(src, forceRefresh.toObservable())
                                    }
                                    else -> src
                                }
                            }
                        }
                    }
                }
            }
            // We can get multiple originators for one value. Eliminate them
            .distinctUntilChanged { lastValueOrigin, currentValueOrigin ->

                // Do not suppress timed-out observables
                if (currentValueOrigin.isFromExpired) {
                    false
                } else {
                    lastValueOrigin.value == currentValueOrigin.value
                }
            }
            .map { it.value }
            .logOnEach(TAG, "values")
    }

    private companion object {
        const val TAG = "sns-rx-simple-cache"
    }
}

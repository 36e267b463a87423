/*
 * Caches one value fetched through getApi and serves it under soft and hard TTLs taken from the
 * ttl stream. Fetches and local updates both write into one BehaviorSubject. Local updates also
 * reach updateApi, debounced to one call per quiet second.
 */
package io.wondrous.sns.data.rx

import com.meetme.utils.rxjava.now
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.Timed
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import sns.rxjava.log.logOnEach

class RxSimpleCache<T : Any>(
    getApi: Single<T>,
    private val updateApi: (T) -> Completable = { Completable.complete() },
    private val createCacheItem: (T) -> RxSimpleCacheObservable.CachedItem<T> = defaultCreateCacheItem(),
    ttl: Observable<RxSimpleCacheTtl>,
    shouldRefreshOnExpire: Boolean = false
) {

    companion object {
        fun <T : Any> defaultCreateCacheItem(): (T) -> RxSimpleCacheObservable.CachedItem<T> {
            return { value ->
                RxSimpleCacheObservable.CachedItem(Timed(value, now(), TimeUnit.MILLISECONDS))
            }
        }
        const val TAG = "sns-rx-simple-cache"
    }

    // Holds an item wrapping null until the first fetch or update writes a value.
    private val sourceOfTruth = BehaviorSubject.createDefault(RxSimpleCacheObservable.CachedItem<T>(null))

    private val updateSubject = PublishSubject.create<T>()

    // Debounces update requests and sends only the latest one to the update API
    private val updateObservable = updateSubject
        .debounce(1L, TimeUnit.SECONDS)
        .switchMap {
            // Errors are swallowed, and each finished call emits Unit, which update() waits for.
            // switchMap drops a call still in flight when a newer item arrives.
            updateApi(it)
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .andThen(Observable.just(Unit))
        }
        .share()

    init {
        // Kept subscribed so the debounce runs even when no update() caller is listening.
        updateObservable.subscribe()
    }

    // publish().refCount() lets overlapping callers share one getApi call. A failure ends quietly
    // and leaves the cache unchanged.
    private val refresh =
        getApi
            .subscribeOn(Schedulers.io())
            .doOnSuccess { value ->
                updateCache(value)
            }
            .toObservable()
            .publish()
            .refCount()
            .ignoreElements()
            .onErrorComplete()

    private val values =
        ttl.logOnEach(TAG, "ttl")
            .distinctUntilChanged()
            .map {
                // A new view is built only when the TTL pair changes.
                RxSimpleCacheObservable(sourceOfTruth, refresh, it.ttlSoft, it.ttlHard)
            }
            .replay()
            .refCount()
            .switchMap {
                val observed = it.values()
                if (shouldRefreshOnExpire) {
                    observed.mergeWith(
                        it.expireUpdates.doOnNext { forceRefresh() }.ignoreElements()
                    )
                } else {
                    observed
                }
            }

    private fun updateCache(item: T) = sourceOfTruth.onNext(createCacheItem(item))

    fun forceRefresh() {
        refresh.subscribe()
    }

    fun update(item: T): Completable {
        return Completable
            .defer {
                updateSubject.onNext(item)
                updateCache(item)
                // The cache is written before the server call. The Completable ends after the next
                // debounced call finishes.
                updateObservable.take(1).ignoreElements()
            }
    }

    fun values(): Observable<T> = values
}

/*
 * Keeps the user's favorite product SKUs in memory, loading them through getApi and saving changes
 * through updateApi. Readers get values from RxSimpleCacheObservable, which is fed by
 * sourceOfTruth and reloaded with the refresh Completable. An update queues the list on
 * updateSubject and writes it into the cache at once, so readers see it before the server is
 * called.
 */
package io.wondrous.sns.data.economy

import com.meetme.utils.rxjava.now
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.Timed
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.common.RxSimpleCacheObservable
import java.util.concurrent.TimeUnit

class TmgFavoriteProductsCache(
    getApi: Single<List<String>>,
    private val updateApi: (productSkus: List<String>) -> Completable
) {
    private val sourceOfTruth: BehaviorSubject<RxSimpleCacheObservable.CachedItem<List<String>>> =
        BehaviorSubject.createDefault(RxSimpleCacheObservable.CachedItem(null))

    private val refresh: Completable = Completable.fromSingle(
        getApi.subscribeOn(Schedulers.io())
            .doOnSuccess(::updateCache)
    )

    private val updateSubject = PublishSubject.create<List<String>>()

    /**
     * Debounce keeps only the last list of a burst: update(a), then update(b) half a second later,
     * sends only b, one second after b. switchMap drops a call still running when a newer list
     * arrives. The subscribe call keeps this chain running even when no caller is waiting.
     */
    private val updateObservable = updateSubject.debounce(1, TimeUnit.SECONDS)
        .switchMap { updateApi(it) }
        .share()
        .apply { subscribe() }

    private val cacheObservable: RxSimpleCacheObservable<List<String>> = RxSimpleCacheObservable(
        sourceOfTruth,
        refresh,
        TimeUnit.MINUTES.toMillis(10),
        TimeUnit.MINUTES.toMillis(30)
    )

    fun values(): Observable<List<String>> {
        return cacheObservable.values()
    }

    fun update(productSkus: List<String>): Completable {
        return Completable.defer {
            updateSubject.onNext(productSkus)
            updateCache(productSkus)
            updateObservable.take(1).ignoreElements()
        }
    }

    private fun updateCache(productSkus: List<String>) {
        val item = RxSimpleCacheObservable.CachedItem(Timed(productSkus, now(), TimeUnit.MILLISECONDS))
        sourceOfTruth.onNext(item)
    }

    /**
     * Failures of the server call are swallowed, so they never reach update's caller, and the
     * cached list stays as it was set.
     */
    private fun updateApi(productSkus: List<String>): Observable<Unit> {
        return updateApi.invoke(productSkus)
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .andThen(Observable.just(Unit))
    }
}

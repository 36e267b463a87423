/*
 * Tracks, per gift source, whether its gift catalog must be reloaded, using a map of
 * BehaviorSubject flags. Callers watch observeRefresh, which emits the source whenever a true flag
 * arrives. After reloading, they call onGiftCatalogInvalidated to store false, so later
 * subscribers don't reload again. Catalogs are invalidated by direct calls, or the first time the
 * inventory's SKUs contain the key named in the gifts config.
 */
package io.wondrous.sns.data.economy

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.data.rx.filterValue
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import sns.experimental.SnsInternal

@SnsInternal
@Singleton
class TmgGiftsManager @Inject constructor(
        configRepository: ConfigRepository,
        inventoryRepository: InventoryRepository,
        @Named
        processLifecycle: LifecycleOwner
) {

    /**
     * Cached so each inventory change replays the config keys already received instead of
     * subscribing to the config again.
     */
    private val inventoryKetToReloadGifts: Observable<String>
    private var isInventoryKeyGranted = false

    /**
     * Entries exist only for sources already passed to observeRefresh or onGiftCatalogInvalidated,
     * and invalidation skips any other source.
     */
    private val refreshSources = LinkedHashMap<GiftSource, BehaviorSubject<Boolean>>()

    init {
        inventoryKetToReloadGifts = configRepository
                .giftsConfig
                .subscribeOn(Schedulers.io())
                .filter { it.inventoryKeyToReloadGifts != null }
                .map { it.inventoryKeyToReloadGifts!! }
                .cacheWithInitialCapacity(16)

        LiveDataUtils.observe(
                inventoryRepository.inventoryUpdates()
                        .filterValue()
                        .onErrorResumeNext(Observable.empty()) // on error, complete quietly instead of failing
                        .subscribeOn(Schedulers.io()),
                processLifecycle
        ) { onInventoryChanged(it.skus) }
    }

    private fun getRefreshSource(source: GiftSource): BehaviorSubject<Boolean> {
        return refreshSources[source]
                ?: BehaviorSubject.create<Boolean>().also { refreshSources[source] = it }
    }

    @SuppressLint("CheckResult")
    private fun onInventoryChanged(skus: Set<String>) {
        // Because of the flag check this fires only once per manager: after the key is granted,
        // later inventory updates invalidate nothing.
        inventoryKetToReloadGifts.filter { !isInventoryKeyGranted && skus.contains(it) }
                .doOnNext {
                    isInventoryKeyGranted = true
                    invalidateAllGiftCatalogs()
                }
                .subscribe()
    }

    fun invalidateAllGiftCatalogs() {
        refreshSources.values.forEach {
            it.onNext(true)
        }
    }

    fun invalidateGiftCatalog(source: GiftSource) {
        refreshSources[source]?.onNext(true)
    }

    fun observeRefresh(source: GiftSource): Observable<GiftSource> {
        // The BehaviorSubject replays its latest flag, so a subscriber joining after an
        // invalidation still gets the pending true.
        return getRefreshSource(source)
                .filter { it }
                .map { source }
    }

    fun onGiftCatalogInvalidated(source: GiftSource) {
        getRefreshSource(source).onNext(false)
    }

}

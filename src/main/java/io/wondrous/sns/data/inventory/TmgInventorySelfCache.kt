/*
 * Keeps the signed-in user's inventory in one shared stream. A change of user id, or a call to
 * refresh(), starts a new fetch, and subscribers who join later receive the last result straight
 * away.
 */
package io.wondrous.sns.data.inventory

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.api.tmg.inventory.TmgInventoryApi
import io.wondrous.sns.api.tmg.user.TmgUserApi
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.tmg.converter.convertInventoryResponse
import javax.inject.Inject

/**
 * The current user's inventory, loaded once per signed-in user and kept for every subscriber
 * until [refresh] (an inventory change, a forced reload) loads it again.
 */
class TmgInventorySelfCache @Inject constructor(
    private val configRepository: ConfigRepository,
    private val inventoryApi: TmgInventoryApi,
    private val userApi: TmgUserApi
) {

    /**
     * PublishSubject buffers nothing, so a refresh() made while no one is subscribed to inventory
     * is dropped and fetches nothing.
     */
    private val refreshes = PublishSubject.create<Unit>()

    /**
     * switchMap drops the previous user's fetch when the id changes. startWith(Unit) fetches once
     * at once for each user. replay(1).refCount() shares one upstream and disconnects it when the
     * last subscriber leaves.
     */
    private val inventory: Observable<UserInventory> = userApi.currentUserId()
        .distinctUntilChanged()
        .switchMap { userId ->
            refreshes.startWith(Unit).switchMapSingle {
                inventoryApi.getUserInventory(userId, emptySet())
                    .map { convertInventoryResponse(it.items) }
                    .subscribeOn(Schedulers.io())
            }
        }
        .replay(1)
        .refCount()

    fun currentUserInventory(): Observable<UserInventory> = inventory

    fun refresh() {
        refreshes.onNext(Unit)
    }
}

/*
 * Emits true only while the live video ads config is enabled, the user's inventory holds any of
 * its required keys, and push notifications are enabled; repeated values are dropped.
 */
package io.wondrous.sns.broadcast

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.InventoryRepository

import javax.inject.Inject

class BroadcastUserRoleViewModel @Inject constructor(
    inventoryRepository: InventoryRepository,
    configRepository: ConfigRepository
) : ViewModel() {

    /**
     * combineLatest emits nothing until both sources have emitted once; replay().refCount() shares
     * each source among subscribers.
     */
    val needSetupUserRolePlugins: Observable<Boolean> = Observable.combineLatest(
        configRepository.getLiveVideoAdsConfig()
            .switchMap { config ->
                if (config?.isEnabled == true) {
                    // The user-role plugins of video ads are the inventory items the ads config keys on.
                    inventoryRepository.getUserInventory().map { it.hasAny(config.requiredKeys.toSet()) }
                } else {
                    // A null or disabled ads config skips the inventory lookup, and switchMap
                    // drops any earlier inventory subscription.
                    Observable.just(false)
                }
            }
            .distinctUntilChanged()
            .onErrorReturnItem(false)
            .replay().refCount(),
        configRepository.getPushNotificationsConfig().map { it.isEnabled }
            .replay().refCount(),
        BiFunction { t1, t2 -> t1 && t2 }
    ).distinctUntilChanged()

    companion object
}

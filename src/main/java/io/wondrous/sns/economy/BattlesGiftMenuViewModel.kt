/*
 * View model for the battles gift menu. It passes all its repositories and helpers unchanged to
 * AbsGiftsMenuViewModel, with snsFeatures going to that class's features parameter. It overrides
 * only two things: the gift source is always battles, and the tab order comes from the battle gift
 * tabs in the gifts config.
 */
package io.wondrous.sns.economy

import com.meetme.util.time.SnsClock
import com.selvetor.sns.features.SnsFeatures

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VipRepository
import io.wondrous.sns.data.config.GiftsConfig
import io.wondrous.sns.data.economy.TmgGiftsSortHelper
import io.wondrous.sns.data.model.gifts.GiftSource

import javax.inject.Inject

import sns.live.subs.data.SubscriptionsRepository

class BattlesGiftMenuViewModel @Inject constructor(
    giftRepo: GiftsRepository,
    configRepository: ConfigRepository,
    inventoryRepository: InventoryRepository,
    vipRepository: VipRepository,
    subscriptionsRepository: SubscriptionsRepository,
    profileRepository: SnsProfileRepository,
    giftsSortHelper: TmgGiftsSortHelper,
    snsFeatures: SnsFeatures,
    economyManager: SnsEconomyManager,
    economy: SnsEconomy,
    clock: SnsClock,
) : AbsGiftsMenuViewModel(
    giftsRepository = giftRepo,
    configRepository = configRepository,
    inventoryRepository = inventoryRepository,
    vipRepository = vipRepository,
    subscriptionsRepository = subscriptionsRepository,
    profileRepository = profileRepository,
    giftsSortHelper = giftsSortHelper,
    economyManager = economyManager,
    economy = economy,
    features = snsFeatures,
    clock = clock,
) {

    /**
     * Constant for this menu; every call returns BATTLES, whatever the gift.
     */
    override fun getGiftSource(): GiftSource = GiftSource.BATTLES

    /**
     * One tab order per gifts config emission: the config's battle gift tabs. The config is read
     * on the io scheduler.
     */
    override val tabsOrder: Observable<List<String>> get() {
        // A new Observable is built on each read of the property, and nothing is cached here.
        return configRepository.getGiftsConfig()
            .map { config: GiftsConfig -> config.battleGiftTabs }
            .subscribeOn(Schedulers.io())
    }
}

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

/**
 * Battles variant of the gifts menu view model. It forwards every dependency to the base and tags
 * gifts with GiftSource.BATTLES.
 */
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
    giftRepo = giftRepo,
    configRepository = configRepository,
    inventoryRepository = inventoryRepository,
    vipRepository = vipRepository,
    subscriptionsRepository = subscriptionsRepository,
    profileRepository = profileRepository,
    sortHelper = giftsSortHelper,
    economyManager = economyManager,
    economy = economy,
    features = snsFeatures,
    clock = clock,
) {

    override val giftSource: GiftSource
        get() = GiftSource.BATTLES

    /**
     * Builds one tab order per gifts config emission, from overallOrder and the favorites, default
     * and premium tab ids given to select. The config is read on the io scheduler.
     */
    override val tabsOrder: Observable<List<String>> get() {
        return configRepository.getGiftsConfig()
            .map { config: GiftsConfig ->
                on(config)
                    .map(GiftsConfig::overallOrder)
                    .select(
                        TAB_FAVORITES,
                        TMGTabOrder.TAB_DEFAULT,
                        TMGTabOrder.TAB_PREMIUM
                    )
            }
            .subscribeOn(Schedulers.io())
    }
}

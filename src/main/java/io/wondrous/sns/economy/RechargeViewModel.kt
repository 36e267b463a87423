/*
 * Turns live recharge-menu config and a one-shot economy config into streams a recharge screen can
 * bind to. One shared replay of the recharge menu config feeds both the terms-of-service
 * visibility stream and the link stream. Each click pushed into tosClicked emits one link. Each
 * product list pushed into showProducts is paired with layout and placement settings built from
 * the first economy config.
 */
package io.wondrous.sns.economy

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.config.ScrollBehavior
import io.wondrous.sns.data.model.PaymentProduct
import kotlin.Pair
import kotlin.Unit
import javax.inject.Inject

class RechargeViewModel @Inject constructor(
    configRepository: ConfigRepository
) : ViewModel() {

    /**
     * replay().refCount() shares one upstream subscription among its subscribers for as long as
     * any remain, and replays the configs already seen to late subscribers.
     */
    private val rechargeMenuConfigSnapshot = configRepository.getLiveConfig()
        .map { it.rechargeMenuConfig }
        .replay()
        .refCount()
    val tosClicked = PublishSubject.create<Unit>()

    val isTosVisible: Observable<Boolean> =
        rechargeMenuConfigSnapshot.map { it.tosLinkEnabled && it.tosLink != null }
    /**
     * Configs without a link are filtered out, so this never emits null. replay(1) lets a later
     * click still get the most recent link.
     */
    val tosLink: Observable<String> = rechargeMenuConfigSnapshot
        .filter { it.tosLink != null }
        .map { it.tosLink!! }
        .replay(1)
        .refCount()
    /**
     * A click before any link exists waits for one. A newer click replaces that wait through
     * switchMap.
     */
    val openTosLink: Observable<String> = tosClicked.switchMap { tosLink.take(1) }

    val showProducts = PublishSubject.create<List<PaymentProduct>>()
    /**
     * Nothing emits until both sources have a value. The economy config is taken once and cached,
     * so every later product list reuses that first config.
     */
    val productsWithSettings = Observable.combineLatest(
        showProducts,
        configRepository.getEconomyConfig()
            .take(1).cacheWithInitialCapacity(16),
        BiFunction<List<PaymentProduct>, EconomyConfig, Pair<List<PaymentProduct>, RechargeCustomizationSettings>> { products, economyConfig ->
            with(economyConfig.rechargeCustomization) {
                // With the redesigned items off, paging is forced whatever the configured
                // behavior.
                val scrollBehavior =
                    if (!rechargeMenuItems.enabled) ScrollBehavior.PAGINATE else layoutScrollBehavior

                val idleAnimationSettings = IdleAnimationSetting(
                    delaySeconds = itemIdleAnimationDelaySeconds,
                    repeatCount = itemIdleAnimationRepeatCount
                )

                // Grid price position follows the first product that shows a strikethrough amount or a discount
                val rechargeGridPricePlacementModifiers = products
                    .find { it.strikethroughAmount.isNullOrEmpty().not() || it.discountText != null }
                    .let {
                        // Strikethrough is checked first: a match with both strikethrough and
                        // discount gives BOTTOM, discount only gives TOP. No match or an empty
                        // list makes it null, which gives CENTER.
                        when {
                            it?.strikethroughAmount.isNullOrEmpty().not() -> RechargeMenuGridPricePosition.BOTTOM
                            it?.discountText != null -> RechargeMenuGridPricePosition.TOP
                            else -> RechargeMenuGridPricePosition.CENTER
                        }
                    }

                // The product list passes through unchanged beside its settings.
                products to RechargeCustomizationSettings(
                    // The redesigned menu items are the experimental design
                    isExperimentalDesignEnabled = rechargeMenuItems.enabled,
                    isListLayoutEnabled = listLayoutEnabled,
                    listLayoutVisibleItemsCount = listLayoutVisibleItemsCount,
                    isFormatProductValueEnabled = economyConfig.isFormatProductValueEnabled,
                    layoutScrollBehavior = scrollBehavior,
                    idleAnimationSetting = idleAnimationSettings,
                    placementModifiers = RechargeMenuPlacementModifiers(
                        listPercentageOffPosition = rechargeMenuItems.listPercentageOffPosition,
                        listStrikethroughPosition = rechargeMenuItems.listStrikethroughPosition,
                        listUpsellPosition = rechargeMenuItems.listUpsellPosition,
                        gridUpsellPosition = rechargeMenuItems.gridUpsellPosition,
                        gridValueAddPosition = rechargeMenuItems.gridValueAddPosition,
                        gridPricePosition = rechargeGridPricePlacementModifiers
                    )
                )
            }
        }
    )
}

/*
 * Builds the reward menu state for the live placement and for any named placement, and exposes it
 * as LiveData. The placement config and the available providers come from streams inherited from
 * RewardsViewModel. livePlacementConfig and menuLiveProviders are zipped into showMenuIcon, which
 * gates both iconPath and iconOfferAmount. tooltipData combines a day-difference check against the
 * injected clock with tooltip timings from the live config. offerProviderItems orders a
 * placement's providers by its menu offers and pairs each one with an item built by the factory.
 */
package io.wondrous.sns.rewards

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.meetme.util.androidx.lifecycle.toLiveDataStream
import com.meetme.util.time.SnsClock
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.data.RewardRepository
import io.wondrous.sns.data.config.RewardPlacementConfigV2
import io.wondrous.sns.data.model.rewards.RewardType
import io.wondrous.sns.data.model.rewards.matches
import io.wondrous.sns.rewards.rewarditem.RewardItem
import io.wondrous.sns.rewards.rewarditem.UnknownRewardItem
import io.wondrous.sns.util.DateUtils
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import sns.rewards.RewardProvider

class RewardsMenuViewModel @Inject constructor(
    application: Application,
    rewardRepository: RewardRepository,
    appSpecifics: SnsAppSpecifics,
    val factory: RewardItem.Factory,
    val clock: SnsClock
) : RewardsViewModel(rewardRepository, appSpecifics) {

    val rewardRepository = rewardRepository

    companion object {}

    /**
     * Read from the display metrics only on first use. It fills the "[dpi]" marker in icon paths,
     * so at 480 dpi a path "icons/[dpi]/gift.png" becomes "icons/480/gift.png".
     */
    val deviceDpi by lazy { application.resources.displayMetrics.densityDpi }

    /**
     * This Single is not cached, so every subscriber, including each zip and flatMap below, runs
     * the map over the inherited config stream again.
     */
    val livePlacementConfig: Single<RewardPlacementConfigV2> = config.map { it.getPlacementConfig("live") }

    // Providers matching the live placement's menu offers, in the order of the offers
    val menuLiveProviders: Single<List<RewardProvider>> = Single.zip(
        livePlacementConfig,
        availableProviders,
        BiFunction { liveConfig: RewardPlacementConfigV2, providers: List<RewardProvider> ->
            liveConfig.menuOffers.mapNotNull { offer -> providers.firstOrNull { it.getType().matches(offer) } }
        }
    ).cache()

    val iconPath: LiveData<String>

    val iconOfferAmount: LiveData<Int>

    /**
     * This block must stay below menuLiveProviders, because property initialisers and init blocks
     * run in declaration order; moved above it, the block would read menuLiveProviders before it
     * is set. Example for showMenuIcon: a single video provider gives false, a single non-video
     * provider or any two providers give true, and empty iconPaths gives false.
     */
    init {
        // The menu icon is shown when there are icons and more than a single video provider
        val showMenuIcon = Single.zip(
            livePlacementConfig,
            menuLiveProviders,
            BiFunction { liveConfig: RewardPlacementConfigV2, providers: List<RewardProvider> ->
                liveConfig.iconPaths.isNotEmpty() && providers.isNotEmpty() &&
                    (providers.size > 1 || providers.first().getType().category != RewardType.CATEGORY_VIDEO)
            }
        ).cache()

        // A false showMenuIcon or any error leaves the Maybe empty, so the LiveData never emits.
        // cache keeps the first randomly picked path, so later observers see the same icon rather
        // than a new pick.
        iconPath = (
            showMenuIcon
                .filter { it }
                .flatMap {
                    livePlacementConfig
                        .map { placementConfig ->
                            placementConfig.iconPaths.random().replace("[dpi]", deviceDpi.toString())
                        }
                        .toMaybe()
                }
                .onErrorComplete()
                .cache()
                .toFlowable()
        ).toLiveData()

        iconOfferAmount = (
            showMenuIcon
                .filter { it }
                .flatMap {
                    livePlacementConfig
                        .map { placementConfig -> placementConfig.iconOfferAmount }
                        .toMaybe()
                }
                .onErrorComplete()
                .cache()
                .toFlowable()
        ).toLiveData()
    }

    /**
     * The comparison date is the device calendar's time one day back, checked against
     * clock.currentTime(). shouldShow is true when DateUtils reports at least one day between the
     * two dates. Any error, including a failing live config, yields a default TooltipData.
     */
    val tooltipData: LiveData<TooltipData> = (
        Observable
            .just(
                Calendar.getInstance()
                    .apply { add(Calendar.DAY_OF_MONTH, -1) }
                    .time
            )
            .map { Math.abs(DateUtils.getDaysDifference(Date(clock.currentTime()), it)) >= 1 }
            .singleOrError()
            .zipWith(
                livePlacementConfig,
                BiFunction { shouldShow: Boolean, placementConfig: RewardPlacementConfigV2 ->
                    TooltipData(
                        shouldShow,
                        placementConfig.hardDismissTooltipAfterMillis,
                        placementConfig.dismissTooltipAfterMillis
                    )
                }
            )
            .onErrorReturn { TooltipData() }
            .toFlowable()
    ).toLiveData()

    /**
     * Only the dotted offer names are used when any exist, otherwise all of them; for example,
     * offers [video, a.b] use just [a.b]. Each name adds every provider that matches it, and
     * distinct drops a provider matched by more than one name. The first onErrorReturn covers
     * config or provider failures, and the second covers failures in factory.create.
     */
    fun offerProviderItems(placementName: String) =
        Single.zip(
            config.map { it.getPlacementConfig(placementName).menuOffers },
            availableProvidersPerPlacement(placementName),
            BiFunction { menuOrder: List<String>, providers: List<RewardProvider> ->
                (menuOrder.filter { it.contains('.') }.takeIf { it.isNotEmpty() } ?: menuOrder)
                    .flatMap { providerName -> providers.filter { it.getType().matches(providerName) } }
                    .distinct()
            })
            .onErrorReturn { emptyList() }
            .map {
                it
                    .mapNotNull { provider ->
                        val item = factory.create(provider)
                        if (item !is UnknownRewardItem) {
                            provider to item
                        } else {
                            // unknown reward items are left out of the menu
                            null
                        }
                    }
            }
            .onErrorReturn { emptyList() }
            .toFlowable()
            .toLiveDataStream()
}

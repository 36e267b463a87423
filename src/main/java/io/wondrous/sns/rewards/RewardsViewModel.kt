/*
 * Fetches the reward config once, on the io scheduler, and works out which of the app's reward
 * providers it enables. Every later Single builds on the cached config, so all subscribers share
 * one fetch and its result, including a failure. The provider list feeds both the video lookup and
 * the per-placement filter.
 */
package io.wondrous.sns.rewards

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.RewardRepository
import io.wondrous.sns.data.model.RewardProviderConfig
import io.wondrous.sns.data.model.rewards.RewardType
import sns.rewards.RewardProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject

open class RewardsViewModel @Inject constructor(
    rewardRepository: RewardRepository,
    appSpecifics: SnsAppSpecifics
) : RxViewModel() {
    val rewardProviders = appSpecifics.rewardProviders

    // An invalid config is fetched once more after a short delay
    val config = rewardRepository.getConfigV2()
        .flatMap {
            if (it.isValid) {
                Single.just(it)
            } else {
                // The retried result is passed on whether or not it is valid.
                Single.timer(500, TimeUnit.MILLISECONDS).flatMap {
                    rewardRepository.getConfigV2()
                }
            }
        }
        .subscribeOn(Schedulers.io())
        .cache()

    val availableProviders: Single<List<RewardProvider>> = config
        .map {
            rewardProviders.filter { provider ->
                // A provider is on when the config has a section under its type's api name
                it.hasProvider(provider.getType().apiName)
            }
        }
        .cache()

    val videoProvider = availableProviders
        .map { providers ->
            providers.firstOrNull {
                // The throw inside map makes the Single emit an error when no video-category
                // provider is enabled.
                RewardType.CATEGORY_VIDEO == it.getType().category
            } ?: throw NullPointerException("no video provider available.")
        }

    /**
     * Each call builds its own cached Single, so results are shared within one call but not
     * between calls.
     */
    fun availableProvidersPerPlacement(placementName: String) = if (placementName.isEmpty()) {
        Single.just(emptyList<RewardProvider>())
    } else {
        availableProviders.map { providers ->
            providers.filter {
                val config = it.config?.getPlacementOverride(placementName, RewardType.CATEGORY_OFFERWALL)
                // A provider counts only when it has an offerwall override for this placement and
                // that override is enabled; a null config or a missing override excludes it.
                config?.let { RewardProviderConfig(it).isEnabled } ?: false
            }
        }
    }.cache()

    companion object
}

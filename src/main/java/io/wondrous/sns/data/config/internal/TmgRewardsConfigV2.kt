/*
 * Navigates the rewards section of the config by dotted paths, with placements under
 * "placements.<name>" and providers under "offers.<name>". Each lookup builds a new wrapper around
 * the sub-container, so callers read typed values without knowing the paths.
 */
package io.wondrous.sns.data.config.internal

import android.annotation.SuppressLint

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.RewardConfigContainer
import io.wondrous.sns.data.config.RewardPlacementConfigV2
import io.wondrous.sns.data.config.RewardsConfigV2

import java.util.concurrent.TimeUnit

data class TmgRewardsConfigV2 (private val config: ConfigContainer) : RewardsConfigV2 {
    @SuppressLint("RestrictedApi")
    override fun getPlacementConfig(placementName: String): RewardPlacementConfigV2 =
        TmgRewardPlacementConfig(config.getContainer("placements.$placementName"))

    @SuppressLint("RestrictedApi")
    override fun getProviderConfig(providerName: String): RewardConfigContainer =
        TmgRewardConfig(config.getContainer("offers.$providerName"))

    /**
     * Returns the first entry in the provider's placements list whose "name" equals placementName,
     * or null when none matches. An entry without "name" never matches.
     */
    override fun getProviderConfigPlacementOverride(providerName: String, placementName: String): RewardConfigContainer? =
        config.getContainers("offers.$providerName.placements")
            .firstOrNull {
                it.getString("name", null) == placementName
            }?.let {
                TmgRewardConfig(it)
            }

    /**
     * Floors the TTL at 60 seconds, so a stored 30 yields 60000 ms and a stored 120 yields 120000
     * ms.
     */
    override fun getTimeToLiveMillis(): Long = config.getInt("timeToLiveSeconds", 60).coerceAtLeast(60).toLong().let {
        TimeUnit.SECONDS.toMillis(it)
    }

    override val isValid: Boolean
        get() = config !is EmptyConfigContainer

    override fun hasProvider(name: String): Boolean = config.getString("offers.$name.adUnitId") != null
}

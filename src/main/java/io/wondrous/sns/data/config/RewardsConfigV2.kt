/*
 * Looks up reward settings by provider and placement, with an optional placement-specific provider
 * override.
 */
package io.wondrous.sns.data.config

interface RewardsConfigV2 {

    fun getTimeToLiveMillis(): Long

    fun getProviderConfig(providerName: String): RewardConfigContainer

    /**
     * Nullable, unlike getProviderConfig, so it can return null when no override exists.
     */
    fun getProviderConfigPlacementOverride(providerName: String, placementName: String): RewardConfigContainer?

    fun hasProvider(name: String): Boolean

    fun getPlacementConfig(placementName: String): RewardPlacementConfigV2

    /**
     * False when no config has been received yet.
     */
    val isValid: Boolean

}

/*
 * Bundles the Instagram connect flag and photo count with its interstitial and profile-module
 * sub-configs.
 */
package io.wondrous.sns.data.config

data class InstagramConnectConfig(
    val isEnabled: Boolean,
    val numPhotos: Int,
    val interstitialConfig: InstagramConnectInterstitialConfig,
    val profileModuleConfig: InstagramConnectProfileModuleConfig
)

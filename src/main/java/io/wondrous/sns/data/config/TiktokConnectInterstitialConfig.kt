/*
 * Interstitial on/off flag paired with a Long interval in milliseconds.
 */
package io.wondrous.sns.data.config

data class TiktokConnectInterstitialConfig(
    val isEnabled: Boolean,
    val intervalMillis: Long,
)

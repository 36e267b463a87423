/*
 * Pairs an on/off flag with an interval held in milliseconds as a Long.
 */
package io.wondrous.sns.data.config

data class InstagramConnectInterstitialConfig(
    val isEnabled: Boolean,
    val intervalMillis: Long
)

/*
 * Holds an enabled flag and a millisecond interval, disabled with zero interval by default.
 */
package io.wondrous.sns.data.config

data class PhotoVerificationBadgeLoginInterstitialConfig(
    val isEnabled: Boolean = false,
    val intervalMillis: Long = 0,
)

/*
 * Wraps one required flag saying whether premium is enabled, with no default.
 */
package io.wondrous.sns.data.config

data class PremiumConfig(
    val enabled: Boolean
)

/*
 * Subscription settings holding one required premium configuration that has no default.
 */
package io.wondrous.sns.data.config

data class SubscriptionsConfig(
    val premium: PremiumConfig
)

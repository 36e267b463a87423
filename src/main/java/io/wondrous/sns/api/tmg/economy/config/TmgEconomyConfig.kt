/*
 * Exposes the base URLs for gift and rewards endpoints as configuration.
 */
package io.wondrous.sns.api.tmg.economy.config

interface TmgEconomyConfig {
    val giftBaseUrl: String

    @Deprecated("To be removed")
    val rewardsBaseUrl: String
}

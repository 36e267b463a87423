/*
 * Supplies inventory cache lifetimes in seconds, for cacheTtlSeconds and selfUserCacheTtlSeconds.
 * Each comes from an integer experiment read from the injected container and is widened to a Long.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.InventoryConfig
import io.wondrous.sns.data.experiment.integerExperimentOf

import java.util.concurrent.TimeUnit

class TmgInventoryConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : InventoryConfig {

    override val cacheTtlSeconds: Long
        get() = CACHE_TTL.getValue(config).toLong()

    override val selfUserCacheTtlSeconds: Long
        get() = SELF_USER_CACHE_TTL.getValue(config).toLong()

    companion object {

        private val CACHE_TTL = integerExperimentOf("inventory.cacheTtlSeconds", 5)
        // The default is 5 hours, 5 × 3,600 = 18,000 seconds, against 5 seconds for the general
        // cache.
        private val SELF_USER_CACHE_TTL = integerExperimentOf("inventory.selfUserCacheTtlSeconds", TimeUnit.HOURS.toSeconds(5).toInt())
    }
}

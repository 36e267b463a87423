/*
 * Supplies the client event settings from a ConfigContainer: an enable switch, a maximum batch
 * size, a maximum interval, a flush-on-background flag and a string list read from
 * clientEvents.events. Every property reads its experiment again on each access. maxIntervalMillis
 * is the only property that transforms its value.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ClientEventsConfig
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant
import java.util.concurrent.TimeUnit

class TmgClientEventsConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : ClientEventsConfig {

    private companion object {
        val IS_ENABLED = booleanExperimentOf("clientEvents.enabled", defaultVariant = BooleanVariant.OFF)
        /**
         * Default of 1 per batch.
         */
        val MAX_BATCH_SIZE = integerExperimentOf("clientEvents.maxBatchSize", defaultVariant = 1)
        /**
         * Configured in seconds. maxIntervalMillis scales it, so the default 5 becomes 5000 ms.
         */
        val MAX_INTERVAL_SECONDS = integerExperimentOf("clientEvents.maxIntervalSecs", defaultVariant = 5)
        val IS_FLUSH_ON_BACKGROUND = booleanExperimentOf("clientEvents.isFlushOnBackground", defaultVariant = BooleanVariant.OFF)
        /**
         * No default variant is passed, unlike the other four experiments.
         */
        val INCLUDE_FILTER = stringListExperimentOf("clientEvents.events")
    }

    override val maxBatchSize: Int get() {
        return MAX_BATCH_SIZE.getValue(config)
    }

    override val includeFilter: List<String> get() {
        return INCLUDE_FILTER.getValue(config)
    }

    /**
     * The Int is widened to Long before TimeUnit scales it, so a configured 30 becomes 30000 ms.
     * An Int value times 1000 always fits in a Long.
     */
    override val maxIntervalMillis: Long get() {
        return TimeUnit.SECONDS.toMillis(MAX_INTERVAL_SECONDS.getValue(config).toLong())
    }

    override val isEnabled: Boolean get() {
        return IS_ENABLED.isOn(config)
    }

    override val isFlushOnBackground: Boolean get() {
        return IS_FLUSH_ON_BACKGROUND.isOn(config)
    }
}

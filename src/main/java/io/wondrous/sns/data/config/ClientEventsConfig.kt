/*
 * Describes client event batching settings; flush-on-background defaults to false and the include
 * filter to empty.
 */
package io.wondrous.sns.data.config

interface ClientEventsConfig {

    val isEnabled: Boolean

    val isFlushOnBackground: Boolean
        get() = false

    val includeFilter: List<String>
        get() = emptyList()

    val maxBatchSize: Int

    val maxIntervalMillis: Long
}

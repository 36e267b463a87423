/*
 * Tracking source pairing the originating menu with the store entry point.
 */
package io.wondrous.sns.economy

data class ConsumableInAppTrackingSource(
    val source: TrackingMenuSource,
    val entryPoint: ConsumablesInAppEntryPoint
) : TrackingSource

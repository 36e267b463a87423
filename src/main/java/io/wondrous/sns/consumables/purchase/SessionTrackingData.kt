/*
 * Bundles a logger, an optional session UUID, a menu source and an entry point into one data class
 * value.
 */
package io.wondrous.sns.consumables.purchase

import io.wondrous.sns.economy.ConsumablesInAppEntryPoint
import io.wondrous.sns.economy.TrackingMenuSource
import io.wondrous.sns.logger.SnsLogger
import java.util.UUID

data class SessionTrackingData(
    val snsLogger: SnsLogger,
    val sessionId: UUID?,
    val trackingMenuSource: TrackingMenuSource,
    val trackingEntryPoint: ConsumablesInAppEntryPoint
)

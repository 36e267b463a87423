/*
 * Carries the purchase dialog's inputs: broadcast flag, theme style resource, optional tracking
 * source, entry point and optional session id.
 */
package io.wondrous.sns.consumables.purchase

import androidx.annotation.StyleRes
import io.wondrous.sns.economy.ConsumablesInAppEntryPoint
import io.wondrous.sns.economy.TrackingMenuSource
import java.util.UUID

data class PurchaseConsumablesArgs(
    val isBroadcasting: Boolean,
    @StyleRes val themeStyleId: Int,
    val source: TrackingMenuSource?,
    val entry: ConsumablesInAppEntryPoint,
    val sessionId: UUID?
)

/*
 * Lists the inputs a consumable-use screen needs: session, broadcaster flag, tracking source and
 * theme style.
 */
package io.wondrous.sns.consumables

import io.wondrous.sns.economy.TrackingMenuSource

import java.util.UUID

interface ConsumablesUseArgs {
    val sessionId: UUID?
    val isBroadcaster: Boolean
    val trackingMenuSource: TrackingMenuSource?
    val themeStyleId: Int
}

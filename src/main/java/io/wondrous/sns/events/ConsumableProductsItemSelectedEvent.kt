/*
 * Logged event for picking a consumable product by SKU, with its tracking source and an optional
 * session id.
 */
package io.wondrous.sns.events

import io.wondrous.sns.economy.ConsumableInAppTrackingSource
import io.wondrous.sns.logger.SnsLoggedEvent

data class ConsumableProductsItemSelectedEvent(
    val productSku: String,
    val iapTrackingSource: ConsumableInAppTrackingSource,
    val sessionId: String?
) : SnsLoggedEvent {

    override val eventName: String get() = "Consumable IAP Item Selected"
}

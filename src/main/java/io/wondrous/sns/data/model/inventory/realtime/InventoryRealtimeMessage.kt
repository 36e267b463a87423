/*
 * Realtime message type whose application reports "inventory" unless an implementer overrides it.
 */
package io.wondrous.sns.data.model.inventory.realtime

import io.wondrous.sns.data.realtime.RealtimeMessage

interface InventoryRealtimeMessage : RealtimeMessage {

    override val application: String
        get() = "inventory"
}

/*
 * Supplies "promotions" as the default application name for every promotions realtime message.
 */
package io.wondrous.sns.data.model.promotion

import io.wondrous.sns.data.realtime.RealtimeMessage

interface PromotionsRealtimeMessage : RealtimeMessage {
    override val application: String
        get() = "promotions"
}

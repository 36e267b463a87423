/*
 * Realtime message that gives a next-guest game's updated queue count, the same value
 * SnsNextGuestFeature holds as queueCount.
 */
package io.wondrous.sns.data.model.nextguest.realtime

import io.wondrous.sns.data.realtime.MessageType

data class NextGuestQueueUpdatedMessage(
        override val gameId: String,
        val queueCount: Int
) : NextGuestRealtimeMessage {

    override val type = MessageType.NEXT_GUEST_QUEUE_UPDATE
}

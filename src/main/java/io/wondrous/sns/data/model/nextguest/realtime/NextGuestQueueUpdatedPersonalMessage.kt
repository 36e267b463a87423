/*
 * Realtime next-guest message carrying someone's position in a game's queue, typed as the personal
 * queue-update message.
 */
package io.wondrous.sns.data.model.nextguest.realtime

import io.wondrous.sns.data.realtime.MessageType

data class NextGuestQueueUpdatedPersonalMessage(
    override val gameId: String,
    val numberInQueue: Int
) : NextGuestRealtimeMessage {
    override val type: MessageType =
        MessageType.NEXT_GUEST_QUEUE_UPDATE_PERSONAL
}

/*
 * Realtime message that carries only the id of the next-guest game that ended.
 */
package io.wondrous.sns.data.model.nextguest.realtime

import io.wondrous.sns.data.realtime.MessageType

data class NextGuestEndedMessage(
        override val gameId: String
) : NextGuestRealtimeMessage {

    override val type = MessageType.NEXT_GUEST_GAME_ENDED
}

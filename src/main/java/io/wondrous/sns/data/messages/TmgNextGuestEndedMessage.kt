package io.wondrous.sns.data.messages

import io.wondrous.sns.data.realtime.MessageType

/**
 * The next-guest game [gameId] ended; the message carries no other data.
 */
class TmgNextGuestEndedMessage : TmgNextGuestRealtimeMessage() {
    override val type = MessageType.NEXT_GUEST_GAME_ENDED
}

/*
 * Realtime message carrying updated next-guest game data; unlike the started message, it keeps the
 * interface default IGNORE for unsupported features.
 */
package io.wondrous.sns.data.model.nextguest.realtime

import io.wondrous.sns.data.model.nextguest.NextGuestGameData
import io.wondrous.sns.data.realtime.MessageType

data class NextGuestUpdatedMessage(
    override val gameId: String,
    val nextGuestGameData: NextGuestGameData
) : NextGuestRealtimeMessage {
    override val type: MessageType = MessageType.NEXT_GUEST_GAME_UPDATED
}

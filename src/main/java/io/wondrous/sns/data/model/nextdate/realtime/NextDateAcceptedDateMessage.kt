/*
 * Realtime message for a date match in a game, with the game id, matched user id and images, fixed
 * to the NEXT_DATE_MATCH type.
 */
package io.wondrous.sns.data.model.nextdate.realtime

import io.wondrous.sns.data.model.SnsNextDateAcceptedDateUsers
import io.wondrous.sns.data.realtime.MessageType

data class NextDateAcceptedDateMessage(
    val gameId: String,
    val matchedUserId: String,
    val images: SnsNextDateAcceptedDateUsers
) : NextDateRealtimeMessage {
    override val type: MessageType = MessageType.NEXT_DATE_MATCH
}

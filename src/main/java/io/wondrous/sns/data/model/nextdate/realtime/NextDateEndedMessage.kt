/*
 * Reports by game id alone that a game ended, taking application and incompatibleAction from the
 * shared interface.
 */
package io.wondrous.sns.data.model.nextdate.realtime

import io.wondrous.sns.data.realtime.MessageType

data class NextDateEndedMessage(
    val gameId: String
) : NextDateRealtimeMessage {

    override val type: MessageType = MessageType.NEXT_DATE_GAME_ENDED
}

/*
 * Carries a game id and contestant data in a realtime message whose type marks the
 * start-as-contestant event.
 */
package io.wondrous.sns.data.model.nextdate.realtime

import io.wondrous.sns.data.model.nextdate.SnsNextDateContestantData
import io.wondrous.sns.data.realtime.MessageType

data class NextDateContestantStartMessage(
    val gameId: String,
    val data: SnsNextDateContestantData
) : NextDateRealtimeMessage {

    /**
     * Declared in the body, not the constructor, so it is left out of equals, hashCode, copy and
     * toString.
     */
    override val type: MessageType = MessageType.NEXT_DATE_START_AS_CONTESTANT
}

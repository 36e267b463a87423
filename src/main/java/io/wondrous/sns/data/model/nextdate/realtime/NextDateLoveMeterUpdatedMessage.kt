/*
 * Carries a game's love-meter rating, an optional participant id and the percentage one vote adds.
 */
package io.wondrous.sns.data.model.nextdate.realtime

import androidx.annotation.FloatRange
import io.wondrous.sns.data.realtime.MessageType

data class NextDateLoveMeterUpdatedMessage(
    val gameId: String,
    val participantId: String?,
    @FloatRange(from = 0.0, to = 100.0)
    val loveOmeterRating: Float, // 0-100
    val oneVoteInPercents: Float
) : NextDateRealtimeMessage {

    override val type: MessageType = MessageType.NEXT_DATE_LOVE_METER_UPDATED
}

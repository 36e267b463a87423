/*
 * Carries updated next-date game data as a realtime message of the fixed NEXT_DATE_GAME_UPDATED
 * type.
 */
package io.wondrous.sns.data.model.nextdate.realtime

import io.wondrous.sns.data.model.nextdate.SnsNextDateGameData
import io.wondrous.sns.data.realtime.MessageType

data class NextDateUpdatedMessage(
        val nextDateGameData: SnsNextDateGameData
) : NextDateRealtimeMessage {
    /**
     * A getter, not a constructor property, so data-class equality and copy ignore it.
     */
    override val type: MessageType
        get() = MessageType.NEXT_DATE_GAME_UPDATED
}

/*
 * Realtime message for a next-guest game that carries the full contestant data when a user starts
 * as contestant.
 */
package io.wondrous.sns.data.model.nextguest.realtime

import io.wondrous.sns.data.model.nextguest.NextGuestContestantData
import io.wondrous.sns.data.realtime.MessageType

data class NextGuestContestantStartMessage(
        override val gameId: String,
        val data: NextGuestContestantData
) : NextGuestRealtimeMessage {

    override val type = MessageType.NEXT_GUEST_START_AS_CONTESTANT
}

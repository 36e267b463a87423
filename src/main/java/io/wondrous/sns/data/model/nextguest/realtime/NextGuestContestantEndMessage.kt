/*
 * Realtime message saying that a user's contestant turn in a next-guest game ended, with the user
 * network id, stream client id and reason.
 */
package io.wondrous.sns.data.model.nextguest.realtime

import io.wondrous.sns.data.model.nextdate.NextDateContestantEndReason
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.realtime.MessageType

data class NextGuestContestantEndMessage(
        override val gameId: String,
        @TmgUserId val userNetworkId: String,
        val streamClientId: Int,
        val reason: NextDateContestantEndReason
) : NextGuestRealtimeMessage {

    /**
     * The message type is fixed by the class itself, so callers can't pass it in.
     */
    override val type = MessageType.NEXT_GUEST_END_AS_CONTESTANT
}

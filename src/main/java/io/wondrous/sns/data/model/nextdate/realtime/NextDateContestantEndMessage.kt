/*
 * Realtime message for a contestant's end in a game, with game id, user and stream client ids, end
 * reason, and current and dated rounds, fixed to the NEXT_DATE_END_AS_CONTESTANT type.
 */
package io.wondrous.sns.data.model.nextdate.realtime

import io.wondrous.sns.data.model.nextdate.NextDateContestantEndReason
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.realtime.MessageType

data class NextDateContestantEndMessage(
    val gameId: String,
    @TmgUserId val userNetworkId: String,
    val streamClientId: Int,
    val reason: NextDateContestantEndReason,
    val currentRound: Int,
    val datedRound: Int
) : NextDateRealtimeMessage {
    override val type: MessageType = MessageType.NEXT_DATE_END_AS_CONTESTANT
}

/*
 * Models every screen state of a direct video call as a closed hierarchy, so a when over CallState
 * can be checked for completeness. Splash states carry only the other member, who may be null.
 * Pending, Joinable and Connected extend ActiveCallState and carry the call and its participants.
 * Restricted groups the states that end or block a call, and Ended also records the call and when
 * it ended.
 */
package com.rensavik.android.features.video_chat

import com.rensavik.android.models.net.video_chat.DirectVideoCall
import com.rensavik.commons.net.models.MicroMemberSearchResult

import org.threeten.bp.ZonedDateTime

sealed class CallState {

    sealed class Error : CallState() {

        data object TimeExpired : Error()
    }

    sealed class Splash(val otherGuy: MicroMemberSearchResult?) : CallState()

    class Empty(otherGuy: MicroMemberSearchResult? = null) : Splash(otherGuy)

    sealed class Restricted(otherGuy: MicroMemberSearchResult?) : Splash(otherGuy) {
        /**
         * Balance is a kind of Ended, so code matching Ended also catches it and can read its call
         * and end time.
         */
        class Balance(
            otherGuy: MicroMemberSearchResult?,
            videoCall: DirectVideoCall?,
            endedAt: ZonedDateTime
        ) : Ended(otherGuy, videoCall, endedAt)

        open class Ended(
            otherGuy: MicroMemberSearchResult?,
            val videoCall: DirectVideoCall?,
            val endedAt: ZonedDateTime
        ) : Restricted(otherGuy)

        /**
         * Both header and message may be null.
         */
        class Failed(otherGuy: MicroMemberSearchResult?, val header: String?, val message: String?) : Restricted(otherGuy)

        class Missed(otherGuy: MicroMemberSearchResult?) : Restricted(otherGuy)

        class Rejected(otherGuy: MicroMemberSearchResult?) : Restricted(otherGuy)
    }

    /**
     * Answering and Waiting add nothing over Pending and differ only by type.
     */
    sealed class Pending(
        directCall: DirectVideoCall,
        participants: List<HornetParticipant>
    ) : ActiveCallState(directCall, participants) {
        class Answering(directCall: DirectVideoCall, participants: List<HornetParticipant>) : Pending(directCall, participants)

        class Waiting(directCall: DirectVideoCall, participants: List<HornetParticipant>) : Pending(directCall, participants)
    }

    /**
     * Building a Joinable reads the call's server endpoint and requires a non-null token; a call
     * without a token throws on construction.
     */
    sealed class Joinable(
        directCall: DirectVideoCall,
        participants: List<HornetParticipant>,
        val url: String = directCall.server.endpoint,
        val token: String = directCall.token!!
    ) : ActiveCallState(directCall, participants) {

        class Available(directCall: DirectVideoCall, participants: List<HornetParticipant>) : Joinable(directCall, participants)

        class Resumable(directCall: DirectVideoCall, participants: List<HornetParticipant>) : Joinable(directCall, participants)
    }

    class Loading(otherGuy: MicroMemberSearchResult?) : Splash(otherGuy)

    // timeRemaining is accepted but not kept.
    sealed class Connected(
        directCall: DirectVideoCall,
        participants: List<HornetParticipant>,
        timeRemaining: Long? = null
    ) : ActiveCallState(directCall, participants) {

        class Active(directCall: DirectVideoCall, participants: List<HornetParticipant>, timeRemaining: Long? = null) : Connected(directCall, participants, timeRemaining)

        class Starting(directCall: DirectVideoCall, participants: List<HornetParticipant>, timeRemaining: Long? = null) : Connected(directCall, participants, timeRemaining)
    }
}

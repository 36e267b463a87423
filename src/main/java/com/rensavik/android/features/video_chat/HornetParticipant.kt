/*
 * Pairs a member search result with a LiveKit call participant; either one may be null.
 */
package com.rensavik.android.features.video_chat

import com.rensavik.commons.net.models.MicroMemberSearchResult
import io.livekit.android.room.participant.Participant

data class HornetParticipant(
    val member: MicroMemberSearchResult?,
    val participant: Participant?
)

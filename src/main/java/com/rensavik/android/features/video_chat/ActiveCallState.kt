/*
 * Base for states holding a live call; isSender checks whether the call's sender is the first
 * participant.
 */
package com.rensavik.android.features.video_chat

import com.rensavik.android.models.net.video_chat.DirectVideoCall

sealed class ActiveCallState(
    val directCall: DirectVideoCall,
    val participants: List<HornetParticipant>,
    val isSender: Boolean = (directCall.sender?.id ?: directCall.senderId) == participants.getOrNull(0)?.member?.id
) : CallState()

/*
 * Forwards each untyped value to a downstream collector of participant lists through an unchecked
 * cast.
 */
package com.rensavik.android.features.video_chat

import io.livekit.android.room.participant.Participant
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantsFlowCollector(
    private val downstream: FlowCollector<List<Participant>>
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Only the List type is checked here; element types are not.
        downstream.emit(value as List<Participant>)
    }
}

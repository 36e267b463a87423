/*
 * Turns each untyped participant map into a list and passes it downstream: the local participant
 * first, then at most one remote participant.
 */
package com.rensavik.android.features.video_chat

import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import kotlinx.coroutines.flow.FlowCollector

/**
 * Zet de lokale deelnemer en, indien aanwezig, de eerste externe deelnemer in één lijst.
 */
class ParticipantsMapCollector(
    private val downstream: FlowCollector<List<Participant>>,
    private val viewModel: VideoCallViewModel
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Only the first value in the map's iteration order is kept; an empty map yields null, so
        // only the local participant is sent.
        val remoteParticipant = (value as Map<*, RemoteParticipant>).values.firstOrNull()
        val localParticipant = viewModel.room.localParticipant
        val participants = buildList {
            add(localParticipant)
            remoteParticipant?.also { add(it) }
        }
        downstream.emit(participants)
    }
}

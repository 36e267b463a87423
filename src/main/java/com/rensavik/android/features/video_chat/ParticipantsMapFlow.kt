package com.rensavik.android.features.video_chat

import io.livekit.android.room.participant.Participant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Zet elke deelnemerskaart uit [upstream] om naar een deelnemerslijst via [ParticipantsMapCollector].
 */
class ParticipantsMapFlow(
    private val upstream: Flow<Any?>,
    private val viewModel: VideoCallViewModel
) : Flow<List<Participant>> {
    override suspend fun collect(collector: FlowCollector<List<Participant>>) {
        // Each collect starts a new upstream collection, turning every emitted map into one list.
        upstream.collect(ParticipantsMapCollector(collector, viewModel))
    }
}

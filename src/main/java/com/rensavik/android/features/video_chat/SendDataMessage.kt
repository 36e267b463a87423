package com.rensavik.android.features.video_chat

import io.livekit.android.room.track.DataPublishReliability

/**
 * Sends [message] as UTF-8 in a reliable data packet on behalf of the local participant.
 */
internal suspend fun sendDataMessage(viewModel: VideoCallViewModel, message: String) {
    val localParticipant = viewModel.room.localParticipant
    // Kotlin's toByteArray() uses UTF-8 by default.
    val bytes = message.toByteArray()

    // The limit counts encoded bytes, not characters. For example, 5000 three-byte characters
    // already reach 15000.
    if (bytes.size > 15000) {
        throw IllegalArgumentException("cannot publish data larger than 15000")
    }

    localParticipant.publishData(bytes, DataPublishReliability.RELIABLE)
}

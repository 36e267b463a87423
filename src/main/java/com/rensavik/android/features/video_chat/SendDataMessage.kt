package com.rensavik.android.features.video_chat

import com.google.protobuf.ByteString
import io.livekit.android.room.track.DataPublishReliability
import livekit.LivekitModels

/**
 * Verstuurt [message] als UTF-8 in een betrouwbaar datapakket namens de lokale deelnemer.
 */
internal suspend fun sendDataMessage(viewModel: VideoCallViewModel, message: String) {
    val localParticipant = viewModel.room.localParticipant
    // Kotlin's toByteArray() uses UTF-8 by default.
    val bytes = message.toByteArray()
    val reliability = DataPublishReliability.RELIABLE

    // The limit counts encoded bytes, not characters. For example, 5000 three-byte characters
    // already reach 15000.
    if (bytes.size > 15000) {
        throw IllegalArgumentException("cannot publish data larger than 15000")
    }

    val kind = when (reliability) {
        DataPublishReliability.RELIABLE -> LivekitModels.DataPacket.Kind.RELIABLE
        DataPublishReliability.LOSSY -> LivekitModels.DataPacket.Kind.LOSSY
    }
    val userPacket = LivekitModels.UserPacket.newBuilder().apply {
        payload = ByteString.copyFrom(bytes)
        participantSid = localParticipant.sid
    }.build()

    val dataPacket = LivekitModels.DataPacket.newBuilder().apply {
        user = userPacket
        this.kind = kind
    }.build()

    localParticipant.engine.sendData(dataPacket)
}

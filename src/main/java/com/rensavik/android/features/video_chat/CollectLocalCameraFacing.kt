/*
 * Mirrors the local camera's facing into Compose state, returning at once for other participants
 * or non-local tracks and otherwise collecting option changes until the flow ends or the coroutine
 * is cancelled.
 */
package com.rensavik.android.features.video_chat

import androidx.compose.runtime.MutableState
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.VideoTrack
import io.livekit.android.util.flow

internal suspend fun collectLocalCameraFacing(
    room: Room,
    participant: Participant,
    videoTrack: VideoTrack,
    cameraFacingFront: MutableState<Boolean>,
) {
    // Camera facing is only tracked for the local participant's own video track.
    if (room.localParticipant != participant) return
    val localVideoTrack = videoTrack as? LocalVideoTrack ?: return
    // Any position other than FRONT sets the state to false.
    localVideoTrack::options.flow.collect { v ->
        cameraFacingFront.value = v.position == CameraPosition.FRONT
    }
}

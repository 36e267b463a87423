/*
 * Collects a flow of local video track options and sets the shared Compose state to true when the
 * camera position is FRONT, and to false for any other position.
 */
package com.rensavik.android.features.video_chat

import androidx.compose.runtime.MutableState
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalVideoTrackOptions
import kotlinx.coroutines.flow.FlowCollector

/**
 * VideoItemTrackSelector's collector that tracks whether the local camera faces front.
 */
class ParticipantCameraFacingCollector(
    private val cameraFacingFront: MutableState<Boolean>,
) : FlowCollector<LocalVideoTrackOptions> {
    override suspend fun emit(value: LocalVideoTrackOptions) {
        cameraFacingFront.value = value.position == CameraPosition.FRONT
    }
}

/*
 * Switches the local participant's camera or microphone in the room, then posts the new state to
 * the view model's observed value.
 */
package com.rensavik.android.features.video_chat

import io.livekit.android.room.track.Track

internal suspend fun VideoCallViewModel.applyCameraEnabled(enabled: Boolean) {
    room.localParticipant.setCameraEnabled(enabled)
    mutableCameraEnabled.postValue(enabled)
}


internal suspend fun VideoCallViewModel.applyMicEnabled(enabled: Boolean) {
    room.localParticipant.setMicrophoneEnabled(enabled)
    mutableMicEnabled.postValue(enabled)
}

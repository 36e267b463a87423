package com.rensavik.android.features.video_chat

import io.livekit.android.room.track.Track

/**
 * The state is posted only after the track call returns, so if that call throws, observers see no
 * change.
 */
private suspend fun VideoCallViewModel.applyCameraEnabled(enabled: Boolean) {
    room.localParticipant.setTrackEnabled(Track.Source.CAMERA, enabled)
    mutableCameraEnabled.postValue(enabled)
}


private suspend fun VideoCallViewModel.applyMicEnabled(enabled: Boolean) {
    room.localParticipant.setTrackEnabled(Track.Source.MICROPHONE, enabled)
    mutableMicEnabled.postValue(enabled)
}

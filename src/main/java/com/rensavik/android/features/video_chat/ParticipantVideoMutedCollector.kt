/*
 * Mirrors a track publication's muted flag into Compose state by collecting the flow LiveKit
 * builds from the muted property and writing each emitted value to videoMuted.
 */
package com.rensavik.android.features.video_chat

import androidx.compose.runtime.MutableState
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.util.flow
import kotlinx.coroutines.CoroutineScope

/**
 * VideoItemTrackSelector's effect that mirrors the video publication's muted flag into state.
 */
class ParticipantVideoMutedCollector(
    private val videoPub: TrackPublication?,
    private val videoMuted: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no publication, this returns at once and leaves videoMuted unchanged.
        videoPub ?: return
        videoPub::muted.flow.collect {
            videoMuted.value = it
        }
    }
}

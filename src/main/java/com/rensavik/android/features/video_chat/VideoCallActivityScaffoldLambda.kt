/*
 * Wraps the call content in a Material Scaffold, forwarding every captured call value to
 * VideoCallActivityContentLambda together with the Scaffold's inner padding.
 */
package com.rensavik.android.features.video_chat

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import io.livekit.android.room.Room

class VideoCallActivityScaffoldLambda(
    private val activity: VideoCallActivity,
    private val callState: CallState,
    private val room: Room,
    private val microState: ControlState,
    private val videoState: ControlState,
    private val isFrontCamera: Boolean,
    private val onDisconnect: () -> Unit,
    private val callDuration: Long?
) {
    @Composable
    operator fun invoke() {
        // The content lambda is built anew on each Scaffold content call and receives the padding
        // that Scaffold computes.
        Scaffold { paddingValues ->
            VideoCallActivityContentLambda(activity, callState, room, microState, videoState, isFrontCamera, onDisconnect, callDuration)(paddingValues)
        }
    }
}

/*
 * Stores the arguments of one VideoCallActivity.Content call so that Compose can call it again
 * with the same call state, room, control states and audio handler when that composable
 * recomposes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rensavik.android.features.video_chat

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import io.livekit.android.audio.AudioSwitchHandler
import io.livekit.android.room.Room

// Recomposition callback that re-invokes Content with the captured arguments.
class VideoCallActivityExternalSyntheticLambda4(
    val activity: VideoCallActivity,
    val callState: CallState,
    val time: Long?,
    val room: Room,
    val firstControlState: ControlState,
    val secondControlState: ControlState,
    val enabled: Boolean,
    val audioHandler: AudioSwitchHandler,
    val onAction: Function0<Unit>,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int): Unit {
        // ORing in 1 marks the call as forced, and updateChangedFlags adjusts the captured mask;
        // the incoming changedFlags argument is ignored.
        val updatedFlags = updateChangedFlags(this.changed or 1)
        this.activity.Content(this.callState, this.time, this.room, this.firstControlState, this.secondControlState, this.enabled, this.audioHandler, this.onAction, composer, updatedFlags)
        return Unit
    }
}

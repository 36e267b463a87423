/*
 * A function object that takes a ControlState and passes it, with the shared MutableState, to
 * VideoCallActivity.controlActivated, along with a callback built from the activity's viewModel on
 * every call.
 */
package com.rensavik.android.features.video_chat

import androidx.compose.runtime.MutableState

class VideoCallActivityLambda8(
    private val activity: VideoCallActivity,
    private val state: MutableState<ControlState?>,
    private val classId: Int,
) : (ControlState) -> Unit {
    override fun invoke(controlState: ControlState) {
        // A classId of 0 selects controlActivatedCallbackA; every other value, negative ones
        // included, falls to the else branch and controlActivatedCallbackB.
        when (classId) {
            0 -> {
                VideoCallActivity.controlActivated(
                    state,
                    controlState,
                    controlActivatedCallbackA(activity.viewModel),
                )
            }

            else -> {
                VideoCallActivity.controlActivated(
                    state,
                    controlState,
                    controlActivatedCallbackB(activity.viewModel),
                )
            }
        }
    }
}

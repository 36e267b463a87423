/*
 * Turns the view model's streams into Compose state and hands them to the activity's Content
 * composable, or draws the confirm button of the error dialog. The microphone and the camera each
 * pair a remembered runtime permission state with the view model's enabled flag through combine,
 * which yields one ControlState per device. Call state, duration and camera facing are collected
 * or observed separately, and disconnect is passed as a reference to the view model's
 * onDisconnect.
 */
package com.rensavik.android.features.video_chat

import android.Manifest
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.flow.combine

/**
 * classId 0 renders the activity content, any other value the confirm button of the call error dialog.
 */
class VideoCallActivityOnCreateLambda(
    private val activity: VideoCallActivity,
    private val classId: Int
) {
    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    operator fun invoke() {
        // The branch is fixed by the classId given at construction, so one instance always renders
        // the same part.
        when (classId) {
            0 -> {
                // Permission states are remembered, so their request status survives
                // recomposition.
                val microphonePermissionState =
                    rememberPermissionState(Manifest.permission.RECORD_AUDIO)
                val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
                val room = activity.viewModel.room
                val callState by activity.viewModel.uiStateFlow.collectAsStateWithLifecycle()
                // combine emits nothing until both the permission flow and the enabled LiveData
                // have produced a value, and after that it emits a new ControlState on each change
                // of either one.
                val micEnabledState = combine(
                    snapshotFlow { microphonePermissionState },
                    activity.viewModel.micEnabled.asFlow()
                ) { permissionState, enabled ->
                    ControlState.create(permissionState, enabled)
                }
                // Until the combined flow emits, the control counts as disabled with the current
                // permission state, so the first frame shows the microphone as off.
                val controlState by micEnabledState.collectAsStateWithLifecycle(
                    ControlState.create(
                        microphonePermissionState,
                        false
                    )
                )
                val videoPermissionState =
                    combine(
                        snapshotFlow { cameraPermissionState },
                        activity.viewModel.cameraEnabled.asFlow()
                    ) { permissionState, enabled ->
                        ControlState.create(permissionState, enabled)
                    }
                val videoControlState by videoPermissionState.collectAsStateWithLifecycle(
                    ControlState.create(
                        cameraPermissionState,
                        false
                    )
                )
                // Before the LiveData holds a value, duration reads as 0 and the camera as
                // front-facing.
                val callDuration by activity.viewModel.callDuration.observeAsState(0L)
                val isFrontCamera by activity.viewModel.frontCameraEnabled.observeAsState(true)
                activity.Content(
                    callState = callState,
                    callDuration = callDuration,
                    room = room,
                    microState = controlState,
                    videoState = videoControlState,
                    isFrontCamera = isFrontCamera,
                    audioSwitchHandler = activity.viewModel.audioHandler,
                    onDisconnect = activity.viewModel::onDisconnect
                )
            }
            else -> {
                // The click handler is remembered per activity, so recomposition reuses one
                // VideoCallActivityActionLambda with action index 2 instead of building a new one.
                TextButton(
                    onClick = remember(activity) { VideoCallActivityActionLambda(activity, 2) },
                    content = ComposableSingletonsVideoCallActivityKt.lambda472201972
                )
            }
        }
    }
}

/*
 * Renders a text button whose click runs a VideoControlBarActionLambda with index 4 over the
 * shared nullable permission state and the activity.
 */
package com.rensavik.android.features.video_chat

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

@OptIn(ExperimentalPermissionsApi::class)
class VideoCallActivityPermissionButtonLambda(
    private val permissionState: MutableState<PermissionState?>,
    private val activity: VideoCallActivity
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = remember(permissionState, activity) {
                // The handler is keyed on both captured values, so it is rebuilt only when one of
                // them changes.
                VideoControlBarActionLambda(4, permissionState, activity)
            },
            content = ComposableSingletonsVideoCallActivityKt.lambda_1978059890
        )
    }
}

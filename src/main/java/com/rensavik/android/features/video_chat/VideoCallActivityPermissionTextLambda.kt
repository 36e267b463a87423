/*
 * Draws the parts of the permissions dialog from a shared state that holds the permission being
 * asked about. The title and the rationale strings are both chosen by that permission.
 */
package com.rensavik.android.features.video_chat

import android.Manifest
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.rensavik.android.R

/**
 * classId 0 renders the dismiss button of the permissions dialog, 1 its title and any other value its rationale.
 */
@OptIn(ExperimentalPermissionsApi::class)
class VideoCallActivityPermissionTextLambda(
    private val permissionState: MutableState<PermissionState?>?,
    private val classId: Int
) {
    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> {
                // Clearing the shared state to null is how this button dismisses. The !! means
                // this branch needs a non-null holder, unlike the other two branches.
                TextButton(
                    onClick = {
                        permissionState!!.value = null
                    },
                    content = ComposableSingletonsVideoCallActivityKt.lambda_574190704
                )
            }
            1 -> {
                Text(
                    stringResource(
                        when (permissionState?.value?.permission) {
                            Manifest.permission.CAMERA -> R.string.video_chat_permissions_camera_title
                            Manifest.permission.RECORD_AUDIO -> R.string.video_chat_permissions_microphone_title
                            else -> R.string.video_chat_permissions_microphone_title
                        }
                    )
                )
            }
            else -> {
                Text(
                    stringResource(
                        when (permissionState?.value?.permission) {
                            Manifest.permission.CAMERA -> R.string.video_chat_permissions_camera_rationale
                            Manifest.permission.RECORD_AUDIO -> R.string.video_chat_permissions_microphone_rationale
                            else -> R.string.video_chat_permissions_microphone_rationale
                        }
                    )
                )
            }
        }
    }
}

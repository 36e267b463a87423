package com.rensavik.android.features.video_chat

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * classId 0 shows the header of the failed call state, any other value its message.
 */
class VideoCallActivityErrorTextLambda(
    private val callState: CallState,
    private val classId: Int
) {
    @Composable
    operator fun invoke() {
        when (classId) {
            // The cast throws unless callState is Failed; a null header or message renders as
            // empty text.
            0 -> Text((callState as CallState.Restricted.Failed).header ?: "")
            else -> Text((callState as CallState.Restricted.Failed).message ?: "")
        }
    }
}

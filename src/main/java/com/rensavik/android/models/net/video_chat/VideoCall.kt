/*
 * Unwraps a single call nested under the direct_video_call JSON key, which matches the property
 * name.
 */
package com.rensavik.android.models.net.video_chat

data class VideoCall(
    val direct_video_call: DirectVideoCall
)

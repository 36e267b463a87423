/*
 * Response that says whether the user accepts incoming video calls.
 */
package io.wondrous.sns.data.model.videocall

data class VideoCallSettingsResponse(
    val acceptVideoCalls: Boolean
)

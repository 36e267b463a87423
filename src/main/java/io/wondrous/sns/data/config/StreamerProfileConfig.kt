/*
 * Streamer profile switches and a viewer-points threshold, which default to off and zero.
 */
package io.wondrous.sns.data.config

data class StreamerProfileConfig(
    val mediaUploadEnabled: Boolean = false,
    val openPhotoGalleryEnabled: Boolean = false,
    val hostAppProfileEnabled: Boolean = false,
    val minViewerExperiencePointsShow: Int = 0,
)

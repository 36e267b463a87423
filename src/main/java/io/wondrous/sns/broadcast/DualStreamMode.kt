package io.wondrous.sns.broadcast

/**
 * Holds a dual-stream on/off flag plus low- and high-quality video profile names.
 */
data class DualStreamMode(
    val enabled: Boolean,
    val lowQualityVideoProfile: String,
    val highQualityVideoProfile: String
)
